/*
 * Static entry points that build new carts and read stored ones through a Hibernate Session.
 */
package dao;

import java.util.Collection;

import org.hibernate.HibernateException;
import org.hibernate.Query;
import org.hibernate.Session;

public abstract class CartFactory {

	/**
	 * The new cart gets the allocated state but is not saved here.
	 */
	public static Cart create(Session s) throws HibernateException {

		CartImpl obj = new CartImpl();
        	CartState.setInitialState(s, obj);
		return obj;
	}

	public static Cart findByPrimaryKey(Session s, String id) throws HibernateException {

		// load may return an uninitialized proxy, so an unknown id can raise its exception on
		// first access rather than here.
		return (Cart) s.load(CartImpl.class, id);
	}

	public static Collection getAllObjects(Session s) throws HibernateException {

		final String query = "from dao.Cart";
        	Query q = s.createQuery(query);
        	return q.list();
	}

	public static Collection findByName(Session session, String name) throws HibernateException {
        	// The single ? is bound at position 0 to the given name, and no match gives an empty
        	// list.
        	final String query = "from dao.Cart as c where c.Name = ?";
        	Query q = session.createQuery(query).setString(0, name);
        	return q.list();
	}

}
