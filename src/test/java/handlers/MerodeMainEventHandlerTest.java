/*
 * Exercises MerodeMainEventHandler end to end: create and end events, the evcomment event,
 * updates, deletes, finders and the event log. One handler is opened once and shared by every
 * test, and each test builds its own objects through helpers that fire a create event and read the
 * new row back by a RUN-prefixed name, asserting exactly one match. Owners must be created first
 * because dependents take the owner's id, and in the ending tests dependents are ended before
 * their owners because the handler refuses the reverse order. Refusals are checked by matching the
 * MerodeException message text in refused().
 */
package handlers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import dao.Cart;
import dao.Coupon;
import dao.Couponcodeuse;
import dao.Creditcard;
import dao.Creditcardpayment;
import dao.Customer;
import dao.Itemincart;
import dao.MerodeException;
import dao.Plan;
import dao.Product;

import java.io.File;
import java.util.Arrays;
import java.util.Collection;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Drives the handler on the real database under target/test-run/data. Every name carries RUN, so
 * rows left by earlier runs never match.
 */
public class MerodeMainEventHandlerTest {

    /**
     * Built once when the class loads from System.nanoTime, e.g. "r123456789-". u() puts it in
     * front of every name and attribute value, so searches by value find only rows made in this
     * run.
     */
    private static final String RUN = "r" + System.nanoTime() + "-";
    /**
     * Shared by all tests and never reset between them, so state such as the pending event log
     * carries over from one test to the next.
     */
    private static MerodeMainEventHandler h;

    @BeforeClass
    public static void openHandler() {
        // Runs once before any test. Every helper and test uses this instance, except
        // dataSurvivesNewHandler, which also opens a second one.
        h = new MerodeMainEventHandler();
    }

    /**
     * Like Runnable, but run() may throw checked exceptions, so lambdas around handler calls that
     * declare throws Exception can be passed to refused().
     */
    private interface Call {
        void run() throws Exception;
    }

    /**
     * Example: u("cust") gives RUN + "cust", e.g. "r123456789-cust".
     */
    private static String u(String s) {
        return RUN + s;
    }

    /**
     * Asserting a size of exactly 1 makes both an empty result and a duplicate match fail here,
     * before next() is reached. The element is returned uncast and each caller casts it to the
     * expected type.
     */
    private static Object one(Collection c) {
        assertEquals(1, c.size());
        return c.iterator().next();
    }

    /** Runs call, which must be refused with a MerodeException containing expected; returns its message. */
    private static String refused(String expected, Call call) throws Exception {
        // Only MerodeException is caught, so any other exception propagates and fails the test as
        // an error. If the call returns normally, fail() throws, so the final return null is never
        // reached.
        try {
            call.run();
        } catch (MerodeException e) {
            // contains rather than equals, because messages can carry extra text such as the list
            // of living dependents. The actual message is used as the assertion text, so a failure
            // shows what was thrown.
            assertTrue(e.getMessage(), e.getMessage().contains(expected));
            return e.getMessage();
        }
        fail("not refused: " + expected);
        return null;
    }

    private static Customer customer(String n) throws Exception {
        // The boolean result of mecrcustomer is asserted true, then the new row is found by its
        // unique name.
        assertTrue(h.mecrcustomer(u(n), u(n + "-addr"), u(n + "@mail")));
        return (Customer) one(h.searchCustomerByName(u(n)));
    }

    private static Product product(String n) throws Exception {
        // Arguments are code, name, stock; the name is second here, so the lookup uses u(n), not
        // the code.
        h.mecrproduct(u(n + "-code"), u(n), u(n + "-stock"));
        return (Product) one(h.searchProductByPname(u(n)));
    }

    private static Coupon coupon(String n) throws Exception {
        // Arguments are name, code, description, amount, percent, in that order.
        h.mecrcoupon(u(n), u(n + "-code"), u(n + "-desc"), u(n + "-amount"), u(n + "-percent"));
        return (Coupon) one(h.searchCouponByName(u(n)));
    }

    private static Cart cart(String customerId, String n) throws Exception {
        // The owning customer id comes first. That customer must exist and still be in state
        // exists, or the event is refused.
        h.mecrcart(customerId, u(n));
        return (Cart) one(h.searchCartByName(u(n)));
    }

    private static Creditcard card(String customerId, String n) throws Exception {
        h.mecrcreditcard(customerId, u(n));
        return (Creditcard) one(h.searchCreditcardByName(u(n)));
    }

    private static Plan plan(String customerId, String n) throws Exception {
        h.mecrplan(customerId, u(n));
        return (Plan) one(h.searchPlanByName(u(n)));
    }

    private static Itemincart item(String productId, String cartId, String n) throws Exception {
        // Arguments are product id, cart id, name, quantity, comment.
        h.mecritemincart(productId, cartId, u(n), u(n + "-qty"), u(n + "-comment"));
        return (Itemincart) one(h.searchItemincartByName(u(n)));
    }

    private static Couponcodeuse use(String couponId, String cartId, String date) throws Exception {
        // A coupon use has no name, so it is found by its date of use; each test therefore passes
        // its own date string.
        h.mecrcouponcodeuse(couponId, cartId, u(date));
        return (Couponcodeuse) one(h.searchCouponcodeuseByDateofuse(u(date)));
    }

    private static Creditcardpayment payment(String cardId, String cartId, String n) throws Exception {
        h.mecrcreditcardpayment(cardId, cartId, u(n));
        return (Creditcardpayment) one(h.searchCreditcardpaymentByName(u(n)));
    }

    /** mecrcustomer stores the three fields in state exists; meendcustomer moves it to ended. */
    @Test
    public void customerIsCreatedAndEnded() throws Exception {
        Customer c = customer("cust");
        assertEquals(Arrays.asList(u("cust-addr"), u("cust@mail"), "exists"),
                Arrays.asList(c.getAddress(), c.getEmail(), c.getState().getName()));
        // The state is checked on a fresh lookup by id rather than on c, which was loaded before
        // the end event.
        h.meendcustomer(c.getId());
        assertEquals("ended", h.searchCustomerById(c.getId()).getState().getName());
    }

    /** mecrproduct stores code, name and stock; meendproduct moves it to ended. */
    @Test
    public void productIsCreatedAndEnded() throws Exception {
        Product p = product("prod");
        assertEquals(Arrays.asList(u("prod-code"), u("prod-stock"), "exists"),
                Arrays.asList(p.getPcode(), p.getAvailablestock(), p.getState().getName()));
        h.meendproduct(p.getId());
        assertEquals("ended", h.searchProductById(p.getId()).getState().getName());
    }

    /** mecrcoupon stores all five fields; meendcoupon moves it to ended. */
    @Test
    public void couponIsCreatedAndEnded() throws Exception {
        Coupon k = coupon("coupon");
        assertEquals(Arrays.asList(u("coupon-code"), u("coupon-desc"), u("coupon-amount"), u("coupon-percent"), "exists"),
                Arrays.asList(k.getCode(), k.getDescription(), k.getDiscountamount(), k.getDiscountpercent(), k.getState().getName()));
        h.meendcoupon(k.getId());
        assertEquals("ended", h.searchCouponById(k.getId()).getState().getName());
    }

    /** Cart, card and plan are created for a customer, linked both ways, and ended; the customer stays in exists. */
    @Test
    public void cartCardAndPlanAreCreatedForCustomerAndEnded() throws Exception {
        Customer c = customer("owner");
        Cart cart = cart(c.getId(), "owner-cart");
        Creditcard card = card(c.getId(), "owner-card");
        Plan plan = plan(c.getId(), "owner-plan");
        assertEquals(Arrays.asList(c.getId(), c.getId(), c.getId(), "exists", "exists", "exists"),
                Arrays.asList(cart.getCustomer().getId(), card.getCustomer().getId(), plan.getCustomer().getId(),
                        cart.getState().getName(), card.getState().getName(), plan.getState().getName()));
        // Re-read after the three dependents were created, so the links checked are the ones
        // stored for the customer.
        c = h.searchCustomerById(c.getId());
        // getCart yields a collection, while getCreditcard and getPlan yield a single object,
        // matching the one-living-plan and one-living-card rule tested further down.
        assertEquals(cart.getId(), ((Cart) one(c.getCart())).getId());
        assertEquals(card.getId(), c.getCreditcard().getId());
        assertEquals(plan.getId(), c.getPlan().getId());

        h.meendcart(cart.getId());
        h.meendcreditcard(card.getId());
        h.meendplan(plan.getId());
        assertEquals("ended", h.searchCartById(cart.getId()).getState().getName());
        assertEquals("ended", h.searchCreditcardById(card.getId()).getState().getName());
        assertEquals("ended", h.searchPlanById(plan.getId()).getState().getName());
        // Ending all three dependents does not end their owner; the customer stays in exists.
        assertEquals("exists", h.searchCustomerById(c.getId()).getState().getName());
    }

    /** Item, coupon use and payment are created on a cart with their fields and links, and ended. */
    @Test
    public void itemUseAndPaymentAreCreatedForCartAndEnded() throws Exception {
        Customer c = customer("buyer");
        Product p = product("buyer-prod");
        Coupon k = coupon("buyer-coupon");
        Cart cart = cart(c.getId(), "buyer-cart");
        Creditcard card = card(c.getId(), "buyer-card");
        Itemincart i = item(p.getId(), cart.getId(), "buyer-item");
        Couponcodeuse use = use(k.getId(), cart.getId(), "buyer-date");
        Creditcardpayment pay = payment(card.getId(), cart.getId(), "buyer-pay");
        assertEquals(Arrays.asList(u("buyer-item-qty"), u("buyer-item-comment"), p.getId(), cart.getId(), "exists"),
                Arrays.asList(i.getQuantity(), i.getComment(), i.getProduct().getId(), i.getCart().getId(), i.getState().getName()));
        assertEquals(Arrays.asList(k.getId(), cart.getId(), "exists", card.getId(), cart.getId(), "exists"),
                Arrays.asList(use.getCoupon().getId(), use.getCart().getId(), use.getState().getName(),
                        pay.getCreditcard().getId(), pay.getCart().getId(), pay.getState().getName()));
        // Re-read so the cart's three dependent collections include the item, use and payment
        // created above.
        cart = h.searchCartById(cart.getId());
        assertEquals(i.getId(), ((Itemincart) one(cart.getItemincart())).getId());
        assertEquals(use.getId(), ((Couponcodeuse) one(cart.getCouponcodeuse())).getId());
        assertEquals(pay.getId(), ((Creditcardpayment) one(cart.getCreditcardpayment())).getId());

        // Only the dependents are ended; the cart, product, coupon and card remain in exists.
        h.meenditemincart(i.getId());
        h.meendcouponcodeuse(use.getId());
        h.meendcreditcardpayment(pay.getId());
        assertEquals("ended", h.searchItemincartById(i.getId()).getState().getName());
        assertEquals("ended", h.searchCouponcodeuseById(use.getId()).getState().getName());
        assertEquals("ended", h.searchCreditcardpaymentById(pay.getId()).getState().getName());
    }

    /** evcomment replaces the item's name, quantity and comment; on an ended item it is refused and changes nothing. */
    @Test
    public void evcommentReplacesItemFieldsButNotOnEndedItem() throws Exception {
        Customer c = customer("critic");
        Itemincart i = item(product("critic-prod").getId(), cart(c.getId(), "critic-cart").getId(), "critic-item");
        // Arguments are item id, new name, new quantity and new comment.
        h.evcomment(i.getId(), u("renamed"), u("renamed-qty"), u("renamed-comment"));
        Itemincart found = (Itemincart) one(h.searchItemincartByComment(u("renamed-comment")));
        // Finding the same id both by the new comment and by the new quantity shows that both
        // fields were replaced, not only the name.
        assertEquals(i.getId(), ((Itemincart) one(h.searchItemincartByQuantity(u("renamed-qty")))).getId());
        assertEquals(Arrays.asList(i.getId(), u("renamed"), "exists"),
                Arrays.asList(found.getId(), found.getName(), found.getState().getName()));

        h.meenditemincart(i.getId());
        // Once the item has ended, evcomment is checked against its state and refused.
        refused("Itemincart.evcomment: object in wrong state: ended",
                () -> h.evcomment(i.getId(), u("late"), u("late-qty"), u("late-comment")));
        // The name is still the one set by the first evcomment, so the refused event changed none
        // of the fields.
        assertEquals(u("renamed"), h.searchItemincartById(i.getId()).getName());
    }

    /** A customer cannot end while a cart, plan or card lives; each ended dependent drops from the message. */
    @Test
    public void customerCannotEndWhileCartPlanOrCardLives() throws Exception {
        String id = customer("holder").getId();
        Cart cart = cart(id, "holder-cart");
        Plan plan = plan(id, "holder-plan");
        Creditcard card = card(id, "holder-card");
        // While all three dependents live, the message names Cart, Plan and Creditcard. Each end
        // call below removes one kind from the message.
        String m = refused("Object has living dependents", () -> h.meendcustomer(id));
        assertTrue(m, m.contains("Cart") && m.contains("Plan") && m.contains("Creditcard"));
        h.meendcart(cart.getId());
        m = refused("Object has living dependents", () -> h.meendcustomer(id));
        assertFalse(m, m.contains("Cart"));
        h.meendplan(plan.getId());
        // With only the card left alive, the message ends in just that one kind.
        refused("Object has living dependents Creditcard", () -> h.meendcustomer(id));
        h.meendcreditcard(card.getId());
        // meendcustomer succeeds only after the cart, plan and card have all ended.
        h.meendcustomer(id);
        assertEquals("ended", h.searchCustomerById(id).getState().getName());
    }

    /**
     * Product, coupon and card cannot end while their item, use or payment lives, nor the cart while
     * any of the three lives; each can end once its dependents have ended.
     */
    @Test
    public void ownersCannotEndWhileItemUseOrPaymentLives() throws Exception {
        Customer c = customer("shopper");
        Product p = product("shopper-prod");
        Coupon k = coupon("shopper-coupon");
        Cart cart = cart(c.getId(), "shopper-cart");
        Creditcard card = card(c.getId(), "shopper-card");
        Itemincart i = item(p.getId(), cart.getId(), "shopper-item");
        Couponcodeuse use = use(k.getId(), cart.getId(), "shopper-date");
        Creditcardpayment pay = payment(card.getId(), cart.getId(), "shopper-pay");
        // Each single owner is refused with the one dependent kind it holds; the cart holds all
        // three kinds and is checked next.
        refused("Object has living dependents Itemincart", () -> h.meendproduct(p.getId()));
        refused("Object has living dependents Couponcodeuse", () -> h.meendcoupon(k.getId()));
        refused("Object has living dependents Creditcardpayment", () -> h.meendcreditcard(card.getId()));
        String m = refused("Object has living dependents", () -> h.meendcart(cart.getId()));
        assertTrue(m, m.contains("Itemincart") && m.contains("Couponcodeuse") && m.contains("Creditcardpayment"));

        h.meenditemincart(i.getId());
        // The product can end once its item has ended, even though the cart that held the item
        // still lives.
        h.meendproduct(p.getId());
        m = refused("Object has living dependents", () -> h.meendcart(cart.getId()));
        assertFalse(m, m.contains("Itemincart"));
        h.meendcouponcodeuse(use.getId());
        h.meendcoupon(k.getId());
        // After the item and coupon use have ended, only the payment still blocks the cart.
        refused("Object has living dependents Creditcardpayment", () -> h.meendcart(cart.getId()));
        h.meendcreditcardpayment(pay.getId());
        h.meendcreditcard(card.getId());
        // The order that works: payment, then card, then cart, since the cart is the last owner
        // that still has a living dependent.
        h.meendcart(cart.getId());
        assertEquals("ended", h.searchCartById(cart.getId()).getState().getName());
    }

    /** A customer has at most one living plan and one living card; a new one is allowed after the first has ended. */
    @Test
    public void secondLivingPlanOrCardIsRefused() throws Exception {
        String id = customer("single").getId();
        Plan first = plan(id, "single-plan1");
        // Refused because the first plan is still in exists.
        refused("Object already has a living dependent Plan", () -> h.mecrplan(id, u("single-plan2")));
        // No row with the second name exists, so the refused create left nothing behind.
        assertTrue(h.searchPlanByName(u("single-plan2")).isEmpty());
        h.meendplan(first.getId());
        Plan second = plan(id, "single-plan2");
        // After the first plan ended, the customer's plan link points to the new one.
        assertEquals(second.getId(), h.searchCustomerById(id).getPlan().getId());

        Creditcard card = card(id, "single-card1");
        refused("Object already has a living dependent Creditcard", () -> h.mecrcreditcard(id, u("single-card2")));
        assertTrue(h.searchCreditcardByName(u("single-card2")).isEmpty());
        h.meendcreditcard(card.getId());
        card(id, "single-card2");
    }

    /**
     * Ending twice and creating a cart for an ended customer are refused for the wrong state; an unknown
     * customer id fails with a plain Exception. Neither leaves a cart row behind: a refused cart never
     * gets its name, so the number of carts is compared before and after.
     */
    @Test
    public void wrongStateAndUnknownOwnerAreRefusedWithoutTrace() throws Exception {
        String id = customer("gone").getId();
        h.meendcustomer(id);
        // Counted after the customer has ended and before both cart attempts, so any row left by
        // either attempt would change the count.
        int carts = h.getAllCart().size();
        refused("Customer.meendcustomer: object in wrong state: ended", () -> h.meendcustomer(id));
        // The wrong-state check runs on the owning customer, which is why the message prefix is
        // Customer.mecrcart and not a Cart event.
        refused("Customer.mecrcart: object in wrong state: ended", () -> h.mecrcart(id, u("late-cart")));
        assertTrue(h.searchCartByName(u("late-cart")).isEmpty());
        try {
            // An id that matches no customer is not reported as a MerodeException. The handler
            // wraps the failure in an Exception whose message starts with the bean method name.
            h.mecrcart(u("no-such-id"), u("orphan-cart"));
            fail("cart created for an unknown customer");
        } catch (MerodeException e) {
            fail("expected a plain Exception, got " + e);
        } catch (Exception e) {
            assertTrue(e.getMessage(), e.getMessage().startsWith("MerodeMainEventHandlerBean.mecrcart: "));
        }
        assertTrue(h.searchCartByName(u("orphan-cart")).isEmpty());
        assertEquals(carts, h.getAllCart().size());
    }

    /** Every customer, product and coupon finder matches its own attribute. */
    @Test
    public void findersMatchEachAttribute() throws Exception {
        Customer c = customer("find");
        // Each finder is given the exact RUN-prefixed value stored for that attribute and must
        // return just the one row.
        assertEquals(c.getId(), ((Customer) one(h.searchCustomerByAddress(u("find-addr")))).getId());
        assertEquals(c.getId(), ((Customer) one(h.searchCustomerByEmail(u("find@mail")))).getId());
        Product p = product("find-prod");
        assertEquals(p.getId(), ((Product) one(h.searchProductByPcode(u("find-prod-code")))).getId());
        assertEquals(p.getId(), ((Product) one(h.searchProductByAvailablestock(u("find-prod-stock")))).getId());
        Coupon k = coupon("find-coupon");
        assertEquals(k.getId(), ((Coupon) one(h.searchCouponByCode(u("find-coupon-code")))).getId());
        assertEquals(k.getId(), ((Coupon) one(h.searchCouponByDescription(u("find-coupon-desc")))).getId());
        assertEquals(k.getId(), ((Coupon) one(h.searchCouponByDiscountamount(u("find-coupon-amount")))).getId());
        assertEquals(k.getId(), ((Coupon) one(h.searchCouponByDiscountpercent(u("find-coupon-percent")))).getId());
    }

    /** updateCustomer and updateCoupon replace every field. */
    @Test
    public void updatesReplaceEveryField() throws Exception {
        String id = customer("upd").getId();
        // Arguments are id followed by new name, address and email; each is checked against a
        // fresh lookup by id.
        h.updateCustomer(id, u("upd2"), u("upd2-addr"), u("upd2@mail"));
        Customer c = h.searchCustomerById(id);
        assertEquals(Arrays.asList(u("upd2"), u("upd2-addr"), u("upd2@mail")),
                Arrays.asList(c.getName(), c.getAddress(), c.getEmail()));
        String kid = coupon("updk").getId();
        // Arguments are id, name, code, description, amount and percent.
        h.updateCoupon(kid, u("k2"), u("k2-code"), u("k2-desc"), u("k2-amount"), u("k2-percent"));
        Coupon k = h.searchCouponById(kid);
        assertEquals(Arrays.asList(u("k2"), u("k2-code"), u("k2-desc"), u("k2-amount"), u("k2-percent")),
                Arrays.asList(k.getName(), k.getCode(), k.getDescription(), k.getDiscountamount(), k.getDiscountpercent()));
    }

    /** deleteCoupon removes the row; deletePlan leaves the customer without a plan. */
    @Test
    public void deletesRemoveRows() throws Exception {
        String kid = coupon("del").getId();
        h.deleteCoupon(kid);
        try {
            // A deleted id makes searchCouponById throw rather than return null; the message
            // prefix names the finder.
            h.searchCouponById(kid);
            fail("deleted coupon still found");
        } catch (Exception e) {
            assertTrue(e.getMessage(), e.getMessage().startsWith("searchCouponById: "));
        }
        String id = customer("del-owner").getId();
        // Deleting the plan also clears the owner's link: the customer re-read afterwards has no
        // plan.
        h.deletePlan(plan(id, "del-plan").getId());
        assertNull(h.searchCustomerById(id).getPlan());
        assertTrue(h.searchPlanByName(u("del-plan")).isEmpty());
    }

    /** Committed rows are read by a second handler with its own session factory, from files under data/. */
    @Test
    public void dataSurvivesNewHandler() throws Exception {
        String id = customer("kept").getId();
        // The second handler has its own session factory, so finding the row there shows it was
        // committed, not only held by h.
        Customer found = (Customer) one(new MerodeMainEventHandler().searchCustomerByName(u("kept")));
        assertEquals(id, found.getId());
        // Relative paths resolve against the working directory of the test run.
        assertTrue(new File("data/shop.script").isFile());
        assertTrue(new File("data/shop.properties").isFile());
    }

    /** flushLog returns the lines of the last event only, then starts empty. */
    @Test
    public void flushLogReturnsLastEventThenEmpties() throws Exception {
        // Discards lines left in the shared handler by earlier tests, so the next flush holds only
        // this customer's event.
        h.flushLog();
        customer("log");
        String log = h.flushLog();
        // The log opens with the handler's event header, followed by the check and execute lines
        // for Customer.mecrcustomer.
        assertTrue(log, log.startsWith("--> Executing event mecrcustomer"));
        assertTrue(log, log.contains("Checking Customer.mecrcustomer") && log.contains("Executing Customer.mecrcustomer"));
        // A flush empties the buffer, so a second flush with no event in between returns the empty
        // string.
        assertEquals("", h.flushLog());
    }
}
