/*
 * Supplies a table-cell renderer that draws a cell as a horizontal panel holding a single "View
 * details" button with a magnifier icon. The panel is built once in the constructor, and the same
 * instance is handed back for every cell it is asked to paint.
 */
package ui.tabs.tables.views;

import handlers.MerodeMainEventHandler;

import java.awt.Component;
import java.awt.Dimension;
import java.util.ArrayList;

import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

public class ObjectViewRenderer extends JPanel implements TableCellRenderer
{
	private ArrayList objects;
	private MerodeMainEventHandler main_handler;
	private JTable table;

	public ObjectViewRenderer(MerodeMainEventHandler main_handler, ArrayList objects, JTable table)
	{
		// The X-axis box layout lines up the panel's children from left to right.
		setLayout(new BoxLayout(this, BoxLayout.X_AXIS));

		JButton button = new JButton(" View details ");
		button.setPreferredSize(new Dimension(15,button.getHeight()));
		// The image is looked up on the classpath relative to this class, so it must sit in the
		// same package as this class.
		button.setIcon(new ImageIcon(getClass().getResource("magnifier.png")));
		add(button);
	}

	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column)
	{
		// The cell value, selection and focus flags are ignored, so every cell looks the same;
		// JTable only paints the returned component, so the button is drawn but never receives
		// clicks through this method.
		return this;
	}

}
