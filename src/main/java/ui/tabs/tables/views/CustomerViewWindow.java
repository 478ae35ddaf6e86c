/*
 * Shows one Customer record as a panel with a border titled by its name, a read-only table of six
 * attributes, and three dependent tables: its carts, its plan and its credit card. The masters
 * hook is empty, so every related table goes into dependents_p. Carts arrive as a collection. The
 * plan and the card are single references that may be null. When one is null, its table is built
 * from an empty list, and its section still appears with a heading but no rows.
 */
package ui.tabs.tables.views;

import dao.Creditcard;
import dao.Customer;
import dao.Plan;

import driver.MerodeMainEventHandlerGui;

import handlers.MerodeMainEventHandler;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.util.Collection;
import java.util.Collections;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.border.CompoundBorder;

import ui.tabs.tables.Cart_Table;
import ui.tabs.tables.Creditcard_Table;
import ui.tabs.tables.Plan_Table;

public class CustomerViewWindow extends ObjectViewPanel {

	/**
	 * Holds the table of the customer's carts, built from a collection.
	 */
	private Cart_Table t_cart;
	/**
	 * Holds the table of the customer's single plan, which may be empty when there is no plan.
	 */
	private Plan_Table t_plan;
	/**
	 * Holds the table of the customer's single credit card, which may be empty when there is none.
	 */
	private Creditcard_Table t_creditcard;

	/**
	 * Takes an already loaded customer, passes it to ObjectViewPanel, then titles the border with
	 * the name.
	 */
	public CustomerViewWindow(MerodeMainEventHandlerGui main_gui,
			MerodeMainEventHandler main_handler, Customer customer) {
		super(main_gui, main_handler, "Customer", customer);
		setTitledBorder(customer);
	}
	
	/**
	 * Finds the customer by id. Any exception from the search reaches the caller, so no window is
	 * built.
	 */
	public CustomerViewWindow(MerodeMainEventHandlerGui main_gui,
			MerodeMainEventHandler main_handler, String id) throws Exception {
		super(main_gui, main_handler, "Customer", main_handler.searchCustomerById(id));
		// The customer is searched for again, because the first result went into super without
		// being kept.
		setTitledBorder(main_handler.searchCustomerById(id));
	}

	public void setTitledBorder(Customer customer) {
		// The title is "Customer : " plus the name, with 5 pixels of empty padding inside the
		// titled line.
		CompoundBorder myborder = BorderFactory.createCompoundBorder(BorderFactory
				.createTitledBorder("Customer" + " : "
						+ customer.getName()), BorderFactory
				.createEmptyBorder(5, 5, 5, 5));
		this.setBorder(myborder);
	}

	@Override
	protected void constructMasterTables() {
	}

	@Override
	protected void constructDependentTables() {
		// The order here fixes the order of the sections in dependents_p: carts, then plan, then
		// card.
		constructcartTable();
		constructplanTable();
		constructcreditcardTable();
	}

	@Override
	protected void completeAttributesPane() {
		String[] columns = { "<html><b>Attribute</b></html>",
				"<html><b>Value</b></html>" };
		// Builds six rows: id, name, address, email, state name, and the state's final flag. Only
		// the id, name, state and finalized rows also appear in the other views.
		Object[][] data = {
				// key
				{
						"<html><font color='blue'>GeneratedID</font></html>",
						((Customer) object).getId() },
				{
						"<html><font color='blue'>Name</font></html>",
						((Customer) object).getName() },
				{
						"<html><font color='blue'>Address</font></html>",
						((Customer) object).getAddress() },
				{
						"<html><font color='blue'>Email</font></html>",
						((Customer) object).getEmail() },
				{
						"<html><font color='blue'>state</font></html>",
						((Customer) object).getState().getName() },
				{
						"<html><font color='blue'>finalized</font></html>",
						((Customer) object).getState().isFinalState() } };
		JTable t_attributes = new JTable(data, columns);
		JScrollPane scrollPane = new JScrollPane(t_attributes);
		scrollPane.setPreferredSize(new Dimension(300, 100));
		t_attributes.setForeground(Color.BLACK);
		t_attributes.setBackground(Color.LIGHT_GRAY);
		// Disabling the table blocks selection and editing, so the values stay display-only.
		t_attributes.setEnabled(false);
		attributes_p.add(scrollPane);
		attributes_p.add(Box.createVerticalGlue());
	}

	protected void constructcartTable() {
		// Carts are passed as the whole collection the customer returns.
		t_cart = new Cart_Table(main_handler, getCartObjects());
		t_cart.setPreferredScrollableViewportSize(new Dimension(560, 120));
		JScrollPane scrollpane = new JScrollPane(t_cart);

		JLabel label = new JLabel("Cart", JLabel.LEFT);
		JPanel panel = new JPanel(new FlowLayout(FlowLayout.LEFT));
		label.setForeground(new Color(145, 33, 158));
		label.setFont(label.getFont().deriveFont(
				label.getFont().getStyle() ^ Font.BOLD));
		panel.add(label);
		dependents_p.add(panel);
		dependents_p.add(scrollpane);
	}

	private Collection<?> getCartObjects() {
		return ((Customer) object).getCart();
	}

	protected void constructplanTable() {
		// When the customer has a plan, the table is built from its id. When it has none, the
		// empty list gives a table with no rows, and getId is never called on null.
		if ((Plan) getPlanObject() != null) {
			t_plan = new Plan_Table(main_handler, ((Plan) getPlanObject())
					.getId());
		} else
			t_plan = new Plan_Table(main_handler, Collections.EMPTY_LIST);
		// The viewport is 60 pixels tall, not the 120 used for the carts, because this table shows
		// a single reference.
		t_plan.setPreferredScrollableViewportSize(new Dimension(560, 60));
		JScrollPane scrollpane = new JScrollPane(t_plan);

		JLabel label = new JLabel("Plan", JLabel.LEFT);
		JPanel panel = new JPanel(new FlowLayout(FlowLayout.LEFT));
		label.setForeground(new Color(145, 33, 158));
		label.setFont(label.getFont().deriveFont(
				label.getFont().getStyle() ^ Font.BOLD));
		panel.add(label);
		// The plan section is added after the carts in dependents_p, label first.
		dependents_p.add(panel);
		dependents_p.add(scrollpane);
	}

	/**
	 * Returns the customer's plan as Object, and it may be null. Callers check it before casting.
	 */
	private Object getPlanObject() {
		return ((Customer) object).getPlan();
	}

	protected void constructcreditcardTable() {
		// This is the same null branch as the plan: the card's id if present, otherwise an empty
		// list and a table with no rows.
		if ((Creditcard) getCreditcardObject() != null) {
			t_creditcard = new Creditcard_Table(main_handler,
					((Creditcard) getCreditcardObject()).getId());
		} else
			t_creditcard = new Creditcard_Table(main_handler,
					Collections.EMPTY_LIST);
		// The viewport is 60 pixels tall, matching the plan table for a single reference.
		t_creditcard.setPreferredScrollableViewportSize(new Dimension(560, 60));
		JScrollPane scrollpane = new JScrollPane(t_creditcard);

		JLabel label = new JLabel("Creditcard", JLabel.LEFT);
		JPanel panel = new JPanel(new FlowLayout(FlowLayout.LEFT));
		label.setForeground(new Color(145, 33, 158));
		label.setFont(label.getFont().deriveFont(
				label.getFont().getStyle() ^ Font.BOLD));
		panel.add(label);
		// The card section is added last in dependents_p.
		dependents_p.add(panel);
		dependents_p.add(scrollpane);
	}

	/**
	 * Returns the customer's card as Object, and it may be null. The caller checks it before
	 * calling getId.
	 */
	private Object getCreditcardObject() {
		return ((Customer) object).getCreditcard();
	}

}
