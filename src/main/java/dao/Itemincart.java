/*
 * Holds one item's name, quantity and comment as text together with its links to a product and a
 * cart, while a concrete subclass supplies event behaviour. Both mecritemincart and evcomment
 * receive the same three values. The state field points at an ItemincartState row that the state
 * classes replace through setState.
 */
package dao;

import java.io.Serializable;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

/**
 * Persistent cart item holding its current ItemincartState, its Product and its Cart. The check_
 * methods throw MerodeException to refuse an event. The methods without that prefix carry out
 * the event.
 */
public abstract class Itemincart implements Serializable {
    
    protected ItemincartState state;
        
	private String name;
	/**
	 * Kept as a String, so no numeric range or format is enforced here.
	 */
	private String quantity;
	private String comment;
	private String id;
	/**
	 * Set directly through setProduct; nothing in this class keeps it in step with the cart link.
	 */
	private Product product;
	private Cart cart;

        public ItemincartState getState() {
            return state;
        }
        
        public void setState(ItemincartState state) {
            this.state = state;
        }



	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	

	public String getQuantity() {
		return quantity;
	}

	public void setQuantity(String quantity) {
		this.quantity = quantity;
	}

	

	public String getComment() {
		return comment;
	}

	public void setComment(String comment) {
		this.comment = comment;
	}

	

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public Product getProduct() {
		return product;
	}

	public void setProduct(Product product) {
		this.product = product;
	}

	public Cart getCart() {
		return cart;
	}

	public void setCart(Cart cart) {
		this.cart = cart;
	}

        

	public abstract void check_mecritemincart() throws MerodeException;	

	public abstract void check_meenditemincart() throws MerodeException;	

	public abstract void check_evcomment() throws MerodeException;	


	public abstract void mecritemincart(String Name, String Quantity, String Comment) throws MerodeException;	

	public abstract void meenditemincart() throws MerodeException;	

	/**
	 * Takes the same three values as creation, in the same order.
	 */
	public abstract void evcomment(String Name, String Quantity, String Comment) throws MerodeException;	


        public String getMandatoryInconsistency() {
            String message = "";

            Set inconsistencies = new HashSet();
                        
            for (Iterator iterator = inconsistencies.iterator(); iterator.hasNext();) {
                String association = (String) iterator.next();
                // Joins names with a comma and no space, the first one bare; with no entries the
                // loop is skipped and the empty string is returned.
                message += "".equals(message) ? association : ","+ association;
            }
            
            return message;            
        }
        
}
