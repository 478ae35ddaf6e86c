/*
 * Builds a Swing window that runs one named operation on a product, using a form with Pcode, Pname
 * and Availablestock fields and no table. The constructor sets the frame's title, size, centring
 * and MigLayout. buildFrame adds the three-row form and then an OK/Cancel row, and has to be
 * called before the frame shows anything. OK runs the subclass's executeMethod and prints what
 * main_handler.flushLog returns. Cancel shows list_frame again and disposes the frame.
 */
package ui.tabs.operations;

import driver.MerodeMainEventHandlerGui;

import handlers.MerodeMainEventHandler;

import java.awt.Container;
import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SpringLayout;
import javax.swing.SwingConstants;

import net.miginfocom.swing.MigLayout;

import ui.tabs.lists.ObjectListWindow;
import ui.tabs.tables.ObjectTable;
import ui.utils.SpringUtilities;

public abstract class ProductOperationWindow extends JFrame {
	protected MerodeMainEventHandlerGui main_frame;
	protected MerodeMainEventHandler main_handler;
	protected ObjectListWindow list_frame;
	protected String button_name;
	
	/**
	 * This class does not assign the table, and buildFrame adds none.
	 */
	protected ObjectTable table;
	
	/**
	 * All three fields are created in constructAttributePane and stay null before buildFrame. They
	 * are protected so subclass code can read the entered text.
	 */
	protected JTextField t_Pcode;

	protected JTextField t_Pname;

	protected JTextField t_Availablestock;


	/* 
	 * Constructor
	 */
	public ProductOperationWindow(MerodeMainEventHandlerGui main_frame, MerodeMainEventHandler main_handler, ObjectListWindow list_frame, String button_name) {
		super("Product: " + button_name);
		this.main_frame = main_frame;
		this.main_handler = main_handler;
		this.list_frame = list_frame;
		this.button_name = button_name;
		
		Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();						// Get screen size
		// Integer arithmetic: on 1366×768 the window is 683 × (768 / 3 * 2 = 512).
		setSize(screenSize.width / 2, screenSize.height / 3 * 2);									// Set dialog size in relation to screen size
		setLocationRelativeTo(null);																// Center dialog relatively to screen
		
		getContentPane().setLayout(new MigLayout());
	}

	protected void buildFrame(Container content) {
		// The form row wraps, so the buttons go on the row beneath it.
		constructAttributePane(content);
		constructButtonPane(content);
	}


	
	/* 
	 * Constructs button panel
	 */
	private void constructButtonPane(final Container content) {
		JPanel buttonPane = new JPanel();
		buttonPane.setBorder(BorderFactory.createEmptyBorder(5,5,5,5));
		
			JButton btnOK = new JButton(button_name);
			btnOK.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent arg0) {
					System.out.println("--------------------------");
					// The subclass operation runs first, and its log is flushed and printed
					// afterwards.
					executeMethod();
					
 					try {
 						System.out.println(main_handler.flushLog());
					} catch (Exception e) {
						System.out.println(e);
					}
				}
			});
			buttonPane.add(btnOK);
			// Enter triggers the operation button.
			getRootPane().setDefaultButton(btnOK);
			
			
			JButton btnCancel = new JButton("Cancel");																// Construct "Cancel" button
			btnCancel.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent arg0) {	
					// Shows the list window before this frame is disposed.
					list_frame.setVisible(true);
					dispose();
				}
			});
			buttonPane.add(btnCancel);
		
		content.add(buttonPane, "align center");
	}
	protected abstract void executeMethod();
	
	private void constructAttributePane(final Container content) {
		JPanel attributePane = new JPanel(new SpringLayout());
		// Holds one label per field row, in display order.
		JLabel[] labels = new JLabel[3];											
		
		labels[0] = new JLabel("Pcode [String]: ", SwingConstants.TRAILING);
		attributePane.add(labels[0]);
		t_Pcode = new JTextField(15);
			t_Pcode.setMaximumSize(new Dimension (400, 40));
			labels[0].setLabelFor(t_Pcode);
		attributePane.add(t_Pcode);
		
		labels[1] = new JLabel("Pname [String]: ", SwingConstants.TRAILING);
		attributePane.add(labels[1]);
		t_Pname = new JTextField(15);
			t_Pname.setMaximumSize(new Dimension (400, 40));
			labels[1].setLabelFor(t_Pname);
		attributePane.add(t_Pname);
		// The label announces an Integer, but the field accepts any text. Turning it into a number
		// is left to executeMethod in the subclass.
		labels[2] = new JLabel("Availablestock [Integer]: ", SwingConstants.TRAILING);
		attributePane.add(labels[2]);
		t_Availablestock = new JTextField(15);
			t_Availablestock.setMaximumSize(new Dimension (400, 40));
			labels[2].setLabelFor(t_Availablestock);
		attributePane.add(t_Availablestock);
		
		// 3 × 2 = 6 children, matching the three label/field pairs. Adding a field without raising
		// the row count breaks this grid.
		SpringUtilities.makeCompactGrid(attributePane,
				3, 2, 				// rows, cols
				6, 6,        	//initX, initY
				6, 6);       			//xPad, yPad
		
		content.add(attributePane, "align center, wrap");
	}
}
