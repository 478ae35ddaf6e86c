/*
 * Creates customers in their initial state and reads them through the Hibernate session by id, all
 * at once, or by an exact Name, Address or Email. Each finder returns the query's list as it
 * comes, with no sorting and no removal of duplicates.
 */
package dao;

import java.util.Collection;

import org.hibernate.HibernateException;
import org.hibernate.Query;
import org.hibernate.Session;

public abstract class CustomerFactory {

	/**
	 * The new customer gets the allocated state but is not saved here.
	 */
	public static Customer create(Session s) throws HibernateException {

		CustomerImpl obj = new CustomerImpl();
        	CustomerState.setInitialState(s, obj);
		return obj;
	}

	public static Customer findByPrimaryKey(Session s, String id) throws HibernateException {

		// load may return an unread proxy, so an unknown id can fail only when the customer is
		// first used.
		return (Customer) s.load(CustomerImpl.class, id);
	}

	public static Collection getAllObjects(Session s) throws HibernateException {

		final String query = "from dao.Customer";
        	Query q = s.createQuery(query);
        	return q.list();
	}

	public static Collection findByName(Session session, String name) throws HibernateException {
        	final String query = "from dao.Customer as c where c.Name = ?";
        	Query q = session.createQuery(query).setString(0, name);
        	return q.list();
	}

	public static Collection findByAddress(Session session, String address) throws HibernateException {
        	// Each finder binds its argument to the single positional ? and tests for equality, so
        	// an empty list means no customer has that value.
        	final String query = "from dao.Customer as c where c.Address = ?";
        	Query q = session.createQuery(query).setString(0, address);
        	return q.list();
	}

	public static Collection findByEmail(Session session, String email) throws HibernateException {
        	final String query = "from dao.Customer as c where c.Email = ?";
        	Query q = session.createQuery(query).setString(0, email);
        	return q.list();
	}

}
