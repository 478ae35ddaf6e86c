/*
 * Cell editor for a Cart table's details column, holding one View details button. A click takes
 * the cart at the selected row from the shared objects list, reloads it by id when a handler is
 * present, and puts a CartViewWindow in a scrollable frame. validateAndShowDetailWindow then shows
 * the frame and records it under the cart id in the static openViewInstances map, or disposes it
 * and raises the window already recorded. Closing a recorded window removes its entry, so the cart
 * can be opened again.
 */
package ui.tabs.tables;

import dao.Cart;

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

import ui.tabs.tables.views.CartViewWindow;
import ui.tabs.tables.views.ObjectTableCellEditor;

class cartAllCollectionsEditor extends ObjectTableCellEditor {
	
	private ArrayList objects;
	private MerodeMainEventHandlerGui parent_win;
	private MerodeMainEventHandler main_handler; 
	private JTable table;

	public cartAllCollectionsEditor(MerodeMainEventHandlerGui parent_win, MerodeMainEventHandler main_handler, ArrayList objects, final JTable table){
	  	this.objects = objects;
	  	this.parent_win = parent_win;
	  	this.main_handler = main_handler;
	  	this.table = table;
	  	setLayout(new BoxLayout(this, BoxLayout.X_AXIS));
		JButton view_object = new JButton(" View details ");
		ImageIcon icon = new ImageIcon(getClass().getResource("views/magnifier.png"));
		if(icon!=null)
			view_object.setIcon(icon);
		view_object.setIcon(icon);
		view_object.setPreferredSize(new Dimension(20, view_object.getHeight()));
		view_object.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent arg0) {
				System.out.println("Index: " + table.getSelectedRow());
				// The selected row indexes objects directly, so table rows must follow objects
				// order.
				final Cart current = (Cart)objects.get(table.getSelectedRow());
				String id = current.getId();
				Cart object = current;
				if(cartAllCollectionsEditor.this.main_handler != null){
					// If the reload throws, the cart from the list is shown instead.
					try{object = cartAllCollectionsEditor.this.main_handler.searchCartById(id);}catch(Exception e){e.printStackTrace();}
				}															
				CartViewWindow obj_view = new CartViewWindow(cartAllCollectionsEditor.this.parent_win, cartAllCollectionsEditor.this.main_handler, object);
				JFrame f = new JFrame();
				f.setTitle("Cart ");
				f.setPreferredSize(new Dimension(660,600));
				Toolkit tk = Toolkit.getDefaultToolkit();
				int xSize = ((int) tk.getScreenSize().getWidth());  
				int ySize = ((int) tk.getScreenSize().getHeight());
				// Top-left corner at half the screen width and an eighth of its height: on a 1920
				// by 1080 screen, x 960 and y 135.
				f.setLocation(xSize / 2, ySize / 8);
				f.add(new JScrollPane(obj_view));
				f.pack();
				validateAndShowDetailWindow(f, object);
			}
		});
		add(view_object);
		
	}
	
	private void validateAndShowDetailWindow(JFrame f, final Cart object) {
		final Map open_win_map = MerodeMainEventHandlerGui.openViewInstances;
		// A frame is already built at this point; when the id is open it is disposed unshown, and
		// the recorded window is brought forward and restored from minimized.
		if(open_win_map.containsKey(object.getId())){
			System.out.println("open dialog detected for this object");
			f.dispose();
			Iterator it = open_win_map.keySet().iterator();
			while(it.hasNext()){
				Object key = it.next();
				if(key.equals(object.getId())){
					JFrame win = (JFrame)open_win_map.get(object.getId());
					win.toFront();
					win.setState(JFrame.NORMAL);
				}
					
			}
			return;
		}
		// Removing the entry on close lets a later click open a new window.
		f.addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e){
				open_win_map.remove(object.getId());
			}
		});
		f.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		f.setVisible(true);
		// Recorded under the cart id, so later clicks on this cart raise this frame instead of
		// opening another.
		open_win_map.put(object.getId(), f);
	}
	
}
