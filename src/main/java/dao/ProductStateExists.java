/*
 * Represents a product that has been created and not yet ended. Its single persisted row named
 * exists is found or saved by getObject. The check_ overrides accept ending and the three item
 * events; meendproduct hands the product to ended, while item events set the same exists row
 * again, so they leave the product's state unchanged.
 */
package dao;

import java.util.Collection;

import org.hibernate.HibernateException;
import org.hibernate.Query;
import org.hibernate.Session;

/**
 * Middle state. It accepts meendproduct and the three item events, while a second mecrproduct
 * throws.
 */
public class ProductStateExists extends ProductState {
    
    public static ProductStateExists getObject(Session session) throws HibernateException {
        
        Object obj = null;        
        ProductStateExists c = null;
        // Only the first row with this name is examined; if it is not this class, c stays null and
        // a new row is saved.
        Collection cc = findStateByName(session, "exists");
        if( cc != null && !cc.isEmpty() ) {
           obj = cc.iterator().next();
           if( obj instanceof ProductStateExists )
              c = (ProductStateExists) obj;
        }

	if ( c == null ) {
            c = new ProductStateExists();
            session.save(c);
        }

	return c;        
    }
    
    private static Collection findStateByName(Session session, String name) throws HibernateException {
        // Queries the base type, so rows of all product state classes are searched and the name
        // alone picks one.
        final String query = "from dao.ProductState as c where c.name = ?";        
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

	public void check_meendproduct() {

        MerodeLogger.logln("Checking ProductState.meendproduct...passed");
	}

	/**
	 * Accepting item events only here means items can be added to or removed from a product only
	 * while it exists.
	 */
	public void check_mecritemincart() {

        MerodeLogger.logln("Checking ProductState.mecritemincart...passed");
	}

	public void check_meenditemincart() {

        MerodeLogger.logln("Checking ProductState.meenditemincart...passed");
	}

	public void check_evcomment() {

        MerodeLogger.logln("Checking ProductState.evcomment...passed");
	}

    /**
     * Moves the product to ended, where isFinalState() returns true and no event is accepted.
     */
    public void meendproduct(Session session, Product o) throws HibernateException {

		// getObject may save an ended row if none is found, so this needs an open session.
		o.setState(ProductStateEnded.getObject(session));
	}

    /**
     * getObject here is this class's own lookup, so an item event keeps the product in exists.
     */
    public void mecritemincart(Session session, Product o) throws HibernateException {

		o.setState(getObject(session));
	}

    /**
     * Like mecritemincart, this runs a lookup but ends in the same exists state.
     */
    public void meenditemincart(Session session, Product o) throws HibernateException {

		o.setState(getObject(session));
	}

    /**
     * A comment on an item also passes through the product and leaves it in exists.
     */
    public void evcomment(Session session, Product o) throws HibernateException {

		o.setState(getObject(session));
	}

}
