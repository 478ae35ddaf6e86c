/*
 * Holds a plan's name and its owning customer, with a PlanState object deciding which events are
 * allowed. The check_ and executing methods for creation and ending are left to a subclass, and
 * getMandatoryInconsistency joins association names into one message.
 */
package dao;

import java.io.Serializable;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

/**
 * Persistent plan holding its current PlanState and its Customer. The check_ methods throw
 * MerodeException to refuse an event. The methods without that prefix carry out the event.
 */
public abstract class Plan implements Serializable {
    
    /**
     * Replaced through setState by the state classes when an event moves the plan along.
     */
    protected PlanState state;
        
	private String name;
	private String id;
	private Customer customer;

        public PlanState getState() {
            return state;
        }
        
        public void setState(PlanState state) {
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

	/**
	 * Public and separate from Customer.attachPlan, so the two sides of the link are set
	 * independently.
	 */
	public void setCustomer(Customer customer) {
		this.customer = customer;
	}

        

	public abstract void check_mecrplan() throws MerodeException;	

	public abstract void check_meendplan() throws MerodeException;	


	public abstract void mecrplan(String Name) throws MerodeException;	

	public abstract void meendplan() throws MerodeException;	


        public String getMandatoryInconsistency() {
            String message = "";

            Set inconsistencies = new HashSet();
                        
            for (Iterator iterator = inconsistencies.iterator(); iterator.hasNext();) {
                String association = (String) iterator.next();
                // The first name goes in bare, later ones after a comma; with none the result is
                // empty.
                message += "".equals(message) ? association : ","+ association;
            }
            
            return message;            
        }
        
}
