/*
 * Frame for one Cart event: a Name field, a table that the subclass adds, and a button row. The
 * event button runs executeMethod and then prints the handler's flushed log, and Cancel shows the
 * list window again and disposes this frame. A subclass supplies the table and the event call, and
 * it reads t_Name, which buildFrame creates.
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
 * Base frame for a Cart operation. The constructor adds no components, so a subclass must
 * call buildFrame before the fields exist.
 */
public abstract class CartOperationWindow extends JFrame {
	/**
	 * list_frame is the list window that Cancel shows again, and main_frame is kept for
	 * subclasses.
	 */
	protected MerodeMainEventHandlerGui main_frame;
	protected MerodeMainEventHandler main_handler;
	protected ObjectListWindow list_frame;
	protected String button_name;
	
	protected ObjectTable table;
	
	protected JTextField t_Name;


	/* 
	 * Constructor
	 */
	public CartOperationWindow(MerodeMainEventHandlerGui main_frame, MerodeMainEventHandler main_handler, ObjectListWindow list_frame, String button_name) {
		super("Cart: " + button_name);
		this.main_frame = main_frame;
		this.main_handler = main_handler;
		this.list_frame = list_frame;
		this.button_name = button_name;
		
		Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();						// Get screen size
		// Half the screen wide and two thirds high. On 1920 by 1080 this is 960 by 720, because
		// the integer division 1080 / 3 runs before the doubling.
		setSize(screenSize.width / 2, screenSize.height / 3 * 2);									// Set dialog size in relation to screen size
		setLocationRelativeTo(null);																// Center dialog relatively to screen
		
		// MigLayout places the parts in the order buildFrame adds them, row by row as the wrap
		// constraints say.
		getContentPane().setLayout(new MigLayout());
	}

	/**
	 * The order of the calls sets the order on screen: the field row, then the table, then the
	 * buttons.
	 */
	protected void buildFrame(Container content) {
		constructAttributePane(content);
		constructcustomerTable(content);
		constructButtonPane(content);
	}

	protected abstract void constructcustomerTable(Container content);


	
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
					// If this throws, the log below is not flushed.
					executeMethod();
					
 					try {
 						// flushLog runs after every event, and an exception from it is printed
 						// instead of passed on.
 						System.out.println(main_handler.flushLog());
					} catch (Exception e) {
						System.out.println(e);
					}
				}
			});
			buttonPane.add(btnOK);
			// Pressing Enter in the frame presses the event button.
			getRootPane().setDefaultButton(btnOK);
			
			
			JButton btnCancel = new JButton("Cancel");																// Construct "Cancel" button
			btnCancel.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent arg0) {	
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
		// Only labels[0] is filled, for the single Name row.
		JLabel[] labels = new JLabel[3];											
		
		labels[0] = new JLabel("Name [String]: ", SwingConstants.TRAILING);
		attributePane.add(labels[0]);
		t_Name = new JTextField(15);
			t_Name.setMaximumSize(new Dimension (400, 40));
			labels[0].setLabelFor(t_Name);
		attributePane.add(t_Name);
		
		// The row count must equal the number of label-field pairs added, which is one here.
		SpringUtilities.makeCompactGrid(attributePane,
				1, 2, 				// rows, cols
				6, 6,        	//initX, initY
				6, 6);       			//xPad, yPad
		
		// wrap ends the MigLayout row, so the table added next starts on a new line.
		content.add(attributePane, "align center, wrap");
	}
}
