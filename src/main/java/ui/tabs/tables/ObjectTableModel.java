/*
 * Table model where a cell is editable only if its column index is in editableColumns; all others
 * are read-only.
 */
package ui.tabs.tables;

import java.util.Vector;

import javax.swing.table.DefaultTableModel;

class ObjectTableModel extends DefaultTableModel {
	public Vector editableColumns;
	
	public ObjectTableModel(){
		super();
		editableColumns = new Vector();
	}
	
	public boolean isCellEditable(int row, int col) {
		if(editableColumns.contains(new Integer(col))){
			return true;
		}
		return false;
	}
	 
}
