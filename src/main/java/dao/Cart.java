/*
 * Abstract persistent cart that links one Customer with its item, coupon-use and
 * credit-card-payment collections and holds a reference to its current CartState. Subclasses such
 * as CartImpl, which CartFactory creates, supply the event methods declared here. The collections
 * are installed through protected setters, and each attach method adds straight into one of them,
 * so the matching setter must run first. getMandatoryInconsistency folds a set of association
 * names into one comma-separated string.
 */
package dao;

import java.io.Serializable;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

/**
 * Persistent cart of one Customer, holding its current CartState and the Itemincart, Couponcodeuse
 * and Creditcardpayment objects attached to it. The check_ methods throw MerodeException to refuse
 * an event. The methods without that prefix carry out the event.
 */
public abstract class Cart implements Serializable {
    
    /**
     * Protected rather than private, so subclasses can read it directly; state objects move the
     * cart on by calling setState with the instance their own getObject returns.
     */
    protected CartState state;
        
	private String name;
	private String id;
	private Customer customer;
	/**
	 * These are raw collections with no element type. Each stays null until its protected setter
	 * runs, and attaching to a null collection throws NullPointerException.
	 */
	private Collection itemincart;
	private Collection couponcodeuse;
	private Collection creditcardpayment;

        public CartState getState() {
            return state;
        }
        
        public void setState(CartState state) {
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

	public Collection getItemincart() {
		return itemincart;
	}

	protected void setItemincart(Collection p) {
		itemincart = p;
	}

	public void attachItemincart(Itemincart objToAttach) {
		itemincart.add(objToAttach);
	}

	public Collection getCouponcodeuse() {
		return couponcodeuse;
	}

	protected void setCouponcodeuse(Collection p) {
		couponcodeuse = p;
	}

	public void attachCouponcodeuse(Couponcodeuse objToAttach) {
		couponcodeuse.add(objToAttach);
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

        

	public abstract void check_mecrcart() throws MerodeException;	

	public abstract void check_meendcart() throws MerodeException;	

	public abstract void check_mecritemincart() throws MerodeException;	

	public abstract void check_meenditemincart() throws MerodeException;	

	public abstract void check_evcomment() throws MerodeException;	

	public abstract void check_mecrcouponcodeuse() throws MerodeException;	

	public abstract void check_meendcouponcodeuse() throws MerodeException;	

	public abstract void check_mecrcreditcardpayment() throws MerodeException;	

	public abstract void check_meendcreditcardpayment() throws MerodeException;	


	/**
	 * mecrcart is the only event here that takes an argument, the cart name; all the others take
	 * none.
	 */
	public abstract void mecrcart(String Name) throws MerodeException;	

	public abstract void meendcart() throws MerodeException;	

	public abstract void mecritemincart() throws MerodeException;	

	public abstract void meenditemincart() throws MerodeException;	

	public abstract void evcomment() throws MerodeException;	

	public abstract void mecrcouponcodeuse() throws MerodeException;	

	public abstract void meendcouponcodeuse() throws MerodeException;	

	public abstract void mecrcreditcardpayment() throws MerodeException;	

	public abstract void meendcreditcardpayment() throws MerodeException;	


        public String getMandatoryInconsistency() {
            String message = "";

            Set inconsistencies = new HashSet();
                        
            // Names come out in the set's iteration order, which HashSet does not fix. For
            // {"a","b"} the result is "a,b" or "b,a", never with a leading comma.
            for (Iterator iterator = inconsistencies.iterator(); iterator.hasNext();) {
                String association = (String) iterator.next();
                message += "".equals(message) ? association : ","+ association;
            }
            
            return message;            
        }
        
}
