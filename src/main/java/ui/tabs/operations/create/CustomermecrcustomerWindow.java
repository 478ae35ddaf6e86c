/*
 * Collects Name, Address and Email for the mecrcustomer operation and sends all three, unchanged,
 * to the handler's mecrcustomer. Each field is checked only for being non-blank, with no further
 * format test on Email. Success refreshes the tables, disposes this window and shows the list
 * window.
 */
package ui.tabs.operations.create;

import dao.MerodeException;

import driver.MerodeMainEventHandlerGui;

import handlers.MerodeMainEventHandler;

import java.awt.Container;

import javax.swing.JOptionPane;

import ui.tabs.lists.ObjectListWindow;
import ui.tabs.operations.CustomerOperationWindow;

import validation.ErrorValidator;

public class CustomermecrcustomerWindow extends CustomerOperationWindow {

	public CustomermecrcustomerWindow(MerodeMainEventHandlerGui main_frame, MerodeMainEventHandler main_handler,
			ObjectListWindow list_frame) {
		super(main_frame, main_handler, list_frame, "mecrcustomer");

		Container contentPane = getContentPane();

		buildFrame(contentPane);
	}

	protected void executeMethod() {
		try {
			boolean hasInvalidInput = false;
			String err_msg = "";
			// Every check runs, so with all three fields blank the message has three lines.
			if(t_Name.getText().trim().length() == 0) {
				hasInvalidInput = true;
				err_msg += "Please fill in attribute: Name\n";
			}
			if(t_Address.getText().trim().length() == 0) {
				hasInvalidInput = true;
				err_msg += "Please fill in attribute: Address\n";
			}
			if(t_Email.getText().trim().length() == 0) {
				hasInvalidInput = true;
				err_msg += "Please fill in attribute: Email\n";
			}
			if(hasInvalidInput) {
				// No fields are declared here, so processErrors gets an empty field array.
				ErrorValidator.processErrors(err_msg, this.getClass().getDeclaredFields(), this.getTitle().substring(0, this.getTitle().lastIndexOf(":")).toUpperCase());
			} else {
				// Untrimmed text is sent, so an Email of " a@b " keeps its spaces.
				boolean result = main_handler.mecrcustomer(t_Name.getText(),t_Address.getText(),t_Email.getText());
				// A false result changes nothing on screen.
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
