/*
 * Represents a payment that has been created and not yet ended. It keeps a single persisted row
 * named exists, found or saved by getObject, accepts only the end event through its check_
 * override, and its transition hands the payment to the ended state.
 */
package dao;

import java.util.Collection;

import org.hibernate.HibernateException;
import org.hibernate.Query;
import org.hibernate.Session;

/**
 * Middle state. Only meendcreditcardpayment is accepted here, and a second mecrcreditcardpayment
 * throws.
 */
public class CreditcardpaymentStateExists extends CreditcardpaymentState {
    
    public static CreditcardpaymentStateExists getObject(Session session) throws HibernateException {
        
        Object obj = null;        
        CreditcardpaymentStateExists c = null;
        // The name must equal getStateName(), since that is what the row is stored under.
        Collection cc = findStateByName(session, "exists");
        if( cc != null && !cc.isEmpty() ) {
           obj = cc.iterator().next();
           if( obj instanceof CreditcardpaymentStateExists )
              c = (CreditcardpaymentStateExists) obj;
        }

	if ( c == null ) {
            c = new CreditcardpaymentStateExists();
            session.save(c);
        }

	return c;        
    }
    
    private static Collection findStateByName(Session session, String name) throws HibernateException {
        final String query = "from dao.CreditcardpaymentState as c where c.name = ?";        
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
	 * Overrides the base check, which throws; among the payment states shown, only this one allows
	 * ending.
	 */
	public void check_meendcreditcardpayment() {

        MerodeLogger.logln("Checking CreditcardpaymentState.meendcreditcardpayment...passed");
	}

    /**
     * Moves the payment to ended, where isFinalState() returns true and no event is accepted.
     */
    public void meendcreditcardpayment(Session session, Creditcardpayment o) throws HibernateException {

		// getObject may save an ended row if none exists yet, so an open session is needed.
		o.setState(CreditcardpaymentStateEnded.getObject(session));
	}

}
