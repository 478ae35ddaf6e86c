/*
 * Defines the states a Cart can be in as persistent objects, each with its own id. The name comes
 * from the subclass and is used to look the shared row up again. A Cart holds one of these
 * objects, and the check methods here refuse every event, so a state accepts an event only by
 * overriding its check. A transition method takes the Hibernate session and the cart and may set a
 * different state on it. The base versions leave the state unchanged.
 */
package dao;

import java.io.Serializable;

import org.hibernate.HibernateException;
import org.hibernate.Session;

/**
 * Base of the Cart states. Every check_ method throws unless the subclass for the current state
 * overrides it. Transitions default to no change.
 */
public abstract class CartState implements Serializable {
    
    /**
     * Identifier of the state row. It is separate from the name, which the subclass fixes.
     */
    private String id;
    
    public String getId() {
        return id;
    }
    
    public void setId(String id) {
        this.id = id;
    }    
    
    /**
     * Exposes the subclass's fixed name as a property. The shown subclasses query on it with
     * "c.name = ?" to find their shared row.
     */
    public String getName() {
        return getStateName();
    }
    
    /**
     * Ignored: the persisted name always follows getStateName().
     */
    public void setName(String name) {/*noop*/} 
    
    /**
     * In the shown subclasses this returns "allocated", "exists" or "ended".
     */
    protected abstract String getStateName();
    
    public abstract boolean isInitialState();
    
    /**
     * Of the shown subclasses, only CartStateEnded returns true. A true value is what lets an
     * owning object treat this cart as no longer alive.
     */
    public abstract boolean isFinalState();
    
	/**
	 * Used by CartFactory.create. It needs the session because looking up the allocated state may
	 * save a new state row.
	 */
	public static void setInitialState(Session session, Cart o) throws HibernateException {
		o.setState(CartStateAllocated.getObject(session));
	}

	/**
	 * Logs with logln and then throws. The message names the current state, so mecrcart on an
	 * ended cart reads "Can't execute Cart.mecrcart: object in wrong state: ended".
	 */
	public void check_mecrcart() throws MerodeException {

        MerodeLogger.logln("Checking CartState.mecrcart...");
		throw new MerodeException("Can't execute Cart.mecrcart: object in wrong state: " + this.getStateName());
	}	

	public void check_meendcart() throws MerodeException {

        MerodeLogger.logln("Checking CartState.meendcart...");
		throw new MerodeException("Can't execute Cart.meendcart: object in wrong state: " + this.getStateName());
	}	

	public void check_mecritemincart() throws MerodeException {

        MerodeLogger.logln("Checking CartState.mecritemincart...");
		throw new MerodeException("Can't execute Cart.mecritemincart: object in wrong state: " + this.getStateName());
	}	

	public void check_meenditemincart() throws MerodeException {

        MerodeLogger.logln("Checking CartState.meenditemincart...");
		throw new MerodeException("Can't execute Cart.meenditemincart: object in wrong state: " + this.getStateName());
	}	

	public void check_evcomment() throws MerodeException {

        MerodeLogger.logln("Checking CartState.evcomment...");
		throw new MerodeException("Can't execute Cart.evcomment: object in wrong state: " + this.getStateName());
	}	

	public void check_mecrcouponcodeuse() throws MerodeException {

        MerodeLogger.logln("Checking CartState.mecrcouponcodeuse...");
		throw new MerodeException("Can't execute Cart.mecrcouponcodeuse: object in wrong state: " + this.getStateName());
	}	

	public void check_meendcouponcodeuse() throws MerodeException {

        MerodeLogger.logln("Checking CartState.meendcouponcodeuse...");
		throw new MerodeException("Can't execute Cart.meendcouponcodeuse: object in wrong state: " + this.getStateName());
	}	

	public void check_mecrcreditcardpayment() throws MerodeException {

        MerodeLogger.logln("Checking CartState.mecrcreditcardpayment...");
		throw new MerodeException("Can't execute Cart.mecrcreditcardpayment: object in wrong state: " + this.getStateName());
	}	

	public void check_meendcreditcardpayment() throws MerodeException {

        MerodeLogger.logln("Checking CartState.meendcreditcardpayment...");
		throw new MerodeException("Can't execute Cart.meendcreditcardpayment: object in wrong state: " + this.getStateName());
	}	


	/**
	 * A no-op default means a state that accepts an event without overriding its transition keeps
	 * the cart where it is. CartStateAllocated overrides both check_mecrcart and mecrcart, so
	 * creation does move the cart on.
	 */
	public void mecrcart(Session session, Cart o) throws HibernateException {/*noop*/}

	public void meendcart(Session session, Cart o) throws HibernateException {/*noop*/}

	public void mecritemincart(Session session, Cart o) throws HibernateException {/*noop*/}

	public void meenditemincart(Session session, Cart o) throws HibernateException {/*noop*/}

	public void evcomment(Session session, Cart o) throws HibernateException {/*noop*/}

	public void mecrcouponcodeuse(Session session, Cart o) throws HibernateException {/*noop*/}

	public void meendcouponcodeuse(Session session, Cart o) throws HibernateException {/*noop*/}

	public void mecrcreditcardpayment(Session session, Cart o) throws HibernateException {/*noop*/}

	public void meendcreditcardpayment(Session session, Cart o) throws HibernateException {/*noop*/}

    
}
