/*
 * Base of the coupon-use state machine. Each state is a persistent object with an id, and its name
 * comes from getStateName rather than from a stored field. setInitialState puts a new coupon use
 * into the shared allocated state. Subclasses override the check_ methods they accept and the
 * transition methods that move the object on.
 */
package dao;

import java.io.Serializable;

import org.hibernate.HibernateException;
import org.hibernate.Session;

/**
 * Base of the Couponcodeuse states. Every check_ method throws unless the subclass for the current
 * state overrides it. Transitions default to no change.
 */
public abstract class CouponcodeuseState implements Serializable {
    
    private String id;
    
    public String getId() {
        return id;
    }
    
    public void setId(String id) {
        this.id = id;
    }    
    
    public String getName() {
        return getStateName();
    }
    
    /**
     * Ignores the value, so the name read back always comes from the subclass whatever is passed
     * in.
     */
    public void setName(String name) {/*noop*/} 
    
    protected abstract String getStateName();
    
    public abstract boolean isInitialState();
    
    public abstract boolean isFinalState();
    
	public static void setInitialState(Session session, Couponcodeuse o) throws HibernateException {
		o.setState(CouponcodeuseStateAllocated.getObject(session));
	}

	public void check_mecrcouponcodeuse() throws MerodeException {

        MerodeLogger.logln("Checking CouponcodeuseState.mecrcouponcodeuse...");
		// The message names the current state, for example it ends in "wrong state: ended" for a
		// coupon use that has already ended.
		throw new MerodeException("Can't execute Couponcodeuse.mecrcouponcodeuse: object in wrong state: " + this.getStateName());
	}	

	public void check_meendcouponcodeuse() throws MerodeException {

        MerodeLogger.logln("Checking CouponcodeuseState.meendcouponcodeuse...");
		throw new MerodeException("Can't execute Couponcodeuse.meendcouponcodeuse: object in wrong state: " + this.getStateName());
	}	


	/**
	 * Left empty so that an event passing its check in a state that does not override this leaves
	 * the object's state unchanged.
	 */
	public void mecrcouponcodeuse(Session session, Couponcodeuse o) throws HibernateException {/*noop*/}

	public void meendcouponcodeuse(Session session, Couponcodeuse o) throws HibernateException {/*noop*/}

    
}
