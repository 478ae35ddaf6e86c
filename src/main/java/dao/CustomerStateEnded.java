/*
 * The final customer state: isFinalState is true, and no check is overridden, so every event check
 * inherited from CustomerState throws here. getObject finds the saved "ended" state object, or
 * creates and saves one.
 */
package dao;

import java.util.Collection;

import org.hibernate.HibernateException;
import org.hibernate.Query;
import org.hibernate.Session;

public class CustomerStateEnded extends CustomerState
{
  public static CustomerStateEnded getObject(Session s) throws HibernateException
  {
    CustomerStateEnded tmp = null;
    Collection tmps = findStateByName(s, "ended");
    if (tmps != null && !tmps.isEmpty() && tmps.iterator().next() instanceof CustomerStateEnded)
      tmp =  (CustomerStateEnded)tmps.iterator().next();
    if (tmp == null)
    {
       tmp = new CustomerStateEnded();
       s.save(tmp);
    }      
    return tmp;
  }
  
   private static Collection findStateByName(Session s, String pStateName) throws HibernateException
   {
    Query q = s.createQuery("from dao.CustomerState as c where c.name = ?");
     q.setString(0, pStateName);
    return q.list();
   }
  
   protected String getStateName()
   {
       return "ended";
   }

   public boolean isInitialState()
   {
     return false;
   }
  
   public boolean isFinalState()
   {
       return true;
   }
  
}
