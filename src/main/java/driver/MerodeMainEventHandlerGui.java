package driver;

import handlers.MerodeMainEventHandler;

import dao.MerodeLogger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTabbedPane;
import javax.swing.SwingUtilities;

import ui.tabs.lists.ObjectListWindow;

/**
 * The main window: one tab per object type above the event log. main starts the program.
 */
public class MerodeMainEventHandlerGui extends JFrame {

	/**
	 * The open detail windows by object id, so that one object has at most one.
	 */
	public static Map openViewInstances = new HashMap();

	private static final String[] TYPES = {"Customer", "Product", "Creditcard", "Cart", "Itemincart",
			"Coupon", "Couponcodeuse", "Creditcardpayment", "Plan"};

	private ArrayList<ObjectListWindow> lists = new ArrayList<ObjectListWindow>();

	public MerodeMainEventHandlerGui(MerodeMainEventHandler main_handler) {
		super("Shop back-office");
		JTabbedPane tabs = new JTabbedPane();
		for (String type : TYPES) {
			ObjectListWindow list = new ObjectListWindow(this, main_handler, type);
			lists.add(list);
			tabs.addTab(type, list);
		}
		MerodeLogger.log.setEditable(false);
		JSplitPane split = new JSplitPane(JSplitPane.VERTICAL_SPLIT, tabs, new JScrollPane(MerodeLogger.log));
		split.setResizeWeight(0.7);
		getContentPane().add(split);
		setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		setSize(1000, 750);
		setLocationRelativeTo(null);
	}

	/**
	 * Called by the operation windows after an event: every tab reloads its table.
	 */
	public void refreshTables() {
		for (ObjectListWindow list : lists) {
			list.refresh();
		}
	}

	public static void main(String[] args) {
		final MerodeMainEventHandler main_handler = new MerodeMainEventHandler();
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				new MerodeMainEventHandlerGui(main_handler).setVisible(true);
			}
		});
	}
}
