/*
 * Initial cart state. getObject fetches it from the database by the name allocated, so every cart
 * in this state refers to the same stored object, and it creates and saves one when none is found.
 * It overrides the creation check and the creation step.
 */
package dao;

import java.util.Collection;

import org.hibernate.HibernateException;
import org.hibernate.Query;
import org.hibernate.Session;

public class CartStateAllocated extends CartState {
    
    public static CartStateAllocated getObject(Session session) throws HibernateException {
        
        Object obj = null;        
        CartStateAllocated c = null;
        Collection cc = findStateByName(session, "allocated");
        // Only the first row is used. If that row is some other CartState subclass, c stays null
        // and a new allocated object is made below.
        if( cc != null && !cc.isEmpty() ) {
           obj = cc.iterator().next();
           if( obj instanceof CartStateAllocated )
              c = (CartStateAllocated) obj;
        }

	if ( c == null ) {
            c = new CartStateAllocated();
            // Saved so that a cart referring to it points at a persistent state row.
            session.save(c);
        }

	return c;        
    }
    
    private static Collection findStateByName(Session session, String name) throws HibernateException {
        final String query = "from dao.CartState as c where c.name = ?";        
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

	public void check_mecrcart() {

        MerodeLogger.logln("Checking CartState.mecrcart...passed");
	}

    /**
     * Creation moves the cart from allocated to exists. meendcart is still refused in this state.
     */
    public void mecrcart(Session session, Cart o) throws HibernateException {

		o.setState(CartStateExists.getObject(session));
	}

}
