/*
 * Gives the active state of an Itemincart, reached from allocated by creation. Here evcomment is
 * allowed and keeps the item in this state, meenditemincart is allowed and moves the item to
 * ended, and mecritemincart is still refused. The state is persisted once under the name "exists"
 * and reused through getObject.
 */
package dao;

import java.util.Collection;

import org.hibernate.HibernateException;
import org.hibernate.Query;
import org.hibernate.Session;

public class ItemincartStateExists extends ItemincartState {
    
    /**
     * Uses the same find-or-save lookup as the other states, keyed on "exists".
     */
    public static ItemincartStateExists getObject(Session session) throws HibernateException {
        
        Object obj = null;        
        ItemincartStateExists c = null;
        Collection cc = findStateByName(session, "exists");
        if( cc != null && !cc.isEmpty() ) {
           obj = cc.iterator().next();
           if( obj instanceof ItemincartStateExists )
              c = (ItemincartStateExists) obj;
        }

	if ( c == null ) {
            c = new ItemincartStateExists();
            session.save(c);
        }

	return c;        
    }
    
    private static Collection findStateByName(Session session, String name) throws HibernateException {
        final String query = "from dao.ItemincartState as c where c.name = ?";        
        Query q = session.createQuery(query).setString(0, name);
        return q.list();
    }
    
    protected String getStateName() {
        return "exists";
    }    

    public boolean isInitialState() {
        return false;
    }

    public boolean isFinalState() {
        return false;
    }

	/**
	 * Allows ending by logging "passed" instead of throwing.
	 */
	public void check_meenditemincart() {

        MerodeLogger.logln("Checking ItemincartState.meenditemincart...passed");
	}

	/**
	 * Allows comments while the item exists.
	 */
	public void check_evcomment() {

        MerodeLogger.logln("Checking ItemincartState.evcomment...passed");
	}

    /**
     * Ending moves the item to the stored "ended" row, after which ItemincartStateEnded refuses
     * every event.
     */
    public void meenditemincart(Session session, Itemincart o) throws HibernateException {

		o.setState(ItemincartStateEnded.getObject(session));
	}

    /**
     * Resolves to ItemincartStateExists.getObject. The item therefore stays in "exists",
     * reassigned to the stored row, which may not be this same instance.
     */
    public void evcomment(Session session, Itemincart o) throws HibernateException {

		o.setState(getObject(session));
	}

}
