package ui.tabs.tables;

import dao.Cart;

import driver.MerodeMainEventHandlerGui;

import handlers.MerodeMainEventHandler;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Vector;

import javax.swing.JOptionPane;

import ui.tabs.tables.views.ObjectViewRenderer;

/**
 * 
 * Object table which associates Cart object class
 *
 */
public class Cart_Table extends ObjectTable{
	
	/*-----------------------------------------------------------
	 * instance fields                                              
	 *-----------------------------------------------------------*/
	
	private MerodeMainEventHandler main_handler;
	private MerodeMainEventHandlerGui parent_win;
	
	
	/*-----------------------------------------------------------
	 * constructor                                              
	 *-----------------------------------------------------------*/
	
	public Cart_Table(MerodeMainEventHandler _main_handler){
		// No parent window is passed, so the more... editor is built with a null main frame.
		this(null,_main_handler);
	}
	
	/**
	 * Delegates to the single-object constructor, so the string is looked up as a Cart id.
	 * parent_win is assigned after that constructor has built the table, so the editor is built again.
	 */
	public Cart_Table(MerodeMainEventHandlerGui _parent_win, 
			  MerodeMainEventHandler _main_handler, 
			  String _id){
	this(_main_handler,_id);
	parent_win=_parent_win;
	this.attachRenderers();
	}

	
	/**
	 * Constructor : "Get all" event and pass a reference to the mainframe, in order
     * to be able to create the views of all associated objects through mainframe menu.
	 */
	public Cart_Table(MerodeMainEventHandlerGui _parent_win, MerodeMainEventHandler _main_handler){
            main_handler = _main_handler;
            parent_win = _parent_win;
            this.createColumns();
            this.refresh();
        }

        

	
	
	
	/**
     * Constructor targeting a single object based on object identifier
     */
	public Cart_Table(MerodeMainEventHandler _main_handler, String _id){
        main_handler = _main_handler;
        try{
            objects = new ArrayList();
            		// If the lookup throws, obj stays null and is not added, so the table has no rows.
            		Cart obj=null;
	try{
		obj=main_handler.searchCartById(_id);
	}catch(Exception e){
		System.out.println("not an instance");
	}
            if(obj!=null) objects.add(obj);
            this.createColumns();
            this.attachRenderers();
            this.createRows();
        }catch(Exception e){
            JOptionPane.showMessageDialog(null, e.getMessage(), "Error", JOptionPane.ERROR_MESSAGE);
            System.out.println("Error: "+e.getMessage());
            e.printStackTrace();
        }
    }
	

	
	/**
	 * Constructor for a given collection of carts, sorted by id.
	 */
	public Cart_Table(MerodeMainEventHandler _main_handler, Collection col){
		main_handler = _main_handler;
		try{
		objects = new ArrayList(col);
                // Ids are compared as strings, so "10" sorts before "9".
                Collections.sort(objects,new Comparator(){
                public int compare(Object o1, Object o2){
                return ((Cart)o1).getId().compareTo(((Cart)o2).getId());
                }});
                this.createColumns();
		this.attachRenderers();
		this.createRows();
		}catch(Exception e){
			JOptionPane.showMessageDialog(null, e.getMessage(), "Error", JOptionPane.ERROR_MESSAGE);
			System.out.println("Error: "+e.getMessage());
			e.printStackTrace();
		}
	}	
	
	
	protected void getAllObjects(){
		try{
		Collection objs=main_handler.getAllCart();
           	objects = new ArrayList(objs);
		}catch(Exception e){
			JOptionPane.showMessageDialog(null, e.getMessage(), "Error", JOptionPane.ERROR_MESSAGE);
			System.out.println("Error: "+e.getMessage());
			e.printStackTrace();
		}
	} 
	

	
	
	
	/*-----------------------------------------------------------
	 * user interface management                                               
	 *-----------------------------------------------------------*/
	
	
	
	Map<Integer,String> keys = new HashMap<Integer,String>();
	/**
	 * keys maps each position in the full id-sorted cart list to its id. It is a field,
	 * overwritten by position and never cleared between calls.
	 */
	protected void createRows(){
		
		Collection objs=null;
		
		try{
		// If fetching all carts fails, objs stays null, no rows are added and the error is shown.
		objs=main_handler.getAllCart();
		objs=new ArrayList(objs);
		Collections.sort((ArrayList)objs,new Comparator(){
	             public int compare(Object o1, Object o2){return ((Cart)o1).getId().compareTo(((Cart)o2).getId());}});
				
		for(int i=0;i<objs.size();i++){
	        keys.put(new Integer(i),((ArrayList<Cart>)objs).get(i).getId());
		}	
		}catch(java.lang.Exception e){
			JOptionPane.showMessageDialog(null, e.getMessage(), "Error", JOptionPane.ERROR_MESSAGE);
			e.printStackTrace();
		}
		
		if(objs!=null){
			// When this table holds fewer carts than exist, the first cell is the cart's position
			// in the full sorted list, found by scanning every key. With ids "1","2","3" and only
			// "3" shown, it is 2.
			if(objs.size()>objects.size()&&keys!=null){
				    for(int i=0;i<objects.size();i++){
			        Vector vec=new java.util.Vector();
				       Iterator it = keys.entrySet().iterator();
                       			  while(it.hasNext()) {
				          Map.Entry me = (Map.Entry)it.next();
				          if(((String)me.getValue()).equals(((ArrayList<Cart>)objects).get(i).getId()))
				          vec.add(me.getKey());
				        }
				        getRowData(((ArrayList<Cart>)objects).get(i),vec);
					model.addRow(vec);
				    }
		        }	
			else{
				// Otherwise the first cell is the row index, a colon, then
				// getMandatoryInconsistency(); the first row starts with "0:".
				for(int i=0;i<objects.size();i++){
					Vector vec=new java.util.Vector(); 
					vec.add(new Integer(i)+":"+(((ArrayList<Cart>)objects).get(i)).getMandatoryInconsistency());
					this.getRowData(((ArrayList<Cart>)objects).get(i),vec);
					model.addRow(vec);
				}
			}
		}
		
	}
	
        protected void createColumns(){
	      model.addColumn("<html><b>ID</b></html>");
	      model.addColumn("<html><b>Name</b></html>");
          model.addColumn("<html><b>state</b></html>");
          model.addColumn("<html><b>final</b>&nbsp;&nbsp;&nbsp;<img src=\"file:help_small.png\"/></html>");
	      model.addColumn("more...");
	      this.getColumnModel().getColumn(0).setPreferredWidth(5);
          this.getColumnModel().getColumn(3).setPreferredWidth(15);
	      this.getColumnModel().getColumn(4).setPreferredWidth(25);
        }

	/**
	 * Column 4 is the more... column, so createColumns must run before this.
	 */
	protected void attachRenderers(){
		model.editableColumns.add(new Integer(4));
		this.getColumnModel().getColumn(4).setCellRenderer(new ObjectViewRenderer(main_handler,objects,this));
		this.getColumnModel().getColumn(4).setCellEditor(new cartAllCollectionsEditor(parent_win,main_handler,objects,this));
	}				
	
	/**
     * Initialize one row of the table 
     */
	private void getRowData(Cart value,Vector vec){

                try{
                  // Re-reads the cart by id so the name and state are current. If the lookup
                  // throws, the original object's name and state are shown.
                  value = main_handler.searchCartById(value.getId());
                }catch(java.lang.Exception e){
                  System.out.println("not an instance");
                }

vec.add(value.getName());
vec.add(value.getState().getName());
vec.add(new Boolean(value.getState().isFinalState()));
	}	
	
    
	
    }
