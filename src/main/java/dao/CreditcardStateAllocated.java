/*
 * Supplies the allocated state of a credit card as one shared persisted object. getObject looks
 * the state up by name with an HQL query and creates and saves it when none fits. isInitialState
 * returns true, and mecrcreditcard sets the card's state to the exists state, which is fetched the
 * same way.
 */
package dao;

import java.util.Collection;

import org.hibernate.HibernateException;
import org.hibernate.Query;
import org.hibernate.Session;

public class CreditcardStateAllocated extends CreditcardState {
    
    public static CreditcardStateAllocated getObject(Session session) throws HibernateException {
        
        Object obj = null;        
        CreditcardStateAllocated c = null;
        // The query matches every CreditcardState row with this name, so only the first result is
        // checked, and it is reused only if its class is this one.
        Collection cc = findStateByName(session, "allocated");
        if( cc != null && !cc.isEmpty() ) {
           obj = cc.iterator().next();
           if( obj instanceof CreditcardStateAllocated )
              c = (CreditcardStateAllocated) obj;
        }

	if ( c == null ) {
            // Reached when no row matched or the first match had another class; the new state is
            // saved so that later lookups by name can return it.
            c = new CreditcardStateAllocated();
            session.save(c);
        }

	return c;        
    }
    
    private static Collection findStateByName(Session session, String name) throws HibernateException {
        final String query = "from dao.CreditcardState as c where c.name = ?";        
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
	 * Logs a pass and throws nothing, so the creation check succeeds in this state.
	 */
	public void check_mecrcreditcard() {

        MerodeLogger.logln("Checking CreditcardState.mecrcreditcard...passed");
	}

    /**
     * Creation moves the card from allocated to exists. meendcreditcard is still refused in this
     * state.
     */
    public void mecrcreditcard(Session session, Creditcard o) throws HibernateException {

		o.setState(CreditcardStateExists.getObject(session));
	}

}
