/*
 * Shows one Couponcodeuse record as a panel with a border titled by its use date, a read-only
 * attribute table, and master tables for the coupon and the cart it points to. The record sits in
 * the inherited object field and is cast back to Couponcodeuse whenever a getter is needed. The
 * overridden hooks fill the inherited masters_p and attributes_p panels. The dependents hook is
 * empty, so no dependent tables are added.
 */
package ui.tabs.tables.views;

import dao.Cart;
import dao.Coupon;
import dao.Couponcodeuse;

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
import ui.tabs.tables.Coupon_Table;

public class CouponcodeuseViewWindow extends ObjectViewPanel {

	/**
	 * Holds the coupon table built in constructcouponTable.
	 */
	private Coupon_Table t_coupon;
	private Cart_Table t_cart;

	/**
	 * Takes a record that is already loaded, hands it to ObjectViewPanel, then titles the border
	 * with its date.
	 */
	public CouponcodeuseViewWindow(MerodeMainEventHandlerGui main_gui,
			MerodeMainEventHandler main_handler, Couponcodeuse couponcodeuse) {
		super(main_gui, main_handler, "Couponcodeuse", couponcodeuse);
		setTitledBorder(couponcodeuse);
	}
	
	/**
	 * Finds the record by id through the handler. Any exception from that search reaches the
	 * caller, so no window is built.
	 */
	public CouponcodeuseViewWindow(MerodeMainEventHandlerGui main_gui,
			MerodeMainEventHandler main_handler, String id) throws Exception {
		super(main_gui, main_handler, "Couponcodeuse", main_handler.searchCouponcodeuseById(id));
		// The record is searched for a second time here, because the first result went straight
		// into super and was not kept.
		setTitledBorder(main_handler.searchCouponcodeuseById(id));
	}

	/**
	 * The outer titled border reads "Couponcodeuse : " followed by the date as a string. Inside it
	 * is 5 pixels of empty padding on every side.
	 */
	public void setTitledBorder(Couponcodeuse couponcodeuse) {
		CompoundBorder myborder = BorderFactory.createCompoundBorder(BorderFactory
				.createTitledBorder("Couponcodeuse" + " : "
						+ couponcodeuse.getDateofuse()), BorderFactory
				.createEmptyBorder(5, 5, 5, 5));
		this.setBorder(myborder);
	}

	@Override
	protected void constructMasterTables() {
		// Coupon comes before cart, so their label and table pairs appear in that order in
		// masters_p.
		constructcouponTable();
		constructcartTable();
	}

	@Override
	protected void constructDependentTables() {
	}

	@Override
	protected void completeAttributesPane() {
		// Builds four name/value rows. The strings are HTML, which Swing draws as bold headers and
		// blue attribute names. The finalized row shows the boolean from the current state.
		String[] columns = { "<html><b>Attribute</b></html>",
				"<html><b>Value</b></html>" };
		Object[][] data = {
				// key
				{
						"<html><font color='blue'>GeneratedID</font></html>",
						((Couponcodeuse) object).getId() },
				{
						"<html><font color='blue'>Dateofuse</font></html>",
						((Couponcodeuse) object).getDateofuse() },
				{
						"<html><font color='blue'>state</font></html>",
						((Couponcodeuse) object).getState().getName() },
				{
						"<html><font color='blue'>finalized</font></html>",
						((Couponcodeuse) object).getState().isFinalState() } };
		JTable t_attributes = new JTable(data, columns);
		JScrollPane scrollPane = new JScrollPane(t_attributes);
		scrollPane.setPreferredSize(new Dimension(300, 100));
		t_attributes.setForeground(Color.BLACK);
		t_attributes.setBackground(Color.LIGHT_GRAY);
		// A disabled JTable ignores selection and editing, so the pane only displays values.
		t_attributes.setEnabled(false);
		attributes_p.add(scrollPane);
		// The glue takes up spare height below the table when attributes_p is laid out by a
		// BoxLayout.
		attributes_p.add(Box.createVerticalGlue());
	}

	protected void constructcouponTable() {
		// The table is built from the coupon's id, not from the coupon object itself.
		t_coupon = new Coupon_Table(main_handler,
				((Coupon) getCouponObject()).getId());
		t_coupon.setPreferredScrollableViewportSize(new Dimension(560, 120));
		JScrollPane scrollpane = new JScrollPane(t_coupon);

		JLabel label = new JLabel("Coupon", JLabel.LEFT);
		JPanel panel = new JPanel(new FlowLayout(FlowLayout.LEFT));
		label.setForeground(new Color(145, 33, 158));
		// XOR with Font.BOLD flips the bold bit. A plain label (style 0) becomes bold (0 ^ 1 = 1),
		// and an already bold label would turn plain.
		label.setFont(label.getFont().deriveFont(
				label.getFont().getStyle() ^ Font.BOLD));
		panel.add(label);
		// The heading row is added before its scroll pane, so the label sits above the table.
		masters_p.add(panel);
		masters_p.add(scrollpane);
	}

	/**
	 * Returns the coupon typed as Object, and callers cast it to Coupon.
	 */
	private Object getCouponObject() {
		return ((Couponcodeuse) object).getCoupon();
	}

	protected void constructcartTable() {
		// The cart is reached through the record's getCart and is likewise shown by its id.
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
	 * Returns the referenced cart as Object for the cast in constructcartTable.
	 */
	private Object getCartObject() {
		return ((Couponcodeuse) object).getCart();
	}

}
