/*
 * Gives the initial Plan state. It allows only mecrplan, which moves the plan to the stored
 * "exists" state. getObject reuses the row named "allocated", or saves a new one when none is
 * found.
 */
package dao;

import java.util.Collection;

import org.hibernate.HibernateException;
import org.hibernate.Query;
import org.hibernate.Session;

public class PlanStateAllocated extends PlanState {
    
    /**
     * Takes the first row matching "allocated". If there is none, or it has another class, a new
     * instance is created and saved.
     */
    public static PlanStateAllocated getObject(Session session) throws HibernateException {
        
        Object obj = null;        
        PlanStateAllocated c = null;
        Collection cc = findStateByName(session, "allocated");
        if( cc != null && !cc.isEmpty() ) {
           obj = cc.iterator().next();
           if( obj instanceof PlanStateAllocated )
              c = (PlanStateAllocated) obj;
        }

	// Saving here makes the row findable by later lookups.
	if ( c == null ) {
            c = new PlanStateAllocated();
            session.save(c);
        }

	return c;        
    }
    
    /**
     * The query covers every PlanState subclass and relies on the names being distinct.
     */
    private static Collection findStateByName(Session session, String name) throws HibernateException {
        final String query = "from dao.PlanState as c where c.name = ?";        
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
	 * Overrides the refusal so that creation passes.
	 */
	public void check_mecrplan() {

        MerodeLogger.logln("Checking PlanState.mecrplan...passed");
	}

    /**
     * Creation moves the plan to the shared "exists" row.
     */
    public void mecrplan(Session session, Plan o) throws HibernateException {

		o.setState(PlanStateExists.getObject(session));
	}

}
