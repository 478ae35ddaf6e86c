/*
 * A single renderer draws every table header cell as its column title, placing the text to the
 * left of a small help icon. The icon is reloaded on each call. A mouse listener is attached once
 * to the renderer itself, and its click handler shows an error dialog about no row being selected.
 */
package ui.tabs.tables.renderers;

import java.awt.Component;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.ImageIcon;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.border.LineBorder;
import javax.swing.table.DefaultTableCellRenderer;

public class ObjectTableHeaderRenderer extends DefaultTableCellRenderer {
	
	/**
	 * One renderer serves every header cell and is painted again and again, so its listener is
	 * added here, once.
	 */
	public ObjectTableHeaderRenderer() {
		this.addMouseListener(new MouseListener() {

			@Override
			public void mouseClicked(MouseEvent e) {
				// A null parent centres the dialog on the screen instead of over a window.
				JOptionPane.showMessageDialog(null, "No row is selected from object table.", "Error", JOptionPane.ERROR_MESSAGE);
			}

			@Override
			public void mouseEntered(MouseEvent e) {}
			@Override
			public void mouseExited(MouseEvent e) {}
			@Override
			public void mousePressed(MouseEvent e) {}
			@Override
			public void mouseReleased(MouseEvent e) {}
			
		});
	}
	
	@Override
	public Component getTableCellRendererComponent(JTable table,
			Object value,
			boolean isSelected,
			boolean hasFocus,
			int row,
			int column) {
		// The path is resolved relative to this class's package.
		ImageIcon help_icon = new ImageIcon( getClass().getResource("images/help_small.png")); 
		
		LineBorder.createGrayLineBorder();
		// The header value is cast to String, so a non-String column title throws
		// ClassCastException.
		this.setText((String)value);
		this.setHorizontalTextPosition(LEFT);
		this.setVerticalTextPosition(CENTER);
		this.setIcon(help_icon);
		
		// The same component is returned and reconfigured for every header cell.
		return this;
	}

}
