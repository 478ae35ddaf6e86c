/*
 * Collects input for the mecrcouponcodeuse operation: one Coupon and one Cart, each chosen from
 * its own table, plus a Dateofuse text. The date is checked against yyyy-MM-dd before the handler
 * gets both ids and the raw text. Both table fields are set only by their construct methods, so
 * those methods must run before executeMethod. Errors from both selections and the date are merged
 * into a single report. Success refreshes the tables, closes this window and shows the list
 * window.
 */
package ui.tabs.operations.create;

import dao.Cart;
import dao.Coupon;
import dao.MerodeException;

import driver.MerodeMainEventHandlerGui;

import handlers.MerodeMainEventHandler;

import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;

import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.SwingConstants;

import ui.tabs.lists.ObjectListWindow;
import ui.tabs.operations.CouponcodeuseOperationWindow;
import ui.tabs.tables.Cart_Table;
import ui.tabs.tables.Coupon_Table;

import validation.ErrorValidator;

public class CouponcodeusemecrcouponcodeuseWindow extends CouponcodeuseOperationWindow {

	/**
	 * Both tables stay null until constructcouponTable and constructcartTable run.
	 */
	private Coupon_Table t_coupon;
	private Cart_Table t_cart;

	public CouponcodeusemecrcouponcodeuseWindow(MerodeMainEventHandlerGui main_frame, MerodeMainEventHandler main_handler,
			ObjectListWindow list_frame) {
		super(main_frame, main_handler, list_frame, "mecrcouponcodeuse");

		Container contentPane = getContentPane();

		buildFrame(contentPane);
	}

	/**
	 * Each construct method adds its own label and scroll pane, so the order in which they are
	 * called sets the order of the two blocks in the window.
	 */
	protected void constructcouponTable(Container contentPane) {
		t_coupon = new Coupon_Table(main_handler);

		t_coupon.setPreferredScrollableViewportSize(new Dimension(560,120));
		JScrollPane jsp_coupon = new JScrollPane(t_coupon);

		JLabel lab_coupon = new JLabel("Coupon", SwingConstants.LEFT);
		lab_coupon.setForeground(new Color(145,33,158));
		Font currentFont = lab_coupon.getFont();
		lab_coupon.setFont(currentFont.deriveFont(currentFont.getStyle() ^ Font.BOLD));
		contentPane.add(lab_coupon, "wrap");
		contentPane.add(jsp_coupon, "wrap");
	}

	/**
	 * Same layout as the coupon block: a 560x120 viewport, a bold coloured "Cart" label, then the
	 * pane.
	 */
	protected void constructcartTable(Container contentPane) {
		t_cart = new Cart_Table(main_handler);

		t_cart.setPreferredScrollableViewportSize(new Dimension(560,120));
		JScrollPane jsp_cart = new JScrollPane(t_cart);

		JLabel lab_cart = new JLabel("Cart", SwingConstants.LEFT);
		lab_cart.setForeground(new Color(145,33,158));
		Font currentFont = lab_cart.getFont();
		lab_cart.setFont(currentFont.deriveFont(currentFont.getStyle() ^ Font.BOLD));
		contentPane.add(lab_cart, "wrap");
		contentPane.add(jsp_cart, "wrap");
	}

	protected void executeMethod() {
		try {
			boolean hasInvalidInput = false;
			String err_msg = "";
			// Both masters are checked independently, so with neither selected the message holds
			// both "select master" lines.
			if(t_coupon.getSelectedRow() < 0) {
				hasInvalidInput = true;
				err_msg += "Please select master: Coupon\n";
			}
			if(t_cart.getSelectedRow() < 0) {
				hasInvalidInput = true;
				err_msg += "Please select master: Cart\n";
			}
			// A new formatter is made on each call, and turning leniency off makes out-of-range
			// fields fail instead of rolling over into the next month.
			DateFormat dateFormatter = new SimpleDateFormat("yyyy-MM-dd");
			dateFormatter.setLenient(false);
			// The date is parsed only when the field is non-blank, so an empty field yields just
			// the "fill in" line and never also the format line.
			if(t_Dateofuse.getText().trim().length() == 0) {
				hasInvalidInput = true;
				err_msg += "Please fill in attribute: Dateofuse\n";
			} else {
				try {
					// The parse only validates, and the raw text is sent on, not the parsed Date.
					// A month above 12 or a day past the month's end is refused, but only a leading
					// prefix is read, so "2000-01-01x" passes.
					dateFormatter.parse(t_Dateofuse.getText());
				} catch (ParseException ex) {
					// This message is added only when parse throws, so a text with no leading
					// date, such as "01/01/2000", reaches this branch.
					hasInvalidInput = true;
					err_msg += "Please provide a valid DATE/TIME input, e.g. 2000-01-01, or choose with a date picker: Dateofuse\n";
				}
			}
			if(hasInvalidInput) {
				// Reached with any mix of missing coupon, missing cart and bad date. Only t_coupon
				// and t_cart are declared here, so processErrors gets those two fields, not the
				// inherited Dateofuse field.
				ErrorValidator.processErrors(err_msg, this.getClass().getDeclaredFields(), this.getTitle().substring(0, this.getTitle().lastIndexOf(":")).toUpperCase());
			} else {
				// The argument order is coupon id, cart id, then the date text exactly as typed.
				boolean result = main_handler.mecrcouponcodeuse(((Coupon)t_coupon.objects.get(t_coupon.getSelectedRow())).getId(),((Cart)t_cart.objects.get(t_cart.getSelectedRow())).getId(),t_Dateofuse.getText());
				// Refreshing before dispose lets the list window show the new record when it
				// becomes visible.
				if(result) {
					main_frame.refreshTables();
					this.dispose();
					list_frame.setVisible(true);
				}
			}
		} catch (MerodeException e) {
			ErrorValidator.processExceptions(e);
		} catch (Exception e) {
			JOptionPane.showMessageDialog(null, e, "Error", JOptionPane.ERROR_MESSAGE);
		}
	}

}
