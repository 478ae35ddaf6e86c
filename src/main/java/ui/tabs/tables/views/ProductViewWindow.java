/*
 * Shows the details of one product inside the hooks of ObjectViewPanel: completeAttributesPane
 * fills the inherited attributes_p with a read-only attribute table, and constructDependentTables
 * adds the product's item-in-cart entries to dependents_p. No master tables are added, and the
 * titled border, keyed on the product code, is set right after the superclass constructor returns.
 */
package ui.tabs.tables.views;

import dao.Product;

import driver.MerodeMainEventHandlerGui;

import handlers.MerodeMainEventHandler;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.util.Collection;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.SwingConstants;

import ui.tabs.tables.Itemincart_Table;

public class ProductViewWindow extends ObjectViewPanel
{
	private Itemincart_Table t_itemincart;

	public ProductViewWindow(MerodeMainEventHandlerGui main_ui, MerodeMainEventHandler main_handler, Product product)
	{
		super(main_ui, main_handler, "Product", product);
		setTitledBorder(product);
  }


	/**
	 * Looks the product up by id twice, once for the superclass and once for the border; any
	 * exception from the lookup propagates to the caller.
	 */
	public ProductViewWindow(MerodeMainEventHandlerGui main_ui, MerodeMainEventHandler main_handler, String uid) throws Exception
	{
		super(main_ui, main_handler, "Product", main_handler.searchProductById(uid));
		setTitledBorder(main_handler.searchProductById(uid));
  }

 	public void setTitledBorder(Product product)
	{
		// The title shows the product code, and a null product fails here with a
		// NullPointerException.
		setBorder(BorderFactory.createCompoundBorder(BorderFactory.createTitledBorder("Product : " + product.getPcode()), BorderFactory.createEmptyBorder(5, 5, 5, 5)));
	}


	protected void constructMasterTables(){
	}

	protected void constructDependentTables(){
		constructitemincartTable();
	}

	protected void completeAttributesPane(){
		String[] columnattributeNames = {"<html><b>Attribute</b></html>", "<html><b>Value</b></html>"}; // add column names here.
		// Rows pair a blue HTML label with the value read from the product, including its
		// available stock and whether its current state is final.
		Object[][] data = { // Add attributes here.
		{"<html><font color='blue'>GeneratedID</font></html>",((Product)object).getId()},
			{"<html><font color='blue'>Pcode</font></html>",((Product)object).getPcode()},
			{"<html><font color='blue'>Pname</font></html>",((Product)object).getPname()},
			{"<html><font color='blue'>Availablestock</font></html>",((Product)object).getAvailablestock()},
			{"<html><font color='blue'>state</font></html>",((Product)object).getState().getName()},
			{"<html><font color='blue'>finalized</font></html>",((Product)object).getState().isFinalState()},
		
		}; // row data.
		
		JTable t_attributes = new JTable(data,columnattributeNames);
		JScrollPane scrollPane = new JScrollPane(t_attributes);
		scrollPane.setPreferredSize(new Dimension(300, 100));
		t_attributes.setForeground(Color.BLACK);
		t_attributes.setBackground(Color.LIGHT_GRAY);
		// Disabling the table blocks both editing and selection, so the pane can only be read.
		t_attributes.setEnabled(false);
		attributes_p.add(scrollPane);
		// The vertical glue absorbs extra height below the attribute table.
		attributes_p.add(Box.createVerticalGlue());
	}

	// instantiate dependent object table
	protected void constructitemincartTable(){
		// The product's item-in-cart collection goes straight to the table constructor, so the
		// table lists exactly what the product holds when the window is built.
		t_itemincart = new Itemincart_Table(main_handler, getItemincartObjects());
		t_itemincart.setPreferredScrollableViewportSize(new Dimension(560, 120));
		JScrollPane scrollpane = new JScrollPane(t_itemincart);
		JLabel l = new JLabel("Itemincart", SwingConstants.LEFT);
		JPanel panel = new JPanel(new FlowLayout(FlowLayout.LEFT));
		l.setForeground(new Color(145,33,158));
		// Style XOR BOLD turns a plain label (0 ^ 1 = 1) bold, but it would clear the bold bit on
		// a font that is already bold.
		l.setFont(l.getFont().deriveFont(l.getFont().getStyle() ^ Font.BOLD));
		panel.add(l);
		dependents_p.add(panel);
		dependents_p.add(scrollpane);
	}
	
	// get dependent objects
	private Collection<?> getItemincartObjects(){
		return  ((Product)object).getItemincart();
	}
}
