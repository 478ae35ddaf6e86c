/*
 * The live customer state, which mecrcustomer moves a customer into from allocated. It overrides
 * every check except check_mecrcustomer to pass, so every event but creation is allowed here.
 * meendcustomer moves the customer to the ended state, and each other event keeps it in exists by
 * reassigning the object returned from getObject. Lookup and creation of the state object follow
 * the same query-then-save pattern as the other state classes.
 */
package dao;

import java.util.Collection;

import org.hibernate.HibernateException;
import org.hibernate.Query;
import org.hibernate.Session;

public class CustomerStateExists extends CustomerState
{
  public static CustomerStateExists getObject(Session s) throws HibernateException
  {
    CustomerStateExists tmp = null;
    Collection tmps = findStateByName(s, "exists");
    // Only the first result of the "exists" query is considered; if there is none, or it is
    // another class, a new CustomerStateExists is saved in the session and returned.
    if (tmps != null && !tmps.isEmpty() && tmps.iterator().next() instanceof CustomerStateExists)
      tmp =  (CustomerStateExists)tmps.iterator().next();
    if (tmp == null)
    {
       tmp = new CustomerStateExists();
       s.save(tmp);
    }      
    return tmp;
  }
  
   private static Collection findStateByName(Session s, String pStateName) throws HibernateException
   {
    // The state name is bound as a positional parameter instead of being joined into the query
    // text.
    Query q = s.createQuery("from dao.CustomerState as c where c.name = ?");
     q.setString(0, pStateName);
    return q.list();
   }
  
   protected String getStateName()
   {
       return "exists";
   }

   public boolean isInitialState()
   {
     return false;
   }
  
   public boolean isFinalState()
   {
       return false;
   }
  
   //precondition check for meendcustomer
   public void check_meendcustomer()
   {
       // Checks the state only; CustomerImpl.check_meendcustomer separately refuses ending while
       // dependents are alive.
       MerodeLogger.logln("Checking CustomerState.meendcustomer...passed");
   }
  
   //precondition check for evcomment
   public void check_evcomment()
   {
       MerodeLogger.logln("Checking CustomerState.evcomment...passed");
   }
  
   //precondition check for mecrcart
   public void check_mecrcart()
   {
       MerodeLogger.logln("Checking CustomerState.mecrcart...passed");
   }
  
   //precondition check for mecrcouponcodeuse
   public void check_mecrcouponcodeuse()
   {
       MerodeLogger.logln("Checking CustomerState.mecrcouponcodeuse...passed");
   }
  
   //precondition check for mecrcreditcard
   public void check_mecrcreditcard()
   {
       MerodeLogger.logln("Checking CustomerState.mecrcreditcard...passed");
   }
  
   //precondition check for mecrcreditcardpayment
   public void check_mecrcreditcardpayment()
   {
       MerodeLogger.logln("Checking CustomerState.mecrcreditcardpayment...passed");
   }
  
   //precondition check for mecritemincart
   public void check_mecritemincart()
   {
       MerodeLogger.logln("Checking CustomerState.mecritemincart...passed");
   }
  
   //precondition check for mecrplan
   public void check_mecrplan()
   {
       // Passes unconditionally at state level; whether an unfinished plan already exists is
       // tested in CustomerImpl.check_mecrplan.
       MerodeLogger.logln("Checking CustomerState.mecrplan...passed");
   }
  
   //precondition check for meendcart
   public void check_meendcart()
   {
       MerodeLogger.logln("Checking CustomerState.meendcart...passed");
   }
  
   //precondition check for meendcouponcodeuse
   public void check_meendcouponcodeuse()
   {
       MerodeLogger.logln("Checking CustomerState.meendcouponcodeuse...passed");
   }
  
   //precondition check for meendcreditcard
   public void check_meendcreditcard()
   {
       MerodeLogger.logln("Checking CustomerState.meendcreditcard...passed");
   }
  
   //precondition check for meendcreditcardpayment
   public void check_meendcreditcardpayment()
   {
       MerodeLogger.logln("Checking CustomerState.meendcreditcardpayment...passed");
   }
  
   //precondition check for meenditemincart
   public void check_meenditemincart()
   {
       MerodeLogger.logln("Checking CustomerState.meenditemincart...passed");
   }
  
   //precondition check for meendplan
   public void check_meendplan()
   {
       MerodeLogger.logln("Checking CustomerState.meendplan...passed");
   }
  
   /**
    * The only transition out of exists: the customer's state becomes the ended state object.
    */
   public void meendcustomer(Session s, Customer customer) throws HibernateException 
   {
       customer.setState(CustomerStateEnded.getObject(s));
   }
  
   public void evcomment(Session s, Customer customer) throws HibernateException 
   {
       // Self-transition: the exists state is looked up again through the session and reassigned,
       // so the customer stays in exists; the same holds for each event below.
       customer.setState(getObject(s));
   }
  
   public void mecrcart(Session s, Customer customer) throws HibernateException 
   {
       customer.setState(getObject(s));
   }
  
   public void mecrcouponcodeuse(Session s, Customer customer) throws HibernateException 
   {
       customer.setState(getObject(s));
   }
  
   public void mecrcreditcard(Session s, Customer customer) throws HibernateException 
   {
       customer.setState(getObject(s));
   }
  
   public void mecrcreditcardpayment(Session s, Customer customer) throws HibernateException 
   {
       customer.setState(getObject(s));
   }
  
   public void mecritemincart(Session s, Customer customer) throws HibernateException 
   {
       customer.setState(getObject(s));
   }
  
   public void mecrplan(Session s, Customer customer) throws HibernateException 
   {
       customer.setState(getObject(s));
   }
  
   public void meendcart(Session s, Customer customer) throws HibernateException 
   {
       customer.setState(getObject(s));
   }
  
   public void meendcouponcodeuse(Session s, Customer customer) throws HibernateException 
   {
       customer.setState(getObject(s));
   }
  
   public void meendcreditcard(Session s, Customer customer) throws HibernateException 
   {
       customer.setState(getObject(s));
   }
  
   public void meendcreditcardpayment(Session s, Customer customer) throws HibernateException 
   {
       customer.setState(getObject(s));
   }
  
   public void meenditemincart(Session s, Customer customer) throws HibernateException 
   {
       customer.setState(getObject(s));
   }
  
   public void meendplan(Session s, Customer customer) throws HibernateException 
   {
       customer.setState(getObject(s));
   }
  
}
