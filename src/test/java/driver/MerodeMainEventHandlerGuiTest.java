/*
 * Drives the real main window the way a user would. A shared handler and one window start once,
 * and the handler holds a customer named with this run's unique RUN string. Each test finds
 * components by type or by button text, clicks them on the event dispatch thread and polls for
 * windows by title. It then checks table cells, the detail window registry, dialog messages and
 * pixel colours of explanation pictures located through XMLProperties. The tests share that
 * handler and window, and they leave their objects behind, so rows are looked up by name rather
 * than by position.
 */
package driver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import dao.Customer;
import dao.MerodeException;
import dao.MerodeLogger;

import handlers.MerodeMainEventHandler;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.GraphicsEnvironment;
import java.awt.Window;
import java.awt.image.BufferedImage;
import java.io.File;
import java.lang.reflect.Field;

import javax.swing.AbstractButton;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.AfterClass;
import org.junit.Assume;
import org.junit.BeforeClass;
import org.junit.Test;

import ui.tabs.tables.ObjectTable;
import ui.tabs.tables.Product_Table;
import ui.tabs.tables.renderers.ObjectTableHeaderRenderer;

import validation.ErrorValidator;
import validation.MermaidImageGallery;
import validation.XMLProperties;

/**
 * The main window as a user drives it: tabs, tables, detail windows and the error explanations.
 * Needs a display (run under xvfb-run); skipped without one.
 */
public class MerodeMainEventHandlerGuiTest {

	/**
	 * nanoTime makes the names unique, so rowOf and searchProductByPcode match only objects this
	 * run created.
	 */
	private static final String RUN = "gui" + System.nanoTime();
	private static MerodeMainEventHandler handler;
	private static MerodeMainEventHandlerGui gui;

	@BeforeClass
	public static void start() throws Exception {
		// Failing an assumption in @BeforeClass marks every test in the class as skipped instead
		// of failed.
		Assume.assumeFalse(GraphicsEnvironment.isHeadless());
		handler = new MerodeMainEventHandler();
		handler.mecrcustomer(RUN, "Street 1", "gui@example.org");
		// invokeAndWait builds the window on the event dispatch thread and returns only once gui
		// is set, before any test reads it.
		SwingUtilities.invokeAndWait(() -> {
			gui = new MerodeMainEventHandlerGui(handler);
			gui.setVisible(true);
		});
	}

	@AfterClass
	public static void stop() {
		// Disposes every window, including hint and message dialogs that a failed test left open.
		for (Window window : Window.getWindows()) {
			window.dispose();
		}
	}

	/** One tab per type, in order, above the event log. */
	@Test
	public void startShowsOneTabPerTypeAndTheLog() {
		String[] types = {"Customer", "Product", "Creditcard", "Cart", "Itemincart", "Coupon", "Couponcodeuse", "Creditcardpayment", "Plan"};
		JTabbedPane tabs = find(gui, JTabbedPane.class);
		assertEquals(types.length, tabs.getTabCount());
		for (int i = 0; i < types.length; i++) {
			assertEquals(types[i], tabs.getTitleAt(i));
			assertNotNull(find((Container) tabs.getComponentAt(i), ObjectTable.class));
		}
		assertTrue(SwingUtilities.isDescendingFrom(MerodeLogger.log, gui));
	}

	/**
	 * The Customer tab lists the customer with its state,
	 * "View details" opens one detail window however often it is pressed, and meendcustomer on the
	 * selected row ends it.
	 */
	@Test
	public void browseOpensOneDetailWindowPerObjectAndTheTabEndsTheSelectedRow() throws Exception {
		Container tab = tab(0);
		ObjectTable table = find(tab, ObjectTable.class);
		// The row is found by the name in column 1, because rows follow id order and not creation
		// order.
		int row = rowOf(table, RUN);
		// Column 2 holds the state name and column 3 the final-state flag.
		assertEquals("exists", table.getValueAt(row, 2));
		assertEquals(Boolean.FALSE, table.getValueAt(row, 3));
		// objects is kept in row order, so the same index gives the customer behind the row.
		String id = ((Customer) table.objects.get(row)).getId();

		SwingUtilities.invokeAndWait(() -> viewDetails(table, row));
		Frame detail = (Frame) MerodeMainEventHandlerGui.openViewInstances.get(id);
		assertTrue(detail.isVisible());
		// A second press must reuse the registered frame for this id instead of opening another.
		SwingUtilities.invokeAndWait(() -> viewDetails(table, row));
		assertSame(detail, MerodeMainEventHandlerGui.openViewInstances.get(id));
		int shown = 0;
		for (Frame frame : Frame.getFrames()) {
			// Counts visible frames whose title starts with "Customer". A count of 1 shows that no
			// duplicate detail window was opened.
			shown += frame.isVisible() && frame.getTitle().startsWith("Customer") ? 1 : 0;
		}
		assertEquals(1, shown);
		detail.dispose();
		// Removing the entry keeps the disposed frame out of the registry for later tests.
		MerodeMainEventHandlerGui.openViewInstances.remove(id);

		SwingUtilities.invokeAndWait(() -> {
			table.setRowSelectionInterval(row, row);
			button(tab, "meendcustomer").doClick();
		});
		// rowOf runs again because the end event can rebuild the table's rows.
		assertEquals("ended", table.getValueAt(rowOf(table, RUN), 2));
	}

	/**
	 * A table made for one product with the main window hands that window to its "View
	 * details" editor, and the header renderer adds its listener once however often it paints.
	 */
	@Test
	public void idTableKeepsTheMainWindowAndItsHeaderOneListener() throws Exception {
		handler.mecrproduct(RUN + "-cup", "cup", "2");
		String id = ((dao.Product) handler.searchProductByPcode(RUN + "-cup").iterator().next()).getId();
		ObjectTable[] table = new ObjectTable[1];
		// The three-argument constructor must pass gui to the column 4 editor. The test checks
		// this by reading the editor's parent_win field through reflection.
		SwingUtilities.invokeAndWait(() -> table[0] = new Product_Table(gui, handler, id));
		assertEquals(RUN + "-cup", table[0].getValueAt(0, 1));
		Object editor = table[0].getColumnModel().getColumn(4).getCellEditor();
		Field parent = editor.getClass().getDeclaredField("parent_win");
		parent.setAccessible(true);
		assertSame(gui, parent.get(editor));

		ObjectTableHeaderRenderer header = new ObjectTableHeaderRenderer();
		// Row -1 is the header. Rendering twice for different columns must not add a second mouse
		// listener.
		header.getTableCellRendererComponent(table[0], "ID", false, false, -1, 0);
		int listeners = header.getMouseListeners().length;
		header.getTableCellRendererComponent(table[0], "Pcode", false, false, -1, 1);
		assertEquals(listeners, header.getMouseListeners().length);
	}

	/** In a working directory without images/ a missing field still gives its dialog. */
	@Test
	public void missingFieldDialogOpensWithoutTheImagesFolder() throws Exception {
		File images = new File("images");
		File aside = new File("images-aside");
		// renameTo fails, and the test with it, if images/ is not present. The finally block moves
		// it back even when the dialog check fails.
		assertTrue(images.renameTo(aside));
		try {
			// invokeLater is needed because the modal dialog would block invokeAndWait. The test
			// thread polls for the dialog instead.
			SwingUtilities.invokeLater(() -> ErrorValidator.processErrors("Please fill in attribute: Name\n", new Field[0], "CUSTOMER"));
			closeMessage(waitFor("Missing value"), "Please fill in attribute: Name");
		} finally {
			assertTrue(aside.renameTo(images));
		}
	}

	/** A missing field and a missing selection each give the "Missing value" dialog. */
	@Test
	public void missingFieldOrSelectionGivesTheMissingValueDialog() throws Exception {
		Container tab = tab(0);
		SwingUtilities.invokeAndWait(() -> find(tab, ObjectTable.class).clearSelection());
		SwingUtilities.invokeLater(() -> button(tab, "meendcustomer").doClick());
		closeMessage(waitFor("Missing value"), "No row is selected");

		SwingUtilities.invokeAndWait(() -> button(tab, "mecrcustomer").doClick());
		Window create = waitFor("Customer: mecrcustomer");
		// Only the first text field is filled, so the create is refused for the attributes left
		// empty.
		SwingUtilities.invokeAndWait(() -> find(create, JTextField.class).setText("only a name"));
		SwingUtilities.invokeLater(() -> button(create, "mecrcustomer").doClick());
		closeMessage(waitFor("Missing value"), "Please fill in attribute");
		create.dispose();
	}

	/** A create without its master gives the hint whose EDG rings the object and its master. */
	@Test
	public void missingMasterHintRingsTheObjectAndItsMasterOnTheClassDiagram() throws Exception {
		// Tab 8 is Plan. Its create is started without a selected master, which gives the creation
		// dependency hint.
		Container tab = tab(8);
		SwingUtilities.invokeAndWait(() -> button(tab, "mecrplan").doClick());
		Window create = waitFor("Plan: mecrplan");
		SwingUtilities.invokeAndWait(() -> find(create, JTextField.class).setText("gold"));
		SwingUtilities.invokeLater(() -> button(create, "mecrplan").doClick());
		Window hint = waitFor("Creation dependency");
		SwingUtilities.invokeLater(() -> button(hint, "See my EDG").doClick());
		Window picture = waitFor("Visual explanation");
		BufferedImage image = picture(picture);
		// Plan's ring is expected in red and its master Customer's in orange, at the top middle of
		// each box.
		assertEquals(Color.RED, new Color(image.getRGB(topOf("Plan")[0], topOf("Plan")[1])));
		assertEquals(new Color(255, 140, 0), new Color(image.getRGB(topOf("Customer")[0], topOf("Customer")[1])));
		picture.dispose();
		create.dispose();
	}

	/**
	 * An event on an ended object gives the sequence hint whose FSM fills the current state,
	 * and "See all" of another hint opens the gallery with the picture.
	 */
	@Test
	public void wrongStateHintFillsTheCurrentStateAndSeeAllOpensTheGallery() throws Exception {
		handler.mecrproduct(RUN, "pen", "1");
		String id = ((dao.Product) handler.searchProductByPcode(RUN).iterator().next()).getId();
		handler.meendproduct(id);
		// Ending an already ended product is refused, and refusal hands back that exception for
		// the validator.
		MerodeException wrongState = refusal(() -> handler.meendproduct(id));
		SwingUtilities.invokeLater(() -> ErrorValidator.processExceptions(wrongState));
		Window hint = waitFor("Sequence constraint");
		SwingUtilities.invokeLater(() -> button(hint, "See my FSM").doClick());
		Window picture = waitFor("Illegal event call");
		float[] at = XMLProperties.getStateCoordinates("ended", "PRODUCT");
		float[] size = XMLProperties.getStateSize("ended", "PRODUCT");
		// The pixel is sampled at the centre of the "ended" state box, which should be filled with
		// a strong red.
		Color filled = new Color(picture(picture).getRGB((int) (at[0] + size[0] / 2), (int) (at[1] + size[1] / 2)));
		assertTrue(filled.toString(), filled.getRed() > 200 && filled.getGreen() < 160);
		picture.dispose();

		// The exception is built by hand. ErrorValidator picks the referential integrity hint from
		// its message text alone.
		MerodeException endWithDependents = new MerodeException("Precondition violation in ending method \"meendcart()\" in class Cart:\nObject has living dependents Itemincart");
		SwingUtilities.invokeLater(() -> ErrorValidator.processExceptions(endWithDependents));
		Window integrity = waitFor("Referential integrity");
		SwingUtilities.invokeLater(() -> button(integrity, "See all").doClick());
		Window gallery = waitFor("Diagram");
		assertTrue(gallery instanceof MermaidImageGallery);
		assertNotNull(MermaidImageGallery.getPhotographLabel().getIcon());
		gallery.dispose();
	}

	interface Event {
		void run() throws Exception;
	}

	/**
	 * Returns the MerodeException the event throws. Any other exception propagates, and no
	 * exception at all fails the test.
	 */
	private static MerodeException refusal(Event event) throws Exception {
		try {
			event.run();
		} catch (MerodeException e) {
			return e;
		}
		throw new AssertionError("the event was not refused");
	}

	private static Container tab(int index) {
		return (Container) find(gui, JTabbedPane.class).getComponentAt(index);
	}

	private static int rowOf(ObjectTable table, String name) {
		for (int row = 0; row < table.getRowCount(); row++) {
			if (name.equals(table.getValueAt(row, 1))) {
				return row;
			}
		}
		throw new AssertionError(name + " is not listed");
	}

	private static void viewDetails(ObjectTable table, int row) {
		table.setRowSelectionInterval(row, row);
		// editCellAt on column 4 installs the "more..." editor component, whose button is then
		// clicked.
		table.editCellAt(row, 4);
		find((Container) table.getEditorComponent(), AbstractButton.class).doClick();
	}

	/** The top of the ring drawn around a type's box on the class diagram (offset 0x0). */
	private static int[] topOf(String type) {
		float[] at = XMLProperties.getObjectCoordinates(type);
		// x is the horizontal centre of the box and y its top edge, taken straight from the stored
		// box because the offset is 0.
		return new int[] {(int) (at[0] + XMLProperties.getObjectSize(type)[0] / 2), (int) at[1]};
	}

	private static BufferedImage picture(Window window) {
		for (JLabel label : all(window, JLabel.class)) {
			// A null text selects the picture label and skips labels that combine an icon with
			// text.
			if (label.getIcon() instanceof ImageIcon && ((ImageIcon) label.getIcon()).getImage() instanceof BufferedImage && label.getText() == null) {
				return (BufferedImage) ((ImageIcon) label.getIcon()).getImage();
			}
		}
		throw new AssertionError("no picture in " + window);
	}

	private static void closeMessage(Window dialog, String text) throws Exception {
		JOptionPane pane = find(dialog, JOptionPane.class);
		assertTrue(String.valueOf(pane.getMessage()), String.valueOf(pane.getMessage()).contains(text));
		SwingUtilities.invokeAndWait(() -> button(dialog, "OK").doClick());
	}

	private static Window waitFor(String title) throws InterruptedException {
		// 200 tries of 50 ms each wait up to 10 seconds for the window to appear.
		for (int i = 0; i < 200; i++) {
			for (Window window : Window.getWindows()) {
				// Only Dialog and Frame have titles. Other windows get an empty title and never
				// match.
				String shown = window instanceof Dialog ? ((Dialog) window).getTitle() : window instanceof Frame ? ((Frame) window).getTitle() : "";
				if (window.isVisible() && title.equals(shown)) {
					return window;
				}
			}
			Thread.sleep(50);
		}
		throw new AssertionError("no window " + title);
	}

	private static AbstractButton button(Container container, String text) {
		for (AbstractButton button : all(container, AbstractButton.class)) {
			if (text.equals(button.getText())) {
				return button;
			}
		}
		throw new AssertionError("no button " + text);
	}

	private static <T> T find(Container container, Class<T> type) {
		java.util.List<T> found = all(container, type);
		// Returns the first match in depth-first order, or null when there is none.
		return found.isEmpty() ? null : found.get(0);
	}

	private static <T> java.util.List<T> all(Container container, Class<T> type) {
		java.util.List<T> found = new java.util.ArrayList<T>();
		// Depth-first: a child is listed before its descendants, and every Container is searched,
		// including non-Swing ones.
		for (Component child : container.getComponents()) {
			if (type.isInstance(child)) {
				found.add(type.cast(child));
			}
			if (child instanceof Container) {
				found.addAll(all((Container) child, type));
			}
		}
		return found;
	}
}
