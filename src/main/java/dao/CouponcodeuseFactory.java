/*
 * Static helpers that create coupon uses and query stored ones through a Hibernate Session.
 */
package dao;

import java.util.Collection;

import org.hibernate.HibernateException;
import org.hibernate.Query;
import org.hibernate.Session;

public abstract class CouponcodeuseFactory {

	/**
	 * The new coupon use gets the allocated state but is not saved here.
	 */
	public static Couponcodeuse create(Session s) throws HibernateException {

		CouponcodeuseImpl obj = new CouponcodeuseImpl();
        	// setInitialState attaches the shared allocated state, saving that state first if no
        	// row named allocated exists yet; the coupon use itself stays unsaved.
        	CouponcodeuseState.setInitialState(s, obj);
		return obj;
	}

	public static Couponcodeuse findByPrimaryKey(Session s, String id) throws HibernateException {

		return (Couponcodeuse) s.load(CouponcodeuseImpl.class, id);
	}

	public static Collection getAllObjects(Session s) throws HibernateException {

		final String query = "from dao.Couponcodeuse";
        	Query q = s.createQuery(query);
        	return q.list();
	}

	public static Collection findByDateofuse(Session session, String dateofuse) throws HibernateException {
        	// Dateofuse is compared as text, so only an exact string match is returned.
        	final String query = "from dao.Couponcodeuse as c where c.Dateofuse = ?";
        	Query q = session.createQuery(query).setString(0, dateofuse);
        	return q.list();
	}

}
