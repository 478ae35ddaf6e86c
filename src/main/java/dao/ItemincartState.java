/*
 * Holds one persisted state of an Itemincart, where each concrete subclass supplies a fixed state
 * name and whether that state is initial or final. The pattern is a check_ method paired with a
 * transition method for each event. Every check here logs and then throws MerodeException, and
 * every transition does nothing. A subclass overrides the check for each event it allows, and
 * overrides the transition so that it sets the item's next state. An event that is not overridden
 * is therefore refused and leaves the item where it is.
 */
package dao;

import java.io.Serializable;

import org.hibernate.HibernateException;
import org.hibernate.Session;

public abstract class ItemincartState implements Serializable {
    
    /**
     * Identifier of the stored state row. The shown code never sets it, so its value comes from
     * outside these classes.
     */
    private String id;
    
    public String getId() {
        return id;
    }
    
    public void setId(String id) {
        this.id = id;
    }    
    
    /**
     * The name is always computed from the subclass, so each subclass has one fixed name. The
     * subclasses' queries match on this property.
     */
    public String getName() {
        return getStateName();
    }
    
    /**
     * Ignores its argument, so a value given for the name property can never replace the fixed
     * name.
     */
    public void setName(String name) {/*noop*/} 
    
    protected abstract String getStateName();
    
    public abstract boolean isInitialState();
    
    public abstract boolean isFinalState();
    
	/**
	 * Puts a new item into the stored "allocated" state row, which
	 * ItemincartStateAllocated.getObject finds or creates.
	 */
	public static void setInitialState(Session session, Itemincart o) throws HibernateException {
		o.setState(ItemincartStateAllocated.getObject(session));
	}

	public void check_mecritemincart() throws MerodeException {

        MerodeLogger.logln("Checking ItemincartState.mecritemincart...");
		// MerodeException trims the newline that the line above wrote, so the log reads "Checking
		// ItemincartState.mecritemincart...failed" on one line.
		throw new MerodeException("Can't execute Itemincart.mecritemincart: object in wrong state: " + this.getStateName());
	}	

	public void check_evcomment() throws MerodeException {

        MerodeLogger.logln("Checking ItemincartState.evcomment...");
		throw new MerodeException("Can't execute Itemincart.evcomment: object in wrong state: " + this.getStateName());
	}	

	public void check_meenditemincart() throws MerodeException {

        MerodeLogger.logln("Checking ItemincartState.meenditemincart...");
		throw new MerodeException("Can't execute Itemincart.meenditemincart: object in wrong state: " + this.getStateName());
	}	


	/**
	 * Does nothing unless a subclass overrides it, so calling this in a state that forbids the
	 * event changes nothing.
	 */
	public void mecritemincart(Session session, Itemincart o) throws HibernateException {/*noop*/}

	public void evcomment(Session session, Itemincart o) throws HibernateException {/*noop*/}

	public void meenditemincart(Session session, Itemincart o) throws HibernateException {/*noop*/}

    
}
