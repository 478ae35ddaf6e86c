/*
 * Initial coupon-use state. getObject fetches it by the name allocated, so all new coupon uses
 * share one stored object, creating and saving that object on first use. It overrides only the
 * creation check and the creation transition.
 */
package dao;

import java.util.Collection;

import org.hibernate.HibernateException;
import org.hibernate.Query;
import org.hibernate.Session;

public class CouponcodeuseStateAllocated extends CouponcodeuseState {
    
    public static CouponcodeuseStateAllocated getObject(Session session) throws HibernateException {
        
        Object obj = null;        
        CouponcodeuseStateAllocated c = null;
        Collection cc = findStateByName(session, "allocated");
        // Only the first row is examined. A row of another CouponcodeuseState subclass is skipped
        // and a new allocated instance is saved.
        if( cc != null && !cc.isEmpty() ) {
           obj = cc.iterator().next();
           if( obj instanceof CouponcodeuseStateAllocated )
              c = (CouponcodeuseStateAllocated) obj;
        }

	if ( c == null ) {
            c = new CouponcodeuseStateAllocated();
            session.save(c);
        }

	return c;        
    }
    
    private static Collection findStateByName(Session session, String name) throws HibernateException {
        final String query = "from dao.CouponcodeuseState as c where c.name = ?";        
        Query q = session.createQuery(query).setString(0, name);
        return q.list();
    }
    
    /**
     * This literal and the one in getObject must agree, or the lookup misses and each call saves a
     * new instance.
     */
    protected String getStateName() {
        return "allocated";
    }    

    public boolean isInitialState() {
        return true;
    }

    public boolean isFinalState() {
        return false;
    }

	/**
	 * Overrides the base check, which throws, so creation passes from allocated.
	 */
	public void check_mecrcouponcodeuse() {

        MerodeLogger.logln("Checking CouponcodeuseState.mecrcouponcodeuse...passed");
	}

    /**
     * Creation moves the coupon use from allocated to exists. meendcouponcodeuse is still refused
     * in this state.
     */
    public void mecrcouponcodeuse(Session session, Couponcodeuse o) throws HibernateException {

		o.setState(CouponcodeuseStateExists.getObject(session));
	}

}
