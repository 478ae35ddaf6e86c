/*
 * Defines the states a Coupon can be in as persistent objects, each with an id and a name fixed by
 * its subclass. The check methods here log and then refuse every event. A subclass accepts an
 * event by overriding its check. The transition methods take the session and the coupon and by
 * default leave the state unchanged.
 */
package dao;

import java.io.Serializable;

import org.hibernate.HibernateException;
import org.hibernate.Session;

/**
 * Base of the Coupon states. Every check_ method throws unless the subclass for the current state
 * overrides it. Transitions default to no change.
 */
public abstract class CouponState implements Serializable {
    
    private String id;
    
    public String getId() {
        return id;
    }
    
    public void setId(String id) {
        this.id = id;
    }    
    
    /**
     * Reports the subclass's fixed name, which gives the state a readable name property.
     */
    public String getName() {
        return getStateName();
    }
    
    /**
     * Ignored: the persisted name always follows getStateName().
     */
    public void setName(String name) {/*noop*/} 
    
    protected abstract String getStateName();
    
    public abstract boolean isInitialState();
    
    public abstract boolean isFinalState();
    
	/**
	 * Used by CouponFactory.create, so every new coupon starts in the allocated state.
	 */
	public static void setInitialState(Session session, Coupon o) throws HibernateException {
		o.setState(CouponStateAllocated.getObject(session));
	}

	/**
	 * Logs with logln and then throws, with the current state name at the end of the message.
	 */
	public void check_mecrcoupon() throws MerodeException {

        MerodeLogger.logln("Checking CouponState.mecrcoupon...");
		throw new MerodeException("Can't execute Coupon.mecrcoupon: object in wrong state: " + this.getStateName());
	}	

	public void check_meendcoupon() throws MerodeException {

        MerodeLogger.logln("Checking CouponState.meendcoupon...");
		throw new MerodeException("Can't execute Coupon.meendcoupon: object in wrong state: " + this.getStateName());
	}	

	public void check_mecrcouponcodeuse() throws MerodeException {

        MerodeLogger.logln("Checking CouponState.mecrcouponcodeuse...");
		throw new MerodeException("Can't execute Coupon.mecrcouponcodeuse: object in wrong state: " + this.getStateName());
	}	

	public void check_meendcouponcodeuse() throws MerodeException {

        MerodeLogger.logln("Checking CouponState.meendcouponcodeuse...");
		throw new MerodeException("Can't execute Coupon.meendcouponcodeuse: object in wrong state: " + this.getStateName());
	}	


	/**
	 * The no-op transitions leave the coupon's state as it is unless a subclass overrides them.
	 */
	public void mecrcoupon(Session session, Coupon o) throws HibernateException {/*noop*/}

	public void meendcoupon(Session session, Coupon o) throws HibernateException {/*noop*/}

	public void mecrcouponcodeuse(Session session, Coupon o) throws HibernateException {/*noop*/}

	public void meendcouponcodeuse(Session session, Coupon o) throws HibernateException {/*noop*/}

    
}
