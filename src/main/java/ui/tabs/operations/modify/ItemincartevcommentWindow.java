/*
 * Edits an existing cart item's name, quantity and comment through the handler's evcomment call.
 * The constructor stores the item before building the frame, because both table builders
 * dereference it to get the product and cart ids. It then fills the text fields from the item's
 * current values. executeMethod requires all three fields to be non-empty and reports any missing
 * ones through ErrorValidator. Otherwise it sends the edited values with the item's id, refreshes
 * the main frame's tables, closes this window and shows the list window.
 */
package ui.tabs.operations.modify;

import dao.Itemincart;
import dao.MerodeException;

import driver.MerodeMainEventHandlerGui;

import handlers.MerodeMainEventHandler;

import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;

import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingConstants;

import ui.tabs.lists.ObjectListWindow;
import ui.tabs.operations.ItemincartOperationWindow;
import ui.tabs.tables.Cart_Table;
import ui.tabs.tables.Product_Table;

import validation.ErrorValidator;

/**
 * Object state operation: evcomment
 */
public class ItemincartevcommentWindow extends ItemincartOperationWindow{

    /**
     * Item being edited, set once in the constructor. The table builders, fillTextFields and
     * executeMethod all read it.
     */
    private Itemincart object;

    /**-----------------------------------------------------------
     * constructors                                              
     *-----------------------------------------------------------*/
    public ItemincartevcommentWindow(MerodeMainEventHandlerGui _main_frame, MerodeMainEventHandler main_handler, ObjectListWindow list_frame, Itemincart _object){
        super(_main_frame,main_handler,list_frame,"evcomment");
        // Assigned before buildFrame, since the table builders would fail on a null object.
        object=_object;
        buildFrame(this.getContentPane());
        // Runs after buildFrame, so the item's current values become the starting point of the
        // edit.
        fillTextFields();
    }

    /**
     *  Construct the product table
     */
    protected void constructproductTable(Container contentPane){
        // The handler and this item's product id are both handed to the table constructor.
        Product_Table t_product = new Product_Table(main_handler,object.getProduct().getId());
        t_product.setPreferredScrollableViewportSize(new Dimension(560, 120));
        JScrollPane t_product_pane=new JScrollPane(t_product);
        JLabel lb_product=new JLabel("Product", SwingConstants.LEFT);
        // A left-aligned FlowLayout panel holds the label, so it sits at the left edge of its row.
        JPanel panelLb_product=new JPanel(new FlowLayout(FlowLayout.LEFT));
        lb_product.setForeground(new Color(0x91219e));
        Font font=lb_product.getFont();
        // XOR flips the bold bit: a plain font becomes bold, while an already bold font would
        // become plain.
        lb_product.setFont(font.deriveFont(font.getStyle()^Font.BOLD));
        panelLb_product.add(lb_product);
        contentPane.add(panelLb_product,"wrap");
        contentPane.add(t_product_pane,"wrap");
    }

    /**
     *  Construct the cart table
     */
    protected void constructcartTable(Container contentPane){
        // Single-object table keyed by the item's cart id. If that lookup fails, the table is left
        // empty.
        Cart_Table t_cart = new Cart_Table(main_handler,object.getCart().getId());
        t_cart.setPreferredScrollableViewportSize(new Dimension(560, 120));
        JScrollPane t_cart_pane=new JScrollPane(t_cart);
        JLabel lb_cart=new JLabel("Cart", SwingConstants.LEFT);
        JPanel panelLb_cart=new JPanel(new FlowLayout(FlowLayout.LEFT));
        lb_cart.setForeground(new Color(0x91219e));
        Font font=lb_cart.getFont();
        lb_cart.setFont(font.deriveFont(font.getStyle()^Font.BOLD));
        panelLb_cart.add(lb_cart);
        contentPane.add(panelLb_cart,"wrap");
        contentPane.add(t_cart_pane,"wrap");
    }

    /**
     * fill all textfield with current values
     */
    private void fillTextFields(){
        t_Name.setText(object.getName());
        // Quantity is shown as text straight from the item; executeMethod sends it back as text.
        t_Quantity.setText(object.getQuantity());
        t_Comment.setText(object.getComment());
    }

    /**
     * execute method: evcomment
     */
    protected void executeMethod(){
        try{
            boolean _error_=false;
            String _error_messages_="";
            if  (t_Name.getText().trim().length()==0){
                _error_messages_+="Please fill in attribute: Name"+'\n';
                _error_=true;
            }
            // Only emptiness is checked; Quantity is never parsed as a number here.
            if  (t_Quantity.getText().trim().length()==0){
                _error_messages_+="Please fill in attribute: Quantity"+'\n';
                _error_=true;
            }
            if  (t_Comment.getText().trim().length()==0){
                _error_messages_+="Please fill in attribute: Comment"+'\n';
                _error_=true;
            }
            if (_error_){
                // The section name is the title before its last colon, upper-cased; a title with
                // no colon makes substring throw, which the generic catch shows.
                ErrorValidator.processErrors(_error_messages_,getClass().getDeclaredFields(),this.getTitle().substring(0,this.getTitle().lastIndexOf(":")).toUpperCase());
            }else{
                // evcomment returns nothing, so the window closes whenever it returns without
                // throwing. Values are passed untrimmed.
                main_handler.evcomment(object.getId(),t_Name.getText(),t_Quantity.getText(),t_Comment.getText());
                main_frame.refreshTables();
                this.dispose();
                list_frame.setVisible(true);
            }
        }catch(MerodeException e){
            // Domain exceptions from evcomment skip the refresh and dispose, so the window stays
            // open for correction.
            ErrorValidator.processExceptions(e);
        }catch(Exception e){
            // Any other failure is shown in a plain error dialog with no parent component.
            JOptionPane.showMessageDialog(null, e, "Error", JOptionPane.ERROR_MESSAGE);
        }
    }
}
