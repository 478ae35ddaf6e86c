/*
 * Initial coupon state. getObject fetches it by the name allocated, so every coupon in this state
 * shares one stored object, and it creates and saves one if the query finds none. It overrides the
 * creation check and the creation step.
 */
package dao;

import java.util.Collection;

import org.hibernate.HibernateException;
import org.hibernate.Query;
import org.hibernate.Session;

public class CouponStateAllocated extends CouponState {
    
    public static CouponStateAllocated getObject(Session session) throws HibernateException {
        
        Object obj = null;        
        CouponStateAllocated c = null;
        Collection cc = findStateByName(session, "allocated");
        // Only the first row counts, and a row of another CouponState subclass is passed over in
        // favour of a new instance.
        if( cc != null && !cc.isEmpty() ) {
           obj = cc.iterator().next();
           if( obj instanceof CouponStateAllocated )
              c = (CouponStateAllocated) obj;
        }

	if ( c == null ) {
            c = new CouponStateAllocated();
            session.save(c);
        }

	return c;        
    }
    
    private static Collection findStateByName(Session session, String name) throws HibernateException {
        final String query = "from dao.CouponState as c where c.name = ?";        
        Query q = session.createQuery(query).setString(0, name);
        return q.list();
    }
    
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
	 * Overridden so the creation check logs and passes instead of refusing.
	 */
	public void check_mecrcoupon() {

        MerodeLogger.logln("Checking CouponState.mecrcoupon...passed");
	}

    /**
     * Creation moves the coupon from allocated to exists. meendcoupon is still refused in this
     * state.
     */
    public void mecrcoupon(Session session, Coupon o) throws HibernateException {

		o.setState(CouponStateExists.getObject(session));
	}

}
