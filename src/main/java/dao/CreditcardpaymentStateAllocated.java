/*
 * Supplies the allocated state of a credit card payment, which isInitialState marks as the
 * starting state, as one persisted object. The object is found by name or created and saved. Its
 * creation check logs a pass, and mecrcreditcardpayment moves the payment to the exists state,
 * fetched the same way.
 */
package dao;

import java.util.Collection;

import org.hibernate.HibernateException;
import org.hibernate.Query;
import org.hibernate.Session;

public class CreditcardpaymentStateAllocated extends CreditcardpaymentState {
    
    public static CreditcardpaymentStateAllocated getObject(Session session) throws HibernateException {
        
        Object obj = null;        
        CreditcardpaymentStateAllocated c = null;
        // The query reads CreditcardpaymentState rows only, so states of the same name kept for
        // cards or products are not found here.
        Collection cc = findStateByName(session, "allocated");
        if( cc != null && !cc.isEmpty() ) {
           obj = cc.iterator().next();
           // If the first match has another class, c stays null and a new object is saved.
           if( obj instanceof CreditcardpaymentStateAllocated )
              c = (CreditcardpaymentStateAllocated) obj;
        }

	if ( c == null ) {
            c = new CreditcardpaymentStateAllocated();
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
        return "allocated";
    }    

    public boolean isInitialState() {
        return true;
    }

    public boolean isFinalState() {
        return false;
    }

	/**
	 * Throws nothing, so creating a payment passes its state check while the payment is allocated.
	 */
	public void check_mecrcreditcardpayment() {

        MerodeLogger.logln("Checking CreditcardpaymentState.mecrcreditcardpayment...passed");
	}

    /**
     * Creation moves the payment from allocated to exists. meendcreditcardpayment is still refused
     * in this state.
     */
    public void mecrcreditcardpayment(Session session, Creditcardpayment o) throws HibernateException {

		o.setState(CreditcardpaymentStateExists.getObject(session));
	}

}
