/*
 * Concrete coupon use. Creation copies the date of use, and the end check refuses while living
 * dependents remain. The check_ methods log a start line and then a result, and the event methods
 * do nothing beyond logging, apart from setting the date.
 */
package dao;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

public class CouponcodeuseImpl extends Couponcodeuse {

    public CouponcodeuseImpl() {
        super();
    }    

	/**
	 * Sets only Dateofuse, as given. The move to exists is made by
	 * CouponcodeuseStateAllocated.mecrcouponcodeuse.
	 */
	public void mecrcouponcodeuse(String dateofuse) {

    		MerodeLogger.logln("Executing Couponcodeuse.mecrcouponcodeuse (O/C)");        		
		setDateofuse(dateofuse);
	}

	

	public void meendcouponcodeuse() {

    	MerodeLogger.logln("Executing Couponcodeuse.meendcouponcodeuse() (O/E)");	
	}

	

	public void check_mecrcouponcodeuse() throws MerodeException {

		MerodeLogger.log("Checking Couponcodeuse.mecrcouponcodeuse...");
        	MerodeLogger.logln("passed");		
	}

	public void check_meendcouponcodeuse() throws MerodeException {

		MerodeLogger.log("Checking Couponcodeuse.meendcouponcodeuse()...");

                // hasLivingDependents refills livingDependents before it returns, so the message
                // always names the dependents found by this very check.
                if (hasLivingDependents()) {
                    String message = "Precondition violation in ending method \"meendcouponcodeuse()\" in class Couponcodeuse:\nObject has living dependents " + livingDependents;
                    throw new MerodeException(message);
                }
        	MerodeLogger.logln("passed");		
	}

    private String livingDependents = "";

    /**
     * No collection of dependents is read here, so the set stays empty, livingDependents stays
     * empty and the result is false; meendcouponcodeuse is not refused by this check.
     */
    private boolean hasLivingDependents() {
        // Starts empty, so a repeated check names only the dependents alive now.
        livingDependents = "";
        Set dependents = new HashSet();
        
        for (Iterator iterator = dependents.iterator(); iterator.hasNext();) {
            String anotherObj = (String) iterator.next();
            // Joins names with ", ", the first one standing alone.
            livingDependents = "".equals(livingDependents) ? anotherObj : livingDependents + ", " + anotherObj;            
        }

        if (dependents.size() > 0) {
            return true;
        } else {
            return false;
        }
    }
}
