/*
 * Concrete credit card payment whose event methods log, and for creation also store the name.
 * check_mecrcreditcardpayment only logs a pass, while check_meendcreditcardpayment throws
 * MerodeException with the dependents' names when hasLivingDependents reports any.
 * hasLivingDependents fills livingDependents as it runs, and the error message then reads that
 * field.
 */
package dao;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

public class CreditcardpaymentImpl extends Creditcardpayment {

    public CreditcardpaymentImpl() {
        super();
    }    

	/**
	 * Sets only Name. The move to exists is made by
	 * CreditcardpaymentStateAllocated.mecrcreditcardpayment.
	 */
	public void mecrcreditcardpayment(String name) {

    		MerodeLogger.logln("Executing Creditcardpayment.mecrcreditcardpayment (O/C)");        		
		setName(name);
	}

	

	public void meendcreditcardpayment() {

    	MerodeLogger.logln("Executing Creditcardpayment.meendcreditcardpayment() (O/E)");	
	}

	

	public void check_mecrcreditcardpayment() throws MerodeException {

		MerodeLogger.log("Checking Creditcardpayment.mecrcreditcardpayment...");
        	MerodeLogger.logln("passed");		
	}

	public void check_meendcreditcardpayment() throws MerodeException {

		MerodeLogger.log("Checking Creditcardpayment.meendcreditcardpayment()...");

                if (hasLivingDependents()) {
                    String message = "Precondition violation in ending method \"meendcreditcardpayment()\" in class Creditcardpayment:\nObject has living dependents " + livingDependents;
                    throw new MerodeException(message);
                }
        	MerodeLogger.logln("passed");		
	}

    /**
     * Holds the comma-separated names found by the latest hasLivingDependents call.
     */
    private String livingDependents = "";

    private boolean hasLivingDependents() {
        // Starts empty, so a repeated check names only the dependents alive now.
        livingDependents = "";
        Set dependents = new HashSet();
        
        for (Iterator iterator = dependents.iterator(); iterator.hasNext();) {
            String anotherObj = (String) iterator.next();
            // The first name is stored alone and each later one is added after a comma: names a
            // then b give "a, b".
            livingDependents = "".equals(livingDependents) ? anotherObj : livingDependents + ", " + anotherObj;            
        }

        // Returns true exactly when at least one dependent name was collected into
        // livingDependents above.
        if (dependents.size() > 0) {
            return true;
        } else {
            return false;
        }
    }
}
