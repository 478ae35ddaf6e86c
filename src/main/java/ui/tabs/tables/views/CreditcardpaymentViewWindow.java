/*
 * Shows one Creditcardpayment record as a panel with a border titled by its name, a read-only
 * attribute table, and master tables for the credit card and the cart it refers to. The record
 * sits in the inherited object field and is cast back for each getter. Both master tables are
 * built from the id of the referenced object, and they are added to masters_p in a fixed order.
 * The dependents hook is empty, so no dependent tables are added.
 */
package ui.tabs.tables.views;

import dao.Cart;
import dao.Creditcard;
import dao.Creditcardpayment;

import driver.MerodeMainEventHandlerGui;

import handlers.MerodeMainEventHandler;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.border.CompoundBorder;

import ui.tabs.tables.Cart_Table;
import ui.tabs.tables.Creditcard_Table;

public class CreditcardpaymentViewWindow extends ObjectViewPanel {

	/**
	 * Holds the table for the card used in this payment, built in constructcreditcardTable.
	 */
	private Creditcard_Table t_creditcard;
	/**
	 * Holds the table for the cart this payment belongs to, built in constructcartTable.
	 */
	private Cart_Table t_cart;

	/**
	 * Takes an already loaded payment, passes it to ObjectViewPanel, then titles the border with
	 * its name.
	 */
	public CreditcardpaymentViewWindow(MerodeMainEventHandlerGui main_gui,
			MerodeMainEventHandler main_handler, Creditcardpayment creditcardpayment) {
		super(main_gui, main_handler, "Creditcardpayment", creditcardpayment);
		setTitledBorder(creditcardpayment);
	}
	
	/**
	 * Finds the payment by id. Any exception from the search reaches the caller, so no window is
	 * built.
	 */
	public CreditcardpaymentViewWindow(MerodeMainEventHandlerGui main_gui,
			MerodeMainEventHandler main_handler, String id) throws Exception {
		super(main_gui, main_handler, "Creditcardpayment", main_handler.searchCreditcardpaymentById(id));
		// The payment is searched for again, because the first result went into super without
		// being kept.
		setTitledBorder(main_handler.searchCreditcardpaymentById(id));
	}

	public void setTitledBorder(Creditcardpayment creditcardpayment) {
		// The title is "Creditcardpayment : " plus the name, with a 5 pixel empty inset on every
		// side.
		CompoundBorder myborder = BorderFactory.createCompoundBorder(BorderFactory
				.createTitledBorder("Creditcardpayment" + " : "
						+ creditcardpayment.getName()), BorderFactory
				.createEmptyBorder(5, 5, 5, 5));
		this.setBorder(myborder);
	}

	@Override
	protected void constructMasterTables() {
		// The card is built before the cart, so the card's label and table come first in
		// masters_p.
		constructcreditcardTable();
		constructcartTable();
	}

	@Override
	protected void constructDependentTables() {
	}

	@Override
	protected void completeAttributesPane() {
		String[] columns = { "<html><b>Attribute</b></html>",
				"<html><b>Value</b></html>" };
		// Builds four rows: id, name, state name, and the state's final flag. The HTML strings
		// render as bold headers and blue names.
		Object[][] data = {
				// key
				{
						"<html><font color='blue'>GeneratedID</font></html>",
						((Creditcardpayment) object).getId() },
				{
						"<html><font color='blue'>Name</font></html>",
						((Creditcardpayment) object).getName() },
				{
						"<html><font color='blue'>state</font></html>",
						((Creditcardpayment) object).getState().getName() },
				{
						"<html><font color='blue'>finalized</font></html>",
						((Creditcardpayment) object).getState().isFinalState() } };
		JTable t_attributes = new JTable(data, columns);
		JScrollPane scrollPane = new JScrollPane(t_attributes);
		scrollPane.setPreferredSize(new Dimension(300, 100));
		t_attributes.setForeground(Color.BLACK);
		t_attributes.setBackground(Color.LIGHT_GRAY);
		// Disabling the table blocks selection and editing, leaving a read-only view.
		t_attributes.setEnabled(false);
		attributes_p.add(scrollPane);
		// The glue takes up spare height below the table when attributes_p uses a BoxLayout.
		attributes_p.add(Box.createVerticalGlue());
	}

	protected void constructcreditcardTable() {
		// The referenced card is cast from Object and shown by its id.
		t_creditcard = new Creditcard_Table(main_handler,
				((Creditcard) getCreditcardObject()).getId());
		t_creditcard.setPreferredScrollableViewportSize(new Dimension(560, 120));
		JScrollPane scrollpane = new JScrollPane(t_creditcard);

		JLabel label = new JLabel("Creditcard", JLabel.LEFT);
		JPanel panel = new JPanel(new FlowLayout(FlowLayout.LEFT));
		label.setForeground(new Color(145, 33, 158));
		// XOR with Font.BOLD flips the bold bit, turning a plain style (0) into bold (1).
		label.setFont(label.getFont().deriveFont(
				label.getFont().getStyle() ^ Font.BOLD));
		panel.add(label);
		// The heading row is added ahead of the scroll pane, so the label sits above the table.
		masters_p.add(panel);
		masters_p.add(scrollpane);
	}

	private Object getCreditcardObject() {
		return ((Creditcardpayment) object).getCreditcard();
	}

	protected void constructcartTable() {
		// The referenced cart is cast and shown by its id, in the same way as the card.
		t_cart = new Cart_Table(main_handler,
				((Cart) getCartObject()).getId());
		t_cart.setPreferredScrollableViewportSize(new Dimension(560, 120));
		JScrollPane scrollpane = new JScrollPane(t_cart);

		JLabel label = new JLabel("Cart", JLabel.LEFT);
		JPanel panel = new JPanel(new FlowLayout(FlowLayout.LEFT));
		label.setForeground(new Color(145, 33, 158));
		label.setFont(label.getFont().deriveFont(
				label.getFont().getStyle() ^ Font.BOLD));
		panel.add(label);
		masters_p.add(panel);
		masters_p.add(scrollpane);
	}

	/**
	 * Returns the payment's cart as Object for the cast in constructcartTable.
	 */
	private Object getCartObject() {
		return ((Creditcardpayment) object).getCart();
	}

}
