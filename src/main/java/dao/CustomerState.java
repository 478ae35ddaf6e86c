/*
 * Base of the customer lifecycle states, each subclass being one state object that a customer
 * holds through setState. Every check_ method here throws a MerodeException naming the current
 * state, so an event is allowed only in a state whose subclass overrides its check. Every event
 * method here does nothing, so a customer changes state only where a subclass overrides the event.
 * The name of a state is derived from its class, and setInitialState starts a new customer in the
 * allocated state.
 */
package dao;

import java.io.Serializable;

import org.hibernate.HibernateException;
import org.hibernate.Session;

public abstract class CustomerState implements Serializable
{
  /**
   * Identifier, null until setId is called; the class never assigns it itself.
   */
  private String id = null; 
  
  public String getId()
  {
    return id;
  }

  public void setId(String pID)
  {
    id = pID;
  }

  /**
   * The name comes from the subclass, so it is fixed per state class; it is the name the
   * subclasses' findStateByName queries match on.
   */
  public String getName()
  {
    return getStateName();
  }

  /**
   * Ignores its argument, so the name can't be changed from outside and always reflects
   * getStateName.
   */
  public void setName(String pName)
  {

  }

  /**
   * Each subclass returns its own fixed name, such as "allocated", "exists" or "ended".
   */
  protected abstract String getStateName();

  public abstract boolean isInitialState();

  /**
   * Of the subclasses shown, only the ended state returns true here.
   */
  public abstract boolean isFinalState();

  /**
   * Fetches or creates the allocated state object through the session and assigns it, so it needs
   * an open session.
   */
  public static void setInitialState(Session s, Customer customer) throws HibernateException
  {
    customer.setState(CustomerStateAllocated.getObject(s));
  }

  //precondition check for MErodeOperation mecrcustomer
  public void check_mecrcustomer() throws MerodeException
  {
        MerodeLogger.logln("Checking CustomerState.mecrcustomer...");
      // Default refusal: reaching this means the current state has no override for this event. The
      // message names that state, for example "...object in wrong state: ended".
      throw new MerodeException("Can't execute " + "Customer.mecrcustomer: object in wrong state: " + getStateName());
  }

  //precondition check for MErodeOperation meendcustomer
  public void check_meendcustomer() throws MerodeException
  {
        MerodeLogger.logln("Checking CustomerState.meendcustomer...");
      throw new MerodeException("Can't execute " + "Customer.meendcustomer: object in wrong state: " + getStateName());
  }

  //precondition check for MErodeOperation mecrcreditcardpayment
  public void check_mecrcreditcardpayment() throws MerodeException
  {
        MerodeLogger.logln("Checking CustomerState.mecrcreditcardpayment...");
      throw new MerodeException("Can't execute " + "Customer.mecrcreditcardpayment: object in wrong state: " + getStateName());
  }

  //precondition check for MErodeOperation meendcreditcardpayment
  public void check_meendcreditcardpayment() throws MerodeException
  {
        MerodeLogger.logln("Checking CustomerState.meendcreditcardpayment...");
      throw new MerodeException("Can't execute " + "Customer.meendcreditcardpayment: object in wrong state: " + getStateName());
  }

  //precondition check for MErodeOperation mecrcouponcodeuse
  public void check_mecrcouponcodeuse() throws MerodeException
  {
        MerodeLogger.logln("Checking CustomerState.mecrcouponcodeuse...");
      throw new MerodeException("Can't execute " + "Customer.mecrcouponcodeuse: object in wrong state: " + getStateName());
  }

  //precondition check for MErodeOperation meendcouponcodeuse
  public void check_meendcouponcodeuse() throws MerodeException
  {
        MerodeLogger.logln("Checking CustomerState.meendcouponcodeuse...");
      throw new MerodeException("Can't execute " + "Customer.meendcouponcodeuse: object in wrong state: " + getStateName());
  }

  //precondition check for MErodeOperation mecritemincart
  public void check_mecritemincart() throws MerodeException
  {
        MerodeLogger.logln("Checking CustomerState.mecritemincart...");
      throw new MerodeException("Can't execute " + "Customer.mecritemincart: object in wrong state: " + getStateName());
  }

  //precondition check for MErodeOperation meenditemincart
  public void check_meenditemincart() throws MerodeException
  {
        MerodeLogger.logln("Checking CustomerState.meenditemincart...");
      throw new MerodeException("Can't execute " + "Customer.meenditemincart: object in wrong state: " + getStateName());
  }

  //precondition check for MErodeOperation evcomment
  public void check_evcomment() throws MerodeException
  {
        MerodeLogger.logln("Checking CustomerState.evcomment...");
      throw new MerodeException("Can't execute " + "Customer.evcomment: object in wrong state: " + getStateName());
  }

  //precondition check for MErodeOperation mecrplan
  public void check_mecrplan() throws MerodeException
  {
        MerodeLogger.logln("Checking CustomerState.mecrplan...");
      throw new MerodeException("Can't execute " + "Customer.mecrplan: object in wrong state: " + getStateName());
  }

  //precondition check for MErodeOperation meendplan
  public void check_meendplan() throws MerodeException
  {
        MerodeLogger.logln("Checking CustomerState.meendplan...");
      throw new MerodeException("Can't execute " + "Customer.meendplan: object in wrong state: " + getStateName());
  }

  //precondition check for MErodeOperation mecrcreditcard
  public void check_mecrcreditcard() throws MerodeException
  {
        MerodeLogger.logln("Checking CustomerState.mecrcreditcard...");
      throw new MerodeException("Can't execute " + "Customer.mecrcreditcard: object in wrong state: " + getStateName());
  }

  //precondition check for MErodeOperation meendcreditcard
  public void check_meendcreditcard() throws MerodeException
  {
        MerodeLogger.logln("Checking CustomerState.meendcreditcard...");
      throw new MerodeException("Can't execute " + "Customer.meendcreditcard: object in wrong state: " + getStateName());
  }

  //precondition check for MErodeOperation mecrcart
  public void check_mecrcart() throws MerodeException
  {
        MerodeLogger.logln("Checking CustomerState.mecrcart...");
      throw new MerodeException("Can't execute " + "Customer.mecrcart: object in wrong state: " + getStateName());
  }

  //precondition check for MErodeOperation meendcart
  public void check_meendcart() throws MerodeException
  {
        MerodeLogger.logln("Checking CustomerState.meendcart...");
      throw new MerodeException("Can't execute " + "Customer.meendcart: object in wrong state: " + getStateName());
  }

  /**
   * The default event handlers change nothing, so a state without an override leaves the customer
   * where it is; only overriding handlers use the session.
   */
  public void mecrcustomer(Session s, Customer customer) throws HibernateException
  {
  }

  public void meendcustomer(Session s, Customer customer) throws HibernateException
  {
  }

  public void mecrcreditcardpayment(Session s, Customer customer) throws HibernateException
  {
  }

  public void meendcreditcardpayment(Session s, Customer customer) throws HibernateException
  {
  }

  public void mecrcouponcodeuse(Session s, Customer customer) throws HibernateException
  {
  }

  public void meendcouponcodeuse(Session s, Customer customer) throws HibernateException
  {
  }

  public void mecritemincart(Session s, Customer customer) throws HibernateException
  {
  }

  public void meenditemincart(Session s, Customer customer) throws HibernateException
  {
  }

  public void evcomment(Session s, Customer customer) throws HibernateException
  {
  }

  public void mecrplan(Session s, Customer customer) throws HibernateException
  {
  }

  public void meendplan(Session s, Customer customer) throws HibernateException
  {
  }

  public void mecrcreditcard(Session s, Customer customer) throws HibernateException
  {
  }

  public void meendcreditcard(Session s, Customer customer) throws HibernateException
  {
  }

  public void mecrcart(Session s, Customer customer) throws HibernateException
  {
  }

  public void meendcart(Session s, Customer customer) throws HibernateException
  {
  }
}
