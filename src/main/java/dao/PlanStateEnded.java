/*
 * Gives the final Plan state. It overrides no check, so both creation and ending are refused. It
 * is stored once under "ended" and fetched through getObject.
 */
package dao;

import java.util.Collection;

import org.hibernate.HibernateException;
import org.hibernate.Query;
import org.hibernate.Session;

public class PlanStateEnded extends PlanState {
    
    /**
     * Uses the same find-or-save lookup as the other plan states, keyed on "ended".
     */
    public static PlanStateEnded getObject(Session session) throws HibernateException {
        
        Object obj = null;        
        PlanStateEnded c = null;
        Collection cc = findStateByName(session, "ended");
        if( cc != null && !cc.isEmpty() ) {
           obj = cc.iterator().next();
           if( obj instanceof PlanStateEnded )
              c = (PlanStateEnded) obj;
        }

	// A new row is saved only when no usable "ended" row was found.
	if ( c == null ) {
            c = new PlanStateEnded();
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
        return "ended";
    }    

    public boolean isInitialState() {
        return false;
    }

    /**
     * No transition out of this state is defined, and every check throws.
     */
    public boolean isFinalState() {
        return true;
    }
}
