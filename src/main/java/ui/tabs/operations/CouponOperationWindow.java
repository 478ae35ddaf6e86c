/*
 * Collects a coupon's Name, Code, Description, Discountamount and Discountpercent in a grid of
 * labelled fields above a button row. The event button hands control to the subclass's
 * executeMethod and then prints the handler's flushed log, and Cancel returns to the list window
 * and disposes this frame. The constructor fixes the title, size and layout, and buildFrame adds
 * the components.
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

/**
 * Base frame for a Coupon operation, with five fields, the buttons and no table. A subclass
 * must call buildFrame, since the fields stay null until then.
 */
public abstract class CouponOperationWindow extends JFrame {
	protected MerodeMainEventHandlerGui main_frame;
	protected MerodeMainEventHandler main_handler;
	protected ObjectListWindow list_frame;
	protected String button_name;
	
	protected ObjectTable table;
	
	/**
	 * The fields are created in constructAttributePane, and subclasses read their raw text to
	 * build the event's arguments.
	 */
	protected JTextField t_Name;

	protected JTextField t_Code;

	protected JTextField t_Description;

	protected JTextField t_Discountamount;

	protected JTextField t_Discountpercent;


	/* 
	 * Constructor
	 */
	public CouponOperationWindow(MerodeMainEventHandlerGui main_frame, MerodeMainEventHandler main_handler, ObjectListWindow list_frame, String button_name) {
		super("Coupon: " + button_name);
		this.main_frame = main_frame;
		this.main_handler = main_handler;
		this.list_frame = list_frame;
		this.button_name = button_name;
		
		Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();						// Get screen size
		// Integer division: a 1366 by 768 screen gives 683 by 512, since 768 / 3 is 256 and
		// doubling it gives 512.
		setSize(screenSize.width / 2, screenSize.height / 3 * 2);									// Set dialog size in relation to screen size
		setLocationRelativeTo(null);																// Center dialog relatively to screen
		
		// With MigLayout, the parts stack in the order buildFrame adds them, and a wrap constraint
		// starts a new row.
		getContentPane().setLayout(new MigLayout());
	}

	/**
	 * Fields come first and buttons second; swapping the calls swaps them on screen.
	 */
	protected void buildFrame(Container content) {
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
					// executeMethod runs before the flush so that the printed log holds what the
					// event wrote; if it throws, the flush is skipped.
					executeMethod();
					
 					try {
 						// A failure in flushLog is printed to standard output and does not escape
 						// the listener.
 						System.out.println(main_handler.flushLog());
					} catch (Exception e) {
						System.out.println(e);
					}
				}
			});
			buttonPane.add(btnOK);
			// Enter anywhere in the frame presses the event button.
			getRootPane().setDefaultButton(btnOK);
			
			
			JButton btnCancel = new JButton("Cancel");																// Construct "Cancel" button
			btnCancel.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent arg0) {	
					// The list window is shown again before this frame is disposed, so the user
					// goes back to it.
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
		// Five slots, one for each row, indexed 0 to 4 in the order the rows appear.
		JLabel[] labels = new JLabel[5];											
		
		labels[0] = new JLabel("Name [String]: ", SwingConstants.TRAILING);
		attributePane.add(labels[0]);
		t_Name = new JTextField(15);
			// Each field's maximum size is 400 by 40 pixels, which limits how far the layout can
			// stretch it.
			t_Name.setMaximumSize(new Dimension (400, 40));
			labels[0].setLabelFor(t_Name);
		attributePane.add(t_Name);
		
		labels[1] = new JLabel("Code [String]: ", SwingConstants.TRAILING);
		attributePane.add(labels[1]);
		// Each pair is added as a label and then its field, which gives the label-field order in
		// each grid row.
		t_Code = new JTextField(15);
			t_Code.setMaximumSize(new Dimension (400, 40));
			labels[1].setLabelFor(t_Code);
		attributePane.add(t_Code);
		
		labels[2] = new JLabel("Description [String]: ", SwingConstants.TRAILING);
		attributePane.add(labels[2]);
		t_Description = new JTextField(15);
			t_Description.setMaximumSize(new Dimension (400, 40));
			labels[2].setLabelFor(t_Description);
		attributePane.add(t_Description);
		
		// The labels give the types executeMethod checks: Discountamount as an int and
		// Discountpercent as a float. The fields themselves take any text.
		labels[3] = new JLabel("Discountamount [Integer]: ", SwingConstants.TRAILING);
		attributePane.add(labels[3]);
		t_Discountamount = new JTextField(15);
			t_Discountamount.setMaximumSize(new Dimension (400, 40));
			labels[3].setLabelFor(t_Discountamount);
		attributePane.add(t_Discountamount);
		
		labels[4] = new JLabel("Discountpercent [Float]: ", SwingConstants.TRAILING);
		attributePane.add(labels[4]);
		t_Discountpercent = new JTextField(15);
			t_Discountpercent.setMaximumSize(new Dimension (400, 40));
			labels[4].setLabelFor(t_Discountpercent);
		attributePane.add(t_Discountpercent);
		
		// Five label-field pairs fill 5 rows × 2 columns.
		SpringUtilities.makeCompactGrid(attributePane,
				5, 2, 				// rows, cols
				6, 6,        	//initX, initY
				6, 6);       			//xPad, yPad
		
		// wrap ends the row, so the button pane added next goes below the grid.
		content.add(attributePane, "align center, wrap");
	}
}
