/*
 * Holds a customer's name, address and email plus its links, leaving event behaviour to a concrete
 * subclass. Besides its own creation and ending, a customer takes part in events of credit cards,
 * carts, items, coupon uses, payments and plans, each with a check_ method and an executing
 * method. Only mecrcustomer takes arguments. Carts are gathered in a collection by attachCart,
 * while plan and card are single references that each attach replaces.
 */
package dao;

import java.io.Serializable;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

/**
 * Persistent customer holding its current CustomerState, its Cart objects and the Plan and
 * Creditcard attached last. The check_ methods throw MerodeException to refuse an event. The
 * methods without that prefix carry out the event.
 */
public abstract class Customer implements Serializable {
    
    /**
     * CustomerFactory.create fills it through CustomerState.setInitialState; afterwards it changes
     * through setState.
     */
    protected CustomerState state;
        
	private String name;
	private String address;
	private String email;
	private String id;
	/**
	 * Raw Collection of Cart objects; it stays null until setCart gives it one, which attachCart
	 * relies on.
	 */
	private Collection cart;
	private Plan plan;
	private Creditcard creditcard;

        public CustomerState getState() {
            return state;
        }
        
        public void setState(CustomerState state) {
            this.state = state;
        }



	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public Collection getCart() {
		return cart;
	}

	/**
	 * Protected, so outside code changes the links only through the attach methods.
	 */
	protected void setCart(Collection p) {
		cart = p;
	}

	/**
	 * The collection must be set first. While it is null, adding throws NullPointerException.
	 */
	public void attachCart(Cart objToAttach) {
		cart.add(objToAttach);
	}

	public Plan getPlan() {
		return plan;
	}

	/**
	 * Unlike attachPlan, this is not public and serves subclasses.
	 */
	protected void setPlan(Plan p) {
		plan = p;
	}

	/**
	 * Replaces the plan held so far, so getPlan returns the one attached last.
	 */
	public void attachPlan(Plan objToAttach) {
		plan = objToAttach;
	}

	public Creditcard getCreditcard() {
		return creditcard;
	}

	protected void setCreditcard(Creditcard p) {
		creditcard = p;
	}

	/**
	 * Replaces the card held so far, so getCreditcard returns the one attached last.
	 */
	public void attachCreditcard(Creditcard objToAttach) {
		creditcard = objToAttach;
	}

        

	public abstract void check_mecrcustomer() throws MerodeException;	

	public abstract void check_meendcustomer() throws MerodeException;	

	/**
	 * From here on the events belong to other object types that involve the customer, such as its
	 * cards, carts, items and plans.
	 */
	public abstract void check_mecrcreditcard() throws MerodeException;	

	public abstract void check_meendcreditcard() throws MerodeException;	

	public abstract void check_mecrcart() throws MerodeException;	

	public abstract void check_meendcart() throws MerodeException;	

	public abstract void check_mecritemincart() throws MerodeException;	

	public abstract void check_meenditemincart() throws MerodeException;	

	public abstract void check_evcomment() throws MerodeException;	

	public abstract void check_mecrcouponcodeuse() throws MerodeException;	

	public abstract void check_meendcouponcodeuse() throws MerodeException;	

	public abstract void check_mecrcreditcardpayment() throws MerodeException;	

	public abstract void check_meendcreditcardpayment() throws MerodeException;	

	public abstract void check_mecrplan() throws MerodeException;	

	public abstract void check_meendplan() throws MerodeException;	


	/**
	 * The three parameters correspond to the name, address and email fields; every other event
	 * method takes none.
	 */
	public abstract void mecrcustomer(String Name, String Address, String Email) throws MerodeException;	

	public abstract void meendcustomer() throws MerodeException;	

	public abstract void mecrcreditcard() throws MerodeException;	

	public abstract void meendcreditcard() throws MerodeException;	

	public abstract void mecrcart() throws MerodeException;	

	public abstract void meendcart() throws MerodeException;	

	public abstract void mecritemincart() throws MerodeException;	

	public abstract void meenditemincart() throws MerodeException;	

	public abstract void evcomment() throws MerodeException;	

	public abstract void mecrcouponcodeuse() throws MerodeException;	

	public abstract void meendcouponcodeuse() throws MerodeException;	

	public abstract void mecrcreditcardpayment() throws MerodeException;	

	public abstract void meendcreditcardpayment() throws MerodeException;	

	public abstract void mecrplan() throws MerodeException;	

	public abstract void meendplan() throws MerodeException;	


        public String getMandatoryInconsistency() {
            String message = "";

            Set inconsistencies = new HashSet();
                        
            for (Iterator iterator = inconsistencies.iterator(); iterator.hasNext();) {
                String association = (String) iterator.next();
                // The first name goes in bare and each later one gets a comma prefix, so "cart"
                // and "plan" give "cart,plan" in set order; with no entries the result is the
                // empty string.
                message += "".equals(message) ? association : ","+ association;
            }
            
            return message;            
        }
        
}
