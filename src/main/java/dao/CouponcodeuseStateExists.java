/*
 * Represents the exists state of a coupon use as a persisted row that is looked up by name or
 * created, and moves a coupon use to ended.
 */
package dao;

import java.util.Collection;

import org.hibernate.HibernateException;
import org.hibernate.Query;
import org.hibernate.Session;

/**
 * Middle state. Only meendcouponcodeuse is accepted here, and a second mecrcouponcodeuse throws.
 */
public class CouponcodeuseStateExists extends CouponcodeuseState {
    
    public static CouponcodeuseStateExists getObject(Session session) throws HibernateException {
        
        Object obj = null;        
        CouponcodeuseStateExists c = null;
        // The query runs over the CouponcodeuseState base class. Only the first match is used, and
        // it is kept only if it really is this subclass.
        Collection cc = findStateByName(session, "exists");
        if( cc != null && !cc.isEmpty() ) {
           obj = cc.iterator().next();
           if( obj instanceof CouponcodeuseStateExists )
              c = (CouponcodeuseStateExists) obj;
        }

	// When nothing was found, or the first match had another class, a fresh exists row is saved
	// and returned.
	if ( c == null ) {
            c = new CouponcodeuseStateExists();
            session.save(c);
        }

	return c;        
    }
    
    private static Collection findStateByName(Session session, String name) throws HibernateException {
        // The single positional parameter is the state name. getName always returns
        // getStateName(), so rows are matched by the subclass's fixed name.
        final String query = "from dao.CouponcodeuseState as c where c.name = ?";        
        Query q = session.createQuery(query).setString(0, name);
        return q.list();
    }
    
    protected String getStateName() {
        return "exists";
    }    

    public boolean isInitialState() {
        return false;
    }

    public boolean isFinalState() {
        return false;
    }

	/**
	 * Overriding this check without throwing is what lets meendcouponcodeuse pass in this state.
	 */
	public void check_meendcouponcodeuse() {

        MerodeLogger.logln("Checking CouponcodeuseState.meendcouponcodeuse...passed");
	}

    /**
     * Moves the coupon use to ended, where isFinalState() returns true and no event is accepted.
     */
    public void meendcouponcodeuse(Session session, Couponcodeuse o) throws HibernateException {

		o.setState(CouponcodeuseStateEnded.getObject(session));
	}

}
