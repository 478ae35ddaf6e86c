/*
 * Holds one coupon use's date of use, id, coupon, cart and current state. Subclasses supply the
 * event checks and actions, and state objects move the coupon use between states by calling
 * setState.
 */
package dao;

import java.io.Serializable;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

/**
 * Persistent use of a Coupon on a Cart, holding its current CouponcodeuseState. The check_ methods
 * throw MerodeException to refuse an event. The methods without that prefix carry out the event.
 */
public abstract class Couponcodeuse implements Serializable {
    
    /**
     * Each state class's getObject returns the first saved row with its name, so many coupon uses
     * can point at the same state instance.
     */
    protected CouponcodeuseState state;
        
	private String dateofuse;
	private String id;
	private Coupon coupon;
	private Cart cart;

        public CouponcodeuseState getState() {
            return state;
        }
        
        public void setState(CouponcodeuseState state) {
            this.state = state;
        }



	public String getDateofuse() {
		return dateofuse;
	}

	public void setDateofuse(String dateofuse) {
		this.dateofuse = dateofuse;
	}

	

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public Coupon getCoupon() {
		return coupon;
	}

	public void setCoupon(Coupon coupon) {
		this.coupon = coupon;
	}

	public Cart getCart() {
		return cart;
	}

	public void setCart(Cart cart) {
		this.cart = cart;
	}

        

	public abstract void check_mecrcouponcodeuse() throws MerodeException;	

	public abstract void check_meendcouponcodeuse() throws MerodeException;	


	/**
	 * Subclasses receive the date of use here as the event's only argument.
	 */
	public abstract void mecrcouponcodeuse(String Dateofuse) throws MerodeException;	

	public abstract void meendcouponcodeuse() throws MerodeException;	


        public String getMandatoryInconsistency() {
            String message = "";

            // Names in this set are joined with commas: the first is added bare and later ones get
            // a leading comma, so a and b give "a,b" in HashSet order.
            Set inconsistencies = new HashSet();
                        
            for (Iterator iterator = inconsistencies.iterator(); iterator.hasNext();) {
                String association = (String) iterator.next();
                message += "".equals(message) ? association : ","+ association;
            }
            
            return message;            
        }
        
}
