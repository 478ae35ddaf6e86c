/*
 * Shows the details of one plan inside the hooks of ObjectViewPanel: completeAttributesPane fills
 * the inherited attributes_p with a read-only attribute table, and constructMasterTables adds the
 * plan's customer to masters_p. No dependent tables are added, and the titled border is set right
 * after the superclass constructor returns.
 */
package ui.tabs.tables.views;

import dao.Customer;
import dao.Plan;

import driver.MerodeMainEventHandlerGui;

import handlers.MerodeMainEventHandler;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.SwingConstants;

import ui.tabs.tables.Customer_Table;

public class PlanViewWindow extends ObjectViewPanel
{
	private Customer_Table t_customer;

	public PlanViewWindow(MerodeMainEventHandlerGui main_ui, MerodeMainEventHandler main_handler, Plan plan)
	{
		super(main_ui, main_handler, "Plan", plan);
		setTitledBorder(plan);
  }


	/**
	 * Looks the plan up by its id through the handler, once for the superclass and once for the
	 * border; any lookup exception propagates to the caller.
	 */
	public PlanViewWindow(MerodeMainEventHandlerGui main_ui, MerodeMainEventHandler main_handler, String uid) throws Exception
	{
		super(main_ui, main_handler, "Plan", main_handler.searchPlanById(uid));
		setTitledBorder(main_handler.searchPlanById(uid));
  }

 	public void setTitledBorder(Plan plan)
	{
		// Throws a NullPointerException if the plan is null, for example when the id lookup in the
		// other constructor found nothing.
		setBorder(BorderFactory.createCompoundBorder(BorderFactory.createTitledBorder("Plan : " + plan.getName()), BorderFactory.createEmptyBorder(5, 5, 5, 5)));
	}


	protected void constructMasterTables(){
		constructcustomerTable();
	}

	protected void constructDependentTables(){
	}

	protected void completeAttributesPane(){
		String[] columnattributeNames = {"<html><b>Attribute</b></html>", "<html><b>Value</b></html>"}; // add column names here.
		// Each row pairs an attribute label with its value; the HTML in the strings makes the
		// default cell renderer show the labels in blue and the headers in bold.
		Object[][] data = { // Add attributes here.
		{"<html><font color='blue'>GeneratedID</font></html>",((Plan)object).getId()},
			{"<html><font color='blue'>Name</font></html>",((Plan)object).getName()},
			{"<html><font color='blue'>state</font></html>",((Plan)object).getState().getName()},
			{"<html><font color='blue'>finalized</font></html>",((Plan)object).getState().isFinalState()},
		
		}; // row data.
		
		JTable t_attributes = new JTable(data,columnattributeNames);
		JScrollPane scrollPane = new JScrollPane(t_attributes);
		scrollPane.setPreferredSize(new Dimension(300, 100));
		t_attributes.setForeground(Color.BLACK);
		t_attributes.setBackground(Color.LIGHT_GRAY);
		// A disabled table takes no mouse or keyboard input, so its cells can be neither edited
		// nor selected.
		t_attributes.setEnabled(false);
		attributes_p.add(scrollPane);
		// The glue takes up leftover vertical space so that the scroll pane keeps its preferred
		// height.
		attributes_p.add(Box.createVerticalGlue());
	}

	// instantiate master object table
	protected void constructcustomerTable(){
		// The customer table is built from the id of the plan's customer; a plan without a
		// customer makes getId throw a NullPointerException.
		t_customer = new Customer_Table(main_handler, ((Customer)getCustomerObject()).getId());
		t_customer.setPreferredScrollableViewportSize(new Dimension(560, 120));
		JScrollPane scrollpane = new JScrollPane(t_customer);
		JLabel l = new JLabel("Customer", SwingConstants.LEFT);
		JPanel panel = new JPanel(new FlowLayout(FlowLayout.LEFT));
		l.setForeground(new Color(145,33,158));
		// XOR toggles the bold bit: a plain font (style 0) becomes 0 ^ 1 = 1, bold, but an already
		// bold label would turn plain.
		l.setFont(l.getFont().deriveFont(l.getFont().getStyle() ^ Font.BOLD));
		panel.add(l);
		masters_p.add(panel);
		masters_p.add(scrollpane);
	}
	
	// get master object
	private Object getCustomerObject(){
		return ((Plan)object).getCustomer();
	}
}
