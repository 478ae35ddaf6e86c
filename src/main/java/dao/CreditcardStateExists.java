package dao;

import java.util.Collection;

import org.hibernate.HibernateException;
import org.hibernate.Query;
import org.hibernate.Session;

/**
 * Middle state. It accepts meendcreditcard and both payment events, while a second mecrcreditcard
 * throws.
 */
public class CreditcardStateExists extends CreditcardState {
    
    public static CreditcardStateExists getObject(Session session) throws HibernateException {
        
        Object obj = null;        
        CreditcardStateExists c = null;
        Collection cc = findStateByName(session, "exists");
        if( cc != null && !cc.isEmpty() ) {
           obj = cc.iterator().next();
           if( obj instanceof CreditcardStateExists )
              c = (CreditcardStateExists) obj;
        }

	if ( c == null ) {
            c = new CreditcardStateExists();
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
        return "exists";
    }    

    public boolean isInitialState() {
        return false;
    }

    public boolean isFinalState() {
        return false;
    }

	public void check_meendcreditcard() {

        MerodeLogger.logln("Checking CreditcardState.meendcreditcard...passed");
	}

	public void check_mecrcreditcardpayment() {

        MerodeLogger.logln("Checking CreditcardState.mecrcreditcardpayment...passed");
	}

	public void check_meendcreditcardpayment() {

        MerodeLogger.logln("Checking CreditcardState.meendcreditcardpayment...passed");
	}

    /**
     * Moves the card to ended, where isFinalState() returns true and no event is accepted.
     */
    public void meendcreditcard(Session session, Creditcard o) throws HibernateException {

		o.setState(CreditcardStateEnded.getObject(session));
	}

    /**
     * getObject here is this class's own lookup, so a payment event keeps the card in exists.
     */
    public void mecrcreditcardpayment(Session session, Creditcard o) throws HibernateException {

		o.setState(getObject(session));
	}

    public void meendcreditcardpayment(Session session, Creditcard o) throws HibernateException {

		o.setState(getObject(session));
	}

}
