/*
 * Abstract persistent credit card that ties one Customer to its payments and holds its current
 * CreditcardState. Subclasses such as CreditcardImpl, which CreditcardFactory builds, supply the
 * declared events. The payment collection is installed by a protected setter, and
 * attachCreditcardpayment adds straight into it, so that setter must run first.
 * getMandatoryInconsistency joins a set of association names with commas.
 */
package dao;

import java.io.Serializable;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

/**
 * Persistent credit card holding its current CreditcardState, its Customer and the
 * Creditcardpayment objects attached to it. The check_ methods throw MerodeException to refuse
 * an event. The methods without that prefix carry out the event.
 */
public abstract class Creditcard implements Serializable {
    
    /**
     * Protected so subclasses can read it directly; state objects replace it through setState.
     */
    protected CreditcardState state;
        
	private String name;
	private String id;
	private Customer customer;
	/**
	 * Raw collection that stays null until setCreditcardpayment runs; attaching before then throws
	 * NullPointerException.
	 */
	private Collection creditcardpayment;

        public CreditcardState getState() {
            return state;
        }
        
        public void setState(CreditcardState state) {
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

	public Customer getCustomer() {
		return customer;
	}

	public void setCustomer(Customer customer) {
		this.customer = customer;
	}

	public Collection getCreditcardpayment() {
		return creditcardpayment;
	}

	protected void setCreditcardpayment(Collection p) {
		creditcardpayment = p;
	}

	public void attachCreditcardpayment(Creditcardpayment objToAttach) {
		creditcardpayment.add(objToAttach);
	}

        

	public abstract void check_mecrcreditcard() throws MerodeException;	

	public abstract void check_meendcreditcard() throws MerodeException;	

	public abstract void check_mecrcreditcardpayment() throws MerodeException;	

	public abstract void check_meendcreditcardpayment() throws MerodeException;	


	/**
	 * mecrcreditcard is the only event here that takes an argument, the card name.
	 */
	public abstract void mecrcreditcard(String Name) throws MerodeException;	

	public abstract void meendcreditcard() throws MerodeException;	

	public abstract void mecrcreditcardpayment() throws MerodeException;	

	public abstract void meendcreditcardpayment() throws MerodeException;	


        public String getMandatoryInconsistency() {
            String message = "";

            Set inconsistencies = new HashSet();
                        
            // Iteration order comes from HashSet and is not fixed. Two names "a" and "b" give
            // "a,b" or "b,a", with no leading comma.
            for (Iterator iterator = inconsistencies.iterator(); iterator.hasNext();) {
                String association = (String) iterator.next();
                message += "".equals(message) ? association : ","+ association;
            }
            
            return message;            
        }
        
}
