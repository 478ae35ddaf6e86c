/*
 * Builds a Swing window that runs one named operation on an item in a cart. The form has name,
 * quantity and comment fields. Below it sit a product table and a cart table supplied by the
 * subclass, then an OK/Cancel row. The constructor prepares the frame (title, size, centring,
 * MigLayout), and the components are added only when buildFrame is called. OK delegates to
 * executeMethod and prints the result of main_handler.flushLog. Cancel makes list_frame visible
 * again and disposes this frame.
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

public abstract class ItemincartOperationWindow extends JFrame {
	protected MerodeMainEventHandlerGui main_frame;
	protected MerodeMainEventHandler main_handler;
	protected ObjectListWindow list_frame;
	protected String button_name;
	
	/**
	 * Left unassigned by this class; any value comes from subclass code.
	 */
	protected ObjectTable table;
	
	/**
	 * Created by constructAttributePane; null before buildFrame. Every field, including quantity,
	 * holds raw text, so any conversion happens in subclass code.
	 */
	protected JTextField t_Name;

	protected JTextField t_Quantity;

	protected JTextField t_Comment;


	/* 
	 * Constructor
	 */
	public ItemincartOperationWindow(MerodeMainEventHandlerGui main_frame, MerodeMainEventHandler main_handler, ObjectListWindow list_frame, String button_name) {
		super("Itemincart: " + button_name);
		this.main_frame = main_frame;
		this.main_handler = main_handler;
		this.list_frame = list_frame;
		this.button_name = button_name;
		
		Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();						// Get screen size
		// A 1600×900 screen yields an 800×600 window (900 / 3 = 300, times 2).
		setSize(screenSize.width / 2, screenSize.height / 3 * 2);									// Set dialog size in relation to screen size
		setLocationRelativeTo(null);																// Center dialog relatively to screen
		
		getContentPane().setLayout(new MigLayout());
	}

	protected void buildFrame(Container content) {
		// Order matters: the form must come first because its "wrap" constraint pushes the two
		// tables and the buttons onto later MigLayout rows.
		constructAttributePane(content);
		constructproductTable(content);

		constructcartTable(content);


		constructButtonPane(content);
	}

	protected abstract void constructproductTable(Container content);

	protected abstract void constructcartTable(Container content);

	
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
					// Runs the subclass operation before the log is flushed, so the printed log
					// covers this operation.
					executeMethod();
					
 					try {
 						System.out.println(main_handler.flushLog());
					} catch (Exception e) {
						// Only errors from flushLog are caught here.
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
					// Returns to the list window and frees this frame; nothing entered in the form
					// is kept.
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
		JLabel[] labels = new JLabel[3];											
		
		labels[0] = new JLabel("Name [String]: ", SwingConstants.TRAILING);
		attributePane.add(labels[0]);
		t_Name = new JTextField(15);
			t_Name.setMaximumSize(new Dimension (400, 40));
			labels[0].setLabelFor(t_Name);
		attributePane.add(t_Name);
		
		labels[1] = new JLabel("Quantity [String]: ", SwingConstants.TRAILING);
		attributePane.add(labels[1]);
		// The field is 15 columns wide by preference and capped at 400×40.
		t_Quantity = new JTextField(15);
			t_Quantity.setMaximumSize(new Dimension (400, 40));
			labels[1].setLabelFor(t_Quantity);
		attributePane.add(t_Quantity);
		labels[2] = new JLabel("Comment [String]: ", SwingConstants.TRAILING);
		attributePane.add(labels[2]);
		t_Comment = new JTextField(15);
			t_Comment.setMaximumSize(new Dimension (400, 40));
			labels[2].setLabelFor(t_Comment);
		attributePane.add(t_Comment);
		
		// Three label/field pairs give 3 × 2 = 6 children. makeCompactGrid lays them out in
		// row-major order, so labels form the first column.
		SpringUtilities.makeCompactGrid(attributePane,
				3, 2, 				// rows, cols
				6, 6,        	//initX, initY
				6, 6);       			//xPad, yPad
		
		content.add(attributePane, "align center, wrap");
	}
}
