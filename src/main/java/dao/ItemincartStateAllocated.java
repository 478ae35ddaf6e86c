/*
 * Gives the initial state of an Itemincart. It allows only mecritemincart, which moves the item to
 * the stored "exists" state. getObject reuses the persisted row named "allocated", or saves a new
 * one when none is found.
 */
package dao;

import java.util.Collection;

import org.hibernate.HibernateException;
import org.hibernate.Query;
import org.hibernate.Session;

public class ItemincartStateAllocated extends ItemincartState {
    
    /**
     * Returns the first row that the name query gives back. If the query finds no row, or the
     * first row is of another class, it creates a new instance and saves it with session.save, so
     * the caller always gets a persisted object.
     */
    public static ItemincartStateAllocated getObject(Session session) throws HibernateException {
        
        Object obj = null;        
        ItemincartStateAllocated c = null;
        Collection cc = findStateByName(session, "allocated");
        // Only the first result is looked at. A second row with the same name is ignored.
        if( cc != null && !cc.isEmpty() ) {
           obj = cc.iterator().next();
           if( obj instanceof ItemincartStateAllocated )
              c = (ItemincartStateAllocated) obj;
        }

	if ( c == null ) {
            c = new ItemincartStateAllocated();
            session.save(c);
        }

	return c;        
    }
    
    /**
     * The HQL query is over the whole ItemincartState hierarchy. Because every subclass has a
     * distinct fixed name, a match normally has the requested class, and the instanceof check
     * above guards the other case.
     */
    private static Collection findStateByName(Session session, String name) throws HibernateException {
        final String query = "from dao.ItemincartState as c where c.name = ?";        
        Query q = session.createQuery(query).setString(0, name);
        return q.list();
    }
    
    protected String getStateName() {
        return "allocated";
    }    

    public boolean isInitialState() {
        return true;
    }

    public boolean isFinalState() {
        return false;
    }

	/**
	 * Allows creation in this state by logging "passed" instead of throwing.
	 */
	public void check_mecritemincart() {

        MerodeLogger.logln("Checking ItemincartState.mecritemincart...passed");
	}

    /**
     * Creation moves the item from allocated to the shared "exists" state row.
     */
    public void mecritemincart(Session session, Itemincart o) throws HibernateException {

		o.setState(ItemincartStateExists.getObject(session));
	}

}
