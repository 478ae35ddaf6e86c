/*
 * Static helpers create a credit card payment in its initial state and read payments through the
 * Hibernate session by id, all at once, or by Name.
 */
package dao;

import java.util.Collection;

import org.hibernate.HibernateException;
import org.hibernate.Query;
import org.hibernate.Session;

public abstract class CreditcardpaymentFactory {

	/**
	 * The new payment gets the allocated state but is not saved here.
	 */
	public static Creditcardpayment create(Session s) throws HibernateException {

		CreditcardpaymentImpl obj = new CreditcardpaymentImpl();
        	CreditcardpaymentState.setInitialState(s, obj);
		return obj;
	}

	public static Creditcardpayment findByPrimaryKey(Session s, String id) throws HibernateException {

		// Session.load can return a proxy without reading the row, so an unknown id may only fail
		// when the object is first used.
		return (Creditcardpayment) s.load(CreditcardpaymentImpl.class, id);
	}

	public static Collection getAllObjects(Session s) throws HibernateException {

		final String query = "from dao.Creditcardpayment";
        	Query q = s.createQuery(query);
        	return q.list();
	}

	public static Collection findByName(Session session, String name) throws HibernateException {
        	// Binds name to the one positional ? and matches it exactly, so the list is empty when
        	// no payment has it and may hold several when names repeat.
        	final String query = "from dao.Creditcardpayment as c where c.Name = ?";
        	Query q = session.createQuery(query).setString(0, name);
        	return q.list();
	}

}
