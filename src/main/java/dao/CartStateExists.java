/*
 * Defines the exists state of a Cart: the state after creation and before ending. It accepts the
 * cart's own ending and each event the cart takes part in. Ending sets the shared ended state on
 * the cart. Each of the other events puts back this class's own shared state object, which is
 * found by name or saved when missing.
 */
package dao;

import java.util.Collection;

import org.hibernate.HibernateException;
import org.hibernate.Query;
import org.hibernate.Session;

/**
 * Middle state. meendcart and every event the cart takes part in are accepted here, and a second
 * mecrcart throws.
 */
public class CartStateExists extends CartState {
    
    /**
     * Returns the one persistent exists row for the session. It reuses the first row named
     * "exists" and saves a new one otherwise.
     */
    public static CartStateExists getObject(Session session) throws HibernateException {
        
        Object obj = null;        
        CartStateExists c = null;
        Collection cc = findStateByName(session, "exists");
        // A null or empty result from the query leaves c null, so a new state is created below.
        if( cc != null && !cc.isEmpty() ) {
           obj = cc.iterator().next();
           // If the first row with this name belongs to another subclass, it is not used, and a
           // fresh CartStateExists is saved.
           if( obj instanceof CartStateExists )
              c = (CartStateExists) obj;
        }

	if ( c == null ) {
            c = new CartStateExists();
            // Saving here makes the new state row persistent in this session before it is set on a
            // cart.
            session.save(c);
        }

	return c;        
    }
    
    /**
     * Matches on the name property, which getName derives from getStateName, so the query finds
     * rows whose name is "exists".
     */
    private static Collection findStateByName(Session session, String name) throws HibernateException {
        final String query = "from dao.CartState as c where c.name = ?";        
        Query q = session.createQuery(query).setString(0, name);
        return q.list();
    }
    
    protected String getStateName() {
        return "exists";
    }    

    /**
     * False, because creation never sets exists directly. CartStateAllocated moves a cart here.
     */
    public boolean isInitialState() {
        return false;
    }

    /**
     * Not final, so a cart in this state counts as a living dependent for any owner that checks
     * its state.
     */
    public boolean isFinalState() {
        return false;
    }

	/**
	 * Overriding the check is what accepts ending in this state. The cart's own check_meendcart
	 * still refuses while dependents are alive.
	 */
	public void check_meendcart() {

        MerodeLogger.logln("Checking CartState.meendcart...passed");
	}

	/**
	 * The accepted checks below only log "passed". None of them throws.
	 */
	public void check_mecritemincart() {

        MerodeLogger.logln("Checking CartState.mecritemincart...passed");
	}

	public void check_meenditemincart() {

        MerodeLogger.logln("Checking CartState.meenditemincart...passed");
	}

	public void check_evcomment() {

        MerodeLogger.logln("Checking CartState.evcomment...passed");
	}

	public void check_mecrcouponcodeuse() {

        MerodeLogger.logln("Checking CartState.mecrcouponcodeuse...passed");
	}

	public void check_meendcouponcodeuse() {

        MerodeLogger.logln("Checking CartState.meendcouponcodeuse...passed");
	}

	public void check_mecrcreditcardpayment() {

        MerodeLogger.logln("Checking CartState.mecrcreditcardpayment...passed");
	}

	public void check_meendcreditcardpayment() {

        MerodeLogger.logln("Checking CartState.meendcreditcardpayment...passed");
	}

    /**
     * Moves the cart to ended, where isFinalState() returns true and no event is accepted.
     */
    public void meendcart(Session session, Cart o) throws HibernateException {

		// Each call looks the ended state up again through the session, which saves the row the
		// first time it is needed.
		o.setState(CartStateEnded.getObject(session));
	}

    /**
     * getObject here is this class's own lookup, so the events the cart takes part in keep it in
     * exists.
     */
    public void mecritemincart(Session session, Cart o) throws HibernateException {

		o.setState(getObject(session));
	}

    /**
     * Like the other participation events here, it looks the state up again and keeps the cart in
     * exists.
     */
    public void meenditemincart(Session session, Cart o) throws HibernateException {

		o.setState(getObject(session));
	}

    public void evcomment(Session session, Cart o) throws HibernateException {

		o.setState(getObject(session));
	}

    public void mecrcouponcodeuse(Session session, Cart o) throws HibernateException {

		o.setState(getObject(session));
	}

    public void meendcouponcodeuse(Session session, Cart o) throws HibernateException {

		o.setState(getObject(session));
	}

    public void mecrcreditcardpayment(Session session, Cart o) throws HibernateException {

		o.setState(getObject(session));
	}

    public void meendcreditcardpayment(Session session, Cart o) throws HibernateException {

		o.setState(getObject(session));
	}

}
