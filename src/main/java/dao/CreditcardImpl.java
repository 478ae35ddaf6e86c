/*
 * Concrete credit card. Creation copies the name, and the end check refuses while any attached
 * payment is still alive. The check_ methods log a start line and a result, and the event methods
 * do nothing beyond logging, apart from setting the name. hasLivingDependents rewrites
 * livingDependents on every call, and check_meendcreditcard reads that field right after calling
 * it.
 */
package dao;

import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

public class CreditcardImpl extends Creditcard {

    public CreditcardImpl() {
        super();
    }    

	/**
	 * Sets only Name. The move to exists is made by CreditcardStateAllocated.mecrcreditcard.
	 */
	public void mecrcreditcard(String name) {

    		MerodeLogger.logln("Executing Creditcard.mecrcreditcard (O/C)");        		
		setName(name);
	}

	

	public void meendcreditcard() {

    	MerodeLogger.logln("Executing Creditcard.meendcreditcard() (O/E)");	
	}

        /**
         * These payment events only log here; the check for each of them also always passes.
         */
        public void mecrcreditcardpayment() {
        MerodeLogger.logln("Executing Creditcard.mecrcreditcardpayment() (A/M)");
    }




    public void meendcreditcardpayment() {
        MerodeLogger.logln("Executing Creditcard.meendcreditcardpayment() (A/M)");
    }


	

	public void check_mecrcreditcard() throws MerodeException {

		MerodeLogger.log("Checking Creditcard.mecrcreditcard...");
        	MerodeLogger.logln("passed");		
	}

	public void check_meendcreditcard() throws MerodeException {

		MerodeLogger.log("Checking Creditcard.meendcreditcard()...");

                // The call must come before the message is built, since it refreshes
                // livingDependents with the names found in this check.
                if (hasLivingDependents()) {
                    String message = "Precondition violation in ending method \"meendcreditcard()\" in class Creditcard:\nObject has living dependents " + livingDependents;
                    throw new MerodeException(message);
                }
        	MerodeLogger.logln("passed");		
	}

        public void check_mecrcreditcardpayment() throws MerodeException {
        MerodeLogger.log("Checking Creditcard.mecrcreditcardpayment()...");
        MerodeLogger.logln("passed"); 
    }


        public void check_meendcreditcardpayment() throws MerodeException {
        MerodeLogger.log("Checking Creditcard.meendcreditcardpayment()...");
        MerodeLogger.logln("passed"); 
    }

    private String livingDependents = "";

    /**
     * A dependent counts as living while its state is not final. The set stores the class name, so
     * several live payments still give just "Creditcardpayment".
     */
    private boolean hasLivingDependents() {
        // Starts empty, so a repeated check names only the dependents alive now.
        livingDependents = "";
        Set dependents = new HashSet();
        Collection dependents_tmp;
        Iterator iterator = null;

        // A null or empty collection is treated as having no dependents, so a card with no
        // payments can be ended.
        dependents_tmp = getCreditcardpayment();
        if (dependents_tmp != null && !dependents_tmp.isEmpty() ) {
            for (iterator = dependents_tmp.iterator(); iterator.hasNext();) {
                Creditcardpayment anotherObj = (Creditcardpayment) iterator.next();
                // A payment counts as living until its state reports final. A payment whose state
                // is null throws NullPointerException here.
                if (!anotherObj.getState().isFinalState()) {
                    dependents.add("Creditcardpayment");
                }
            }
        }
        
        for (iterator = dependents.iterator(); iterator.hasNext();) {
            String anotherObj = (String) iterator.next();
            // With one distinct name the result is just "Creditcardpayment"; further names would
            // be joined with ", ".
            livingDependents = "".equals(livingDependents) ? anotherObj : livingDependents + ", " + anotherObj;            
        }

        // True as soon as one payment is still alive, for example one ended payment plus one open
        // one gives true.
        if (dependents.size() > 0) {
            return true;
        } else {
            return false;
        }
    }
}
