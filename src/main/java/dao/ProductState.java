/*
 * Holds one persisted state of a Product. The base version refuses all five events by logging and
 * throwing MerodeException, and its transitions do nothing. Subclasses allow events by overriding
 * the check, and move the product on by overriding the transition. setInitialState attaches the
 * state returned by ProductStateAllocated.getObject.
 */
package dao;

import java.io.Serializable;

import org.hibernate.HibernateException;
import org.hibernate.Session;

public abstract class ProductState implements Serializable {
    
    private String id;
    
    public String getId() {
        return id;
    }
    
    public void setId(String id) {
        this.id = id;
    }    
    
    /**
     * The name is always taken from the subclass, which keeps it fixed for each state class.
     */
    public String getName() {
        return getStateName();
    }
    
    /**
     * Ignores its argument, so the name cannot be changed from outside.
     */
    public void setName(String name) {/*noop*/} 
    
    protected abstract String getStateName();
    
    public abstract boolean isInitialState();
    
    public abstract boolean isFinalState();
    
	/**
	 * Sets the state returned by ProductStateAllocated.getObject, which may save a state row in
	 * this session.
	 */
	public static void setInitialState(Session session, Product o) throws HibernateException {
		o.setState(ProductStateAllocated.getObject(session));
	}

	/**
	 * For a state named s, this throws with the message "Can't execute Product.mecrproduct: object
	 * in wrong state: s".
	 */
	public void check_mecrproduct() throws MerodeException {

        MerodeLogger.logln("Checking ProductState.mecrproduct...");
		throw new MerodeException("Can't execute Product.mecrproduct: object in wrong state: " + this.getStateName());
	}	

	/**
	 * Refuses ending unless a subclass overrides this. The product's own dependent check is in
	 * ProductImpl.check_meendproduct.
	 */
	public void check_meendproduct() throws MerodeException {

        MerodeLogger.logln("Checking ProductState.meendproduct...");
		throw new MerodeException("Can't execute Product.meendproduct: object in wrong state: " + this.getStateName());
	}	

	/**
	 * The three item events are also state-checked here, separately from the checks in
	 * ProductImpl.
	 */
	public void check_mecritemincart() throws MerodeException {

        MerodeLogger.logln("Checking ProductState.mecritemincart...");
		throw new MerodeException("Can't execute Product.mecritemincart: object in wrong state: " + this.getStateName());
	}	

	public void check_meenditemincart() throws MerodeException {

        MerodeLogger.logln("Checking ProductState.meenditemincart...");
		throw new MerodeException("Can't execute Product.meenditemincart: object in wrong state: " + this.getStateName());
	}	

	public void check_evcomment() throws MerodeException {

        MerodeLogger.logln("Checking ProductState.evcomment...");
		throw new MerodeException("Can't execute Product.evcomment: object in wrong state: " + this.getStateName());
	}	


	/**
	 * Does nothing unless overridden, so without an override the product keeps its current state.
	 */
	public void mecrproduct(Session session, Product o) throws HibernateException {/*noop*/}

	public void meendproduct(Session session, Product o) throws HibernateException {/*noop*/}

	public void mecritemincart(Session session, Product o) throws HibernateException {/*noop*/}

	public void meenditemincart(Session session, Product o) throws HibernateException {/*noop*/}

	public void evcomment(Session session, Product o) throws HibernateException {/*noop*/}

    
}
