/*
 * Supplies the allocated state of a product as one persisted object, found by name or created and
 * saved. isInitialState returns true, the creation check logs a pass, and mecrproduct sets the
 * product's state to the exists state, which is fetched the same way.
 */
package dao;

import java.util.Collection;

import org.hibernate.HibernateException;
import org.hibernate.Query;
import org.hibernate.Session;

public class ProductStateAllocated extends ProductState {
    
    public static ProductStateAllocated getObject(Session session) throws HibernateException {
        
        Object obj = null;        
        ProductStateAllocated c = null;
        // Only the first row named allocated among ProductState rows is checked, so it is reused
        // only if it belongs to this class.
        Collection cc = findStateByName(session, "allocated");
        if( cc != null && !cc.isEmpty() ) {
           obj = cc.iterator().next();
           if( obj instanceof ProductStateAllocated )
              c = (ProductStateAllocated) obj;
        }

	if ( c == null ) {
            // Saving the new object lets a later lookup by name find it, instead of creating
            // another.
            c = new ProductStateAllocated();
            session.save(c);
        }

	return c;        
    }
    
    private static Collection findStateByName(Session session, String name) throws HibernateException {
        final String query = "from dao.ProductState as c where c.name = ?";        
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
	 * Throws nothing, so a product in this state accepts its creation event.
	 */
	public void check_mecrproduct() {

        MerodeLogger.logln("Checking ProductState.mecrproduct...passed");
	}

    /**
     * Creation moves the product from allocated to exists. meendproduct is still refused in this
     * state.
     */
    public void mecrproduct(Session session, Product o) throws HibernateException {

		o.setState(ProductStateExists.getObject(session));
	}

}
