/*
 * Collects a selected customer and a plan name and passes them to the handler's mecrplan call. The
 * constructor hands the operation name to the parent and then builds the frame. executeMethod
 * reads t_customer, which only constructcustomerTable assigns, so that method must have run before
 * any execute. Input errors are gathered and reported together through ErrorValidator. On a true
 * result the window refreshes the main frame's tables, closes itself and shows the list window
 * again.
 */
package ui.tabs.operations.create;

import dao.Customer;
import dao.MerodeException;

import driver.MerodeMainEventHandlerGui;

import handlers.MerodeMainEventHandler;

import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;

import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.SwingConstants;

import ui.tabs.lists.ObjectListWindow;
import ui.tabs.operations.PlanOperationWindow;
import ui.tabs.tables.Customer_Table;

import validation.ErrorValidator;

/**
 * Plan operation: mecrplan
 */
public class PlanmecrplanWindow extends PlanOperationWindow {
        /*-----------------------------------------------------------
	 * constructors                                              
	 *-----------------------------------------------------------*/

    public PlanmecrplanWindow(MerodeMainEventHandlerGui _main_frame, MerodeMainEventHandler main_handler, ObjectListWindow _list_frame){
        super(_main_frame,main_handler,_list_frame,"mecrplan");
        buildFrame(this.getContentPane());
    }

	
		  
		  
    /**
     * Customer list whose selected row picks the master passed to mecrplan; null until
     * constructcustomerTable runs.
     */
    private Customer_Table t_customer;

    /**
     *  Construct the master table
     */
    protected void constructcustomerTable(Container contentPane){
        t_customer=new Customer_Table(main_handler);
        t_customer.setPreferredScrollableViewportSize(new Dimension(560, 120));
        JScrollPane t_customer_pane=new JScrollPane(t_customer);
        JLabel lb_customer=new JLabel("Customer", SwingConstants.LEFT);
        lb_customer.setForeground(new Color(0x91219e));
        Font font=lb_customer.getFont();
        // XOR flips the bold bit, so a plain font becomes bold but an already bold font would turn
        // plain.
        lb_customer.setFont(font.deriveFont(font.getStyle()^Font.BOLD));
        contentPane.add(lb_customer,"wrap");
        contentPane.add(t_customer_pane,"wrap");
    }
	
    /**
     * execute method: mecrplan
     */
    protected void executeMethod(){
        try{
            boolean _error_=false;
            String _error_messages_="";
            // getSelectedRow gives -1 when nothing is selected, so any negative value means no
            // customer. Checks keep going instead of returning early, so both missing inputs are
            // listed in one message.
            if  (t_customer.getSelectedRow()<0){
                _error_messages_+="Please select master: Customer"+'\n';
                _error_=true;
            }
            // The trim makes a name of only spaces count as empty, yet the untrimmed text is what
            // gets sent.
            if  (t_Name.getText().trim().length()==0){
                _error_messages_+="Please fill in attribute: Name"+'\n';
                _error_=true;
            }
            if (_error_){
                // The title is cut at its last colon and upper-cased, e.g. "Plan: mecrplan" gives
                // "PLAN"; with no colon, lastIndexOf returns -1, substring throws and the generic
                // catch shows it.
                ErrorValidator.processErrors(_error_messages_,getClass().getDeclaredFields(),this.getTitle().substring(0,this.getTitle().lastIndexOf(":")).toUpperCase());
            }else{
                // The selected row index is used directly on the table's objects list, so rows
                // must be in that list's order. On a false result the window stays open with its
                // inputs kept.
                if (main_handler.mecrplan(((Customer)t_customer.objects.get(t_customer.getSelectedRow())).getId(),t_Name.getText())){
                    main_frame.refreshTables();
                    this.dispose();
                    list_frame.setVisible(true);
                }
            }
        }catch(MerodeException e){
            // Handler domain exceptions go to ErrorValidator; anything else, such as a failed cast
            // or index, appears in a plain error dialog.
            ErrorValidator.processExceptions(e);
        }catch(Exception e){
            JOptionPane.showMessageDialog(null, e, "Error", JOptionPane.ERROR_MESSAGE);
        }
    }
}
