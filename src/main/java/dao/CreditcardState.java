/*
 * Gives every Creditcard state an id and a name taken from getStateName(). A subclass accepts an
 * event by overriding its check_ method, and moves the card by overriding the matching transition
 * to call setState with another state's getObject.
 */
package dao;

import java.io.Serializable;

import org.hibernate.HibernateException;
import org.hibernate.Session;

/**
 * Base of the Creditcard states. Every check_ method throws unless the subclass for the
 * current state overrides it. Transitions default to no change.
 */
public abstract class CreditcardState implements Serializable {
    
    private String id;
    
    public String getId() {
        return id;
    }
    
    public void setId(String id) {
        this.id = id;
    }    
    
    /**
     * The name is derived and never stored independently, so it always equals the subclass's fixed
     * state name, which the subclasses' lookups query on.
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
	 * Creation starts in allocated. CreditcardFactory.create calls this before the card is saved.
	 */
	public static void setInitialState(Session session, Creditcard o) throws HibernateException {
		o.setState(CreditcardStateAllocated.getObject(session));
	}

	/**
	 * The text is logged with logln before throwing. For example, a card in ended yields "object
	 * in wrong state: ended".
	 */
	public void check_mecrcreditcard() throws MerodeException {

        MerodeLogger.logln("Checking CreditcardState.mecrcreditcard...");
		throw new MerodeException("Can't execute Creditcard.mecrcreditcard: object in wrong state: " + this.getStateName());
	}	

	public void check_meendcreditcard() throws MerodeException {

        MerodeLogger.logln("Checking CreditcardState.meendcreditcard...");
		throw new MerodeException("Can't execute Creditcard.meendcreditcard: object in wrong state: " + this.getStateName());
	}	

	/**
	 * CreditcardStateAllocated overrides only check_mecrcreditcard, so in allocated both payment
	 * checks reach these defaults and throw.
	 */
	public void check_mecrcreditcardpayment() throws MerodeException {

        MerodeLogger.logln("Checking CreditcardState.mecrcreditcardpayment...");
		throw new MerodeException("Can't execute Creditcard.mecrcreditcardpayment: object in wrong state: " + this.getStateName());
	}	

	public void check_meendcreditcardpayment() throws MerodeException {

        MerodeLogger.logln("Checking CreditcardState.meendcreditcardpayment...");
		throw new MerodeException("Can't execute Creditcard.meendcreditcardpayment: object in wrong state: " + this.getStateName());
	}	


	/**
	 * These defaults leave the card's state unchanged. A subclass that should switch state
	 * overrides the matching method.
	 */
	public void mecrcreditcard(Session session, Creditcard o) throws HibernateException {/*noop*/}

	public void meendcreditcard(Session session, Creditcard o) throws HibernateException {/*noop*/}

	public void mecrcreditcardpayment(Session session, Creditcard o) throws HibernateException {/*noop*/}

	public void meendcreditcardpayment(Session session, Creditcard o) throws HibernateException {/*noop*/}

    
}
