/*
 * Gives the concrete Product. Creation stores the three attributes, while ending and the three
 * item events only log. Every check logs and passes except the ending check. That check refuses
 * with a MerodeException when any attached item is not in a final state.
 */
package dao;

import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

public class ProductImpl extends Product {

    public ProductImpl() {
        super();
    }    

	/**
	 * Copies the values as given, with no validation or conversion.
	 */
	public void mecrproduct(String pcode, String pname, String availablestock) {

    		MerodeLogger.logln("Executing Product.mecrproduct (O/C)");        		
		setPcode(pcode);
		setPname(pname);
		setAvailablestock(availablestock);
	}

	

	/**
	 * Only logs. The state change is not made here.
	 */
	public void meendproduct() {

    	MerodeLogger.logln("Executing Product.meendproduct() (O/E)");	
	}

        /**
         * Only logs. It does not change the itemincart collection.
         */
        public void mecritemincart() {
        MerodeLogger.logln("Executing Product.mecritemincart() (A/M)");
    }




    public void meenditemincart() {
        MerodeLogger.logln("Executing Product.meenditemincart() (A/M)");
    }




    public void evcomment() {
        MerodeLogger.logln("Executing Product.evcomment() (A/M)");
    }


	

	public void check_mecrproduct() throws MerodeException {

		MerodeLogger.log("Checking Product.mecrproduct...");
        	MerodeLogger.logln("passed");		
	}

	/**
	 * The text "...failed" is completed by MerodeException. For example, with a live item, the log
	 * reads "Checking Product.meendproduct()...failed" and the message ends "living dependents
	 * Itemincart".
	 */
	public void check_meendproduct() throws MerodeException {

		MerodeLogger.log("Checking Product.meendproduct()...");

                // Must run after the log call above, because MerodeException appends "failed" to
                // that same line.
                if (hasLivingDependents()) {
                    String message = "Precondition violation in ending method \"meendproduct()\" in class Product:\nObject has living dependents " + livingDependents;
                    throw new MerodeException(message);
                }
        	MerodeLogger.logln("passed");		
	}

        public void check_mecritemincart() throws MerodeException {
        MerodeLogger.log("Checking Product.mecritemincart()...");
        MerodeLogger.logln("passed"); 
    }


        public void check_meenditemincart() throws MerodeException {
        MerodeLogger.log("Checking Product.meenditemincart()...");
        MerodeLogger.logln("passed"); 
    }


        public void check_evcomment() throws MerodeException {
        MerodeLogger.log("Checking Product.evcomment()...");
        MerodeLogger.logln("passed"); 
    }

    /**
     * Filled by hasLivingDependents and read only for the refusal message.
     */
    private String livingDependents = "";

    /**
     * A dependent counts as living while its state is not final. The set stores the class name, so
     * three live items still give just "Itemincart". Every attached Itemincart needs a non-null
     * state, or the isFinalState() call throws NullPointerException.
     */
    private boolean hasLivingDependents() {
        // Starts empty, so a repeated check names only the dependents alive now.
        livingDependents = "";
        Set dependents = new HashSet();
        Collection dependents_tmp;
        Iterator iterator = null;

        // A null or empty collection means no dependents, so the check passes.
        dependents_tmp = getItemincart();
        if (dependents_tmp != null && !dependents_tmp.isEmpty() ) {
            for (iterator = dependents_tmp.iterator(); iterator.hasNext();) {
                Itemincart anotherObj = (Itemincart) iterator.next();
                // For example, items in states "exists" and "ended" give one entry, "Itemincart",
                // from the first item only.
                if (!anotherObj.getState().isFinalState()) {
                    dependents.add("Itemincart");
                }
            }
        }
        
        // Joins the entries with ", ". Only one entry is possible here, so the HashSet's order
        // does not matter.
        for (iterator = dependents.iterator(); iterator.hasNext();) {
            String anotherObj = (String) iterator.next();
            livingDependents = "".equals(livingDependents) ? anotherObj : livingDependents + ", " + anotherObj;            
        }

        // True once any non-final item was seen.
        if (dependents.size() > 0) {
            return true;
        } else {
            return false;
        }
    }
}
