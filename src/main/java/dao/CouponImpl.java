package dao;

import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

public class CouponImpl extends Coupon {

    public CouponImpl() {
        super();
    }    

	/**
	 * Only copies the fields. The state change is made by the CouponState objects.
	 */
	public void mecrcoupon(String name, String code, String description, String discountamount, String discountpercent) {

    		MerodeLogger.logln("Executing Coupon.mecrcoupon (O/C)");        		
		setName(name);
		setCode(code);
		setDescription(description);
		setDiscountamount(discountamount);
		setDiscountpercent(discountpercent);
	}

	

	public void meendcoupon() {

    	MerodeLogger.logln("Executing Coupon.meendcoupon() (O/E)");	
	}

        public void mecrcouponcodeuse() {
        MerodeLogger.logln("Executing Coupon.mecrcouponcodeuse() (A/M)");
    }




    public void meendcouponcodeuse() {
        MerodeLogger.logln("Executing Coupon.meendcouponcodeuse() (A/M)");
    }


	

	public void check_mecrcoupon() throws MerodeException {

		MerodeLogger.log("Checking Coupon.mecrcoupon...");
        	MerodeLogger.logln("passed");		
	}

	/**
	 * Uses log, not logln, so either "passed" or the exception's "failed" completes this line.
	 */
	public void check_meendcoupon() throws MerodeException {

		MerodeLogger.log("Checking Coupon.meendcoupon()...");

                if (hasLivingDependents()) {
                    String message = "Precondition violation in ending method \"meendcoupon()\" in class Coupon:\nObject has living dependents " + livingDependents;
                    throw new MerodeException(message);
                }
        	MerodeLogger.logln("passed");		
	}

        public void check_mecrcouponcodeuse() throws MerodeException {
        MerodeLogger.log("Checking Coupon.mecrcouponcodeuse()...");
        MerodeLogger.logln("passed"); 
    }


        public void check_meendcouponcodeuse() throws MerodeException {
        MerodeLogger.log("Checking Coupon.meendcouponcodeuse()...");
        MerodeLogger.logln("passed"); 
    }

    private String livingDependents = "";

    /**
     * A dependent counts as living while its state is not final. The set stores the class name, so
     * three live uses still give just "Couponcodeuse". Every attached Couponcodeuse needs a non-
     * null state, or the isFinalState() call throws NullPointerException.
     */
    private boolean hasLivingDependents() {
        // Starts empty, so a repeated check names only the dependents alive now.
        livingDependents = "";
        Set dependents = new HashSet();
        Collection dependents_tmp;
        Iterator iterator = null;

        dependents_tmp = getCouponcodeuse();
        // A null or empty collection means there are no dependents, so ending is allowed.
        if (dependents_tmp != null && !dependents_tmp.isEmpty() ) {
            for (iterator = dependents_tmp.iterator(); iterator.hasNext();) {
                Couponcodeuse anotherObj = (Couponcodeuse) iterator.next();
                if (!anotherObj.getState().isFinalState()) {
                    dependents.add("Couponcodeuse");
                }
            }
        }
        
        for (iterator = dependents.iterator(); iterator.hasNext();) {
            String anotherObj = (String) iterator.next();
            livingDependents = "".equals(livingDependents) ? anotherObj : livingDependents + ", " + anotherObj;            
        }

        if (dependents.size() > 0) {
            return true;
        } else {
            return false;
        }
    }
}
