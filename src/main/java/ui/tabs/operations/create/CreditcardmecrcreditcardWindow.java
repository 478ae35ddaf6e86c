/*
 * Collects input for the mecrcreditcard operation, a Customer chosen from a table plus a typed
 * Name, and passes the customer's id and the name to the handler's mecrcreditcard. t_customer is
 * created only in constructcustomerTable and read in executeMethod, so that method must have run
 * before any execute. All failed checks are shown together. A true result refreshes the tables,
 * disposes this window and shows the list window.
 */
package ui.tabs.operations.create;

import dao.Customer;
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
import ui.tabs.operations.CreditcardOperationWindow;
import ui.tabs.tables.Customer_Table;

import validation.ErrorValidator;

public class CreditcardmecrcreditcardWindow extends CreditcardOperationWindow {

	/**
	 * The customer table; its objects list supplies the Customer whose id is sent.
	 */
	private Customer_Table t_customer;

	public CreditcardmecrcreditcardWindow(MerodeMainEventHandlerGui main_frame, MerodeMainEventHandler main_handler,
			ObjectListWindow list_frame) {
		super(main_frame, main_handler, list_frame, "mecrcreditcard");

		Container contentPane = getContentPane();

		buildFrame(contentPane);
	}

	/**
	 * Builds the 560x120 scrolling customer table and adds its label and pane, in that order.
	 */
	protected void constructcustomerTable(Container contentPane) {
		t_customer = new Customer_Table(main_handler);

		t_customer.setPreferredScrollableViewportSize(new Dimension(560,120));
		JScrollPane jsp_customer = new JScrollPane(t_customer);

		JLabel lab_customer = new JLabel("Customer", SwingConstants.LEFT);
		lab_customer.setForeground(new Color(145,33,158));
		Font currentFont = lab_customer.getFont();
		// Toggles bold with XOR: style 0 becomes BOLD, and a font that was already bold loses it.
		lab_customer.setFont(currentFont.deriveFont(currentFont.getStyle() ^ Font.BOLD));
		contentPane.add(lab_customer, "wrap");
		contentPane.add(jsp_customer, "wrap");
	}

	protected void executeMethod() {
		try {
			boolean hasInvalidInput = false;
			String err_msg = "";
			// A missing selection is still recorded when the Name is also blank, so both lines
			// appear together.
			if(t_customer.getSelectedRow() < 0) {
				hasInvalidInput = true;
				err_msg += "Please select master: Customer\n";
			}
			if(t_Name.getText().trim().length() == 0) {
				hasInvalidInput = true;
				err_msg += "Please fill in attribute: Name\n";
			}
			if(hasInvalidInput) {
				// processErrors gets only t_customer from getDeclaredFields plus the upper-cased
				// title text before the last colon.
				ErrorValidator.processErrors(err_msg, this.getClass().getDeclaredFields(), this.getTitle().substring(0, this.getTitle().lastIndexOf(":")).toUpperCase());
			} else {
				// The Name goes in untrimmed, because trim was used only for the blank test.
				boolean result = main_handler.mecrcreditcard(((Customer)t_customer.objects.get(t_customer.getSelectedRow())).getId(),t_Name.getText());
				// On false nothing is refreshed and the window stays open.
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
