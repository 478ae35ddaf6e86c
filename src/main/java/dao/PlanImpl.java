/*
 * Gives the concrete Plan. Its events only log, apart from creation, which also stores the name.
 * Its check methods log "Checking ..." and then either "passed" or a thrown MerodeException. The
 * ending check refuses while living dependents exist, but the dependent set built here starts
 * empty and gains nothing, so that check always passes.
 */
package dao;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

public class PlanImpl extends Plan {

    public PlanImpl() {
        super();
    }    

	/**
	 * Sets only the name. State changes are made separately by PlanState.
	 */
	public void mecrplan(String name) {

    		MerodeLogger.logln("Executing Plan.mecrplan (O/C)");        		
		setName(name);
	}

	

	public void meendplan() {

    	MerodeLogger.logln("Executing Plan.meendplan() (O/E)");	
	}

	

	/**
	 * Declares MerodeException but always passes.
	 */
	public void check_mecrplan() throws MerodeException {

		MerodeLogger.log("Checking Plan.mecrplan...");
        	MerodeLogger.logln("passed");		
	}

	public void check_meendplan() throws MerodeException {

		MerodeLogger.log("Checking Plan.meendplan()...");

                // Because hasLivingDependents always returns false here, this branch is never
                // taken.
                if (hasLivingDependents()) {
                    String message = "Precondition violation in ending method \"meendplan()\" in class Plan:\nObject has living dependents " + livingDependents;
                    throw new MerodeException(message);
                }
        	MerodeLogger.logln("passed");		
	}

    /**
     * Holds the comma-joined dependent names from the latest check, used only in the refusal
     * message.
     */
    private String livingDependents = "";

    private boolean hasLivingDependents() {
        // Starts empty, so a repeated check names only the dependents alive now.
        livingDependents = "";
        // No entries are added, so the loop below runs zero times and livingDependents stays "".
        Set dependents = new HashSet();
        
        for (Iterator iterator = dependents.iterator(); iterator.hasNext();) {
            String anotherObj = (String) iterator.next();
            livingDependents = "".equals(livingDependents) ? anotherObj : livingDependents + ", " + anotherObj;            
        }

        // True exactly when at least one dependent name was collected.
        if (dependents.size() > 0) {
            return true;
        } else {
            return false;
        }
    }
}
