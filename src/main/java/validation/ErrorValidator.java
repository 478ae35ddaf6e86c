/*
 * Turns error text and MerodeException messages into an argument array for ErrorWindow.main, or
 * shows a plain Swing error dialog when no known marker is found. Before parsing, processErrors
 * with three parameters and processExceptions scan the images folder and keep, in the static
 * classDiagramImgName, a file whose name contains neither "FSM_" nor "OET_". That name sets the
 * diagram link to "EDG.png", "UML.png" or "undetected". Because the field is static, a call that
 * finds no such file reuses the name from an earlier call.
 */
package validation;

import dao.MerodeException;

import java.io.File;
import java.lang.reflect.Field;

import javax.swing.JOptionPane;

public class ErrorValidator {
	static String USER_DIRECTORY = "user.dir";
    static String FILE_SEPARATOR = "file.separator";
    final static String IMAGES_URL = "/images";
    final static String userDir = System.getProperty(USER_DIRECTORY); 
    final static String fileSeparator = System.getProperty(FILE_SEPARATOR);
    /**
     * Working directory plus "/images", with the platform separator turned into "/", so on Windows
     * "C:\app" gives "C:/app/images".
     */
    final static String imgDir = new StringBuilder(String.valueOf(userDir)).append(IMAGES_URL).toString().replace(fileSeparator, "/");
    static String classDiagramImgName="";
	public static void processErrors(String error, Field[] declaredFields, String typeName) {
		// File.list() gives null when imgDir is no directory: then there are no pictures. The static
		// classDiagramImgName keeps its value from earlier calls when no file qualifies here.
		String[] filenames = new File(imgDir).list();
		if (filenames == null) filenames = new String[0];
		// Later matches overwrite earlier ones, so the kept name is the last one in listing order.
		for(int i=0; i<filenames.length; i++){
			if (!filenames[i].contains("FSM_") && !filenames[i].contains("OET_")) {
				classDiagramImgName = filenames[i];
			}
		}
		
		if (error.contains(ErrorWindow.MISSING_ATTRIBUTE) || error.contains(ErrorWindow.MISSING_OBJECT) || error.contains(ErrorWindow.WRONG_DATATYPE_FORMAT)){
			
			// Only MISSING_ATTRIBUTE is checked here, so WRONG_DATATYPE_FORMAT text goes out under
			// the MISSING_OBJECT case.
			String objectErrorCase = error.contains(ErrorWindow.MISSING_ATTRIBUTE) ? ErrorWindow.MISSING_ATTRIBUTE : ErrorWindow.MISSING_OBJECT;
	        String[] args = new String[]{objectErrorCase, error};
	        
	        try {
				// Any exception from the window is only printed, so the caller goes on.
				ErrorWindow.main(args);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}else if (error.contains(ErrorWindow.DEPENDENCY_RULE_VIOLATION)){
			String violations = "";
			String linktype = "";
			// Each pass cuts at the next marker and skips the marker plus two characters. With
			// marker M, "xM: aM: b" first gives violations "A," and error "M: b", then "A,B" and
			// an empty error, which ends the loop.
			while (error.contains(ErrorWindow.DEPENDENCY_RULE_VIOLATION)){
				String temp = error.substring(error.indexOf(ErrorWindow.DEPENDENCY_RULE_VIOLATION) + ErrorWindow.DEPENDENCY_RULE_VIOLATION.length() + 2);
				if (temp.contains(ErrorWindow.DEPENDENCY_RULE_VIOLATION)){
					violations += temp.substring(0, temp.indexOf(ErrorWindow.DEPENDENCY_RULE_VIOLATION)).toUpperCase() + ",";
					error = temp.substring(temp.indexOf(ErrorWindow.DEPENDENCY_RULE_VIOLATION));
				}else {
					violations += temp.toUpperCase();
					error = "";
				}
			}
			String[] args;
			if ("".equals(classDiagramImgName)) {
				linktype = "undetected";
			}else{
				// Any kept name containing "EDG_" links to the EDG picture, any other kept name to
				// the UML picture.
				linktype = classDiagramImgName.contains("EDG_") ? "EDG.png" : "UML.png";
			}
			args = new String[]{ErrorWindow.DEPENDENCY_RULE_VIOLATION, typeName, linktype, violations};
			try {
				ErrorWindow.main(args);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}else {
        	JOptionPane.showMessageDialog(null, error, "Error", JOptionPane.ERROR_MESSAGE);
        }
	}

	/**
	 * Skips the image scan and handles only the two missing-value cases. Any other text,
	 * dependency violations included, goes to the plain dialog.
	 */
	public static void processErrors(String error) {
		if (error.contains(ErrorWindow.MISSING_ATTRIBUTE) || error.contains(ErrorWindow.MISSING_OBJECT)){
			
			String objectErrorCase = error.contains(ErrorWindow.MISSING_ATTRIBUTE) ? ErrorWindow.MISSING_ATTRIBUTE : ErrorWindow.MISSING_OBJECT;
	        String[] args = new String[]{objectErrorCase, error};
	        
	        try {
				ErrorWindow.main(args);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}else {
        	JOptionPane.showMessageDialog(null, error, "Error", JOptionPane.ERROR_MESSAGE);
        }
	}
	
	public static void processExceptions(MerodeException ex){
		String[] filenames = new File(imgDir).list();
		if (filenames == null) filenames = new String[0];
		for(int i=0; i<filenames.length; i++){
			if (!filenames[i].contains("FSM_") && !filenames[i].contains("OET_")) {
				classDiagramImgName = filenames[i];
			}
		}
		
		// The checks use toString(), which also holds the exception class name, while the parts
		// are cut from getMessage().
		if (ex.toString().contains(ErrorWindow.WRONG_STATE)){
			String typeName = "";
			String endCrIndicator = "";
			String upperTypeName = "";
			
			//find where the type name ends, based on the type of operation
			if (ex.toString().contains(".cr_")) {
				endCrIndicator = ".cr_";
			}else if (ex.toString().contains(".end_")) {
				endCrIndicator = ".end_";
			}else{
				endCrIndicator = ".";
			}
			// Takes the type from after "Can't execute " to the first occurrence of the chosen
			// indicator. With the "." fallback, that is the first dot.
			typeName = ex.getMessage().substring(ex.getMessage().indexOf("Can't execute ") + "Can't execute ".length(), ex.getMessage().indexOf(endCrIndicator));
			upperTypeName = typeName.toUpperCase();
			// For type "order", this gives "FSM_ORDER_User_Specified.png".
			String fsmTitle = "FSM_" + upperTypeName + "_User_Specified.png";
		   
		    
		    // The last argument skips the dot after the type name and runs to the first
		    // colon, giving "cr_order" here.
		    String[] args = new String[]{ErrorWindow.WRONG_STATE,typeName, fsmTitle, upperTypeName
		    		,ex.getMessage().substring(ex.getMessage().indexOf("object in wrong state: ") + "object in wrong state: ".length(), ex.getMessage().length())
		    		, ex.getMessage().substring(ex.getMessage().indexOf("Can't execute ") + "Can't execute ".length() + typeName.length() + 1, ex.getMessage().indexOf(":"))};
		    try {
				ErrorWindow.main(args);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}else if (ex.toString().contains(ErrorWindow.CREATE_PRECONDITION_VIOLATION)){
			String msg = ex.getMessage().trim();
			// Takes everything after the phrase, cut from the trimmed message.
			String livingDependent = msg.substring(msg.indexOf("Object already has a living dependent ") + "Object already has a living dependent ".length(), msg.length());
			// The class name runs from "in class " to the last colon of the untrimmed message.
			String className = ex.getMessage().substring(ex.getMessage().indexOf("in class ") + "in class ".length(), ex.getMessage().lastIndexOf(":"));
			String[] args = new String[]{ErrorWindow.CREATE_PRECONDITION_VIOLATION,className.toUpperCase(), "".equals(classDiagramImgName) ? "undetected" : (classDiagramImgName.contains("EDG_")) ? "EDG.png" : "UML.png", livingDependent};
			try {
				ErrorWindow.main(args);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}else if (ex.toString().contains(ErrorWindow.END_PRECONDITION_VIOLATION)){
			String className = ex.getMessage().substring(ex.getMessage().indexOf("in class ") + "in class ".length(), ex.getMessage().lastIndexOf(":")).toUpperCase();
			// Unlike the create case, the second argument here is the dependents text: after
			// LIVING_DEPENDENTS, one more skipped character, then trimmed and upper-cased. The
			// class name comes last.
			String[] args = new String[]{ErrorWindow.END_PRECONDITION_VIOLATION,ex.getMessage().substring(ex.getMessage().indexOf(ErrorWindow.LIVING_DEPENDENTS) + ErrorWindow.LIVING_DEPENDENTS.length() + 1).trim().toUpperCase(), "".equals(classDiagramImgName) ? "undetected" : (classDiagramImgName.contains("EDG_")) ? "EDG.png" : "UML.png", className};
			try {
				ErrorWindow.main(args);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}else {
        	// The dialog shows the exception itself, as rendered by its toString.
        	JOptionPane.showMessageDialog(null, ex, "Error", JOptionPane.ERROR_MESSAGE);
        }
	}
}
