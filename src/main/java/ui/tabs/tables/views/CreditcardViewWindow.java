/*
 * Shows one Creditcard record as a panel with a border titled by its name, a read-only attribute
 * table, one master table for its customer, and one dependent table for its payments. The record
 * sits in the inherited object field and is cast back to Creditcard for each getter. The customer
 * table is built from a single id. The payments table is built from the collection the card
 * returns, so the master and dependent sections take their data in different forms.
 */
package ui.tabs.tables.views;

import dao.Creditcard;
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
import javax.swing.border.CompoundBorder;

import ui.tabs.tables.Creditcardpayment_Table;
import ui.tabs.tables.Customer_Table;

public class CreditcardViewWindow extends ObjectViewPanel {

	/**
	 * Holds the table for the owning customer, built in constructcustomerTable.
	 */
	private Customer_Table t_customer;
	/**
	 * Holds the table of payments made with this card, built in constructcreditcardpaymentTable.
	 */
	private Creditcardpayment_Table t_creditcardpayment;

	/**
	 * Takes an already loaded card, passes it to ObjectViewPanel, then titles the border with its
	 * name.
	 */
	public CreditcardViewWindow(MerodeMainEventHandlerGui main_gui,
			MerodeMainEventHandler main_handler, Creditcard creditcard) {
		super(main_gui, main_handler, "Creditcard", creditcard);
		setTitledBorder(creditcard);
	}
	
	/**
	 * Finds the card by id. Any exception from the search reaches the caller, so no window is
	 * built.
	 */
	public CreditcardViewWindow(MerodeMainEventHandlerGui main_gui,
			MerodeMainEventHandler main_handler, String id) throws Exception {
		super(main_gui, main_handler, "Creditcard", main_handler.searchCreditcardById(id));
		// The card is searched for again, because the first result went into super without being
		// kept.
		setTitledBorder(main_handler.searchCreditcardById(id));
	}

	public void setTitledBorder(Creditcard creditcard) {
		// The title is "Creditcard : " plus the name, with a 5 pixel empty inset inside the titled
		// line.
		CompoundBorder myborder = BorderFactory.createCompoundBorder(BorderFactory
				.createTitledBorder("Creditcard" + " : "
						+ creditcard.getName()), BorderFactory
				.createEmptyBorder(5, 5, 5, 5));
		this.setBorder(myborder);
	}

	@Override
	protected void constructMasterTables() {
		constructcustomerTable();
	}

	@Override
	protected void constructDependentTables() {
		constructcreditcardpaymentTable();
	}

	@Override
	protected void completeAttributesPane() {
		String[] columns = { "<html><b>Attribute</b></html>",
				"<html><b>Value</b></html>" };
		// Builds four rows: id, name, state name, and whether that state is final. The HTML
		// strings render as bold headers and blue names.
		Object[][] data = {
				// key
				{
						"<html><font color='blue'>GeneratedID</font></html>",
						((Creditcard) object).getId() },
				{
						"<html><font color='blue'>Name</font></html>",
						((Creditcard) object).getName() },
				{
						"<html><font color='blue'>state</font></html>",
						((Creditcard) object).getState().getName() },
				{
						"<html><font color='blue'>finalized</font></html>",
						((Creditcard) object).getState().isFinalState() } };
		JTable t_attributes = new JTable(data, columns);
		JScrollPane scrollPane = new JScrollPane(t_attributes);
		scrollPane.setPreferredSize(new Dimension(300, 100));
		t_attributes.setForeground(Color.BLACK);
		t_attributes.setBackground(Color.LIGHT_GRAY);
		// Disabling the table stops selection and editing, so the pane stays display-only.
		t_attributes.setEnabled(false);
		attributes_p.add(scrollPane);
		// The glue takes up spare height below the table when attributes_p uses a BoxLayout.
		attributes_p.add(Box.createVerticalGlue());
	}

	protected void constructcustomerTable() {
		// The customer returned by the card is cast and shown by its id.
		t_customer = new Customer_Table(main_handler,
				((Customer) getCustomerObject()).getId());
		t_customer.setPreferredScrollableViewportSize(new Dimension(560, 120));
		JScrollPane scrollpane = new JScrollPane(t_customer);

		JLabel label = new JLabel("Customer", JLabel.LEFT);
		JPanel panel = new JPanel(new FlowLayout(FlowLayout.LEFT));
		label.setForeground(new Color(145, 33, 158));
		// XOR with Font.BOLD toggles bold: plain style 0 becomes 0 ^ 1 = 1, which is bold.
		label.setFont(label.getFont().deriveFont(
				label.getFont().getStyle() ^ Font.BOLD));
		panel.add(label);
		// Label then table, so the heading is placed above its table in masters_p.
		masters_p.add(panel);
		masters_p.add(scrollpane);
	}

	private Object getCustomerObject() {
		return ((Creditcard) object).getCustomer();
	}

	protected void constructcreditcardpaymentTable() {
		// Payments are handed over as the whole collection from the card, not as a single id.
		t_creditcardpayment = new Creditcardpayment_Table(main_handler,
				getCreditcardpaymentObjects());
		t_creditcardpayment
				.setPreferredScrollableViewportSize(new Dimension(560, 120));
		JScrollPane scrollpane = new JScrollPane(t_creditcardpayment);

		JLabel label = new JLabel("Creditcardpayment", JLabel.LEFT);
		JPanel panel = new JPanel(new FlowLayout(FlowLayout.LEFT));
		label.setForeground(new Color(145, 33, 158));
		label.setFont(label.getFont().deriveFont(
				label.getFont().getStyle() ^ Font.BOLD));
		panel.add(label);
		// Payment rows go into dependents_p rather than masters_p, in label-then-table order.
		dependents_p.add(panel);
		dependents_p.add(scrollpane);
	}

	/**
	 * Returns the card's payment collection as it is, wildcard-typed for the table constructor.
	 */
	private Collection<?> getCreditcardpaymentObjects() {
		return ((Creditcard) object).getCreditcardpayment();
	}

}
