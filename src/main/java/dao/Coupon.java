/*
 * Holds a coupon's text fields, its current CouponState and the Couponcodeuse objects that refer
 * to it. Each event has a check method, which may throw MerodeException, and a method that carries
 * the event out. Both are left abstract for CouponImpl to implement.
 */
package dao;

import java.io.Serializable;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

/**
 * Persistent coupon holding its current CouponState and the Couponcodeuse objects attached to it.
 * The check_ methods throw MerodeException to refuse an event. The methods without that prefix
 * carry out the event.
 */
public abstract class Coupon implements Serializable {
    
    /**
     * Protected, so the concrete class can read it directly. Other classes change it through
     * setState.
     */
    protected CouponState state;
        
	private String name;
	private String code;
	private String description;
	/**
	 * The discount amount and percent are kept as plain strings. Nothing in this class parses or
	 * validates them as numbers.
	 */
	private String discountamount;
	private String discountpercent;
	private String id;
	/**
	 * Null until setCouponcodeuse is given a collection. This reference is the one that the getter
	 * and attachCouponcodeuse use.
	 */
	private Collection couponcodeuse;

        public CouponState getState() {
            return state;
        }
        
        public void setState(CouponState state) {
            this.state = state;
        }



	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	

	public String getDiscountamount() {
		return discountamount;
	}

	public void setDiscountamount(String discountamount) {
		this.discountamount = discountamount;
	}

	

	public String getDiscountpercent() {
		return discountpercent;
	}

	public void setDiscountpercent(String discountpercent) {
		this.discountpercent = discountpercent;
	}

	

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public Collection getCouponcodeuse() {
		return couponcodeuse;
	}

	/**
	 * Protected, so only this class, its subclasses and the dao package can replace the whole
	 * collection.
	 */
	protected void setCouponcodeuse(Collection p) {
		couponcodeuse = p;
	}

	/**
	 * The collection must be set first. While it is null, adding throws NullPointerException.
	 */
	public void attachCouponcodeuse(Couponcodeuse objToAttach) {
		couponcodeuse.add(objToAttach);
	}

        

	/**
	 * The check methods should be called before the matching event. A MerodeException from a check
	 * means the event is refused.
	 */
	public abstract void check_mecrcoupon() throws MerodeException;	

	public abstract void check_meendcoupon() throws MerodeException;	

	public abstract void check_mecrcouponcodeuse() throws MerodeException;	

	public abstract void check_meendcouponcodeuse() throws MerodeException;	


	/**
	 * The arguments are in the same order as the fields, and CouponImpl copies each one into its
	 * field.
	 */
	public abstract void mecrcoupon(String Name, String Code, String Description, String Discountamount, String Discountpercent) throws MerodeException;	

	public abstract void meendcoupon() throws MerodeException;	

	public abstract void mecrcouponcodeuse() throws MerodeException;	

	public abstract void meendcouponcodeuse() throws MerodeException;	


        /**
         * Joins the entries of a local set with "," and no space. The set is created empty here,
         * so with nothing added the result is the empty string.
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
