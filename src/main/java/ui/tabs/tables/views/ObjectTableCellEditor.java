/*
 * A table cell editor whose editor component is the empty panel itself, for any cell. Every cell
 * counts as editable and selectable, and stopping an edit always succeeds.
 */
package ui.tabs.tables.views;

import java.awt.Component;
import java.util.EventObject;

import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.event.CellEditorListener;
import javax.swing.table.TableCellEditor;

public class ObjectTableCellEditor extends JPanel implements TableCellEditor {

	/**
	 * Listeners are not stored, so none is ever told that editing stopped or was cancelled.
	 */
	public void addCellEditorListener(CellEditorListener listener) {

	}

	public void cancelCellEditing() {

	}

	/**
	 * Always null, so a table that stores this value after an edit would get null.
	 */
	public Object getCellEditorValue() {
		return null;
	}

	public boolean isCellEditable(EventObject event) {
		return true;
	}

	public void removeCellEditorListener(CellEditorListener listener) {

	}

	public boolean shouldSelectCell(EventObject event) {
		return true;
	}

	public boolean stopCellEditing() {
		return true;
	}

	public Component getTableCellEditorComponent(JTable table, Object value,
			boolean isSelected, int row, int column) {
		return this;
	}

}
