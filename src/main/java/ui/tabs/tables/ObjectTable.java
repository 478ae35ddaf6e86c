package ui.tabs.tables;

import java.util.ArrayList;

import javax.swing.JTable;

import ui.tabs.tables.renderers.ObjectTableHeaderRenderer;

/**
 * Base of every X_Table. The model is made here; the subclasses add the columns with
 * createColumns() before they build the rows with createRows().
 */
public abstract class ObjectTable extends JTable {

	/**
	 * The listed objects in row order. The create windows index it with getSelectedRow().
	 */
	public ArrayList objects = new ArrayList();

	protected ObjectTableModel model;

	public ObjectTable() {
		model = new ObjectTableModel();
		setModel(model);
		getTableHeader().setDefaultRenderer(new ObjectTableHeaderRenderer());
	}

	protected abstract void createColumns();

	protected abstract void createRows();

	protected abstract void getAllObjects();

	protected abstract void attachRenderers();

	/**
	 * Empties the rows, reloads objects and builds the rows again. The renderers are attached
	 * anew because they hold the list that getAllObjects replaces. The "more..." editor never
	 * ends its editing by itself, so it is removed before its row goes.
	 */
	public void refresh() {
		removeEditor();
		model.setRowCount(0);
		getAllObjects();
		attachRenderers();
		createRows();
	}
}
