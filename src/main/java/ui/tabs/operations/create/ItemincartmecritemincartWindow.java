/*
 * Collects input for the mecritemincart operation: one Product and one Cart, each chosen from its
 * own table, plus the Name, Quantity and Comment texts. executeMethod checks both selections and
 * that the three texts are non-blank, then passes the two ids and the three texts to the handler's
 * mecritemincart. t_product and t_cart are created only by their construct methods, which must run
 * before executeMethod. Success refreshes the tables, closes this window and shows the list
 * window.
 */
package ui.tabs.operations.create;

import dao.Cart;
import dao.MerodeException;
import dao.Product;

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
import ui.tabs.operations.ItemincartOperationWindow;
import ui.tabs.tables.Cart_Table;
import ui.tabs.tables.Product_Table;

import validation.ErrorValidator;

public class ItemincartmecritemincartWindow extends ItemincartOperationWindow {

	/**
	 * Null until constructproductTable and constructcartTable run. Their selected rows pick which
	 * Product and Cart ids are sent.
	 */
	private Product_Table t_product;
	private Cart_Table t_cart;

	public ItemincartmecritemincartWindow(MerodeMainEventHandlerGui main_frame, MerodeMainEventHandler main_handler,
			ObjectListWindow list_frame) {
		super(main_frame, main_handler, list_frame, "mecritemincart");

		Container contentPane = getContentPane();

		buildFrame(contentPane);
	}

	/**
	 * Adds the product label and a 560x120 scrolling table. The label's XOR turns a plain font
	 * bold.
	 */
	protected void constructproductTable(Container contentPane) {
		t_product = new Product_Table(main_handler);

		t_product.setPreferredScrollableViewportSize(new Dimension(560,120));
		JScrollPane jsp_product = new JScrollPane(t_product);

		JLabel lab_product = new JLabel("Product", SwingConstants.LEFT);
		lab_product.setForeground(new Color(145,33,158));
		Font currentFont = lab_product.getFont();
		lab_product.setFont(currentFont.deriveFont(currentFont.getStyle() ^ Font.BOLD));
		contentPane.add(lab_product, "wrap");
		contentPane.add(jsp_product, "wrap");
	}

	/**
	 * Same layout as the product block. Which block is placed first depends on the order of the
	 * two construct calls.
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
			// Both master checks run even when one fails, so up to five lines can be gathered
			// before reporting.
			if(t_product.getSelectedRow() < 0) {
				hasInvalidInput = true;
				err_msg += "Please select master: Product\n";
			}
			if(t_cart.getSelectedRow() < 0) {
				hasInvalidInput = true;
				err_msg += "Please select master: Cart\n";
			}
			if(t_Name.getText().trim().length() == 0) {
				hasInvalidInput = true;
				err_msg += "Please fill in attribute: Name\n";
			}
			// Quantity gets only the blank test, so "abc" or "-3" passes and is sent as typed.
			if(t_Quantity.getText().trim().length() == 0) {
				hasInvalidInput = true;
				err_msg += "Please fill in attribute: Quantity\n";
			}
			if(t_Comment.getText().trim().length() == 0) {
				hasInvalidInput = true;
				err_msg += "Please fill in attribute: Comment\n";
			}
			if(hasInvalidInput) {
				// processErrors gets only t_product and t_cart from getDeclaredFields. None of the
				// inherited text fields are included.
				ErrorValidator.processErrors(err_msg, this.getClass().getDeclaredFields(), this.getTitle().substring(0, this.getTitle().lastIndexOf(":")).toUpperCase());
			} else {
				// The argument order is product id, cart id, Name, Quantity, Comment, with each
				// text untrimmed.
				boolean result = main_handler.mecritemincart(((Product)t_product.objects.get(t_product.getSelectedRow())).getId(),((Cart)t_cart.objects.get(t_cart.getSelectedRow())).getId(),t_Name.getText(),t_Quantity.getText(),t_Comment.getText());
				// On false the window stays open and nothing is refreshed.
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
