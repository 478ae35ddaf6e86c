/*
 * Carries out named business events and simple record operations on Hibernate-persisted customers,
 * products, credit cards, carts, cart items, coupons, coupon uses, card payments and plans. Each
 * public event method logs the event, opens a fresh session and hands it to a protected handler.
 * The handler creates or looks up the objects involved, links them both ways, runs the check
 * methods of each object and its state before any change, and then applies the event to each. The
 * event method then begins a transaction and commits it, or on failure rolls back through the
 * session's JDBC connection, and it closes any session it opened. Read methods open a session only
 * to return a factory lookup, and the update and delete methods write straight through without
 * calling any check method. All methods share one session factory, built on first use and kept in
 * the instance's only field.
 */
package handlers;

import dao.Cart;
import dao.CartFactory;
import dao.Coupon;
import dao.CouponFactory;
import dao.Couponcodeuse;
import dao.CouponcodeuseFactory;
import dao.Creditcard;
import dao.CreditcardFactory;
import dao.Creditcardpayment;
import dao.CreditcardpaymentFactory;
import dao.Customer;
import dao.CustomerFactory;
import dao.Itemincart;
import dao.ItemincartFactory;
import dao.MerodeException;
import dao.MerodeLogger;
import dao.Plan;
import dao.PlanFactory;
import dao.Product;
import dao.ProductFactory;

import java.util.Collection;

import org.hibernate.HibernateException;
import org.hibernate.Session;
import org.hibernate.SessionFactory;
import org.hibernate.cfg.Configuration;

/**
 * No per-call data is kept in fields: each public call opens and closes its own session, so calls
 * never share loaded objects, and only the session factory outlives a call.
 */
public class MerodeMainEventHandler {

    

    //log printing
    public String flushLog() {
        // Hands back MerodeLogger.flush(); its content comes from the logln calls in the event
        // methods and the creating handlers, because the read, update and delete methods write
        // nothing to that logger.
        return MerodeLogger.flush();
    }


    /**
     * Returns the handler's flag, which is always true, so a refused or failed creation shows up
     * only as an exception and never as a false result.
     */
    public boolean mecrcustomer(String name, String address, String email) throws Exception {
        // Logged before the session is opened, so the entry is written even when opening the
        // session fails.
        MerodeLogger.logln("--> Executing event mecrcustomer");
        Session session = null;
        try {
            // Each call gets a new session from getSession; if this line throws, session stays
            // null, so the rollback and close steps below are skipped.
            session = getSession();
            // By the time this returns, the handler has saved the new customer into this session
            // and run all its checks and event methods, all before any transaction has been begun.
            boolean success = handleMecrcustomer(session, name, address, email);
            // The transaction is begun only after the handler's work; under Hibernate's default
            // flush mode its commit flushes what the session holds, and a commit failure goes to
            // the Throwable branch below.
            session.beginTransaction().commit();
            return success;
        } catch (MerodeException e) {
            // Rolls back on the session's JDBC connection; if the rollback itself throws, that
            // exception leaves the method in place of the refusal.
            if (session != null) session.connection().rollback();
            // A refused event is thrown on unchanged, so callers can tell a MerodeException from
            // the wrapped failures of the next branch.
            throw e;
        } catch (Throwable e) {
            // The rollback here is the same as for a refused event; only the exception that
            // reaches the caller differs.
            if (session != null) session.connection().rollback();
            // Any other failure reaches the caller as a plain Exception carrying this method's
            // name and the original toString. This includes a failed lookup, a failed session
            // open, where there is nothing to roll back, and a commit error.
            throw new Exception("MerodeMainEventHandlerBean.mecrcustomer: " + e.toString());
        } finally {
            if (session != null) {
                // Throwing from finally discards, by Java's rules, both the value about to be
                // returned and any exception already leaving the method; a creation that succeeded
                // but whose close fails ends in an Exception whose message starts
                // "MerodeMainEventHandlerBean.mecrcustomer: ".
                try {session.close();} catch (HibernateException he) {throw new Exception("MerodeMainEventHandlerBean.mecrcustomer: " + he.getMessage());}
            }
        }
    }

    
    /**
     * Ends the customer with the given id; unlike the creating methods it returns nothing, so
     * success is only the absence of an exception.
     */
    public void meendcustomer(String id) throws Exception {
        MerodeLogger.logln("--> Executing event meendcustomer");
        Session session = null;
        try {
            session = getSession();
            // The handler loads the customer with no guard around the lookup; if the lookup yields
            // null, the first check call throws a NullPointerException and the caller sees a
            // message beginning "MerodeMainEventHandlerBean.meendcustomer:
            // java.lang.NullPointerException".
            handleMeendcustomer(session, id);
            // Reached only when every check has passed; a refusal in the handler skips this commit
            // and goes straight to the rollback.
            session.beginTransaction().commit();
        } catch (MerodeException e) {
            if (session != null) session.connection().rollback();
            throw e;
        } catch (Throwable e) {
            if (session != null) session.connection().rollback();
            // Wrapping with e.toString() keeps the original exception's class name in the message
            // as well as its text.
            throw new Exception("MerodeMainEventHandlerBean.meendcustomer: " + e.toString());
        } finally {
            if (session != null) {
                // As in every event method, a HibernateException from close replaces any exception
                // already thrown, including a MerodeException from a refused event.
                try {session.close();} catch (HibernateException he) {throw new Exception("MerodeMainEventHandlerBean.meendcustomer: " + he.getMessage());}
            }
        }
    }
    
    /**
     * The stock value arrives as a String and is passed on unchanged; any parsing or range rule
     * for it belongs to the Product code, not to this method.
     */
    public boolean mecrproduct(String pcode, String pname, String availablestock) throws Exception {
        MerodeLogger.logln("--> Executing event mecrproduct");
        Session session = null;
        try {
            session = getSession();
            // The handler creates and saves a new product, checks it and its state, and only then
            // stores the three values.
            boolean success = handleMecrproduct(session, pcode, pname, availablestock);
            // Commit follows the handler, so a product refused by its checks is never committed.
            session.beginTransaction().commit();
            return success;
        } catch (MerodeException e) {
            // Same rollback as for the other refused events; a null session means opening failed
            // and there is nothing to undo.
            if (session != null) session.connection().rollback();
            throw e;
        } catch (Throwable e) {
            if (session != null) session.connection().rollback();
            // Any non-Merode failure, such as a commit error, arrives as an Exception whose
            // message is "MerodeMainEventHandlerBean.mecrproduct: " followed by the failure's
            // toString.
            throw new Exception("MerodeMainEventHandlerBean.mecrproduct: " + e.toString());
        } finally {
            if (session != null) {
                try {session.close();} catch (HibernateException he) {throw new Exception("MerodeMainEventHandlerBean.mecrproduct: " + he.getMessage());}
            }
        }
    }

    
    /**
     * Ends the product with the given id; the product's own checks decide whether ending is
     * allowed in its current state.
     */
    public void meendproduct(String id) throws Exception {
        MerodeLogger.logln("--> Executing event meendproduct");
        Session session = null;
        try {
            session = getSession();
            // The handler looks the product up by id without a guard, so an unknown id surfaces as
            // a wrapped failure, not as a MerodeException.
            handleMeendproduct(session, id);
            session.beginTransaction().commit();
        } catch (MerodeException e) {
            if (session != null) session.connection().rollback();
            throw e;
        } catch (Throwable e) {
            if (session != null) session.connection().rollback();
            // The prefix names this method, so a caller logging only the message can still tell
            // which event failed.
            throw new Exception("MerodeMainEventHandlerBean.meendproduct: " + e.toString());
        } finally {
            if (session != null) {
                try {session.close();} catch (HibernateException he) {throw new Exception("MerodeMainEventHandlerBean.meendproduct: " + he.getMessage());}
            }
        }
    }
    
    /**
     * The customer id must name an existing customer; the new card is linked to it inside the same
     * session.
     */
    public boolean mecrcreditcard(String customerId, String name) throws Exception {
        MerodeLogger.logln("--> Executing event mecrcreditcard");
        Session session = null;
        try {
            session = getSession();
            // The lookup, creation, linking and both objects' events share one session, so a
            // refusal by the customer's checks rolls back the new card as well.
            boolean success = handleMecrcreditcard(session, customerId, name);
            session.beginTransaction().commit();
            return success;
        } catch (MerodeException e) {
            // A MerodeException here may come from the card's checks or from the customer's.
            if (session != null) session.connection().rollback();
            throw e;
        } catch (Throwable e) {
            if (session != null) session.connection().rollback();
            // A failed customer lookup lands here after the handler has printed "not an instance"
            // to standard output and thrown the failure on.
            throw new Exception("MerodeMainEventHandlerBean.mecrcreditcard: " + e.toString());
        } finally {
            if (session != null) {
                try {session.close();} catch (HibernateException he) {throw new Exception("MerodeMainEventHandlerBean.mecrcreditcard: " + he.getMessage());}
            }
        }
    }

    
    /**
     * Ends one card; the handler reaches its customer through the card and applies the end event
     * to both.
     */
    public void meendcreditcard(String id) throws Exception {
        MerodeLogger.logln("--> Executing event meendcreditcard");
        Session session = null;
        try {
            session = getSession();
            // If the card has no customer, the handler's class-name test calls getClass on null
            // and the failure arrives wrapped.
            handleMeendcreditcard(session, id);
            session.beginTransaction().commit();
        } catch (MerodeException e) {
            if (session != null) session.connection().rollback();
            throw e;
        } catch (Throwable e) {
            if (session != null) session.connection().rollback();
            // Message prefix names this event, followed by the failure's toString.
            throw new Exception("MerodeMainEventHandlerBean.meendcreditcard: " + e.toString());
        } finally {
            if (session != null) {
                try {session.close();} catch (HibernateException he) {throw new Exception("MerodeMainEventHandlerBean.meendcreditcard: " + he.getMessage());}
            }
        }
    }
    
    /**
     * Creates a cart for an existing customer; the returned flag is always true.
     */
    public boolean mecrcart(String customerId, String name) throws Exception {
        MerodeLogger.logln("--> Executing event mecrcart");
        Session session = null;
        try {
            session = getSession();
            // The handler checks the new cart and, for an exact dao.CustomerImpl, the customer
            // too, before linking them.
            boolean success = handleMecrcart(session, customerId, name);
            session.beginTransaction().commit();
            return success;
        } catch (MerodeException e) {
            if (session != null) session.connection().rollback();
            throw e;
        } catch (Throwable e) {
            if (session != null) session.connection().rollback();
            // A customer lookup failure, printed as "not an instance" by the handler, arrives here
            // wrapped.
            throw new Exception("MerodeMainEventHandlerBean.mecrcart: " + e.toString());
        } finally {
            if (session != null) {
                try {session.close();} catch (HibernateException he) {throw new Exception("MerodeMainEventHandlerBean.mecrcart: " + he.getMessage());}
            }
        }
    }

    
    /**
     * Ends one cart and passes the end event on to the customer it belongs to.
     */
    public void meendcart(String id) throws Exception {
        MerodeLogger.logln("--> Executing event meendcart");
        Session session = null;
        try {
            session = getSession();
            // The cart's customer comes from the cart itself, so no customer id is taken here.
            handleMeendcart(session, id);
            session.beginTransaction().commit();
        } catch (MerodeException e) {
            if (session != null) session.connection().rollback();
            throw e;
        } catch (Throwable e) {
            if (session != null) session.connection().rollback();
            throw new Exception("MerodeMainEventHandlerBean.meendcart: " + e.toString());
        } finally {
            if (session != null) {
                try {session.close();} catch (HibernateException he) {throw new Exception("MerodeMainEventHandlerBean.meendcart: " + he.getMessage());}
            }
        }
    }
    
    /**
     * The product and cart ids must name existing records; name, quantity and comment are handed
     * on as strings without parsing.
     */
    public boolean mecritemincart(String productId, String cartId, String name, String quantity, String comment) throws Exception {
        MerodeLogger.logln("--> Executing event mecritemincart");
        Session session = null;
        try {
            session = getSession();
            // Four objects take part: the new item, the product, the cart and the cart's customer,
            // and any of their checks can refuse the event.
            boolean success = handleMecritemincart(session, productId, cartId, name, quantity, comment);
            session.beginTransaction().commit();
            return success;
        } catch (MerodeException e) {
            if (session != null) session.connection().rollback();
            throw e;
        } catch (Throwable e) {
            if (session != null) session.connection().rollback();
            // Either lookup failure, or a null customer on the cart, arrives here wrapped under
            // this method's name.
            throw new Exception("MerodeMainEventHandlerBean.mecritemincart: " + e.toString());
        } finally {
            if (session != null) {
                try {session.close();} catch (HibernateException he) {throw new Exception("MerodeMainEventHandlerBean.mecritemincart: " + he.getMessage());}
            }
        }
    }

    
    /**
     * Ends one item; its product, cart and the cart's customer all receive the end event.
     */
    public void meenditemincart(String id) throws Exception {
        MerodeLogger.logln("--> Executing event meenditemincart");
        Session session = null;
        try {
            session = getSession();
            // The handler derives product and cart from the item, so only the item's id is needed.
            handleMeenditemincart(session, id);
            session.beginTransaction().commit();
        } catch (MerodeException e) {
            if (session != null) session.connection().rollback();
            throw e;
        } catch (Throwable e) {
            if (session != null) session.connection().rollback();
            throw new Exception("MerodeMainEventHandlerBean.meenditemincart: " + e.toString());
        } finally {
            if (session != null) {
                try {session.close();} catch (HibernateException he) {throw new Exception("MerodeMainEventHandlerBean.meenditemincart: " + he.getMessage());}
            }
        }
    }
    
    /**
     * Records a comment on an existing item; nothing is created and nothing is returned.
     */
    public void evcomment(String itemincartId, String rating, String title, String body) throws Exception {
        MerodeLogger.logln("--> Executing event evcomment");
        Session session = null;
        try {
            session = getSession();
            // Rating, title and body reach only the item; the product, cart and customer receive
            // the event with no arguments.
            handleEvcomment(session, itemincartId, rating, title, body);
            session.beginTransaction().commit();
        } catch (MerodeException e) {
            if (session != null) session.connection().rollback();
            throw e;
        } catch (Throwable e) {
            if (session != null) session.connection().rollback();
            // A failed item lookup, printed as "not an instance" by the handler, arrives here with
            // this method's prefix.
            throw new Exception("MerodeMainEventHandlerBean.evcomment: " + e.toString());
        } finally {
            if (session != null) {
                try {session.close();} catch (HibernateException he) {throw new Exception("MerodeMainEventHandlerBean.evcomment: " + he.getMessage());}
            }
        }
    }
    
    /**
     * Records a coupon's use on a cart; the date is passed on as text, so its format is left to
     * the Couponcodeuse code.
     */
    public boolean mecrcouponcodeuse(String couponId, String cartId, String dateOfUse) throws Exception {
        MerodeLogger.logln("--> Executing event mecrcouponcodeuse");
        Session session = null;
        try {
            session = getSession();
            // The handler checks the new use, the coupon, the cart and the cart's customer before
            // linking anything.
            boolean success = handleMecrcouponcodeuse(session, couponId, cartId, dateOfUse);
            session.beginTransaction().commit();
            return success;
        } catch (MerodeException e) {
            if (session != null) session.connection().rollback();
            throw e;
        } catch (Throwable e) {
            if (session != null) session.connection().rollback();
            // Failed coupon or cart lookups arrive wrapped here, each after the handler prints
            // "not an instance".
            throw new Exception("MerodeMainEventHandlerBean.mecrcouponcodeuse: " + e.toString());
        } finally {
            if (session != null) {
                try {session.close();} catch (HibernateException he) {throw new Exception("MerodeMainEventHandlerBean.mecrcouponcodeuse: " + he.getMessage());}
            }
        }
    }

    
    /**
     * Ends one coupon use; the coupon, the cart and the cart's customer are all notified.
     */
    public void meendcouponcodeuse(String id) throws Exception {
        MerodeLogger.logln("--> Executing event meendcouponcodeuse");
        Session session = null;
        try {
            session = getSession();
            // The coupon and cart are read from the use itself, so either being null fails inside
            // the handler.
            handleMeendcouponcodeuse(session, id);
            session.beginTransaction().commit();
        } catch (MerodeException e) {
            if (session != null) session.connection().rollback();
            throw e;
        } catch (Throwable e) {
            if (session != null) session.connection().rollback();
            throw new Exception("MerodeMainEventHandlerBean.meendcouponcodeuse: " + e.toString());
        } finally {
            if (session != null) {
                try {session.close();} catch (HibernateException he) {throw new Exception("MerodeMainEventHandlerBean.meendcouponcodeuse: " + he.getMessage());}
            }
        }
    }
    
    /**
     * Creates a standalone coupon; both discount values are strings and are passed on unchanged.
     */
    public boolean mecrcoupon(String name, String code, String description, String discountAmount, String discountPercent) throws Exception {
        MerodeLogger.logln("--> Executing event mecrcoupon");
        Session session = null;
        try {
            session = getSession();
            // No other object is looked up, so only the new coupon and its state can refuse this
            // event.
            boolean success = handleMecrcoupon(session, name, code, description, discountAmount, discountPercent);
            session.beginTransaction().commit();
            return success;
        } catch (MerodeException e) {
            if (session != null) session.connection().rollback();
            throw e;
        } catch (Throwable e) {
            if (session != null) session.connection().rollback();
            throw new Exception("MerodeMainEventHandlerBean.mecrcoupon: " + e.toString());
        } finally {
            if (session != null) {
                try {session.close();} catch (HibernateException he) {throw new Exception("MerodeMainEventHandlerBean.mecrcoupon: " + he.getMessage());}
            }
        }
    }

    
    /**
     * Ends one coupon; only the coupon and its state are checked, not the uses linked to it.
     */
    public void meendcoupon(String id) throws Exception {
        MerodeLogger.logln("--> Executing event meendcoupon");
        Session session = null;
        try {
            session = getSession();
            // An unknown id surfaces as a wrapped failure from the unguarded lookup in the
            // handler.
            handleMeendcoupon(session, id);
            session.beginTransaction().commit();
        } catch (MerodeException e) {
            if (session != null) session.connection().rollback();
            throw e;
        } catch (Throwable e) {
            if (session != null) session.connection().rollback();
            throw new Exception("MerodeMainEventHandlerBean.meendcoupon: " + e.toString());
        } finally {
            if (session != null) {
                try {session.close();} catch (HibernateException he) {throw new Exception("MerodeMainEventHandlerBean.meendcoupon: " + he.getMessage());}
            }
        }
    }
    
    /**
     * Records a card payment against a cart; both ids must name existing records.
     */
    public boolean mecrcreditcardpayment(String creditcardId, String cartId, String details) throws Exception {
        MerodeLogger.logln("--> Executing event mecrcreditcardpayment");
        Session session = null;
        try {
            session = getSession();
            // Both the card's customer and the cart's customer are checked and notified by the
            // handler.
            boolean success = handleMecrcreditcardpayment(session, creditcardId, cartId, details);
            session.beginTransaction().commit();
            return success;
        } catch (MerodeException e) {
            if (session != null) session.connection().rollback();
            throw e;
        } catch (Throwable e) {
            if (session != null) session.connection().rollback();
            // Lookup failures and a null customer on either the card or the cart arrive here
            // wrapped.
            throw new Exception("MerodeMainEventHandlerBean.mecrcreditcardpayment: " + e.toString());
        } finally {
            if (session != null) {
                try {session.close();} catch (HibernateException he) {throw new Exception("MerodeMainEventHandlerBean.mecrcreditcardpayment: " + he.getMessage());}
            }
        }
    }

    
    /**
     * Ends one payment and passes the event on to the card, the cart and both of their customers.
     */
    public void meendcreditcardpayment(String id) throws Exception {
        MerodeLogger.logln("--> Executing event meendcreditcardpayment");
        Session session = null;
        try {
            session = getSession();
            // Card and cart are read from the payment, so only its id is taken.
            handleMeendcreditcardpayment(session, id);
            session.beginTransaction().commit();
        } catch (MerodeException e) {
            if (session != null) session.connection().rollback();
            throw e;
        } catch (Throwable e) {
            if (session != null) session.connection().rollback();
            throw new Exception("MerodeMainEventHandlerBean.meendcreditcardpayment: " + e.toString());
        } finally {
            if (session != null) {
                try {session.close();} catch (HibernateException he) {throw new Exception("MerodeMainEventHandlerBean.meendcreditcardpayment: " + he.getMessage());}
            }
        }
    }
    
    /**
     * Creates a plan for an existing customer; the returned flag is always true.
     */
    public boolean mecrplan(String customerId, String name) throws Exception {
        MerodeLogger.logln("--> Executing event mecrplan");
        Session session = null;
        try {
            session = getSession();
            // The handler links plan and customer both ways before running their event methods.
            boolean success = handleMecrplan(session, customerId, name);
            session.beginTransaction().commit();
            return success;
        } catch (MerodeException e) {
            if (session != null) session.connection().rollback();
            throw e;
        } catch (Throwable e) {
            if (session != null) session.connection().rollback();
            // A failed customer lookup arrives here after the handler prints "not an instance".
            throw new Exception("MerodeMainEventHandlerBean.mecrplan: " + e.toString());
        } finally {
            if (session != null) {
                try {session.close();} catch (HibernateException he) {throw new Exception("MerodeMainEventHandlerBean.mecrplan: " + he.getMessage());}
            }
        }
    }

    
    /**
     * Ends one plan and passes the event on to its customer when that customer is an exact
     * dao.CustomerImpl.
     */
    public void meendplan(String id) throws Exception {
        MerodeLogger.logln("--> Executing event meendplan");
        Session session = null;
        try {
            session = getSession();
            // The customer comes from the plan, so only the plan's id is needed.
            handleMeendplan(session, id);
            session.beginTransaction().commit();
        } catch (MerodeException e) {
            if (session != null) session.connection().rollback();
            throw e;
        } catch (Throwable e) {
            if (session != null) session.connection().rollback();
            throw new Exception("MerodeMainEventHandlerBean.meendplan: " + e.toString());
        } finally {
            if (session != null) {
                try {session.close();} catch (HibernateException he) {throw new Exception("MerodeMainEventHandlerBean.meendplan: " + he.getMessage());}
            }
        }
    }
    


    /**
     * Reads never begin a transaction or roll back; the session is closed in finally after the
     * result has been taken, so the returned objects are detached from it.
     */
    public Collection getAllCustomer() throws Exception {
        Session session = null;
        try {
            session = getSession();
            // Under Hibernate, any association of these objects that is mapped lazily cannot be
            // loaded once the finally block has closed this session.
            return CustomerFactory.getAllObjects(session);
        } catch (Throwable e) {
            // The getAll prefixes put a space before the colon, so a failure reads "getAllCustomer
            // : " followed by the failure's toString, while the search methods use
            // "searchCustomerByName: " with no space.
            throw new Exception("getAllCustomer : " + e.toString());
        } finally {
            if (session != null) {
                // A close failure throws from finally and discards the collection that was about
                // to be returned.
                try {session.close();} catch (HibernateException he) {throw new Exception("getAllCustomer : " + he.getMessage());}
            }
        }
    }

    /**
     * The name is passed as given; whether the match is exact, partial or case-blind is decided in
     * CustomerFactory.
     */
    public Collection searchCustomerByName(String name) throws Exception {
        Session session = null;
        try {
            session = getSession();
             return CustomerFactory.findByName(session, name);
        } catch (Throwable e) {
            throw new Exception("searchCustomerByName: " + e.toString());
        } finally {
            if (session != null) {
                try {session.close();} catch (HibernateException he) {throw new Exception("searchCustomerByName: " + he.getMessage());}
            }
        }
    }

    /**
     * Same pattern as the name search, keyed on address.
     */
    public Collection searchCustomerByAddress(String address) throws Exception {
        Session session = null;
        try {
            session = getSession();
             return CustomerFactory.findByAddress(session, address);
        } catch (Throwable e) {
            throw new Exception("searchCustomerByAddress: " + e.toString());
        } finally {
            if (session != null) {
                try {session.close();} catch (HibernateException he) {throw new Exception("searchCustomerByAddress: " + he.getMessage());}
            }
        }
    }

    /**
     * Email is matched by CustomerFactory.findByEmail; nothing here checks its format.
     */
    public Collection searchCustomerByEmail(String email) throws Exception {
        Session session = null;
        try {
            session = getSession();
             return CustomerFactory.findByEmail(session, email);
        } catch (Throwable e) {
            throw new Exception("searchCustomerByEmail: " + e.toString());
        } finally {
            if (session != null) {
                try {session.close();} catch (HibernateException he) {throw new Exception("searchCustomerByEmail: " + he.getMessage());}
            }
        }
    }

    /**
     * Returns one customer for the given key; what comes back for an unknown id is decided by
     * CustomerFactory.
     */
    public Customer searchCustomerById(String id) throws Exception {
        Session session = null;
        try {
            session = getSession();
             return CustomerFactory.findByPrimaryKey(session, id);
        } catch (Throwable e) {
            throw new Exception("searchCustomerById: " + e.toString());
        } finally {
            if (session != null) {
                try {session.close();} catch (HibernateException he) {throw new Exception("searchCustomerById: " + he.getMessage());}
            }
        }
    }


    /**
     * Returns every product the factory lists, loaded in a session that is closed before the
     * caller sees them.
     */
    public Collection getAllProduct() throws Exception {
        Session session = null;
        try {
            session = getSession();
            return ProductFactory.getAllObjects(session);
        } catch (Throwable e) {
            throw new Exception("getAllProduct : " + e.toString());
        } finally {
            if (session != null) {
                try {session.close();} catch (HibernateException he) {throw new Exception("getAllProduct : " + he.getMessage());}
            }
        }
    }

    /**
     * The product code is passed on as given; more than one match is possible since a collection
     * is returned.
     */
    public Collection searchProductByPcode(String pcode) throws Exception {
        Session session = null;
        try {
            session = getSession();
             return ProductFactory.findByPcode(session, pcode);
        } catch (Throwable e) {
            throw new Exception("searchProductByPcode: " + e.toString());
        } finally {
            if (session != null) {
                try {session.close();} catch (HibernateException he) {throw new Exception("searchProductByPcode: " + he.getMessage());}
            }
        }
    }

    /**
     * Same pattern as the code search, keyed on product name.
     */
    public Collection searchProductByPname(String pname) throws Exception {
        Session session = null;
        try {
            session = getSession();
             return ProductFactory.findByPname(session, pname);
        } catch (Throwable e) {
            throw new Exception("searchProductByPname: " + e.toString());
        } finally {
            if (session != null) {
                try {session.close();} catch (HibernateException he) {throw new Exception("searchProductByPname: " + he.getMessage());}
            }
        }
    }

    /**
     * Stock is searched as a String, matching how it is stored through mecrproduct and
     * updateProduct.
     */
    public Collection searchProductByAvailablestock(String availablestock) throws Exception {
        Session session = null;
        try {
            session = getSession();
             return ProductFactory.findByAvailablestock(session, availablestock);
        } catch (Throwable e) {
            throw new Exception("searchProductByAvailablestock: " + e.toString());
        } finally {
            if (session != null) {
                try {session.close();} catch (HibernateException he) {throw new Exception("searchProductByAvailablestock: " + he.getMessage());}
            }
        }
    }

    /**
     * Single product by key; a lookup exception arrives wrapped with this method's name.
     */
    public Product searchProductById(String id) throws Exception {
        Session session = null;
        try {
            session = getSession();
             return ProductFactory.findByPrimaryKey(session, id);
        } catch (Throwable e) {
            throw new Exception("searchProductById: " + e.toString());
        } finally {
            if (session != null) {
                try {session.close();} catch (HibernateException he) {throw new Exception("searchProductById: " + he.getMessage());}
            }
        }
    }


    /**
     * Lists every credit card through its factory in a short-lived session.
     */
    public Collection getAllCreditcard() throws Exception {
        Session session = null;
        try {
            session = getSession();
            return CreditcardFactory.getAllObjects(session);
        } catch (Throwable e) {
            throw new Exception("getAllCreditcard : " + e.toString());
        } finally {
            if (session != null) {
                try {session.close();} catch (HibernateException he) {throw new Exception("getAllCreditcard : " + he.getMessage());}
            }
        }
    }

    /**
     * Card names are matched by CreditcardFactory.findByName.
     */
    public Collection searchCreditcardByName(String name) throws Exception {
        Session session = null;
        try {
            session = getSession();
             return CreditcardFactory.findByName(session, name);
        } catch (Throwable e) {
            throw new Exception("searchCreditcardByName: " + e.toString());
        } finally {
            if (session != null) {
                try {session.close();} catch (HibernateException he) {throw new Exception("searchCreditcardByName: " + he.getMessage());}
            }
        }
    }

    /**
     * Single card by key; the card's customer is whatever the factory's loading leaves on it.
     */
    public Creditcard searchCreditcardById(String id) throws Exception {
        Session session = null;
        try {
            session = getSession();
             return CreditcardFactory.findByPrimaryKey(session, id);
        } catch (Throwable e) {
            throw new Exception("searchCreditcardById: " + e.toString());
        } finally {
            if (session != null) {
                try {session.close();} catch (HibernateException he) {throw new Exception("searchCreditcardById: " + he.getMessage());}
            }
        }
    }


    /**
     * Lists every cart; no transaction is begun for the read.
     */
    public Collection getAllCart() throws Exception {
        Session session = null;
        try {
            session = getSession();
            return CartFactory.getAllObjects(session);
        } catch (Throwable e) {
            throw new Exception("getAllCart : " + e.toString());
        } finally {
            if (session != null) {
                try {session.close();} catch (HibernateException he) {throw new Exception("getAllCart : " + he.getMessage());}
            }
        }
    }

    /**
     * Cart names are matched by CartFactory.findByName.
     */
    public Collection searchCartByName(String name) throws Exception {
        Session session = null;
        try {
            session = getSession();
             return CartFactory.findByName(session, name);
        } catch (Throwable e) {
            throw new Exception("searchCartByName: " + e.toString());
        } finally {
            if (session != null) {
                try {session.close();} catch (HibernateException he) {throw new Exception("searchCartByName: " + he.getMessage());}
            }
        }
    }

    /**
     * Single cart by key, returned after its session is closed.
     */
    public Cart searchCartById(String id) throws Exception {
        Session session = null;
        try {
            session = getSession();
             return CartFactory.findByPrimaryKey(session, id);
        } catch (Throwable e) {
            throw new Exception("searchCartById: " + e.toString());
        } finally {
            if (session != null) {
                try {session.close();} catch (HibernateException he) {throw new Exception("searchCartById: " + he.getMessage());}
            }
        }
    }


    /**
     * Lists every item in every cart.
     */
    public Collection getAllItemincart() throws Exception {
        Session session = null;
        try {
            session = getSession();
            return ItemincartFactory.getAllObjects(session);
        } catch (Throwable e) {
            throw new Exception("getAllItemincart : " + e.toString());
        } finally {
            if (session != null) {
                try {session.close();} catch (HibernateException he) {throw new Exception("getAllItemincart : " + he.getMessage());}
            }
        }
    }

    /**
     * Item names are matched by ItemincartFactory.findByName.
     */
    public Collection searchItemincartByName(String name) throws Exception {
        Session session = null;
        try {
            session = getSession();
             return ItemincartFactory.findByName(session, name);
        } catch (Throwable e) {
            throw new Exception("searchItemincartByName: " + e.toString());
        } finally {
            if (session != null) {
                try {session.close();} catch (HibernateException he) {throw new Exception("searchItemincartByName: " + he.getMessage());}
            }
        }
    }

    /**
     * Quantity is searched as text, so "2" and "02" are different values unless the factory treats
     * them alike.
     */
    public Collection searchItemincartByQuantity(String quantity) throws Exception {
        Session session = null;
        try {
            session = getSession();
             return ItemincartFactory.findByQuantity(session, quantity);
        } catch (Throwable e) {
            throw new Exception("searchItemincartByQuantity: " + e.toString());
        } finally {
            if (session != null) {
                try {session.close();} catch (HibernateException he) {throw new Exception("searchItemincartByQuantity: " + he.getMessage());}
            }
        }
    }

    /**
     * Comment text is matched by ItemincartFactory.findByComment.
     */
    public Collection searchItemincartByComment(String comment) throws Exception {
        Session session = null;
        try {
            session = getSession();
             return ItemincartFactory.findByComment(session, comment);
        } catch (Throwable e) {
            throw new Exception("searchItemincartByComment: " + e.toString());
        } finally {
            if (session != null) {
                try {session.close();} catch (HibernateException he) {throw new Exception("searchItemincartByComment: " + he.getMessage());}
            }
        }
    }

    /**
     * Single item by key.
     */
    public Itemincart searchItemincartById(String id) throws Exception {
        Session session = null;
        try {
            session = getSession();
             return ItemincartFactory.findByPrimaryKey(session, id);
        } catch (Throwable e) {
            throw new Exception("searchItemincartById: " + e.toString());
        } finally {
            if (session != null) {
                try {session.close();} catch (HibernateException he) {throw new Exception("searchItemincartById: " + he.getMessage());}
            }
        }
    }


    /**
     * Lists every coupon use.
     */
    public Collection getAllCouponcodeuse() throws Exception {
        Session session = null;
        try {
            session = getSession();
            return CouponcodeuseFactory.getAllObjects(session);
        } catch (Throwable e) {
            throw new Exception("getAllCouponcodeuse : " + e.toString());
        } finally {
            if (session != null) {
                try {session.close();} catch (HibernateException he) {throw new Exception("getAllCouponcodeuse : " + he.getMessage());}
            }
        }
    }

    /**
     * The date is searched as text, so it must be written the same way it was stored by
     * mecrcouponcodeuse or updateCouponcodeuse.
     */
    public Collection searchCouponcodeuseByDateofuse(String dateofUse) throws Exception {
        Session session = null;
        try {
            session = getSession();
             return CouponcodeuseFactory.findByDateofuse(session, dateofUse);
        } catch (Throwable e) {
            throw new Exception("searchCouponcodeuseByDateofuse: " + e.toString());
        } finally {
            if (session != null) {
                try {session.close();} catch (HibernateException he) {throw new Exception("searchCouponcodeuseByDateofuse: " + he.getMessage());}
            }
        }
    }

    /**
     * Single coupon use by key.
     */
    public Couponcodeuse searchCouponcodeuseById(String id) throws Exception {
        Session session = null;
        try {
            session = getSession();
             return CouponcodeuseFactory.findByPrimaryKey(session, id);
        } catch (Throwable e) {
            throw new Exception("searchCouponcodeuseById: " + e.toString());
        } finally {
            if (session != null) {
                try {session.close();} catch (HibernateException he) {throw new Exception("searchCouponcodeuseById: " + he.getMessage());}
            }
        }
    }


    /**
     * Lists every coupon.
     */
    public Collection getAllCoupon() throws Exception {
        Session session = null;
        try {
            session = getSession();
            return CouponFactory.getAllObjects(session);
        } catch (Throwable e) {
            throw new Exception("getAllCoupon : " + e.toString());
        } finally {
            if (session != null) {
                try {session.close();} catch (HibernateException he) {throw new Exception("getAllCoupon : " + he.getMessage());}
            }
        }
    }

    /**
     * Coupon names are matched by CouponFactory.findByName.
     */
    public Collection searchCouponByName(String name) throws Exception {
        Session session = null;
        try {
            session = getSession();
             return CouponFactory.findByName(session, name);
        } catch (Throwable e) {
            throw new Exception("searchCouponByName: " + e.toString());
        } finally {
            if (session != null) {
                try {session.close();} catch (HibernateException he) {throw new Exception("searchCouponByName: " + he.getMessage());}
            }
        }
    }

    /**
     * Coupon codes are matched by CouponFactory.findByCode; more than one coupon may share a code,
     * since a collection comes back.
     */
    public Collection searchCouponByCode(String code) throws Exception {
        Session session = null;
        try {
            session = getSession();
             return CouponFactory.findByCode(session, code);
        } catch (Throwable e) {
            throw new Exception("searchCouponByCode: " + e.toString());
        } finally {
            if (session != null) {
                try {session.close();} catch (HibernateException he) {throw new Exception("searchCouponByCode: " + he.getMessage());}
            }
        }
    }

    /**
     * Descriptions are matched by CouponFactory.findByDescription.
     */
    public Collection searchCouponByDescription(String description) throws Exception {
        Session session = null;
        try {
            session = getSession();
             return CouponFactory.findByDescription(session, description);
        } catch (Throwable e) {
            throw new Exception("searchCouponByDescription: " + e.toString());
        } finally {
            if (session != null) {
                try {session.close();} catch (HibernateException he) {throw new Exception("searchCouponByDescription: " + he.getMessage());}
            }
        }
    }

    /**
     * The amount is searched as a String, as it is stored.
     */
    public Collection searchCouponByDiscountamount(String discountamount) throws Exception {
        Session session = null;
        try {
            session = getSession();
             return CouponFactory.findByDiscountamount(session, discountamount);
        } catch (Throwable e) {
            throw new Exception("searchCouponByDiscountamount: " + e.toString());
        } finally {
            if (session != null) {
                try {session.close();} catch (HibernateException he) {throw new Exception("searchCouponByDiscountamount: " + he.getMessage());}
            }
        }
    }

    /**
     * The percent is searched as a String, as it is stored.
     */
    public Collection searchCouponByDiscountpercent(String discountpercent) throws Exception {
        Session session = null;
        try {
            session = getSession();
             return CouponFactory.findByDiscountpercent(session, discountpercent);
        } catch (Throwable e) {
            throw new Exception("searchCouponByDiscountpercent: " + e.toString());
        } finally {
            if (session != null) {
                try {session.close();} catch (HibernateException he) {throw new Exception("searchCouponByDiscountpercent: " + he.getMessage());}
            }
        }
    }

    /**
     * Single coupon by key.
     */
    public Coupon searchCouponById(String id) throws Exception {
        Session session = null;
        try {
            session = getSession();
             return CouponFactory.findByPrimaryKey(session, id);
        } catch (Throwable e) {
            throw new Exception("searchCouponById: " + e.toString());
        } finally {
            if (session != null) {
                try {session.close();} catch (HibernateException he) {throw new Exception("searchCouponById: " + he.getMessage());}
            }
        }
    }


    /**
     * Lists every card payment.
     */
    public Collection getAllCreditcardpayment() throws Exception {
        Session session = null;
        try {
            session = getSession();
            return CreditcardpaymentFactory.getAllObjects(session);
        } catch (Throwable e) {
            throw new Exception("getAllCreditcardpayment : " + e.toString());
        } finally {
            if (session != null) {
                try {session.close();} catch (HibernateException he) {throw new Exception("getAllCreditcardpayment : " + he.getMessage());}
            }
        }
    }

    /**
     * Payments are matched by name through CreditcardpaymentFactory.findByName.
     */
    public Collection searchCreditcardpaymentByName(String name) throws Exception {
        Session session = null;
        try {
            session = getSession();
             return CreditcardpaymentFactory.findByName(session, name);
        } catch (Throwable e) {
            throw new Exception("searchCreditcardpaymentByName: " + e.toString());
        } finally {
            if (session != null) {
                try {session.close();} catch (HibernateException he) {throw new Exception("searchCreditcardpaymentByName: " + he.getMessage());}
            }
        }
    }

    /**
     * Single payment by key.
     */
    public Creditcardpayment searchCreditcardpaymentById(String id) throws Exception {
        Session session = null;
        try {
            session = getSession();
             return CreditcardpaymentFactory.findByPrimaryKey(session, id);
        } catch (Throwable e) {
            throw new Exception("searchCreditcardpaymentById: " + e.toString());
        } finally {
            if (session != null) {
                try {session.close();} catch (HibernateException he) {throw new Exception("searchCreditcardpaymentById: " + he.getMessage());}
            }
        }
    }


    /**
     * Lists every plan.
     */
    public Collection getAllPlan() throws Exception {
        Session session = null;
        try {
            session = getSession();
            return PlanFactory.getAllObjects(session);
        } catch (Throwable e) {
            throw new Exception("getAllPlan : " + e.toString());
        } finally {
            if (session != null) {
                try {session.close();} catch (HibernateException he) {throw new Exception("getAllPlan : " + he.getMessage());}
            }
        }
    }

    /**
     * Plan names are matched by PlanFactory.findByName.
     */
    public Collection searchPlanByName(String name) throws Exception {
        Session session = null;
        try {
            session = getSession();
             return PlanFactory.findByName(session, name);
        } catch (Throwable e) {
            throw new Exception("searchPlanByName: " + e.toString());
        } finally {
            if (session != null) {
                try {session.close();} catch (HibernateException he) {throw new Exception("searchPlanByName: " + he.getMessage());}
            }
        }
    }

    /**
     * Single plan by key.
     */
    public Plan searchPlanById(String id) throws Exception {
        Session session = null;
        try {
            session = getSession();
             return PlanFactory.findByPrimaryKey(session, id);
        } catch (Throwable e) {
            throw new Exception("searchPlanById: " + e.toString());
        } finally {
            if (session != null) {
                try {session.close();} catch (HibernateException he) {throw new Exception("searchPlanById: " + he.getMessage());}
            }
        }
    }




    /**
     * Each creating handler follows one order: create and save the new object, run the object's
     * check and then its state's check, and only then store the arguments and move the state; a
     * check that throws stops the handler before any value is set.
     */
    protected boolean handleMecrcustomer(Session session, String name, String address, String email) throws MerodeException, HibernateException {
        boolean success=true;

        MerodeLogger.logln("Creating Customer object");
        // The factory builds the object inside this session; it is saved before the checks, so a
        // refusal leaves it only in the session the caller rolls back and closes.
        Customer customer = CustomerFactory.create(session);
        session.save(customer);
        // Checks run before the event method, so check_mecrcustomer sees the object as it was
        // created, before name, address and email are stored.
        customer.check_mecrcustomer();
        customer.getState().check_mecrcustomer();

        // Stores the three values on the object; the state's event method runs after, with the
        // values already in place.
        customer.mecrcustomer(name, address, email);
        // The state receives the session and the customer, so it can change the customer's state
        // or save further objects through them.
        customer.getState().mecrcustomer(session, customer);

        // Never false; refusals travel as a MerodeException instead.
        return success;
    }

    /**
     * Ending handlers look the object up with no try around the call, unlike the creating
     * handlers, so nothing is printed when the lookup fails.
     */
    protected void handleMeendcustomer(Session session, String id) throws MerodeException, HibernateException {
        Customer customer = CustomerFactory.findByPrimaryKey(session, id);
        // The object's check runs before its state's check, and both run before meendcustomer
        // changes anything.
        customer.check_meendcustomer();
        customer.getState().check_meendcustomer();

        // The object's event method runs first, then its state's, mirroring the order of the
        // checks.
        customer.meendcustomer();
        customer.getState().meendcustomer(session, customer);

    }
    /**
     * Same order as for customers: create, save, check object and state, then store the values.
     */
    protected boolean handleMecrproduct(Session session, String pcode, String pname, String availablestock) throws MerodeException, HibernateException {
        boolean success=true;

        MerodeLogger.logln("Creating Product object");
        // The product is created and saved before its values exist, so the checks see an empty
        // product.
        Product product = ProductFactory.create(session);
        session.save(product);
        product.check_mecrproduct();
        product.getState().check_mecrproduct();

        // All three values, including stock, are stored as the strings received.
        product.mecrproduct(pcode, pname, availablestock);
        product.getState().mecrproduct(session, product);

        return success;
    }

    /**
     * Ends one product by key; only the product and its state take part.
     */
    protected void handleMeendproduct(Session session, String id) throws MerodeException, HibernateException {
        Product product = ProductFactory.findByPrimaryKey(session, id);
        // If the lookup returns null, this call throws a NullPointerException that the caller
        // wraps.
        product.check_meendproduct();
        product.getState().check_meendproduct();

        product.meendproduct();
        product.getState().meendproduct(session, product);

    }
    /**
     * Creating handlers with a parent look up the parent first, so a missing parent stops the
     * handler before any new object is made.
     */
    protected boolean handleMecrcreditcard(Session session, String customerId, String name) throws MerodeException, HibernateException {
        boolean success=true;
        Customer customer = null;
        // A lookup that throws prints "not an instance" and is thrown on, before any Creditcard is
        // made; mecrcreditcard rolls back and wraps it in a plain Exception.
        try {customer = CustomerFactory.findByPrimaryKey(session, customerId);} catch(Exception ex) {System.out.println("not an instance"); throw ex;}

        MerodeLogger.logln("Creating Creditcard object");
        // Created and saved only after the customer lookup has succeeded.
        Creditcard creditcard = CreditcardFactory.create(session);
        session.save(creditcard);
        // The new card's checks run before the customer's, and the customer's only when its class
        // name matches.
        creditcard.check_mecrcreditcard();
        creditcard.getState().check_mecrcreditcard();
        // The test compares the exact runtime class name, so the customer's checks and events run
        // only for an object whose class is dao.CustomerImpl; any other class, a subclass
        // included, skips both while the links below are still made.
        if("dao.CustomerImpl".equals(customer.getClass().getName())){
            // For the parent, the state's check runs before the object's check, the reverse of the
            // order used for the new card.
            customer.getState().check_mecrcreditcard();
            customer.check_mecrcreditcard();
        }

        // Links are set on both sides before any event method, so the card's and the customer's
        // event methods already see each other.
        customer.attachCreditcard(creditcard);
        creditcard.setCustomer(customer);
        // Stores the card's name after all checks have passed.
        creditcard.mecrcreditcard(name);
        creditcard.getState().mecrcreditcard(session, creditcard);
        // The same exact-name test gates the customer's event, so the customer's state moves only
        // when its checks also ran.
        if("dao.CustomerImpl".equals(customer.getClass().getName())){
            customer.getState().mecrcreditcard(session, customer);
            customer.mecrcreditcard();
        }

        return success;
    }

    /**
     * Ending a card loads it by key and reaches the customer through the card rather than through
     * a separate id.
     */
    protected void handleMeendcreditcard(Session session, String id) throws MerodeException, HibernateException {
        Creditcard creditcard = CreditcardFactory.findByPrimaryKey(session, id);
        // If the card has no customer, the class-name test below calls getClass on null and
        // throws.
        Customer customer = creditcard.getCustomer();
        // The card is checked first, then the customer, and all checks pass before any state
        // changes.
        creditcard.check_meendcreditcard();
        creditcard.getState().check_meendcreditcard();
        if("dao.CustomerImpl".equals(customer.getClass().getName())){
            customer.getState().check_meendcreditcard();
            customer.check_meendcreditcard();
        }

        // The card's object event runs before its state's event; for the customer the state's
        // event runs first.
        creditcard.meendcreditcard();
        creditcard.getState().meendcreditcard(session, creditcard);
        if("dao.CustomerImpl".equals(customer.getClass().getName())){
            customer.getState().meendcreditcard(session, customer);
            customer.meendcreditcard();
        }

    }
    /**
     * Same pattern as for credit cards, with a cart as the child of the customer.
     */
    protected boolean handleMecrcart(Session session, String customerId, String name) throws MerodeException, HibernateException {
        boolean success=true;
        Customer customer = null;
        // A failed lookup is thrown on before any Cart is made.
        try {customer = CustomerFactory.findByPrimaryKey(session, customerId);} catch(Exception ex) {System.out.println("not an instance"); throw ex;}

        MerodeLogger.logln("Creating Cart object");
        // Created only after the customer lookup has succeeded.
        Cart cart = CartFactory.create(session);
        session.save(cart);
        cart.check_mecrcart();
        cart.getState().check_mecrcart();
        // Customer checks run only for an exact dao.CustomerImpl class name.
        if("dao.CustomerImpl".equals(customer.getClass().getName())){
            customer.getState().check_mecrcart();
            customer.check_mecrcart();
        }

        // Both directions of the link are set before the cart's name is stored.
        customer.attachCart(cart);
        cart.setCustomer(customer);
        cart.mecrcart(name);
        cart.getState().mecrcart(session, cart);
        // The same class-name test gates the customer's event as gated its checks.
        if("dao.CustomerImpl".equals(customer.getClass().getName())){
            customer.getState().mecrcart(session, customer);
            customer.mecrcart();
        }

        return success;
    }

    /**
     * Loads the cart by key and reaches its customer through it.
     */
    protected void handleMeendcart(Session session, String id) throws MerodeException, HibernateException {
        Cart cart = CartFactory.findByPrimaryKey(session, id);
        // A cart with no customer makes the class-name test below throw.
        Customer customer = cart.getCustomer();
        cart.check_meendcart();
        cart.getState().check_meendcart();
        if("dao.CustomerImpl".equals(customer.getClass().getName())){
            customer.getState().check_meendcart();
            customer.check_meendcart();
        }

        // The cart's event runs first, then the customer's, matching the order of the checks.
        cart.meendcart();
        cart.getState().meendcart(session, cart);
        if("dao.CustomerImpl".equals(customer.getClass().getName())){
            customer.getState().meendcart(session, customer);
            customer.meendcart();
        }

    }
    /**
     * Links a new item to an existing product and an existing cart, and passes the event on to the
     * cart's customer as well.
     */
    protected boolean handleMecritemincart(Session session, String productId, String cartId, String name, String quantity, String comment) throws MerodeException, HibernateException {
        boolean success=true;
        Product product = null;
        // Each lookup failure is printed and thrown on.
        try {product = ProductFactory.findByPrimaryKey(session, productId);} catch(Exception ex) {System.out.println("not an instance"); throw ex;}
        Cart cart = null;
        // The cart is looked up only after the product lookup has succeeded.
        try {cart = CartFactory.findByPrimaryKey(session, cartId);} catch(Exception ex) {System.out.println("not an instance"); throw ex;}

        MerodeLogger.logln("Creating Itemincart object");
        // Created and saved only after both lookups have succeeded.
        Itemincart itemincart = ItemincartFactory.create(session);
        session.save(itemincart);
        itemincart.check_mecritemincart();
        itemincart.getState().check_mecritemincart();
        // Product checks run only for the exact class name dao.ProductImpl.
        if("dao.ProductImpl".equals(product.getClass().getName())){
            product.getState().check_mecritemincart();
            product.check_mecritemincart();
        }
        // Cart checks run only for the exact class name dao.CartImpl.
        if("dao.CartImpl".equals(cart.getClass().getName())){
            cart.getState().check_mecritemincart();
            cart.check_mecritemincart();
        }
        // The cart's customer is checked with no class-name test, and is fetched again through
        // cart.getCustomer() on each call; a cart with no customer throws here.
        cart.getCustomer().getState().check_mecritemincart();
        cart.getCustomer().check_mecritemincart();

        // The item is attached to the product and to the cart on both sides before any event
        // method runs.
        product.attachItemincart(itemincart);
        itemincart.setProduct(product);
        cart.attachItemincart(itemincart);
        itemincart.setCart(cart);

        // Name, quantity and comment are stored on the item only after every participant has
        // passed its checks.
        itemincart.mecritemincart(name, quantity, comment);
        itemincart.getState().mecritemincart(session, itemincart);
        // Product, then cart, then customer receive the event, in the same order as their checks.
        if("dao.ProductImpl".equals(product.getClass().getName())){
            product.getState().mecritemincart(session, product);
            product.mecritemincart();
        }
        if("dao.CartImpl".equals(cart.getClass().getName())){
            cart.getState().mecritemincart(session, cart);
            cart.mecritemincart();
        }
        // The customer's state receives the customer object read through the cart, the same one
        // its object-level event runs on next.
        cart.getCustomer().getState().mecritemincart(session, cart.getCustomer());
        cart.getCustomer().mecritemincart();

        return success;
    }

    /**
     * Ends one item, reading its product and cart from the item.
     */
    protected void handleMeenditemincart(Session session, String id) throws MerodeException, HibernateException {
        Itemincart itemincart = ItemincartFactory.findByPrimaryKey(session, id);
        // Neither product nor cart is null-tested; a missing one throws at its class-name test.
        Product product = itemincart.getProduct();
        Cart cart = itemincart.getCart();
        itemincart.check_meenditemincart();
        itemincart.getState().check_meenditemincart();
        if("dao.ProductImpl".equals(product.getClass().getName())){
            product.getState().check_meenditemincart();
            product.check_meenditemincart();
        }
        if("dao.CartImpl".equals(cart.getClass().getName())){
            cart.getState().check_meenditemincart();
            cart.check_meenditemincart();
        }
        // As when creating, the cart's customer is checked with no class-name test.
        cart.getCustomer().getState().check_meenditemincart();
        cart.getCustomer().check_meenditemincart();

        // The item's event runs first, then the product's, the cart's and finally the customer's.
        itemincart.meenditemincart();
        itemincart.getState().meenditemincart(session, itemincart);
        if("dao.ProductImpl".equals(product.getClass().getName())){
            product.getState().meenditemincart(session, product);
            product.meenditemincart();
        }
        if("dao.CartImpl".equals(cart.getClass().getName())){
            cart.getState().meenditemincart(session, cart);
            cart.meenditemincart();
        }
        cart.getCustomer().getState().meenditemincart(session, cart.getCustomer());
        cart.getCustomer().meenditemincart();

    }
    /**
     * Adds a comment to an existing item; no new object is created and no links change.
     */
    protected void handleEvcomment(Session session, String itemincartId, String rating, String title, String body) throws MerodeException, HibernateException {
        Itemincart itemincart = null;
        // If the lookup throws, the failure is printed and thrown on.
        try {itemincart = ItemincartFactory.findByPrimaryKey(session, itemincartId);} catch(Exception ex) {System.out.println("not an instance"); throw ex;}
        Product product = itemincart.getProduct();
        Cart cart = itemincart.getCart();
        // The item, product, cart and cart's customer are all checked before any of them changes.
        itemincart.check_evcomment();
        itemincart.getState().check_evcomment();
        if("dao.ProductImpl".equals(product.getClass().getName())){
            product.getState().check_evcomment();
            product.check_evcomment();
        }
        if("dao.CartImpl".equals(cart.getClass().getName())){
            cart.getState().check_evcomment();
            cart.check_evcomment();
        }
        cart.getCustomer().getState().check_evcomment();
        cart.getCustomer().check_evcomment();

        // Only the item receives rating, title and body; the others get the event with no
        // arguments.
        itemincart.evcomment(rating, title, body);
        itemincart.getState().evcomment(session, itemincart);
        if("dao.ProductImpl".equals(product.getClass().getName())){
            product.getState().evcomment(session, product);
            product.evcomment();
        }
        if("dao.CartImpl".equals(cart.getClass().getName())){
            cart.getState().evcomment(session, cart);
            cart.evcomment();
        }
        cart.getCustomer().getState().evcomment(session, cart.getCustomer());
        cart.getCustomer().evcomment();

    }
    /**
     * Records one use of a coupon on a cart; the coupon is looked up before the cart.
     */
    protected boolean handleMecrcouponcodeuse(Session session, String couponId, String cartId, String dateOfUse) throws MerodeException, HibernateException {
        boolean success=true;
        Coupon coupon = null;
        // A failed lookup of coupon or cart is thrown on, and the event is rolled back by the
        // caller.
        try {coupon = CouponFactory.findByPrimaryKey(session, couponId);} catch(Exception ex) {System.out.println("not an instance"); throw ex;}
        Cart cart = null;
        try {cart = CartFactory.findByPrimaryKey(session, cartId);} catch(Exception ex) {System.out.println("not an instance"); throw ex;}

        MerodeLogger.logln("Creating Couponcodeuse object");
        // Created and saved only after both lookups have succeeded.
        Couponcodeuse couponcodeuse = CouponcodeuseFactory.create(session);
        session.save(couponcodeuse);
        couponcodeuse.check_mecrcouponcodeuse();
        couponcodeuse.getState().check_mecrcouponcodeuse();
        // Coupon checks run only for the exact class name dao.CouponImpl.
        if("dao.CouponImpl".equals(coupon.getClass().getName())){
            coupon.getState().check_mecrcouponcodeuse();
            coupon.check_mecrcouponcodeuse();
        }
        if("dao.CartImpl".equals(cart.getClass().getName())){
            cart.getState().check_mecrcouponcodeuse();
            cart.check_mecrcouponcodeuse();
        }
        // The cart's customer is checked unconditionally, so a cart with no customer refuses the
        // event with an exception here.
        cart.getCustomer().getState().check_mecrcouponcodeuse();
        cart.getCustomer().check_mecrcouponcodeuse();

        // The use is attached to coupon and cart on both sides before its date is stored.
        coupon.attachCouponcodeuse(couponcodeuse);
        couponcodeuse.setCoupon(coupon);
        cart.attachCouponcodeuse(couponcodeuse);
        couponcodeuse.setCart(cart);

        // The date string is stored after every check has passed.
        couponcodeuse.mecrcouponcodeuse(dateOfUse);
        couponcodeuse.getState().mecrcouponcodeuse(session, couponcodeuse);
        if("dao.CouponImpl".equals(coupon.getClass().getName())){
            coupon.getState().mecrcouponcodeuse(session, coupon);
            coupon.mecrcouponcodeuse();
        }
        if("dao.CartImpl".equals(cart.getClass().getName())){
            cart.getState().mecrcouponcodeuse(session, cart);
            cart.mecrcouponcodeuse();
        }
        // The customer's state is updated before the customer's own event method, as for the other
        // parents.
        cart.getCustomer().getState().mecrcouponcodeuse(session, cart.getCustomer());
        cart.getCustomer().mecrcouponcodeuse();

        return success;
    }

    /**
     * Ends one coupon use; coupon and cart are read from it.
     */
    protected void handleMeendcouponcodeuse(Session session, String id) throws MerodeException, HibernateException {
        Couponcodeuse couponcodeuse = CouponcodeuseFactory.findByPrimaryKey(session, id);
        Coupon coupon = couponcodeuse.getCoupon();
        Cart cart = couponcodeuse.getCart();
        couponcodeuse.check_meendcouponcodeuse();
        couponcodeuse.getState().check_meendcouponcodeuse();
        if("dao.CouponImpl".equals(coupon.getClass().getName())){
            coupon.getState().check_meendcouponcodeuse();
            coupon.check_meendcouponcodeuse();
        }
        if("dao.CartImpl".equals(cart.getClass().getName())){
            cart.getState().check_meendcouponcodeuse();
            cart.check_meendcouponcodeuse();
        }
        // The cart's customer is checked without a class-name test.
        cart.getCustomer().getState().check_meendcouponcodeuse();
        cart.getCustomer().check_meendcouponcodeuse();

        // The use's event runs first, then the coupon's, the cart's and the customer's.
        couponcodeuse.meendcouponcodeuse();
        couponcodeuse.getState().meendcouponcodeuse(session, couponcodeuse);
        if("dao.CouponImpl".equals(coupon.getClass().getName())){
            coupon.getState().meendcouponcodeuse(session, coupon);
            coupon.meendcouponcodeuse();
        }
        if("dao.CartImpl".equals(cart.getClass().getName())){
            cart.getState().meendcouponcodeuse(session, cart);
            cart.meendcouponcodeuse();
        }
        cart.getCustomer().getState().meendcouponcodeuse(session, cart.getCustomer());
        cart.getCustomer().meendcouponcodeuse();

    }
    /**
     * A coupon has no parent, so no lookup precedes its creation.
     */
    protected boolean handleMecrcoupon(Session session, String name, String code, String description, String discountAmount, String discountPercent) throws MerodeException, HibernateException {
        boolean success=true;

        MerodeLogger.logln("Creating Coupon object");
        // Created and saved before its checks, like the other new objects.
        Coupon coupon = CouponFactory.create(session);
        session.save(coupon);
        coupon.check_mecrcoupon();
        coupon.getState().check_mecrcoupon();

        // All five values are stored as the strings received.
        coupon.mecrcoupon(name, code, description, discountAmount, discountPercent);
        coupon.getState().mecrcoupon(session, coupon);

        return success;
    }

    /**
     * Ends one coupon by key; its uses are not visited here.
     */
    protected void handleMeendcoupon(Session session, String id) throws MerodeException, HibernateException {
        Coupon coupon = CouponFactory.findByPrimaryKey(session, id);
        // Object check before state check, both before any change.
        coupon.check_meendcoupon();
        coupon.getState().check_meendcoupon();

        coupon.meendcoupon();
        coupon.getState().meendcoupon(session, coupon);

    }
    /**
     * Records a payment made with a card against a cart; the card is looked up first, then the
     * cart.
     */
    protected boolean handleMecrcreditcardpayment(Session session, String creditcardId, String cartId, String details) throws MerodeException, HibernateException {
        boolean success=true;
        Creditcard creditcard = null;
        // A failed lookup of creditcard or cart is thrown on.
        try {creditcard = CreditcardFactory.findByPrimaryKey(session, creditcardId);} catch(Exception ex) {System.out.println("not an instance"); throw ex;}
        Cart cart = null;
        try {cart = CartFactory.findByPrimaryKey(session, cartId);} catch(Exception ex) {System.out.println("not an instance"); throw ex;}

        MerodeLogger.logln("Creating Creditcardpayment object");
        // Created and saved only after both lookups have succeeded.
        Creditcardpayment creditcardpayment = CreditcardpaymentFactory.create(session);
        session.save(creditcardpayment);
        creditcardpayment.check_mecrcreditcardpayment();
        creditcardpayment.getState().check_mecrcreditcardpayment();
        // Card checks run only for the exact class name dao.CreditcardImpl.
        if("dao.CreditcardImpl".equals(creditcard.getClass().getName())){
            creditcard.getState().check_mecrcreditcardpayment();
            creditcard.check_mecrcreditcardpayment();
        }
        if("dao.CartImpl".equals(cart.getClass().getName())){
            cart.getState().check_mecrcreditcardpayment();
            cart.check_mecrcreditcardpayment();
        }
        // Both the card's customer and the cart's customer are checked without a class-name test;
        // when both are the same customer, it is checked twice.
        creditcard.getCustomer().getState().check_mecrcreditcardpayment();
        creditcard.getCustomer().check_mecrcreditcardpayment();
        cart.getCustomer().getState().check_mecrcreditcardpayment();
        cart.getCustomer().check_mecrcreditcardpayment();

        // Links go on both sides, card then cart, before the details are stored.
        creditcard.attachCreditcardpayment(creditcardpayment);
        creditcardpayment.setCreditcard(creditcard);
        cart.attachCreditcardpayment(creditcardpayment);
        creditcardpayment.setCart(cart);

        // The details string is stored once every participant has passed its checks.
        creditcardpayment.mecrcreditcardpayment(details);
        creditcardpayment.getState().mecrcreditcardpayment(session, creditcardpayment);
        if("dao.CreditcardImpl".equals(creditcard.getClass().getName())){
            creditcard.getState().mecrcreditcardpayment(session, creditcard);
            creditcard.mecrcreditcardpayment();
        }
        if("dao.CartImpl".equals(cart.getClass().getName())){
            cart.getState().mecrcreditcardpayment(session, cart);
            cart.mecrcreditcardpayment();
        }
        // The card's customer is notified before the cart's; when they are the same customer, it
        // receives the event twice.
        creditcard.getCustomer().getState().mecrcreditcardpayment(session, creditcard.getCustomer());
        creditcard.getCustomer().mecrcreditcardpayment();
        cart.getCustomer().getState().mecrcreditcardpayment(session, cart.getCustomer());
        cart.getCustomer().mecrcreditcardpayment();

        return success;
    }

    /**
     * Ends one payment; card and cart are read from it.
     */
    protected void handleMeendcreditcardpayment(Session session, String id) throws MerodeException, HibernateException {
        Creditcardpayment creditcardpayment = CreditcardpaymentFactory.findByPrimaryKey(session, id);
        Creditcard creditcard = creditcardpayment.getCreditcard();
        Cart cart = creditcardpayment.getCart();
        creditcardpayment.check_meendcreditcardpayment();
        creditcardpayment.getState().check_meendcreditcardpayment();
        if("dao.CreditcardImpl".equals(creditcard.getClass().getName())){
            creditcard.getState().check_meendcreditcardpayment();
            creditcard.check_meendcreditcardpayment();
        }
        if("dao.CartImpl".equals(cart.getClass().getName())){
            cart.getState().check_meendcreditcardpayment();
            cart.check_meendcreditcardpayment();
        }
        // Both customers are checked, each reached through its own parent.
        creditcard.getCustomer().getState().check_meendcreditcardpayment();
        creditcard.getCustomer().check_meendcreditcardpayment();
        cart.getCustomer().getState().check_meendcreditcardpayment();
        cart.getCustomer().check_meendcreditcardpayment();

        // Event order: payment, card, cart, the card's customer, then the cart's customer.
        creditcardpayment.meendcreditcardpayment();
        creditcardpayment.getState().meendcreditcardpayment(session, creditcardpayment);
        if("dao.CreditcardImpl".equals(creditcard.getClass().getName())){
            creditcard.getState().meendcreditcardpayment(session, creditcard);
            creditcard.meendcreditcardpayment();
        }
        if("dao.CartImpl".equals(cart.getClass().getName())){
            cart.getState().meendcreditcardpayment(session, cart);
            cart.meendcreditcardpayment();
        }
        creditcard.getCustomer().getState().meendcreditcardpayment(session, creditcard.getCustomer());
        creditcard.getCustomer().meendcreditcardpayment();
        cart.getCustomer().getState().meendcreditcardpayment(session, cart.getCustomer());
        cart.getCustomer().meendcreditcardpayment();

    }
    /**
     * Same pattern as for carts and cards, with a plan as the child of the customer.
     */
    protected boolean handleMecrplan(Session session, String customerId, String name) throws MerodeException, HibernateException {
        boolean success=true;
        Customer customer = null;
        // A failed lookup is thrown on before any Plan is made.
        try {customer = CustomerFactory.findByPrimaryKey(session, customerId);} catch(Exception ex) {System.out.println("not an instance"); throw ex;}

        MerodeLogger.logln("Creating Plan object");
        // Created and saved only after the customer lookup has succeeded.
        Plan plan = PlanFactory.create(session);
        session.save(plan);
        plan.check_mecrplan();
        plan.getState().check_mecrplan();
        // Customer checks run only for an exact dao.CustomerImpl class name.
        if("dao.CustomerImpl".equals(customer.getClass().getName())){
            customer.getState().check_mecrplan();
            customer.check_mecrplan();
        }

        // Both directions of the link are set before the plan's name is stored.
        customer.attachPlan(plan);
        plan.setCustomer(customer);
        plan.mecrplan(name);
        plan.getState().mecrplan(session, plan);
        if("dao.CustomerImpl".equals(customer.getClass().getName())){
            customer.getState().mecrplan(session, customer);
            customer.mecrplan();
        }

        return success;
    }

    /**
     * Loads the plan by key and reaches its customer through it.
     */
    protected void handleMeendplan(Session session, String id) throws MerodeException, HibernateException {
        Plan plan = PlanFactory.findByPrimaryKey(session, id);
        Customer customer = plan.getCustomer();
        plan.check_meendplan();
        plan.getState().check_meendplan();
        if("dao.CustomerImpl".equals(customer.getClass().getName())){
            customer.getState().check_meendplan();
            customer.check_meendplan();
        }

        // The plan's event runs before the customer's, matching the order of the checks.
        plan.meendplan();
        plan.getState().meendplan(session, plan);
        if("dao.CustomerImpl".equals(customer.getClass().getName())){
            customer.getState().meendplan(session, customer);
            customer.meendplan();
        }

    }


    /**
     * Deletes skip every check method and never roll back; on failure the session is simply
     * closed, and the message starts "deleteCustomer: ".
     */
    public void deleteCustomer(String id) throws Exception {
        Session session = null;
        try {
            session = getSession();
            // The delete is queued in the session before the transaction is begun, and the commit
            // on the next line flushes it.
            session.delete(CustomerFactory.findByPrimaryKey(session, id));
            session.beginTransaction().commit();
         } catch (Throwable e) {
             throw new Exception("deleteCustomer: " + e.toString());
         } finally {
            if (session != null) {
                try {session.close();} catch (HibernateException he) {throw new Exception("deleteCustomer: " + he.getMessage());}
            }
        }
    }

    /**
     * Updates set the fields directly, with no check methods, so the values change whatever state
     * the customer is in.
     */
    public void updateCustomer(String id, String name, String address, String email) throws Exception {
        Session session = null;
        try {
            session = getSession();
            // If the lookup yields null, the first setter throws and the caller gets an Exception
            // starting "updateCustomer: ".
            Customer customer = CustomerFactory.findByPrimaryKey(session, id);
             customer.setName(name);
            customer.setAddress(address);
            customer.setEmail(email);
            // The customer is already in this session, and its changed fields are written when the
            // commit that follows flushes the session.
            session.save(customer);
            session.beginTransaction().commit();
         } catch (Throwable e) {
             throw new Exception("updateCustomer: " + e.toString());
         } finally {
            if (session != null) {
                try {session.close();} catch (HibernateException he) {throw new Exception("updateCustomer: " + he.getMessage());}
            }
        }
    }

    /**
     * Same direct delete as for customers: no checks, no rollback.
     */
    public void deleteProduct(String id) throws Exception {
        Session session = null;
        try {
            session = getSession();
            // The product's links to items are not touched here; what the database does with them
            // depends on the mapping.
            session.delete(ProductFactory.findByPrimaryKey(session, id));
            session.beginTransaction().commit();
         } catch (Throwable e) {
             throw new Exception("deleteProduct: " + e.toString());
         } finally {
            if (session != null) {
                try {session.close();} catch (HibernateException he) {throw new Exception("deleteProduct: " + he.getMessage());}
            }
        }
    }

    /**
     * The three values are replaced as given, with no check of the stock string.
     */
    public void updateProduct(String id, String pcode, String pname, String availablestock) throws Exception {
        Session session = null;
        try {
            session = getSession();
            Product product = ProductFactory.findByPrimaryKey(session, id);
             product.setPcode(pcode);
            product.setPname(pname);
            product.setAvailablestock(availablestock);
            session.save(product);
            session.beginTransaction().commit();
         } catch (Throwable e) {
             throw new Exception("updateProduct: " + e.toString());
         } finally {
            if (session != null) {
                try {session.close();} catch (HibernateException he) {throw new Exception("updateProduct: " + he.getMessage());}
            }
        }
    }

    /**
     * Direct delete of one card, with no event checks.
     */
    public void deleteCreditcard(String id) throws Exception {
        Session session = null;
        try {
            session = getSession();
            session.delete(CreditcardFactory.findByPrimaryKey(session, id));
            session.beginTransaction().commit();
         } catch (Throwable e) {
             throw new Exception("deleteCreditcard: " + e.toString());
         } finally {
            if (session != null) {
                try {session.close();} catch (HibernateException he) {throw new Exception("deleteCreditcard: " + he.getMessage());}
            }
        }
    }

    /**
     * Only the card's name changes; its customer link stays as it is.
     */
    public void updateCreditcard(String id, String name) throws Exception {
        Session session = null;
        try {
            session = getSession();
            Creditcard creditcard = CreditcardFactory.findByPrimaryKey(session, id);
             creditcard.setName(name);
            session.save(creditcard);
            session.beginTransaction().commit();
         } catch (Throwable e) {
             throw new Exception("updateCreditcard: " + e.toString());
         } finally {
            if (session != null) {
                try {session.close();} catch (HibernateException he) {throw new Exception("updateCreditcard: " + he.getMessage());}
            }
        }
    }

    /**
     * Direct delete of one cart, with no event checks.
     */
    public void deleteCart(String id) throws Exception {
        Session session = null;
        try {
            session = getSession();
            session.delete(CartFactory.findByPrimaryKey(session, id));
            session.beginTransaction().commit();
         } catch (Throwable e) {
             throw new Exception("deleteCart: " + e.toString());
         } finally {
            if (session != null) {
                try {session.close();} catch (HibernateException he) {throw new Exception("deleteCart: " + he.getMessage());}
            }
        }
    }

    /**
     * Only the cart's name changes.
     */
    public void updateCart(String id, String name) throws Exception {
        Session session = null;
        try {
            session = getSession();
            Cart cart = CartFactory.findByPrimaryKey(session, id);
             cart.setName(name);
            session.save(cart);
            session.beginTransaction().commit();
         } catch (Throwable e) {
             throw new Exception("updateCart: " + e.toString());
         } finally {
            if (session != null) {
                try {session.close();} catch (HibernateException he) {throw new Exception("updateCart: " + he.getMessage());}
            }
        }
    }

    /**
     * Direct delete of one item, with no event checks.
     */
    public void deleteItemincart(String id) throws Exception {
        Session session = null;
        try {
            session = getSession();
            session.delete(ItemincartFactory.findByPrimaryKey(session, id));
            session.beginTransaction().commit();
         } catch (Throwable e) {
             throw new Exception("deleteItemincart: " + e.toString());
         } finally {
            if (session != null) {
                try {session.close();} catch (HibernateException he) {throw new Exception("deleteItemincart: " + he.getMessage());}
            }
        }
    }

    /**
     * Name, quantity and comment are replaced as given; rating, title and body from evcomment are
     * left alone.
     */
    public void updateItemincart(String id, String name, String quantity, String comment) throws Exception {
        Session session = null;
        try {
            session = getSession();
            Itemincart itemincart = ItemincartFactory.findByPrimaryKey(session, id);
             itemincart.setName(name);
            itemincart.setQuantity(quantity);
            itemincart.setComment(comment);
            session.save(itemincart);
            session.beginTransaction().commit();
         } catch (Throwable e) {
             throw new Exception("updateItemincart: " + e.toString());
         } finally {
            if (session != null) {
                try {session.close();} catch (HibernateException he) {throw new Exception("updateItemincart: " + he.getMessage());}
            }
        }
    }

    /**
     * Direct delete of one coupon use.
     */
    public void deleteCouponcodeuse(String id) throws Exception {
        Session session = null;
        try {
            session = getSession();
            session.delete(CouponcodeuseFactory.findByPrimaryKey(session, id));
            session.beginTransaction().commit();
         } catch (Throwable e) {
             throw new Exception("deleteCouponcodeuse: " + e.toString());
         } finally {
            if (session != null) {
                try {session.close();} catch (HibernateException he) {throw new Exception("deleteCouponcodeuse: " + he.getMessage());}
            }
        }
    }

    /**
     * Only the date of use changes, stored as the string received.
     */
    public void updateCouponcodeuse(String id, String dateOfUse) throws Exception {
        Session session = null;
        try {
            session = getSession();
            Couponcodeuse couponcodeuse = CouponcodeuseFactory.findByPrimaryKey(session, id);
             couponcodeuse.setDateofuse(dateOfUse);
            session.save(couponcodeuse);
            session.beginTransaction().commit();
         } catch (Throwable e) {
             throw new Exception("updateCouponcodeuse: " + e.toString());
         } finally {
            if (session != null) {
                try {session.close();} catch (HibernateException he) {throw new Exception("updateCouponcodeuse: " + he.getMessage());}
            }
        }
    }

    /**
     * Direct delete of one coupon, with no event checks.
     */
    public void deleteCoupon(String id) throws Exception {
        Session session = null;
        try {
            session = getSession();
            session.delete(CouponFactory.findByPrimaryKey(session, id));
            session.beginTransaction().commit();
         } catch (Throwable e) {
             throw new Exception("deleteCoupon: " + e.toString());
         } finally {
            if (session != null) {
                try {session.close();} catch (HibernateException he) {throw new Exception("deleteCoupon: " + he.getMessage());}
            }
        }
    }

    /**
     * All five coupon values are replaced as given.
     */
    public void updateCoupon(String id, String name, String code, String description, String discountamount, String discountpercent) throws Exception {
        Session session = null;
        try {
            session = getSession();
            Coupon coupon = CouponFactory.findByPrimaryKey(session, id);
             coupon.setName(name);
            coupon.setCode(code);
            coupon.setDescription(description);
            coupon.setDiscountamount(discountamount);
            coupon.setDiscountpercent(discountpercent);
            session.save(coupon);
            session.beginTransaction().commit();
         } catch (Throwable e) {
             throw new Exception("updateCoupon: " + e.toString());
         } finally {
            if (session != null) {
                try {session.close();} catch (HibernateException he) {throw new Exception("updateCoupon: " + he.getMessage());}
            }
        }
    }

    /**
     * Direct delete of one payment.
     */
    public void deleteCreditcardpayment(String id) throws Exception {
        Session session = null;
        try {
            session = getSession();
            session.delete(CreditcardpaymentFactory.findByPrimaryKey(session, id));
            session.beginTransaction().commit();
         } catch (Throwable e) {
             throw new Exception("deleteCreditcardpayment: " + e.toString());
         } finally {
            if (session != null) {
                try {session.close();} catch (HibernateException he) {throw new Exception("deleteCreditcardpayment: " + he.getMessage());}
            }
        }
    }

    /**
     * Only the payment's name changes; it is set through setName, while details from the creating
     * event are left alone.
     */
    public void updateCreditcardpayment(String id, String name) throws Exception {
        Session session = null;
        try {
            session = getSession();
            Creditcardpayment creditcardpayment = CreditcardpaymentFactory.findByPrimaryKey(session, id);
             creditcardpayment.setName(name);
            session.save(creditcardpayment);
            session.beginTransaction().commit();
         } catch (Throwable e) {
             throw new Exception("updateCreditcardpayment: " + e.toString());
         } finally {
            if (session != null) {
                try {session.close();} catch (HibernateException he) {throw new Exception("updateCreditcardpayment: " + he.getMessage());}
            }
        }
    }

    /**
     * Direct delete of one plan.
     */
    public void deletePlan(String id) throws Exception {
        Session session = null;
        try {
            session = getSession();
            session.delete(PlanFactory.findByPrimaryKey(session, id));
            session.beginTransaction().commit();
         } catch (Throwable e) {
             throw new Exception("deletePlan: " + e.toString());
         } finally {
            if (session != null) {
                try {session.close();} catch (HibernateException he) {throw new Exception("deletePlan: " + he.getMessage());}
            }
        }
    }

    /**
     * Only the plan's name changes.
     */
    public void updatePlan(String id, String name) throws Exception {
        Session session = null;
        try {
            session = getSession();
            Plan plan = PlanFactory.findByPrimaryKey(session, id);
             plan.setName(name);
            session.save(plan);
            session.beginTransaction().commit();
         } catch (Throwable e) {
             throw new Exception("updatePlan: " + e.toString());
         } finally {
            if (session != null) {
                try {session.close();} catch (HibernateException he) {throw new Exception("updatePlan: " + he.getMessage());}
            }
        }
    }


    /**
     * Null until the first session is needed; the field is per instance, so each new handler
     * object builds its own factory.
     */
    private SessionFactory _sessionFactory = null;
    private SessionFactory getSessionFactory()  throws HibernateException {
        // Built once on first use from Configuration().configure(), which by Hibernate's default
        // reads hibernate.cfg.xml from the classpath; a failure here reaches callers as a wrapped
        // exception and leaves the field null, so the next call tries again.
        if (_sessionFactory == null)
            _sessionFactory  = (new Configuration()).configure().buildSessionFactory();
        return _sessionFactory;
    }

 /**
  * Opens a new session on each call; every caller closes it in its own finally block.
  */
 private Session getSession() throws HibernateException {
        return getSessionFactory().openSession();
    }


}
