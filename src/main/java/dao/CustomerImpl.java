/*
 * Implements the Customer operations. Each event method only logs, except creation, which also
 * stores name, address and email. The check_ methods test preconditions before an event, and most
 * of them just log "passed". Ending a customer is refused while any cart, plan or credit card it
 * holds is not in a final state, and creating a plan or credit card is refused while the current
 * one is still alive. hasLivingDependents writes the names of those dependents into the
 * livingDependents field, which the ending check then puts into its exception message.
 */
package dao;

import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

public class CustomerImpl extends Customer
    {
        /**
         * Names of the live dependent kinds found by the latest hasLivingDependents call, joined
         * with ", ", or empty when none were found; it is only meaningful right after that call.
         */
        private String livingDependents = "";

    //MErodeOperation mecrcustomer
    @Override
    public void mecrcustomer(String pName, String pAddress, String pEmail)
    {
        // The only event here that changes data; the three values are stored as given, with no
        // check for null or empty strings.
        MerodeLogger.logln("Executing Customer.mecrcustomer (O/C)");
        setName(pName);
        setAddress(pAddress);
        setEmail(pEmail);
    }

    //MErodeOperation meendcustomer
    @Override
    public void meendcustomer()
    {
        // Ending changes no fields; refusal because of living dependents happens in
        // check_meendcustomer, not here.
        MerodeLogger.logln("Executing Customer.meendcustomer() (O/E)");

    }

    //MErodeOperation mecrcreditcardpayment
    @Override
    public void mecrcreditcardpayment()
    {
        // This and the remaining create and end events for related objects only log, so the
        // customer's own fields stay unchanged.
        MerodeLogger.logln("Executing Customer.mecrcreditcardpayment() (A/M)");
    }

    //MErodeOperation meendcreditcardpayment
    @Override
    public void meendcreditcardpayment()
    {
        MerodeLogger.logln("Executing Customer.meendcreditcardpayment() (A/M)");
    }

    //MErodeOperation mecrcouponcodeuse
    @Override
    public void mecrcouponcodeuse()
    {
        MerodeLogger.logln("Executing Customer.mecrcouponcodeuse() (A/M)");
    }

    //MErodeOperation meendcouponcodeuse
    @Override
    public void meendcouponcodeuse()
    {
        MerodeLogger.logln("Executing Customer.meendcouponcodeuse() (A/M)");
    }

    //MErodeOperation mecritemincart
    @Override
    public void mecritemincart()
    {
        MerodeLogger.logln("Executing Customer.mecritemincart() (A/M)");
    }

    //MErodeOperation meenditemincart
    @Override
    public void meenditemincart()
    {
        MerodeLogger.logln("Executing Customer.meenditemincart() (A/M)");
    }

    //MErodeOperation evcomment
    @Override
    public void evcomment()
    {
        MerodeLogger.logln("Executing Customer.evcomment() (A/M)");
    }

     //MErodeOperation meendplan
     @Override
     public void meendplan()
     {
         MerodeLogger.logln("Executing Customer.meendplan() (A/M)");
     }

     //MErodeOperation meendcreditcard
     @Override
     public void meendcreditcard()
     {
         MerodeLogger.logln("Executing Customer.meendcreditcard() (A/M)");
     }

     //MErodeOperation mecrcart
     @Override
     public void mecrcart()
     {
         MerodeLogger.logln("Executing Customer.mecrcart() (A/M)");
     }

     //MErodeOperation meendcart
     @Override
     public void meendcart()
     {
         MerodeLogger.logln("Executing Customer.meendcart() (A/M)");
     }

     //MErodeOperation MEcrPlan
     @Override
     public void mecrplan()
     {
         MerodeLogger.logln("Executing Customer.MEcrPlan (A/M)");
     }

     //MErodeOperation MEcrCreditCard
     @Override
     public void mecrcreditcard()
     {
         MerodeLogger.logln("Executing Customer.MEcrCreditCard (A/M)");
     }

    //precondition check for MErodeOperation mecrcustomer
    @Override
    public void check_mecrcustomer() throws MerodeException
    {
        // Creation puts no condition on this object, so this check always passes.
        MerodeLogger.log("Checking Customer.mecrcustomer...");
        MerodeLogger.logln("passed");
    }

    //precondition check for MErodeOperation meendcustomer
    @Override
    public void check_meendcustomer() throws MerodeException
    {
        MerodeLogger.log("Checking Customer.meendcustomer()...");
     // hasLivingDependents refills livingDependents, so it must run before the message reads that
     // field; when it throws, the "passed" line is not logged.
     if(hasLivingDependents())
     throw new MerodeException("Precondition violation in ending method \"meendcustomer()\" in class Customer:\n" + 
     "Object has living dependents " + livingDependents);
        MerodeLogger.logln("passed");
    }

    //precondition check for MErodeOperation mecrcreditcardpayment
    @Override
    public void check_mecrcreditcardpayment() throws MerodeException
    {
        MerodeLogger.log("Checking Customer.mecrcreditcardpayment()...");
        MerodeLogger.logln("passed");
    }

    //precondition check for MErodeOperation meendcreditcardpayment
    @Override
    public void check_meendcreditcardpayment() throws MerodeException
    {
        MerodeLogger.log("Checking Customer.meendcreditcardpayment()...");
        MerodeLogger.logln("passed");
    }

    //precondition check for MErodeOperation mecrcouponcodeuse
    @Override
    public void check_mecrcouponcodeuse() throws MerodeException
    {
        MerodeLogger.log("Checking Customer.mecrcouponcodeuse()...");
        MerodeLogger.logln("passed");
    }

    //precondition check for MErodeOperation meendcouponcodeuse
    @Override
    public void check_meendcouponcodeuse() throws MerodeException
    {
        MerodeLogger.log("Checking Customer.meendcouponcodeuse()...");
        MerodeLogger.logln("passed");
    }

    //precondition check for MErodeOperation mecritemincart
    @Override
    public void check_mecritemincart() throws MerodeException
    {
        MerodeLogger.log("Checking Customer.mecritemincart()...");
        MerodeLogger.logln("passed");
    }

    //precondition check for MErodeOperation meenditemincart
    @Override
    public void check_meenditemincart() throws MerodeException
    {
        MerodeLogger.log("Checking Customer.meenditemincart()...");
        MerodeLogger.logln("passed");
    }

    //precondition check for MErodeOperation evcomment
    @Override
    public void check_evcomment() throws MerodeException
    {
        MerodeLogger.log("Checking Customer.evcomment()...");
        MerodeLogger.logln("passed");
    }

     //precondition check for MErodeOperation meendplan
     @Override
     public void check_meendplan() throws MerodeException
     {
         MerodeLogger.log("Checking Customer.meendplan()...");
         MerodeLogger.logln("passed");
     }

     //precondition check for MErodeOperation meendcreditcard
     @Override
     public void check_meendcreditcard() throws MerodeException
     {
         MerodeLogger.log("Checking Customer.meendcreditcard()...");
         MerodeLogger.logln("passed");
     }

     //precondition check for MErodeOperation mecrcart
     @Override
     public void check_mecrcart() throws MerodeException
     {
         MerodeLogger.log("Checking Customer.mecrcart()...");
         MerodeLogger.logln("passed");
     }

     //precondition check for MErodeOperation meendcart
     @Override
     public void check_meendcart() throws MerodeException
     {
         MerodeLogger.log("Checking Customer.meendcart()...");
         MerodeLogger.logln("passed");
     }

     //precondition check for MErodeOperation MEcrCreditCard
     @Override
     public void check_mecrcreditcard() throws MerodeException
     {
         MerodeLogger.log("Checking Customer.MEcrCreditCard...");
     // A null credit card, or one whose state is final, lets creation pass. Only a card that
     // exists and is not yet in a final state blocks a new one.
     if(null != this.getCreditcard() && !this.getCreditcard().getState().isFinalState())
     throw new MerodeException("Precondition violation in creating method \"MEcrCreditCard\" in class Customer:\n" + 
     "Object already has a living dependent Creditcard");
         MerodeLogger.logln("passed");
     }

     //precondition check for MErodeOperation MEcrPlan
     @Override
     public void check_mecrplan() throws MerodeException
     {
         MerodeLogger.log("Checking Customer.MEcrPlan...");
     // Same rule as for the credit card: only an existing plan that is not in a final state blocks
     // creating another.
     if(null != this.getPlan() && !this.getPlan().getState().isFinalState())
     throw new MerodeException("Precondition violation in creating method \"MEcrPlan\" in class Customer:\n" + 
     "Object already has a living dependent Plan");
         MerodeLogger.logln("passed");
     }


    /**
     * Returns true when at least one cart, the plan or the credit card is not in a final state,
     * and records their kind names in livingDependents as a side effect.
     */
    private boolean hasLivingDependents()
    {
        // Starts empty, so a repeated check names only the dependents alive now.
        livingDependents = "";
        // A set, so each kind is named once: three live carts add "Cart" three times but leave one
        // entry.
        Set dependents = new HashSet();
      Collection carts = this.getCart();
      // A null or empty cart collection adds nothing.
      if(null != carts && !carts.isEmpty())
      {
        Iterator cartIterator = carts.iterator();
        while(cartIterator.hasNext())
        {
          Cart cart = (Cart)cartIterator.next();
          // Every cart is visited, even after a live one has been found; the set absorbs the
          // repeats.
          if(!cart.getState().isFinalState())
            dependents.add("Cart");
        }
      }
      // A null plan or credit card counts as no dependent.
      if(null != this.getPlan() && !this.getPlan().getState().isFinalState())
        dependents.add("Plan");
      if(null != this.getCreditcard() && !this.getCreditcard().getState().isFinalState())
        dependents.add("Creditcard");
      // HashSet iteration order is not fixed, so the order of names in the message can differ
      // between runs.
      Iterator iter = dependents.iterator();
      while(iter.hasNext())
      {
      String tmp = (String)iter.next();
      // The first name is taken as is and later ones are appended after ", ". For example, the set
      // {"Cart","Plan"} gives "Cart" and then "Cart, Plan", or the reverse, depending on iteration
      // order.
      livingDependents = ("".equals(livingDependents)) ? tmp : livingDependents + ", " + tmp;
      }
      if(dependents.size() > 0)
        return true;
      else
        return false;
    }
}
