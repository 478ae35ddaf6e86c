/*
 * The starting customer state. mecrcustomer is the only event whose check it overrides to pass,
 * and that event moves the customer to the exists state. getObject returns the saved "allocated"
 * state object when the query finds one, and otherwise creates and saves a new one.
 */
package dao;

import java.util.Collection;

import org.hibernate.HibernateException;
import org.hibernate.Query;
import org.hibernate.Session;

public class CustomerStateAllocated extends CustomerState
{
  public static CustomerStateAllocated getObject(Session s) throws HibernateException
  {
    CustomerStateAllocated tmp = null;
    Collection tmps = findStateByName(s, "allocated");
    // Only the first query result is examined; if it is missing or of another class, a new object
    // is created and saved.
    if (tmps != null && !tmps.isEmpty() && tmps.iterator().next() instanceof CustomerStateAllocated)
      tmp =  (CustomerStateAllocated)tmps.iterator().next();
    if (tmp == null)
    {
       tmp = new CustomerStateAllocated();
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
       return "allocated";
   }

   public boolean isInitialState()
   {
     return true;
   }
  
   public boolean isFinalState()
   {
       return false;
   }
  
   //precondition check for mecrcustomer
   public void check_mecrcustomer()
   {
       MerodeLogger.logln("Checking CustomerState.mecrcustomer...passed");
   }
  
   public void mecrcustomer(Session s, Customer customer) throws HibernateException 
   {
       customer.setState(CustomerStateExists.getObject(s));
   }
}
