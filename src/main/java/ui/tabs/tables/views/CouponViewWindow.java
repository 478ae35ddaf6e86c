/*
 * A detail panel for one Coupon, built on ObjectViewPanel's inherited panels. The attributes panel
 * gets a read-only table of the coupon's id, name, code, description, discount amount, discount
 * percent, state name and final-state flag. The dependents panel gets one titled table of the
 * coupon's coupon code uses. The master hook adds nothing.
 */
package ui.tabs.tables.views;

import dao.Coupon;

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

public class CouponViewWindow extends ObjectViewPanel {


	private Couponcodeuse_Table t_couponcodeuse;

	/**
	 * This constructor uses the supplied Coupon directly for both the superclass and the border.
	 */
	public CouponViewWindow(MerodeMainEventHandlerGui parent, MerodeMainEventHandler main_handler, Coupon object) {
		super(parent, main_handler, "Coupon", object);
		this.setTitledBorder(object);
	}
	/**
	 * Because super must be called first, the coupon is fetched by id twice: once for the
	 * superclass and once for the border. Lookup exceptions propagate.
	 */
	public CouponViewWindow(MerodeMainEventHandlerGui parent, MerodeMainEventHandler main_handler, String id) throws Exception {
		super(parent, main_handler, "Coupon", main_handler.searchCouponById(id));
		this.setTitledBorder(main_handler.searchCouponById(id));
	}

	/**
	 * The titled border shows "Coupon : " and the name, with a 5-pixel empty margin inside it.
	 */
	public void setTitledBorder(Coupon obj) {
		Border bord = BorderFactory.createTitledBorder("Coupon : "+obj.getName());
		Border bord_2 = BorderFactory.createEmptyBorder(5,5,5,5);
		Border comp = BorderFactory.createCompoundBorder(bord, bord_2);
		this.setBorder(comp);
	}

	/**
	 * Coupon has no master tables, so masters_p receives nothing from this class.
	 */
	protected void constructMasterTables() {

	}

	protected void constructDependentTables() {		

		constructcouponcodeuseTable();

	}

	protected void completeAttributesPane() {
		String [] columnNames = {"<html><b>Attribute</b></html>", "<html><b>Value</b></html>"};
		// Both discount fields are shown side by side, each as its own row, in this fixed order.
		Object[][] data = {
				{"<html><font color='blue'>GeneratedID</font></html>", ((Coupon)object).getId()},
				{"<html><font color='blue'>Name</font></html>", ((Coupon)object).getName()},
				{"<html><font color='blue'>Code</font></html>", ((Coupon)object).getCode()},
				{"<html><font color='blue'>Description</font></html>", ((Coupon)object).getDescription()},
				{"<html><font color='blue'>Discountamount</font></html>", ((Coupon)object).getDiscountamount()},
				{"<html><font color='blue'>Discountpercent</font></html>", ((Coupon)object).getDiscountpercent()},
				{"<html><font color='blue'>state</font></html>", ((Coupon)object).getState().getName()},
				{"<html><font color='blue'>finalized</font></html>", ((Coupon)object).getState().isFinalState()},
		};
		JTable t = new JTable(data, columnNames);

		JScrollPane scrollpane = new JScrollPane(t);
		scrollpane.setPreferredSize(new Dimension(300,100));
		t.setForeground(Color.BLACK);
		t.setBackground(Color.LIGHT_GRAY);
		// With the table disabled, attribute values cannot be selected or edited.
		t.setEnabled(false);

		attributes_p.add(scrollpane);
		attributes_p.add(Box.createVerticalGlue());
	}

	protected void constructcouponcodeuseTable() {
		// The table receives the coupon's own collection rather than a list of ids.
		t_couponcodeuse = new Couponcodeuse_Table(this.main_handler, getCouponcodeuseObjects());
		t_couponcodeuse.setPreferredScrollableViewportSize(new Dimension(560, 120));
		JScrollPane scrollpane = new JScrollPane(t_couponcodeuse);
		JLabel name = new JLabel("Couponcodeuse", SwingConstants.LEFT);
		JPanel t_name_p = new JPanel(new FlowLayout(FlowLayout.LEFT));
		name.setForeground(new Color(145, 33, 158));
		// XOR on the bold bit turns a plain title bold. A font that was already bold would lose
		// its bold style.
		name.setFont(name.getFont().deriveFont(name.getFont().getStyle() ^ Font.BOLD));
		t_name_p.add(name);
		dependents_p.add(t_name_p);
		dependents_p.add(scrollpane);
	}
	private Collection<?> getCouponcodeuseObjects() {
		return ((Coupon) object).getCouponcodeuse();
	}
}
