/*
 * Collects a product code, name and available stock and passes them to the handler's mecrproduct
 * call. The constructor hands the operation name to the parent and builds the frame. executeMethod
 * checks that all three fields are filled and that the stock parses as an integer. It sends any
 * collected messages to ErrorValidator. On a true result it refreshes the main frame's tables,
 * closes this window and shows the list window.
 */
package ui.tabs.operations.create;

import dao.MerodeException;

import driver.MerodeMainEventHandlerGui;

import handlers.MerodeMainEventHandler;

import javax.swing.JOptionPane;

import ui.tabs.lists.ObjectListWindow;
import ui.tabs.operations.ProductOperationWindow;

import validation.ErrorValidator;

/**
 * Object operation: mecrproduct
 */
public class ProductmecrproductWindow extends ProductOperationWindow {
	
	/*-----------------------------------------------------------
	 * constructors                                              
	 *-----------------------------------------------------------*/

    public ProductmecrproductWindow(MerodeMainEventHandlerGui _main_frame, MerodeMainEventHandler main_handler, ObjectListWindow _list_frame){
        super(_main_frame,main_handler,_list_frame,"mecrproduct");
        buildFrame(this.getContentPane());
    }
	
	
    /**
     * execute method: mecrproduct
     */
    protected void executeMethod(){
        try{
            boolean _error_=false;
            String _error_messages_="";
            if  (t_Pcode.getText().trim().length()==0){
                _error_messages_+="Please fill in attribute: Pcode"+'\n';
                _error_=true;
            }
            if  (t_Pname.getText().trim().length()==0){
                _error_messages_+="Please fill in attribute: Pname"+'\n';
                _error_=true;
            }
            // The integer check runs only for non-empty input, so an empty stock yields one
            // message, not two.
            if  (t_Availablestock.getText().trim().length()==0){
                _error_messages_+="Please fill in attribute: Availablestock"+'\n';
                _error_=true;
            }else{
                try{
                    // The result is discarded; this only validates. The text is not trimmed, so "
                    // 12" fails here despite passing the emptiness check, and 3000000000 fails as
                    // beyond int range.
                    Integer.parseInt(t_Availablestock.getText());
                }catch(java.lang.NumberFormatException e){
                    _error_messages_+="Please provide a valid INTEGER input, e.g. 1,2,3...: Availablestock"+'\n';
                    _error_=true;
                }
            }
            if (_error_){
                // The message text, this class's declared fields and the upper-cased title before
                // its last colon go to ErrorValidator together.
                ErrorValidator.processErrors(_error_messages_,getClass().getDeclaredFields(),this.getTitle().substring(0,this.getTitle().lastIndexOf(":")).toUpperCase());
            }else{
                // Stock is sent as the original string, not the parsed int; the window closes only
                // when mecrproduct returns true.
                if (main_handler.mecrproduct(t_Pcode.getText(),t_Pname.getText(),t_Availablestock.getText())){
                    main_frame.refreshTables();
                    this.dispose();
                    list_frame.setVisible(true);
                }
            }
        }catch(MerodeException e){
            ErrorValidator.processExceptions(e);
        }catch(Exception e){
            JOptionPane.showMessageDialog(null, e, "Error", JOptionPane.ERROR_MESSAGE);
        }
    }
}
