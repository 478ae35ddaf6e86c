/*
 * Builds one tab for the object type named by typeName. It picks that type's table, create window
 * and end call by switching on the name, and Plan is the fallback for any other name. Each
 * button's label is its event string, which it passes to executeEvent. That method opens a create
 * or comment window, or ends the selected object through main_handler and then refreshes every tab
 * through main_frame.
 */
package ui.tabs.lists;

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

import driver.MerodeMainEventHandlerGui;

import handlers.MerodeMainEventHandler;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import ui.tabs.operations.create.CartmecrcartWindow;
import ui.tabs.operations.create.CouponcodeusemecrcouponcodeuseWindow;
import ui.tabs.operations.create.CouponmecrcouponWindow;
import ui.tabs.operations.create.CreditcardmecrcreditcardWindow;
import ui.tabs.operations.create.CreditcardpaymentmecrcreditcardpaymentWindow;
import ui.tabs.operations.create.CustomermecrcustomerWindow;
import ui.tabs.operations.create.ItemincartmecritemincartWindow;
import ui.tabs.operations.create.PlanmecrplanWindow;
import ui.tabs.operations.create.ProductmecrproductWindow;
import ui.tabs.operations.modify.ItemincartevcommentWindow;
import ui.tabs.tables.Cart_Table;
import ui.tabs.tables.Coupon_Table;
import ui.tabs.tables.Couponcodeuse_Table;
import ui.tabs.tables.Creditcard_Table;
import ui.tabs.tables.Creditcardpayment_Table;
import ui.tabs.tables.Customer_Table;
import ui.tabs.tables.Itemincart_Table;
import ui.tabs.tables.ObjectTable;
import ui.tabs.tables.Plan_Table;
import ui.tabs.tables.Product_Table;

import validation.ErrorValidator;
import validation.ErrorWindow;

/**
 * One tab of the main window: the table of one object type and one button per event of that
 * type. It is the list_frame the operation windows return to.
 */
public class ObjectListWindow extends JPanel {

	/**
	 * Passed on to every table and operation window this tab builds; its refreshTables runs after
	 * an end call succeeds.
	 */
	private MerodeMainEventHandlerGui main_frame;
	private MerodeMainEventHandler main_handler;
	/**
	 * All three switches compare this name with exact case, so "customer" would fall to the Plan
	 * branch.
	 */
	private String typeName;
	private ObjectTable table;

	public ObjectListWindow(MerodeMainEventHandlerGui main_frame, MerodeMainEventHandler main_handler, String typeName) {
		super(new BorderLayout());
		this.main_frame = main_frame;
		this.main_handler = main_handler;
		this.typeName = typeName;

		table = createTable();
		add(new JScrollPane(table), BorderLayout.CENTER);

		JPanel buttonPane = new JPanel();
		// For typeName "Cart" the create button is "mecrcart" and the end button is "meendcart";
		// executeEvent tells a create event apart only by its "mecr" prefix.
		addEventButton(buttonPane, "mecr" + typeName.toLowerCase());
		if ("Itemincart".equals(typeName)) {
			addEventButton(buttonPane, "evcomment");
		}
		addEventButton(buttonPane, "meend" + typeName.toLowerCase());
		add(buttonPane, BorderLayout.SOUTH);
	}

	public void refresh() {
		table.refresh();
	}

	/**
	 * The table is built with the main window, so its "View details" button opens the detail
	 * window.
	 */
	private ObjectTable createTable() {
		switch (typeName) {
		case "Customer": return new Customer_Table(main_frame, main_handler);
		case "Product": return new Product_Table(main_frame, main_handler);
		case "Creditcard": return new Creditcard_Table(main_frame, main_handler);
		case "Cart": return new Cart_Table(main_frame, main_handler);
		case "Itemincart": return new Itemincart_Table(main_frame, main_handler);
		case "Coupon": return new Coupon_Table(main_frame, main_handler);
		case "Couponcodeuse": return new Couponcodeuse_Table(main_frame, main_handler);
		case "Creditcardpayment": return new Creditcardpayment_Table(main_frame, main_handler);
		// Plan and every name not listed above end up here, and the same fallback is used in
		// createWindow and end.
		default: return new Plan_Table(main_frame, main_handler);
		}
	}

	private JFrame createWindow() {
		switch (typeName) {
		case "Customer": return new CustomermecrcustomerWindow(main_frame, main_handler, this);
		case "Product": return new ProductmecrproductWindow(main_frame, main_handler, this);
		case "Creditcard": return new CreditcardmecrcreditcardWindow(main_frame, main_handler, this);
		case "Cart": return new CartmecrcartWindow(main_frame, main_handler, this);
		case "Itemincart": return new ItemincartmecritemincartWindow(main_frame, main_handler, this);
		case "Coupon": return new CouponmecrcouponWindow(main_frame, main_handler, this);
		case "Couponcodeuse": return new CouponcodeusemecrcouponcodeuseWindow(main_frame, main_handler, this);
		case "Creditcardpayment": return new CreditcardpaymentmecrcreditcardpaymentWindow(main_frame, main_handler, this);
		default: return new PlanmecrplanWindow(main_frame, main_handler, this);
		}
	}

	/**
	 * The cast must match typeName, and a mismatched object throws ClassCastException, which
	 * executeEvent shows in its generic error dialog.
	 */
	private void end(Object selected) throws Exception {
		switch (typeName) {
		case "Customer": main_handler.meendcustomer(((Customer) selected).getId()); break;
		case "Product": main_handler.meendproduct(((Product) selected).getId()); break;
		case "Creditcard": main_handler.meendcreditcard(((Creditcard) selected).getId()); break;
		case "Cart": main_handler.meendcart(((Cart) selected).getId()); break;
		case "Itemincart": main_handler.meenditemincart(((Itemincart) selected).getId()); break;
		case "Coupon": main_handler.meendcoupon(((Coupon) selected).getId()); break;
		case "Couponcodeuse": main_handler.meendcouponcodeuse(((Couponcodeuse) selected).getId()); break;
		case "Creditcardpayment": main_handler.meendcreditcardpayment(((Creditcardpayment) selected).getId()); break;
		default: main_handler.meendplan(((Plan) selected).getId());
		}
	}

	private void addEventButton(JPanel buttonPane, final String event) {
		JButton button = new JButton(event);
		// The event string is captured per button, so each click passes that button's own label to
		// executeEvent.
		button.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent arg0) {
				executeEvent(event);
			}
		});
		buttonPane.add(button);
	}

	/**
	 * A creating event opens its window; the other events act on the selected row.
	 */
	private void executeEvent(String event) {
		if (event.startsWith("mecr")) {
			// No row needs to be selected; the new window gets this tab as its list_frame.
			createWindow().setVisible(true);
			return;
		}
		// getSelectedRow returns -1 when nothing is selected, so the error is shown and no handler
		// is called.
		if (table.getSelectedRow() < 0) {
			ErrorValidator.processErrors(ErrorWindow.MISSING_OBJECT);
			return;
		}
		// The selected view row is used directly as an index into objects, so table rows must stay
		// in the same order as that list.
		Object selected = table.objects.get(table.getSelectedRow());
		if ("evcomment".equals(event)) {
			new ItemincartevcommentWindow(main_frame, main_handler, this, (Itemincart) selected).setVisible(true);
			return;
		}
		System.out.println("--------------------------");
		// On failure refreshTables is skipped, so the tables keep showing the state they had
		// before the call.
		try {
			end(selected);
			main_frame.refreshTables();
		} catch (MerodeException e) {
			ErrorValidator.processExceptions(e);
		} catch (Exception e) {
			JOptionPane.showMessageDialog(null, e, "Error", JOptionPane.ERROR_MESSAGE);
		}
		// Both catch blocks complete normally, so the handler log is printed after a failed end as
		// well as after a successful one.
		System.out.println(main_handler.flushLog());
	}
}
