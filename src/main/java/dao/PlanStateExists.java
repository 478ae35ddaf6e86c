/*
 * Gives the active Plan state, reached by creation. Only ending is allowed, and it moves the plan
 * to "ended". Creating again is refused because the base check still applies.
 */
package dao;

import java.util.Collection;

import org.hibernate.HibernateException;
import org.hibernate.Query;
import org.hibernate.Session;

public class PlanStateExists extends PlanState {
    
    /**
     * Finds the stored "exists" row, or saves one if none is usable.
     */
    public static PlanStateExists getObject(Session session) throws HibernateException {
        
        Object obj = null;        
        PlanStateExists c = null;
        Collection cc = findStateByName(session, "exists");
        if( cc != null && !cc.isEmpty() ) {
           obj = cc.iterator().next();
           if( obj instanceof PlanStateExists )
              c = (PlanStateExists) obj;
        }

	if ( c == null ) {
            c = new PlanStateExists();
            session.save(c);
        }

	return c;        
    }
    
    private static Collection findStateByName(Session session, String name) throws HibernateException {
        final String query = "from dao.PlanState as c where c.name = ?";        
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
	 * Allows ending by logging "passed".
	 */
	public void check_meendplan() {

        MerodeLogger.logln("Checking PlanState.meendplan...passed");
	}

    /**
     * Ending switches the plan to the stored "ended" row.
     */
    public void meendplan(Session session, Plan o) throws HibernateException {

		o.setState(PlanStateEnded.getObject(session));
	}

}
