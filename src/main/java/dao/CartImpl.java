/*
 * Carries out the Cart events for the concrete cart class and checks the cart's own side of each
 * one. Every event method only writes a log line, and mecrcart also stores the name. Every check
 * method passes except check_meendcart, which refuses to end the cart while any attached item,
 * coupon use or credit card payment has a state that is not final. The living dependents found by
 * that check are kept in a field so the refusal message can name them.
 */
package dao;

import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

public class CartImpl extends Cart {

    public CartImpl() {
        super();
    }    

	/**
	 * Only copies the name. The state change is made by the CartState objects.
	 */
	public void mecrcart(String name) {

    		MerodeLogger.logln("Executing Cart.mecrcart (O/C)");        		
		setName(name);
	}

	

	/**
	 * Ending only logs here. The move to the ended state is made by CartStateExists.meendcart,
	 * which sets a shared CartStateEnded object on the cart.
	 */
	public void meendcart() {

    	MerodeLogger.logln("Executing Cart.meendcart() (O/E)");	
	}

        /**
         * Nothing is attached by this method. Linking an Itemincart to the cart goes through
         * attachItemincart in Cart.
         */
        public void mecritemincart() {
        MerodeLogger.logln("Executing Cart.mecritemincart() (A/M)");
    }




    public void meenditemincart() {
        MerodeLogger.logln("Executing Cart.meenditemincart() (A/M)");
    }




    public void evcomment() {
        MerodeLogger.logln("Executing Cart.evcomment() (A/M)");
    }




    public void mecrcouponcodeuse() {
        MerodeLogger.logln("Executing Cart.mecrcouponcodeuse() (A/M)");
    }




    public void meendcouponcodeuse() {
        MerodeLogger.logln("Executing Cart.meendcouponcodeuse() (A/M)");
    }




    public void mecrcreditcardpayment() {
        MerodeLogger.logln("Executing Cart.mecrcreditcardpayment() (A/M)");
    }




    public void meendcreditcardpayment() {
        MerodeLogger.logln("Executing Cart.meendcreditcardpayment() (A/M)");
    }


	

	/**
	 * Always passes on the cart's own side. A second creation is refused by the state checks
	 * instead, since only CartStateAllocated overrides check_mecrcart.
	 */
	public void check_mecrcart() throws MerodeException {

		MerodeLogger.log("Checking Cart.mecrcart...");
        	MerodeLogger.logln("passed");		
	}

	/**
	 * Uses log, not logln, so either "passed" or the exception's "failed" completes this line.
	 */
	public void check_meendcart() throws MerodeException {

		MerodeLogger.log("Checking Cart.meendcart()...");

                // Each call rebuilds livingDependents, so the message below describes the
                // collections as they are at this moment.
                if (hasLivingDependents()) {
                    // With a live Itemincart and a live Creditcardpayment, the message ends in
                    // "Itemincart, Creditcardpayment" or in the reverse order, because a HashSet
                    // does not fix the order.
                    String message = "Precondition violation in ending method \"meendcart()\" in class Cart:\nObject has living dependents " + livingDependents;
                    throw new MerodeException(message);
                }
        	// Reached only when no dependent is alive, including when all three collections are
        	// null or empty.
        	MerodeLogger.logln("passed");		
	}

        public void check_mecritemincart() throws MerodeException {
        MerodeLogger.log("Checking Cart.mecritemincart()...");
        MerodeLogger.logln("passed"); 
    }


        public void check_meenditemincart() throws MerodeException {
        MerodeLogger.log("Checking Cart.meenditemincart()...");
        MerodeLogger.logln("passed"); 
    }


        public void check_evcomment() throws MerodeException {
        MerodeLogger.log("Checking Cart.evcomment()...");
        MerodeLogger.logln("passed"); 
    }


        public void check_mecrcouponcodeuse() throws MerodeException {
        MerodeLogger.log("Checking Cart.mecrcouponcodeuse()...");
        MerodeLogger.logln("passed"); 
    }


        public void check_meendcouponcodeuse() throws MerodeException {
        MerodeLogger.log("Checking Cart.meendcouponcodeuse()...");
        MerodeLogger.logln("passed"); 
    }


        public void check_mecrcreditcardpayment() throws MerodeException {
        MerodeLogger.log("Checking Cart.mecrcreditcardpayment()...");
        MerodeLogger.logln("passed"); 
    }


        public void check_meendcreditcardpayment() throws MerodeException {
        MerodeLogger.log("Checking Cart.meendcreditcardpayment()...");
        MerodeLogger.logln("passed"); 
    }

    /**
     * Written only by hasLivingDependents and read by check_meendcart for its message. It holds
     * the result of the latest check, not a running total.
     */
    private String livingDependents = "";

    /**
     * A dependent counts as living while its state is not final. The set stores the class name, so
     * three live items still give just "Itemincart". Every attached dependent needs a non-null
     * state, or the isFinalState() call throws NullPointerException.
     */
    private boolean hasLivingDependents() {
        // Starts empty, so a repeated check names only the dependents alive now.
        livingDependents = "";
        // A set keeps each class name once, however many live objects of that class are found.
        Set dependents = new HashSet();
        Collection dependents_tmp;
        Iterator iterator = null;

        // The three collections are scanned one after another, and each is skipped when it is null
        // or empty.
        dependents_tmp = getItemincart();
        // A null or empty collection means there are no dependents, so ending is allowed.
        if (dependents_tmp != null && !dependents_tmp.isEmpty() ) {
            for (iterator = dependents_tmp.iterator(); iterator.hasNext();) {
                Itemincart anotherObj = (Itemincart) iterator.next();
                if (!anotherObj.getState().isFinalState()) {
                    dependents.add("Itemincart");
                }
            }
        }

        dependents_tmp = getCouponcodeuse();
        if (dependents_tmp != null && !dependents_tmp.isEmpty() ) {
            for (iterator = dependents_tmp.iterator(); iterator.hasNext();) {
                Couponcodeuse anotherObj = (Couponcodeuse) iterator.next();
                if (!anotherObj.getState().isFinalState()) {
                    dependents.add("Couponcodeuse");
                }
            }
        }

        dependents_tmp = getCreditcardpayment();
        if (dependents_tmp != null && !dependents_tmp.isEmpty() ) {
            for (iterator = dependents_tmp.iterator(); iterator.hasNext();) {
                Creditcardpayment anotherObj = (Creditcardpayment) iterator.next();
                if (!anotherObj.getState().isFinalState()) {
                    dependents.add("Creditcardpayment");
                }
            }
        }
        
        // Joins the names with ", ". For example, a set holding Couponcodeuse and
        // Creditcardpayment gives "Couponcodeuse, Creditcardpayment", in whatever order the set
        // iterates.
        for (iterator = dependents.iterator(); iterator.hasNext();) {
            String anotherObj = (String) iterator.next();
            livingDependents = "".equals(livingDependents) ? anotherObj : livingDependents + ", " + anotherObj;            
        }

        // True when at least one class name was added. A cart whose dependents are all in final
        // states gives false, so ending can go ahead.
        if (dependents.size() > 0) {
            return true;
        } else {
            return false;
        }
    }
}
