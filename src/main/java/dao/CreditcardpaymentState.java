/*
 * Shared base for the payment lifecycle, where each concrete state is one persisted row fetched by
 * name and a Creditcardpayment points at it. Transition methods do no checking of their own, so
 * refusing an event depends on calling the matching check_ method first.
 */
package dao;

import java.io.Serializable;

import org.hibernate.HibernateException;
import org.hibernate.Session;

/**
 * Base of the Creditcardpayment states. Every check_ method throws unless the subclass for
 * the current state overrides it. Transitions default to no change.
 */
public abstract class CreditcardpaymentState implements Serializable {
    
    private String id;
    
    public String getId() {
        return id;
    }
    
    public void setId(String id) {
        this.id = id;
    }    
    
    /**
     * Derived from the subclass, so the name stored and matched by the getObject lookups is fixed
     * per class.
     */
    public String getName() {
        return getStateName();
    }
    
    /**
     * Ignored: the persisted name always follows getStateName().
     */
    public void setName(String name) {/*noop*/} 
    
    protected abstract String getStateName();
    
    public abstract boolean isInitialState();
    
    public abstract boolean isFinalState();
    
	/**
	 * Called by CreditcardpaymentFactory.create; the lookup may save a new allocated row through
	 * the session if none is found.
	 */
	public static void setInitialState(Session session, Creditcardpayment o) throws HibernateException {
		o.setState(CreditcardpaymentStateAllocated.getObject(session));
	}

	public void check_mecrcreditcardpayment() throws MerodeException {

        MerodeLogger.logln("Checking CreditcardpaymentState.mecrcreditcardpayment...");
		// getStateName in the message names the refusing state, for example "ended" for a finished
		// payment.
		throw new MerodeException("Can't execute Creditcardpayment.mecrcreditcardpayment: object in wrong state: " + this.getStateName());
	}	

	public void check_meendcreditcardpayment() throws MerodeException {

        MerodeLogger.logln("Checking CreditcardpaymentState.meendcreditcardpayment...");
		throw new MerodeException("Can't execute Creditcardpayment.meendcreditcardpayment: object in wrong state: " + this.getStateName());
	}	


	public void mecrcreditcardpayment(Session session, Creditcardpayment o) throws HibernateException {/*noop*/}

	public void meendcreditcardpayment(Session session, Creditcardpayment o) throws HibernateException {/*noop*/}

    
}
