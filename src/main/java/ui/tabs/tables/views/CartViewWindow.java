/*
 * A detail panel for one Cart, built on ObjectViewPanel's inherited masters_p, dependents_p and
 * attributes_p panels. The master section holds a Customer table for the cart's customer. The
 * dependent section holds one table each for the cart's credit card payments, coupon code uses and
 * items. The attributes section shows a read-only table of id, name, state name and whether that
 * state is final. Each related table follows the same pattern: a purple bold title row is added to
 * the target panel, followed by the table in a scroll pane.
 */
package ui.tabs.tables.views;

import dao.Cart;
import dao.Customer;

import driver.MerodeMainEventHandlerGui;

import handlers.MerodeMainEventHandler;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.util.Collection;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.border.Border;

import ui.tabs.tables.Couponcodeuse_Table;
import ui.tabs.tables.Creditcardpayment_Table;
import ui.tabs.tables.Customer_Table;
import ui.tabs.tables.Itemincart_Table;

public class CartViewWindow extends ObjectViewPanel {


	private Customer_Table t_customer;
	private Creditcardpayment_Table t_creditcardpayment;
	private Couponcodeuse_Table t_couponcodeuse;
	private Itemincart_Table t_itemincart;

	/**
	 * This constructor uses the given Cart as is, without looking it up again.
	 */
	public CartViewWindow(MerodeMainEventHandlerGui parent, MerodeMainEventHandler main_handler, Cart object) {
		super(parent, main_handler, "Cart", object);
		this.setTitledBorder(object);
	}
	/**
	 * The super call must come first, so the id is looked up once for the superclass and again for
	 * the border. An exception from either lookup propagates to the caller.
	 */
	public CartViewWindow(MerodeMainEventHandlerGui parent, MerodeMainEventHandler main_handler, String id) throws Exception {
		super(parent, main_handler, "Cart", main_handler.searchCartById(id));
		this.setTitledBorder(main_handler.searchCartById(id));
	}

	/**
	 * The title reads "Cart : " plus the name. The empty border inside it adds 5 pixels on every
	 * side between the title line and the content.
	 */
	public void setTitledBorder(Cart obj) {
		Border bord = BorderFactory.createTitledBorder("Cart : "+obj.getName());
		Border bord_2 = BorderFactory.createEmptyBorder(5,5,5,5);
		Border comp = BorderFactory.createCompoundBorder(bord, bord_2);
		this.setBorder(comp);
	}

	protected void constructMasterTables() {

		// The cart's single master table is the Customer table.
		constructcustomerTable();

	}

	protected void constructDependentTables() {		

		// Dependent tables are added to dependents_p in call order: credit card payments, then
		// coupon code uses, then cart items.
		constructcreditcardpaymentTable();

		constructcouponcodeuseTable();

		constructitemincartTable();

	}

	protected void completeAttributesPane() {
		// Swing renders text starting with <html> as HTML, which gives bold headers and blue
		// attribute labels.
		String [] columnNames = {"<html><b>Attribute</b></html>", "<html><b>Value</b></html>"};
		Object[][] data = {
				{"<html><font color='blue'>GeneratedID</font></html>", ((Cart)object).getId()},
				{"<html><font color='blue'>Name</font></html>", ((Cart)object).getName()},
				{"<html><font color='blue'>state</font></html>", ((Cart)object).getState().getName()},
				{"<html><font color='blue'>finalized</font></html>", ((Cart)object).getState().isFinalState()},
		};
		// The array form builds a table model with fixed rows, one per attribute, in the listed
		// order.
		JTable t = new JTable(data, columnNames);

		JScrollPane scrollpane = new JScrollPane(t);
		scrollpane.setPreferredSize(new Dimension(300,100));
		t.setForeground(Color.BLACK);
		t.setBackground(Color.LIGHT_GRAY);
		// Disabling the table blocks both selection and editing, so it serves as a read-only
		// display.
		t.setEnabled(false);

		attributes_p.add(scrollpane);
		// In a box-layout panel, the glue absorbs spare height below the table.
		attributes_p.add(Box.createVerticalGlue());
	}


	protected void constructcustomerTable() {
		// The master table is given the customer's id rather than the Customer object. A cart with
		// no customer would throw NullPointerException here.
		t_customer = new Customer_Table(this.main_handler, ((Customer)getCustomerObject()).getId());
		t_customer.setPreferredScrollableViewportSize(new Dimension(560, 120));
		JScrollPane scrollpane = new JScrollPane(t_customer);
		JLabel name = new JLabel("Customer", SwingConstants.LEFT);
		JPanel t_name_p = new JPanel(new FlowLayout(FlowLayout.LEFT));
		name.setForeground(new Color(145, 33, 158));
		// XOR toggles the bold bit. A plain style (0) becomes bold (1), but an already bold font
		// would become plain.
		name.setFont(name.getFont().deriveFont(name.getFont().getStyle() ^ Font.BOLD));
		t_name_p.add(name);
		masters_p.add(t_name_p);
		masters_p.add(scrollpane);
	}
	private Object getCustomerObject() {
		return ((Cart) object).getCustomer();
	}
	protected void constructcreditcardpaymentTable() {
		// Dependent tables receive the Cart's collection itself, not ids.
		t_creditcardpayment = new Creditcardpayment_Table(this.main_handler, getCreditcardpaymentObjects());
		t_creditcardpayment.setPreferredScrollableViewportSize(new Dimension(560, 120));
		JScrollPane scrollpane = new JScrollPane(t_creditcardpayment);
		JLabel name = new JLabel("Creditcardpayment", SwingConstants.LEFT);
		JPanel t_name_p = new JPanel(new FlowLayout(FlowLayout.LEFT));
		name.setForeground(new Color(145, 33, 158));
		name.setFont(name.getFont().deriveFont(name.getFont().getStyle() ^ Font.BOLD));
		t_name_p.add(name);
		dependents_p.add(t_name_p);
		dependents_p.add(scrollpane);
	}
	/**
	 * The wildcard type lets each table constructor accept whatever element type the Cart getter
	 * returns.
	 */
	private Collection<?> getCreditcardpaymentObjects() {
		return ((Cart) object).getCreditcardpayment();
	}
	protected void constructcouponcodeuseTable() {
		t_couponcodeuse = new Couponcodeuse_Table(this.main_handler, getCouponcodeuseObjects());
		t_couponcodeuse.setPreferredScrollableViewportSize(new Dimension(560, 120));
		JScrollPane scrollpane = new JScrollPane(t_couponcodeuse);
		JLabel name = new JLabel("Couponcodeuse", SwingConstants.LEFT);
		JPanel t_name_p = new JPanel(new FlowLayout(FlowLayout.LEFT));
		name.setForeground(new Color(145, 33, 158));
		name.setFont(name.getFont().deriveFont(name.getFont().getStyle() ^ Font.BOLD));
		t_name_p.add(name);
		dependents_p.add(t_name_p);
		dependents_p.add(scrollpane);
	}
	private Collection<?> getCouponcodeuseObjects() {
		return ((Cart) object).getCouponcodeuse();
	}
	protected void constructitemincartTable() {
		t_itemincart = new Itemincart_Table(this.main_handler, getItemincartObjects());
		t_itemincart.setPreferredScrollableViewportSize(new Dimension(560, 120));
		JScrollPane scrollpane = new JScrollPane(t_itemincart);
		JLabel name = new JLabel("Itemincart", SwingConstants.LEFT);
		JPanel t_name_p = new JPanel(new FlowLayout(FlowLayout.LEFT));
		name.setForeground(new Color(145, 33, 158));
		name.setFont(name.getFont().deriveFont(name.getFont().getStyle() ^ Font.BOLD));
		t_name_p.add(name);
		dependents_p.add(t_name_p);
		dependents_p.add(scrollpane);
	}
	private Collection<?> getItemincartObjects() {
		return ((Cart) object).getItemincart();
	}
}
