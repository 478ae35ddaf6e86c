/*
 * A table cell editor that shows a "View details" button. Pressing it takes the Plan at the
 * table's selected row from the objects list and, when a main handler exists, reloads that Plan by
 * id. It then wraps a PlanViewWindow in a scrollable frame. validateAndShowDetailWindow checks the
 * shared MerodeMainEventHandlerGui.openViewInstances map, keyed by plan id. If the id is already
 * there, it raises the registered frame instead of showing the new one. Otherwise it shows the new
 * frame and registers it until the frame is closed.
 */
package ui.tabs.tables;

import dao.Plan;

import driver.MerodeMainEventHandlerGui;

import handlers.MerodeMainEventHandler;

import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;

import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.JTable;

import ui.tabs.tables.views.ObjectTableCellEditor;
import ui.tabs.tables.views.PlanViewWindow;

class planAllCollectionsEditor extends ObjectTableCellEditor {
	
	private ArrayList objects;
	private MerodeMainEventHandlerGui parent_win;
	private MerodeMainEventHandler main_handler;
	private JTable table;
	
	
	/**
	 * The objects list is read by the table's selected row index, so its order must match the
	 * table's row order. The field refers to the caller's list rather than a copy.
	 */
	public planAllCollectionsEditor(MerodeMainEventHandlerGui parent_win, MerodeMainEventHandler main_handler, ArrayList objects, JTable table) {
		this.objects = objects;
		this.parent_win = parent_win;
		this.main_handler = main_handler;
		this.table = table;
		setLayout(new BoxLayout(this, BoxLayout.X_AXIS ));
		JButton btn = new JButton(" View details ");
		ImageIcon icon = new ImageIcon( getClass().getResource("views/magnifier.png")); 
		if(icon != null) {
			btn.setIcon( icon );
		}
		btn.setIcon(icon);
		btn.setPreferredSize(new Dimension(20, btn.getHeight()));
		btn.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				System.out.println("Index: "+table.getSelectedRow());
				// With no row selected, getSelectedRow returns -1 and ArrayList.get throws
				// IndexOutOfBoundsException before any window is built.
				String id = ((Plan)(objects.get(table.getSelectedRow()))).getId();
				Plan obj = ((Plan)(objects.get(table.getSelectedRow())));
				// The handler's copy replaces the row object when the lookup succeeds. If
				// searchPlanById throws, the trace is printed and the row's own Plan is shown
				// instead.
				if(main_handler != null) {
					try {
						obj = main_handler.searchPlanById(id);
					} catch (Exception e1) {
						e1.printStackTrace();
					}					
				}
				PlanViewWindow view_w = new PlanViewWindow(parent_win, main_handler, obj);
				JFrame frm = new JFrame();
				frm.setTitle("Plan ");
				frm.setPreferredSize(new Dimension(660,600));
				Toolkit toolkit =  Toolkit.getDefaultToolkit ();
				Dimension dim = toolkit.getScreenSize();
				int screenHeight = dim.height;
				int screenWidth = dim.width;
				// The frame's top-left corner goes to the screen's horizontal middle and one
				// eighth of its height. On a 1920x1080 screen that is (960, 135).
				frm.setLocation( screenWidth/2, screenHeight/8 );
				frm.add(new JScrollPane(view_w));
				frm.pack();
				// The frame is packed but not yet visible, so it can still be discarded without
				// ever appearing.
				validateAndShowDetailWindow(frm, obj);
			}
		});
		add(btn);
	}
	
	/**
	 * At most one frame per plan id stays registered. The id is the key, and the frame is the
	 * value.
	 */
	private void validateAndShowDetailWindow(JFrame frm, Plan obj) {
		Map ow = MerodeMainEventHandlerGui.openViewInstances;
		if(ow.containsKey(obj.getId())) {
			System.out.println("open dialog detected for this object");
			// The fresh frame was never shown, so disposing it only releases its resources.
			frm.dispose();
			Iterator it = ow.keySet().iterator();
			while(it.hasNext()) {
				Object key = it.next();
				if(key.equals(obj.getId())) {
					JFrame f = (JFrame)ow.get(obj.getId());
					f.toFront();
					// Setting NORMAL restores a minimised frame, so bringing it to the front
					// actually makes it visible.
					f.setState(java.awt.Frame.NORMAL);
				}
			}
			return;
		} else {
			frm.addWindowListener(new WindowAdapter() {
				public void windowClosing(WindowEvent e) {
					// Removing the entry on closing lets the same plan be opened again later.
					// Without it, later clicks would keep reaching for the closed frame.
					ow.remove(obj.getId());
				};
			});
			frm.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
			frm.setVisible(true);
			// The entry is added only after the frame is shown, and only in this branch.
			ow.put(obj.getId(), frm);
		}
	}
	
	
}
