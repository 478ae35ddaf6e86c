package dao;

import java.util.Collection;

import org.hibernate.HibernateException;
import org.hibernate.Query;
import org.hibernate.Session;

/**
 * Middle state. meendcoupon and every event the coupon takes part in are accepted here, and a
 * second mecrcoupon throws.
 */
public class CouponStateExists extends CouponState {
    
    public static CouponStateExists getObject(Session session) throws HibernateException {
        
        Object obj = null;        
        CouponStateExists c = null;
        Collection cc = findStateByName(session, "exists");
        if( cc != null && !cc.isEmpty() ) {
           obj = cc.iterator().next();
           if( obj instanceof CouponStateExists )
              c = (CouponStateExists) obj;
        }

	if ( c == null ) {
            c = new CouponStateExists();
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
        return "exists";
    }    

    public boolean isInitialState() {
        return false;
    }

    public boolean isFinalState() {
        return false;
    }

	public void check_meendcoupon() {

        MerodeLogger.logln("Checking CouponState.meendcoupon...passed");
	}

	public void check_mecrcouponcodeuse() {

        MerodeLogger.logln("Checking CouponState.mecrcouponcodeuse...passed");
	}

	public void check_meendcouponcodeuse() {

        MerodeLogger.logln("Checking CouponState.meendcouponcodeuse...passed");
	}

    /**
     * Moves the coupon to ended, where isFinalState() returns true and no event is accepted.
     */
    public void meendcoupon(Session session, Coupon o) throws HibernateException {

		o.setState(CouponStateEnded.getObject(session));
	}

    /**
     * getObject here is this class's own lookup, so the events the coupon takes part in keep it in
     * exists.
     */
    public void mecrcouponcodeuse(Session session, Coupon o) throws HibernateException {

		o.setState(getObject(session));
	}

    public void meendcouponcodeuse(Session session, Coupon o) throws HibernateException {

		o.setState(getObject(session));
	}

}
