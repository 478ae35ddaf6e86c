/*
 * Holds one persisted state of a Plan, with the same check and transition pairing as the item
 * states. Every base check logs and throws, and every base transition does nothing. Subclasses
 * allow creation in allocated and ending in exists, and each transition swaps in the stored row of
 * the next state.
 */
package dao;

import java.io.Serializable;

import org.hibernate.HibernateException;
import org.hibernate.Session;

public abstract class PlanState implements Serializable {
    
    private String id;
    
    public String getId() {
        return id;
    }
    
    public void setId(String id) {
        this.id = id;
    }    
    
    /**
     * The fixed subclass name is what the subclasses' name queries match.
     */
    public String getName() {
        return getStateName();
    }
    
    /**
     * Ignores its argument, so the name can never be changed away from the subclass value.
     */
    public void setName(String name) {/*noop*/} 
    
    protected abstract String getStateName();
    
    public abstract boolean isInitialState();
    
    public abstract boolean isFinalState();
    
	/**
	 * Starts a plan in the stored "allocated" state row, which is created if no such row is found.
	 */
	public static void setInitialState(Session session, Plan o) throws HibernateException {
		o.setState(PlanStateAllocated.getObject(session));
	}

	/**
	 * Refuses creation unless a subclass overrides this. The log line and "failed" end up joined
	 * by MerodeException.
	 */
	public void check_mecrplan() throws MerodeException {

        MerodeLogger.logln("Checking PlanState.mecrplan...");
		throw new MerodeException("Can't execute Plan.mecrplan: object in wrong state: " + this.getStateName());
	}	

	public void check_meendplan() throws MerodeException {

        MerodeLogger.logln("Checking PlanState.meendplan...");
		throw new MerodeException("Can't execute Plan.meendplan: object in wrong state: " + this.getStateName());
	}	


	/**
	 * Does nothing unless overridden, so a refused event leaves the plan's state unchanged.
	 */
	public void mecrplan(Session session, Plan o) throws HibernateException {/*noop*/}

	public void meendplan(Session session, Plan o) throws HibernateException {/*noop*/}

    
}
