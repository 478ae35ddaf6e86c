/*
 * Lists Creditcard instances in a table, one row per object, with a "more..." column whose
 * renderer and editor share the table's objects list. Constructors fill objects and then add the
 * columns, attach the renderers and build the rows, in that order. objects holds all instances
 * (through refresh), one instance found by id, or a given collection sorted by id. createRows
 * fetches all instances again to number the rows, and getRowData reloads each object by id before
 * reading its name and state.
 */
package ui.tabs.tables;

import dao.Creditcard;

import driver.MerodeMainEventHandlerGui;

import handlers.MerodeMainEventHandler;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Vector;

import javax.swing.JOptionPane;

import ui.tabs.tables.views.ObjectViewRenderer;

/**
 * Table of Creditcard objects with columns ID, Name, state, final and a "more..." button column.
 */
public class Creditcard_Table extends ObjectTable {
	private MerodeMainEventHandler main_handler;
	/**
	 * Passed to the "more..." editor; it is null unless a constructor receives it.
	 */
	private MerodeMainEventHandlerGui parent_win;
	
	public Creditcard_Table(MerodeMainEventHandler main_handler){
		this(null, main_handler);
	}
	
	public Creditcard_Table(MerodeMainEventHandlerGui parent_win, MerodeMainEventHandler main_handler, String id){
		this(main_handler, id);
		this.parent_win = parent_win;
		// The delegated constructor built the editor without a parent window; build it again with it.
		attachRenderers();
	}
	
	/**
	 * createColumns must precede refresh, whose attachRenderers call looks up column 4. Since
	 * refresh loads every instance, each first cell is "i:" plus the mandatory inconsistency.
	 */
	public Creditcard_Table(MerodeMainEventHandlerGui parent_win, MerodeMainEventHandler main_handler){
		this.main_handler = main_handler;
		this.parent_win = parent_win;
		createColumns();
		refresh();
	}
	
	/**
	 * A lookup that throws or finds nothing leaves objects empty, so the columns appear with no
	 * rows.
	 */
	public Creditcard_Table(MerodeMainEventHandler main_handler, String id){
		this.main_handler = main_handler;
		try{
			objects = new ArrayList();
			Creditcard o = null;
			try{o = this.main_handler.searchCreditcardById(id);}catch(Exception e){System.out.println("not an instance");};
			if(o != null) objects.add(o);
			createColumns();
			attachRenderers();
			createRows();
		}
		catch(Exception e){
			JOptionPane.showMessageDialog(null, e.getMessage(), "Error", JOptionPane.ERROR_MESSAGE);
			System.out.println("Error: " + e.getMessage());
			e.printStackTrace();
		}
	}

	/**
	 * The sort puts the rows in ascending id order before createRows reads objects. An element
	 * that is not a Creditcard fails the comparator's cast; the dialog shows and no columns are
	 * added.
	 */
	public Creditcard_Table(MerodeMainEventHandler main_handler, Collection objs){
		this.main_handler = main_handler;
		try{
			objects = new ArrayList(objs);
			//sorting
			Collections.sort(objects, new Comparator() {
				public int compare(Object first, Object second) {
					return ((Creditcard) first).getId().compareTo(((Creditcard)second).getId());
				}
			});
			createColumns();
			attachRenderers();
			createRows();
		}
		catch(Exception e){
			JOptionPane.showMessageDialog(null, e.getMessage(), "Error", JOptionPane.ERROR_MESSAGE);
			System.out.println("Error: " + e.getMessage());
			e.printStackTrace();
		}
	}
	
	/**
	 * A failed fetch keeps the previous list. The new list is not sorted, so the rows follow the
	 * handler's order.
	 */
	protected void getAllObjects(){
		try{
			Collection rel = this.main_handler.getAllCreditcard();
			objects = new ArrayList(rel);
		}
		catch(Exception e){
			JOptionPane.showMessageDialog(null, e.getMessage(), "Error", JOptionPane.ERROR_MESSAGE);
			System.out.println("Error: " + e.getMessage());
			e.printStackTrace();
		}
	}
	
	/**
	 * Maps each position in the id-sorted list of all instances to the id at that position.
	 */
	Map keys = new HashMap();
	protected void createRows(){
		ArrayList sorted=null;
		try{
			sorted = new ArrayList(this.main_handler.getAllCreditcard()); 
			//sorting
			Collections.sort(sorted, new Comparator() {
				public int compare(Object first, Object second) {
					return ((Creditcard) first).getId().compareTo(((Creditcard)second).getId());
				}
			});
			
			for(int k=0; k < sorted.size(); ++k){
				keys.put(new Integer(k), ((Creditcard)sorted.get(k)).getId());
			}
		
		}
		catch(Exception e){
			// If fetching fails, sorted stays null, no rows are added and the error is shown.
			JOptionPane.showMessageDialog(null, e.getMessage(), "Error", JOptionPane.ERROR_MESSAGE);
			e.printStackTrace();
		}
		if(sorted!= null){
			if( sorted.size() > objects.size() && keys != null){
				
				for(int j = 0; j < objects.size(); ++j){
					Vector row = new Vector();
					// Every key whose id matches contributes its number. With all ids A, B and C
					// and only B shown, B's row starts with 1.
					Iterator it = keys.entrySet().iterator();
					while(it.hasNext()){
						Map.Entry entry = (Map.Entry)it.next();
						if(((String)entry.getValue()).equals(((Creditcard)objects.get(j)).getId())){
							row.add(entry.getKey());
						}
					}
					getRowData((Creditcard)objects.get(j), row); 
					model.addRow(row);
				}
			}
			else{
				// objects is at least as long as the full list here, so i is the row's position in
				// objects, e.g. "0:" followed by the first object's mandatory inconsistency.
				for(int i=0; i < objects.size(); ++i){
					Vector row = new Vector();
					row.add(new Integer(i)+":"+((Creditcard)objects.get(i)).getMandatoryInconsistency());
					getRowData((Creditcard)objects.get(i), row); 
					model.addRow(row);
				}
			}
		}
	 }
	
	protected void createColumns(){
		
		model.addColumn("<html><b>ID</b></html>");
		model.addColumn("<html><b>Name</b></html>");
		model.addColumn("<html><b>state</b></html>");
		model.addColumn("<html><b>final</b>&nbsp;&nbsp;&nbsp;<img src=\"file:help_small.png\"/></html>");
		
		model.addColumn("more...");
		getColumnModel().getColumn(0).setPreferredWidth(5);
		getColumnModel().getColumn(3).setPreferredWidth(15);
		getColumnModel().getColumn(4).setPreferredWidth(25);
	}
	
	/**
	 * Rerun after objects is replaced, because the renderer and editor receive that list.
	 */
	protected void attachRenderers(){
		model.editableColumns.add(new Integer(4));
		getColumnModel().getColumn(4).setCellRenderer(new ObjectViewRenderer(this.main_handler, objects, this));
		getColumnModel().getColumn(4).setCellEditor(new creditcardAllCollectionsEditor(this.parent_win, this.main_handler, objects, this));
	}

	/**
	 * The three cells fill Name, state and final; the "more..." column gets no value here.
	 */
	private void getRowData(Creditcard current, Vector row){
		Creditcard obj = current;
		// Reloads by id so the row shows the stored state. On failure the passed object is used.
		try{obj = this.main_handler.searchCreditcardById(obj.getId());}catch(Exception e){System.out.println("not an instance");};
		row.add(obj.getName());
		row.add(obj.getState().getName());
		row.add(new Boolean(obj.getState().isFinalState()));
}

	 
}
