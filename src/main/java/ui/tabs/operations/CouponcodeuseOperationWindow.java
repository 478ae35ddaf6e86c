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
 * Base frame for a Couponcodeuse operation. The constructor adds nothing, so a subclass must
 * call buildFrame, and t_Dateofuse stays null until then.
 */
public abstract class CouponcodeuseOperationWindow extends JFrame {
	protected MerodeMainEventHandlerGui main_frame;
	protected MerodeMainEventHandler main_handler;
	protected ObjectListWindow list_frame;
	protected String button_name;
	
	protected ObjectTable table;
	
	protected JTextField t_Dateofuse;


	/* 
	 * Constructor
	 */
	public CouponcodeuseOperationWindow(MerodeMainEventHandlerGui main_frame, MerodeMainEventHandler main_handler, ObjectListWindow list_frame, String button_name) {
		super("Couponcodeuse: " + button_name);
		this.main_frame = main_frame;
		this.main_handler = main_handler;
		this.list_frame = list_frame;
		this.button_name = button_name;
		
		Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();						// Get screen size
		// Integer division comes first, so a 1366 x 768 screen gives 683 x 512.
		setSize(screenSize.width / 2, screenSize.height / 3 * 2);									// Set dialog size in relation to screen size
		setLocationRelativeTo(null);																// Center dialog relatively to screen
		
		getContentPane().setLayout(new MigLayout());
	}

	/**
	 * The calls run in screen order: the field, constructcouponTable, constructcartTable, then
	 * the buttons.
	 */
	protected void buildFrame(Container content) {
		constructAttributePane(content);
		constructcouponTable(content);

		constructcartTable(content);


		constructButtonPane(content);
	}

	protected abstract void constructcouponTable(Container content);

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
					executeMethod();
					
 					try {
 						// flushLog errors are printed, not rethrown, so a logging failure does not
 						// end the click handler.
 						System.out.println(main_handler.flushLog());
					} catch (Exception e) {
						System.out.println(e);
					}
				}
			});
			buttonPane.add(btnOK);
			// Enter triggers the operation from any field.
			getRootPane().setDefaultButton(btnOK);
			
			
			JButton btnCancel = new JButton("Cancel");																// Construct "Cancel" button
			btnCancel.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent arg0) {	
					// Cancel closes without running executeMethod and brings the list back.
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
		
		// The field takes any text. executeMethod checks that it parses as a date.
		labels[0] = new JLabel("Dateofuse [Date]: ", SwingConstants.TRAILING);
		attributePane.add(labels[0]);
		t_Dateofuse = new JTextField(15);
			t_Dateofuse.setMaximumSize(new Dimension (400, 40));
			labels[0].setLabelFor(t_Dateofuse);
		attributePane.add(t_Dateofuse);
		
		// This must match the components added: one label and one field fill 1 row × 2 columns.
		SpringUtilities.makeCompactGrid(attributePane,
				1, 2, 				// rows, cols
				6, 6,        	//initX, initY
				6, 6);       			//xPad, yPad
		
		content.add(attributePane, "align center, wrap");
	}
}
