/*
 * Keeps one credit card payment's data and hands its lifecycle rules to a separate state object.
 * The state objects' transitions call setState to move a payment from allocated to exists to
 * ended, and getMandatoryInconsistency joins association names into one comma-separated message.
 */
package dao;

import java.io.Serializable;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

/**
 * Persistent credit card payment holding its current CreditcardpaymentState, its Creditcard and
 * its Cart. The check_ methods throw MerodeException to refuse an event. The methods without
 * that prefix carry out the event.
 */
public abstract class Creditcardpayment implements Serializable {
    
    /**
     * Protected so subclasses read it directly; CreditcardpaymentFactory.create sets it to
     * allocated, and later changes come through setState from the state classes.
     */
    protected CreditcardpaymentState state;
        
	private String name;
	private String id;
	private Creditcard creditcard;
	private Cart cart;

        public CreditcardpaymentState getState() {
            return state;
        }
        
        public void setState(CreditcardpaymentState state) {
            this.state = state;
        }



	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public Creditcard getCreditcard() {
		return creditcard;
	}

	public void setCreditcard(Creditcard creditcard) {
		this.creditcard = creditcard;
	}

	public Cart getCart() {
		return cart;
	}

	public void setCart(Cart cart) {
		this.cart = cart;
	}

        

	public abstract void check_mecrcreditcardpayment() throws MerodeException;	

	public abstract void check_meendcreditcardpayment() throws MerodeException;	


	public abstract void mecrcreditcardpayment(String Name) throws MerodeException;	

	public abstract void meendcreditcardpayment() throws MerodeException;	


        public String getMandatoryInconsistency() {
            String message = "";

            Set inconsistencies = new HashSet();
                        
            for (Iterator iterator = inconsistencies.iterator(); iterator.hasNext();) {
                String association = (String) iterator.next();
                // The first name goes in bare and each later one gets a leading comma with no
                // space, so entries a and b give "a,b" in the set's iteration order; with no
                // entries the loop is skipped and the empty string is returned.
                message += "".equals(message) ? association : ","+ association;
            }
            
            return message;            
        }
        
}
