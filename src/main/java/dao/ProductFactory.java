/*
 * Offers static helpers that create a ProductImpl already in its initial state, and query Product
 * by key or by one attribute through HQL.
 */
package dao;

import java.util.Collection;

import org.hibernate.HibernateException;
import org.hibernate.Query;
import org.hibernate.Session;

public abstract class ProductFactory {

	/**
	 * Only the state is set up. Attributes are filled later by mecrproduct, and this method does
	 * not save the product.
	 */
	public static Product create(Session s) throws HibernateException {

		ProductImpl obj = new ProductImpl();
        	// The initial state comes from ProductStateAllocated.getObject, which may save a new
        	// state row in this session.
        	ProductState.setInitialState(s, obj);
		return obj;
	}

	/**
	 * Session.load may return an uninitialised proxy, so a missing id may show up only when the
	 * object is used.
	 */
	public static Product findByPrimaryKey(Session s, String id) throws HibernateException {

		return (Product) s.load(ProductImpl.class, id);
	}

	/**
	 * Returns every Product row, with no filter or ordering.
	 */
	public static Collection getAllObjects(Session s) throws HibernateException {

		final String query = "from dao.Product";
        	Query q = s.createQuery(query);
        	return q.list();
	}

	/**
	 * The query names its properties "Pcode", "Pname" and "Availablestock" with an initial
	 * capital, as written.
	 */
	public static Collection findByPcode(Session session, String pcode) throws HibernateException {
        	final String query = "from dao.Product as c where c.Pcode = ?";
        	Query q = session.createQuery(query).setString(0, pcode);
        	return q.list();
	}

	public static Collection findByPname(Session session, String pname) throws HibernateException {
        	final String query = "from dao.Product as c where c.Pname = ?";
        	Query q = session.createQuery(query).setString(0, pname);
        	return q.list();
	}

	/**
	 * The match is exact text, so a stored "010" is not found by "10".
	 */
	public static Collection findByAvailablestock(Session session, String availablestock) throws HibernateException {
        	final String query = "from dao.Product as c where c.Availablestock = ?";
        	Query q = session.createQuery(query).setString(0, availablestock);
        	return q.list();
	}

}
