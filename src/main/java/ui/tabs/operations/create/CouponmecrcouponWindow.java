/*
 * Collects five typed attributes for the mecrcoupon operation and, when all pass, sends them to
 * the handler's mecrcoupon. Three fields are checked only for being non-blank, Discountamount must
 * parse as an int and Discountpercent as a float. No master table is involved. The numbers are
 * validated here but still sent as their original text.
 */
package ui.tabs.operations.create;

import dao.MerodeException;

import driver.MerodeMainEventHandlerGui;

import handlers.MerodeMainEventHandler;

import java.awt.Container;

import javax.swing.JOptionPane;

import ui.tabs.lists.ObjectListWindow;
import ui.tabs.operations.CouponOperationWindow;

import validation.ErrorValidator;

public class CouponmecrcouponWindow extends CouponOperationWindow {

	public CouponmecrcouponWindow(MerodeMainEventHandlerGui main_frame, MerodeMainEventHandler main_handler,
			ObjectListWindow list_frame) {
		super(main_frame, main_handler, list_frame, "mecrcoupon");

		Container contentPane = getContentPane();

		buildFrame(contentPane);
	}

	/**
	 * Checks run in the order the fields are listed, and every failure adds one line, so the
	 * message order follows that list.
	 */
	protected void executeMethod() {
		try {
			boolean hasInvalidInput = false;
			String err_msg = "";
			if(t_Name.getText().trim().length() == 0) {
				hasInvalidInput = true;
				err_msg += "Please fill in attribute: Name\n";
			}
			if(t_Code.getText().trim().length() == 0) {
				hasInvalidInput = true;
				err_msg += "Please fill in attribute: Code\n";
			}
			if(t_Description.getText().trim().length() == 0) {
				hasInvalidInput = true;
				err_msg += "Please fill in attribute: Description\n";
			}
			// The numeric checks run only on non-blank text, so an empty Discountamount gets the
			// "fill in" line alone.
			if(t_Discountamount.getText().trim().length() == 0) {
				hasInvalidInput = true;
				err_msg += "Please fill in attribute: Discountamount\n";
			} else {
				try {
					// Integer.parseInt does not trim, so " 5" is refused even though it passed the
					// blank test. "2147483648" is also refused because it is beyond the int range.
					Integer.parseInt(t_Discountamount.getText());
				} catch (NumberFormatException ex) {
					hasInvalidInput = true;
					err_msg += "Please provide a valid INTEGER input, e.g. 1,2,3...: Discountamount\n";
				}
			}
			if(t_Discountpercent.getText().trim().length() == 0) {
				hasInvalidInput = true;
				err_msg += "Please fill in attribute: Discountpercent\n";
			} else {
				try {
					// Float.parseFloat trims whitespace and accepts forms such as "1e3", "2.5f"
					// and "NaN", so all of these pass. The parsed value is discarded.
					Float.parseFloat(t_Discountpercent.getText());
				} catch (NumberFormatException ex) {
					hasInvalidInput = true;
					err_msg += "Please provide a valid FLOAT input, e.g. 1.0,2.2,...: Discountpercent\n";
				}
			}
			if(hasInvalidInput) {
				// This class declares no fields of its own, so processErrors receives an empty
				// field array.
				ErrorValidator.processErrors(err_msg, this.getClass().getDeclaredFields(), this.getTitle().substring(0, this.getTitle().lastIndexOf(":")).toUpperCase());
			} else {
				// Numeric attributes are passed as the text the user typed, not as the values
				// parsed above.
				boolean result = main_handler.mecrcoupon(t_Name.getText(),t_Code.getText(),t_Description.getText(),t_Discountamount.getText(),t_Discountpercent.getText());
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
