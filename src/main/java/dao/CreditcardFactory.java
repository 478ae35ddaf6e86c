/*
 * Static helpers that create credit cards and read stored ones through a Hibernate Session.
 */
package dao;

import java.util.Collection;

import org.hibernate.HibernateException;
import org.hibernate.Query;
import org.hibernate.Session;

public abstract class CreditcardFactory {

	/**
	 * The new card gets the allocated state but is not saved here.
	 */
	public static Creditcard create(Session s) throws HibernateException {

		CreditcardImpl obj = new CreditcardImpl();
        	// Only the state is set; the caller must save the returned card itself.
        	CreditcardState.setInitialState(s, obj);
		return obj;
	}

	public static Creditcard findByPrimaryKey(Session s, String id) throws HibernateException {

		// load can return an uninitialized proxy, so an unknown id may fail on first access
		// instead of here.
		return (Creditcard) s.load(CreditcardImpl.class, id);
	}

	public static Collection getAllObjects(Session s) throws HibernateException {

		final String query = "from dao.Creditcard";
        	Query q = s.createQuery(query);
        	return q.list();
	}

	public static Collection findByName(Session session, String name) throws HibernateException {
        	// Positional parameter 0 takes the name, and an empty list means no card matched.
        	final String query = "from dao.Creditcard as c where c.Name = ?";
        	Query q = session.createQuery(query).setString(0, name);
        	return q.list();
	}

}
