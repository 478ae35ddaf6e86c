/*
 * Gives a table cell a "View details" button that opens a detail window for the Coupon in the
 * selected row. On a click, the listener takes the Coupon at the selected row index and, when a
 * main handler is given, refreshes it by id. It then wraps a CouponViewWindow in a scrollable
 * frame and passes that frame to validateAndShowDetailWindow. That method uses the static
 * openViewInstances map of MerodeMainEventHandlerGui, keyed by object id, so clicking again for an
 * id that is already open raises its frame instead of adding another.
 */
package ui.tabs.tables;

import dao.Coupon;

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

import ui.tabs.tables.views.CouponViewWindow;
import ui.tabs.tables.views.ObjectTableCellEditor;

class couponAllCollectionsEditor extends ObjectTableCellEditor {
    private ArrayList objects;
    private MerodeMainEventHandlerGui parent_win;
    private MerodeMainEventHandler main_handler;
    private JTable table;


    /**
     * objects must hold Coupon items in the table's row order, because the selected row index is
     * used directly as the list index.
     */
    public couponAllCollectionsEditor(final MerodeMainEventHandlerGui parent_win, final MerodeMainEventHandler main_handler, ArrayList objects, JTable table) {
        super();
        this.objects = objects;
        this.parent_win = parent_win;
        this.main_handler = main_handler;
        this.table = table;
        this.setLayout(new BoxLayout(this, BoxLayout.X_AXIS));
        final JButton button = new JButton(" View details ");
        // The path resolves against this class's package, so the image is looked up as
        // ui/tabs/tables/views/magnifier.png on the classpath.
        ImageIcon icon = new ImageIcon(getClass().getResource("views/magnifier.png"));
        if(icon!=null)
            button.setIcon(icon);
        button.setIcon(icon);
        button.setPreferredSize(new Dimension(20, button.getHeight()));
        button.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                System.out.println("Index: " + table.getSelectedRow());
                // With no row selected the index is -1, and the list lookup throws before any
                // window is built.
                Coupon coupon = (Coupon) objects.get(table.getSelectedRow());
                if(main_handler !=null){
                    try{
                        coupon = main_handler.searchCouponById(coupon.getId());
                    }catch(Exception ex){
                        ex.printStackTrace();
                    }
                }
                CouponViewWindow objWin = new CouponViewWindow(parent_win, main_handler, coupon);
                JFrame f = new JFrame();
                f.setTitle("Coupon " );
                f.setPreferredSize(new Dimension(660, 600));
                Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
                int screenWidth = screenSize.width;
                int screenHeight = screenSize.height;
                // The frame's top-left corner goes at half the screen width and an eighth of its
                // height, e.g. (960, 135) on a 1920x1080 screen.
                f.setLocation(screenWidth /2, screenHeight / 8);
                JScrollPane scroll = new JScrollPane(objWin);
                f.add(scroll);
                f.pack();
                validateAndShowDetailWindow(f, coupon);

            }
        });
        this.add(button);

    }

    /**
     * Shows f only when no frame is registered under the object's id; otherwise it disposes f and
     * raises the registered frame, restoring it if it is minimized.
     */
    private void validateAndShowDetailWindow(JFrame f, final  Coupon object){

        Map openInst = MerodeMainEventHandlerGui.openViewInstances;
        if(openInst.containsKey(object.getId())){
            System.out.println("open dialog detected for this object");
            f.dispose();
            Iterator iter = openInst.keySet().iterator();
            while(iter.hasNext()){
                Object o = iter.next();
                if (o.equals(object.getId())) {
                    JFrame frame = (JFrame) openInst.get(object.getId());
                    frame.toFront();
                    frame.setState(JFrame.NORMAL);
                }
            }
        }else{
            f.addWindowListener(new WindowAdapter() {
                @Override
                public void windowClosing(WindowEvent e) {
                    // Removing the id when the user closes the window lets a later click open a
                    // fresh frame.
                    openInst.remove(object.getId());
                }
            });
            f.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
            f.setVisible(true);
            openInst.put(object.getId(),f);
        }
    }
}
