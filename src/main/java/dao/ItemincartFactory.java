/*
 * Static entry points for item-in-cart objects. create builds a new ItemincartImpl and gives it
 * its initial state through the session. The finders load one object by primary key or run HQL
 * queries over all item-in-cart objects.
 */
package dao;

import java.util.Collection;

import org.hibernate.HibernateException;
import org.hibernate.Query;
import org.hibernate.Session;

public abstract class ItemincartFactory
{
	    public static Itemincart create(Session s)
	        throws HibernateException
	    {
	        ItemincartImpl tmp = new ItemincartImpl();
	        // Setting the initial state needs the session, so create can only be used inside an
	        // open Hibernate session.
	        ItemincartState.setInitialState(s, tmp);
	        return tmp;
	    }

	    public static Itemincart findByPrimaryKey(Session s, String pKey)
	        throws HibernateException
	    {
	        // Hibernate's Session.load may return a proxy, and a missing key surfaces as an
	        // exception rather than null.
	        return  (Itemincart)s.load(ItemincartImpl.class, pKey);
	    }

	    public static Collection getAllObjects(Session s)
	        throws HibernateException
	    {
	    	Query query = s.createQuery("from dao.Itemincart");
			return query.list();
	    }

  	  public static Collection findByName(Session s, String pName)
      throws HibernateException
  {
      // Each finder binds its value as a positional parameter and returns every exact match as a
      // list, which is empty when nothing matches.
      Query query = s.createQuery("from dao.Itemincart as c where c.Name = ?");
      query.setString(0, pName);
      return query.list();
  }
  	  public static Collection findByQuantity(Session s, String pQuantity)
      throws HibernateException
  {
      Query query = s.createQuery("from dao.Itemincart as c where c.Quantity = ?");
      query.setString(0, pQuantity);
      return query.list();
  }
  	  public static Collection findByComment(Session s, String pComment)
      throws HibernateException
  {
      Query query = s.createQuery("from dao.Itemincart as c where c.Comment = ?");
      query.setString(0, pComment);
      return query.list();
  }

}
