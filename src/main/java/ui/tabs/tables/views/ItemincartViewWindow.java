/*
 * Shows one Itemincart record as a panel with a border titled by its name, a read-only attribute
 * table, and master tables for the product and the cart it belongs to. The record sits in the
 * inherited object field and is cast back to Itemincart for each getter. Both master tables are
 * built from the id of the referenced object, product first and then cart, in masters_p. The
 * dependents hook is empty, so no dependent tables are added.
 */
package ui.tabs.tables.views;

import dao.Cart;
import dao.Itemincart;
import dao.Product;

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
import ui.tabs.tables.Product_Table;

public class ItemincartViewWindow extends ObjectViewPanel {

	/**
	 * Holds the table for the product this line refers to, built in constructproductTable.
	 */
	private Product_Table t_product;
	/**
	 * Holds the table for the cart holding this line, built in constructcartTable.
	 */
	private Cart_Table t_cart;

	/**
	 * Takes an already loaded item, passes it to ObjectViewPanel, then titles the border with its
	 * name.
	 */
	public ItemincartViewWindow(MerodeMainEventHandlerGui main_gui,
			MerodeMainEventHandler main_handler, Itemincart itemincart) {
		super(main_gui, main_handler, "Itemincart", itemincart);
		setTitledBorder(itemincart);
	}
	
	/**
	 * Finds the item by id. Any exception from the search reaches the caller, so no window is
	 * built.
	 */
	public ItemincartViewWindow(MerodeMainEventHandlerGui main_gui,
			MerodeMainEventHandler main_handler, String id) throws Exception {
		super(main_gui, main_handler, "Itemincart", main_handler.searchItemincartById(id));
		// The item is searched for again, because the first result went into super without being
		// kept.
		setTitledBorder(main_handler.searchItemincartById(id));
	}

	public void setTitledBorder(Itemincart itemincart) {
		// The title is "Itemincart : " plus the name, with a 5 pixel empty inset on every side.
		CompoundBorder myborder = BorderFactory.createCompoundBorder(BorderFactory
				.createTitledBorder("Itemincart" + " : "
						+ itemincart.getName()), BorderFactory
				.createEmptyBorder(5, 5, 5, 5));
		this.setBorder(myborder);
	}

	@Override
	protected void constructMasterTables() {
		// The product is built before the cart, so its label and table come first in masters_p.
		constructproductTable();
		constructcartTable();
	}

	@Override
	protected void constructDependentTables() {
	}

	@Override
	protected void completeAttributesPane() {
		String[] columns = { "<html><b>Attribute</b></html>",
				"<html><b>Value</b></html>" };
		// Builds six rows: id, name, quantity, comment, state name, and the state's final flag.
		// The HTML strings render as bold headers and blue names.
		Object[][] data = {
				// key
				{
						"<html><font color='blue'>GeneratedID</font></html>",
						((Itemincart) object).getId() },
				{
						"<html><font color='blue'>Name</font></html>",
						((Itemincart) object).getName() },
				{
						"<html><font color='blue'>Quantity</font></html>",
						((Itemincart) object).getQuantity() },
				{
						"<html><font color='blue'>Comment</font></html>",
						((Itemincart) object).getComment() },
				{
						"<html><font color='blue'>state</font></html>",
						((Itemincart) object).getState().getName() },
				{
						"<html><font color='blue'>finalized</font></html>",
						((Itemincart) object).getState().isFinalState() } };
		JTable t_attributes = new JTable(data, columns);
		JScrollPane scrollPane = new JScrollPane(t_attributes);
		scrollPane.setPreferredSize(new Dimension(300, 100));
		t_attributes.setForeground(Color.BLACK);
		t_attributes.setBackground(Color.LIGHT_GRAY);
		// Disabling the table blocks selection and editing, so the pane is display-only.
		t_attributes.setEnabled(false);
		attributes_p.add(scrollPane);
		// The glue takes up spare height below the table when attributes_p uses a BoxLayout.
		attributes_p.add(Box.createVerticalGlue());
	}

	protected void constructproductTable() {
		// The referenced product is cast from Object and shown by its id.
		t_product = new Product_Table(main_handler,
				((Product) getProductObject()).getId());
		t_product.setPreferredScrollableViewportSize(new Dimension(560, 120));
		JScrollPane scrollpane = new JScrollPane(t_product);

		JLabel label = new JLabel("Product", JLabel.LEFT);
		JPanel panel = new JPanel(new FlowLayout(FlowLayout.LEFT));
		label.setForeground(new Color(145, 33, 158));
		// XOR with Font.BOLD toggles bold: plain style 0 becomes 1, which is bold.
		label.setFont(label.getFont().deriveFont(
				label.getFont().getStyle() ^ Font.BOLD));
		panel.add(label);
		// The heading row goes in before the scroll pane, so the label sits above the table.
		masters_p.add(panel);
		masters_p.add(scrollpane);
	}

	private Object getProductObject() {
		return ((Itemincart) object).getProduct();
	}

	protected void constructcartTable() {
		// The referenced cart is cast and shown by its id, in the same way as the product.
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
	 * Returns the item's cart as Object for the cast in constructcartTable.
	 */
	private Object getCartObject() {
		return ((Itemincart) object).getCart();
	}

}
