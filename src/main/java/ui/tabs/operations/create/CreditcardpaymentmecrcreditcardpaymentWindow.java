/*
 * Collects input for the mecrcreditcardpayment operation: one Creditcard and one Cart, each chosen
 * from its own table, plus a typed Name. executeMethod checks both selections and the Name, then
 * passes the two ids and the text to the handler's mecrcreditcardpayment. The two table fields are
 * filled only by their construct methods, so both must run before executeMethod is used. On
 * success the shared tables refresh, this window closes and the list window reappears.
 */
package ui.tabs.operations.create;

import dao.Cart;
import dao.Creditcard;
import dao.MerodeException;

import driver.MerodeMainEventHandlerGui;

import handlers.MerodeMainEventHandler;

import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;

import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.SwingConstants;

import ui.tabs.lists.ObjectListWindow;
import ui.tabs.operations.CreditcardpaymentOperationWindow;
import ui.tabs.tables.Cart_Table;
import ui.tabs.tables.Creditcard_Table;

import validation.ErrorValidator;

public class CreditcardpaymentmecrcreditcardpaymentWindow extends CreditcardpaymentOperationWindow {

	/**
	 * Each table is null until its construct method runs. The selected rows of both tables are
	 * read in executeMethod.
	 */
	private Creditcard_Table t_creditcard;
	private Cart_Table t_cart;

	public CreditcardpaymentmecrcreditcardpaymentWindow(MerodeMainEventHandlerGui main_frame, MerodeMainEventHandler main_handler,
			ObjectListWindow list_frame) {
		super(main_frame, main_handler, list_frame, "mecrcreditcardpayment");

		Container contentPane = getContentPane();

		buildFrame(contentPane);
	}

	/**
	 * The credit card block is a bold coloured label followed by a scroll pane sized to 560x120.
	 */
	protected void constructcreditcardTable(Container contentPane) {
		t_creditcard = new Creditcard_Table(main_handler);

		t_creditcard.setPreferredScrollableViewportSize(new Dimension(560,120));
		JScrollPane jsp_creditcard = new JScrollPane(t_creditcard);

		JLabel lab_creditcard = new JLabel("Creditcard", SwingConstants.LEFT);
		lab_creditcard.setForeground(new Color(145,33,158));
		Font currentFont = lab_creditcard.getFont();
		lab_creditcard.setFont(currentFont.deriveFont(currentFont.getStyle() ^ Font.BOLD));
		contentPane.add(lab_creditcard, "wrap");
		contentPane.add(jsp_creditcard, "wrap");
	}

	/**
	 * The cart block uses the same layout, so the call order of the two construct methods decides
	 * which block comes first.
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
			// Each check adds its own line, so no credit card, no cart and a blank Name together
			// give three lines in one message.
			if(t_creditcard.getSelectedRow() < 0) {
				hasInvalidInput = true;
				err_msg += "Please select master: Creditcard\n";
			}
			if(t_cart.getSelectedRow() < 0) {
				hasInvalidInput = true;
				err_msg += "Please select master: Cart\n";
			}
			// The Name is only tested for being non-blank after trim; no other format is enforced.
			if(t_Name.getText().trim().length() == 0) {
				hasInvalidInput = true;
				err_msg += "Please fill in attribute: Name\n";
			}
			if(hasInvalidInput) {
				// getDeclaredFields returns t_creditcard and t_cart, the only fields declared
				// here. The inherited Name field is not included.
				ErrorValidator.processErrors(err_msg, this.getClass().getDeclaredFields(), this.getTitle().substring(0, this.getTitle().lastIndexOf(":")).toUpperCase());
			} else {
				// Each row index looks up its own table's objects list. The argument order is
				// credit card id, cart id, then the Name.
				boolean result = main_handler.mecrcreditcardpayment(((Creditcard)t_creditcard.objects.get(t_creditcard.getSelectedRow())).getId(),((Cart)t_cart.objects.get(t_cart.getSelectedRow())).getId(),t_Name.getText());
				// Only a true result closes the window; false keeps it open for another try.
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
