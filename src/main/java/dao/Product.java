/*
 * Models a persisted product with three string attributes, a state object and a collection of its
 * items in cart. It declares a check_ and an action method for each event, and ProductImpl
 * implements them. The items collection is what ProductImpl reads to block ending while items are
 * alive.
 */
package dao;

import java.io.Serializable;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

public abstract class Product implements Serializable {
    
    /**
     * Protected, so subclasses can read it directly. It is set through setState, first by
     * ProductState.setInitialState.
     */
    protected ProductState state;
        
	private String pcode;
	private String pname;
	/**
	 * Held as a String. Nothing here checks that it is numeric.
	 */
	private String availablestock;
	private String id;
	/**
	 * Raw collection of Itemincart objects. It is set only through the protected setter, so it
	 * stays null until that setter is called.
	 */
	private Collection itemincart;

        public ProductState getState() {
            return state;
        }
        
        public void setState(ProductState state) {
            this.state = state;
        }



	public String getPcode() {
		return pcode;
	}

	public void setPcode(String pcode) {
		this.pcode = pcode;
	}

	

	public String getPname() {
		return pname;
	}

	public void setPname(String pname) {
		this.pname = pname;
	}

	

	public String getAvailablestock() {
		return availablestock;
	}

	public void setAvailablestock(String availablestock) {
		this.availablestock = availablestock;
	}

	

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	/**
	 * Returns the live collection, so changes made through it affect this product.
	 */
	public Collection getItemincart() {
		return itemincart;
	}

	protected void setItemincart(Collection p) {
		itemincart = p;
	}

	/**
	 * Needs the collection to be non-null first, or add throws NullPointerException. Duplicates
	 * depend on the collection type that was supplied.
	 */
	public void attachItemincart(Itemincart objToAttach) {
		itemincart.add(objToAttach);
	}

        

	/**
	 * Each check_ method is meant to run before its paired action and throws MerodeException to
	 * refuse it.
	 */
	public abstract void check_mecrproduct() throws MerodeException;	

	public abstract void check_meendproduct() throws MerodeException;	

	public abstract void check_mecritemincart() throws MerodeException;	

	public abstract void check_meenditemincart() throws MerodeException;	

	public abstract void check_evcomment() throws MerodeException;	


	/**
	 * The parameters match the three attribute fields in order.
	 */
	public abstract void mecrproduct(String Pcode, String Pname, String Availablestock) throws MerodeException;	

	public abstract void meendproduct() throws MerodeException;	

	public abstract void mecritemincart() throws MerodeException;	

	public abstract void meenditemincart() throws MerodeException;	

	public abstract void evcomment() throws MerodeException;	


        /**
         * Joins the collected names with commas. The set starts empty and gains nothing, so this
         * always returns "".
         */
        public String getMandatoryInconsistency() {
            String message = "";

            Set inconsistencies = new HashSet();
                        
            for (Iterator iterator = inconsistencies.iterator(); iterator.hasNext();) {
                String association = (String) iterator.next();
                message += "".equals(message) ? association : ","+ association;
            }
            
            return message;            
        }
        
}
