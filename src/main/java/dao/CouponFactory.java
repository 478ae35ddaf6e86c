/*
 * Creates Coupon objects in their allocated state and finds stored coupons through Hibernate
 * queries, with each method taking the session to use. Each finder matches one text field exactly
 * with a positional parameter and returns the list of matches, which may be empty.
 */
package dao;

import java.util.Collection;

import org.hibernate.HibernateException;
import org.hibernate.Query;
import org.hibernate.Session;

/**
 * Abstract, with static methods only, so it is used without creating an instance.
 */
public abstract class CouponFactory {

	/**
	 * The new coupon gets the allocated state but is not saved here.
	 */
	public static Coupon create(Session s) throws HibernateException {

		CouponImpl obj = new CouponImpl();
        	// The session is needed because finding the allocated state may save a new state row.
        	CouponState.setInitialState(s, obj);
		return obj;
	}

	/**
	 * Hibernate load may return a proxy. A missing id fails when the object is first used, not by
	 * returning null.
	 */
	public static Coupon findByPrimaryKey(Session s, String id) throws HibernateException {

		return (Coupon) s.load(CouponImpl.class, id);
	}

	public static Collection getAllObjects(Session s) throws HibernateException {

		// An HQL query on the abstract Coupon type, so the rows loaded as CouponImpl are returned
		// too.
		final String query = "from dao.Coupon";
        	Query q = s.createQuery(query);
        	return q.list();
	}

	public static Collection findByName(Session session, String name) throws HibernateException {
        	// The single "?" is bound at index 0 with setString. The property is written as "Name"
        	// in the query.
        	final String query = "from dao.Coupon as c where c.Name = ?";
        	Query q = session.createQuery(query).setString(0, name);
        	return q.list();
	}

	public static Collection findByCode(Session session, String code) throws HibernateException {
        	final String query = "from dao.Coupon as c where c.Code = ?";
        	Query q = session.createQuery(query).setString(0, code);
        	return q.list();
	}

	public static Collection findByDescription(Session session, String description) throws HibernateException {
        	final String query = "from dao.Coupon as c where c.Description = ?";
        	Query q = session.createQuery(query).setString(0, description);
        	return q.list();
	}

	/**
	 * The comparison is on strings, so "10" and "10.0" do not match each other.
	 */
	public static Collection findByDiscountamount(Session session, String discountamount) throws HibernateException {
        	final String query = "from dao.Coupon as c where c.Discountamount = ?";
        	Query q = session.createQuery(query).setString(0, discountamount);
        	return q.list();
	}

	public static Collection findByDiscountpercent(Session session, String discountpercent) throws HibernateException {
        	final String query = "from dao.Coupon as c where c.Discountpercent = ?";
        	Query q = session.createQuery(query).setString(0, discountpercent);
        	return q.list();
	}

}
