/*
 * Implements the item-in-cart operations. Creation and evcomment both overwrite name, quantity and
 * comment with the given values, while ending only logs. Each check_ method logs before passing.
 * The ending check refuses when hasLivingDependents reports dependents, but that method collects
 * none and so returns false.
 */
package dao;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

public class ItemincartImpl   extends Itemincart
{
 /**
  * Filled by hasLivingDependents for the ending check's message; with no dependents collected it
  * stays empty.
  */
 private String livingDependents = "";
  //MErodeOperation mecritemincart
  @Override
  public void mecritemincart(String pName, String pQuantity, String pComment)
  {	  
    MerodeLogger.logln("Executing Itemincart.mecritemincart (O/C)");
    this.setName(pName);
    this.setQuantity(pQuantity);
    this.setComment(pComment);
  }
  
  //MErodeOperation evcomment
  @Override
  public void evcomment(String pName,String pQuantity,String pComment)
  {	  
    // All three fields are replaced, so changing only the comment still requires passing the
    // current name and quantity.
    MerodeLogger.logln("Executing Itemincart.evcomment (O/M)");
    this.setName(pName);
    this.setQuantity(pQuantity);
    this.setComment(pComment);
  }
  
 
  
  //MErodeOperation meenditemincart
  @Override
  public void meenditemincart()
  {
    MerodeLogger.logln("Executing Itemincart.meenditemincart() (O/E)");
       
  }
  
  //precondition check for MErodeOperation mecritemincart
  @Override
  public void check_mecritemincart() throws MerodeException
  {
      MerodeLogger.log("Checking Itemincart.mecritemincart...");
      MerodeLogger.logln("passed");
  }
  
  //precondition check for MErodeOperation evcomment
  @Override
  public void check_evcomment() throws MerodeException
  {
      MerodeLogger.log("Checking Itemincart.evcomment...");
      MerodeLogger.logln("passed");
  }
  
  
  //precondition check for MErodeOperation meenditemincart
  @Override
  public void check_meenditemincart() throws MerodeException
  {
      MerodeLogger.log("Checking Itemincart.meenditemincart()...");
      if(hasLivingDependents())
      throw new MerodeException("Precondition violation in ending method \"meenditemincart()\" in class Itemincart:\n" + 
      "Object has living dependents " + livingDependents);
      
      MerodeLogger.logln("passed");
  }
  
  
  
   private boolean hasLivingDependents()
   {
     // Starts empty, so a repeated check names only the dependents alive now.
     livingDependents = "";
     Set dependents = new HashSet();
     // The set is created empty and nothing is added to it, so the loop body never runs and size()
     // is 0.
     Iterator iter = dependents.iterator();
     while(iter.hasNext())
     {
     String tmp = (String)iter.next();
     livingDependents = ("".equals(livingDependents)) ? tmp : livingDependents + ", " + tmp;
     }
     if(dependents.size() > 0)
       return true;
     else
       return false;
   }
}
