/*
 * Shows a hint dialog explaining why an operation was refused, picked by matching args[0] against
 * the message keys below. Missing-value keys get a plain message dialog and return at once. The
 * other keys build an HTML explanation into the static errors and dialogTitle fields and show an
 * option dialog with three buttons. The listener shared by the first two buttons finds a diagram
 * image under the working directory's images folder and reads the diagram offset from its file
 * name. It then either draws highlights at coordinates from XMLProperties and shows the result in
 * a modal dialog, or opens the image in a gallery or the desktop application; because it reads
 * args at click time, the edits main makes to args decide what gets highlighted.
 */
package validation;

import dao.MerodeLogger;

import java.awt.AlphaComposite;
import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Desktop;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.geom.Ellipse2D;
import java.awt.geom.Line2D;
import java.awt.geom.Point2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.util.concurrent.atomic.AtomicReference;

import javax.imageio.ImageIO;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.UIManager;

import net.miginfocom.swing.MigLayout;

/**
 * Holds only static members: main and its anonymous listeners share state through the static
 * errors and dialogTitle fields and through the args array.
 */
public class ErrorWindow{
	/**
	 * Message keys: main compares args[0] with these by equals, so a caller must pass exactly this
	 * text. MISSING_ATTRIBUTE is also searched for inside args[1] to cut the shown message.
	 */
	public static String MISSING_ATTRIBUTE = "Please fill in attribute";
	public static String WRONG_DATATYPE_FORMAT = "Please provide a valid";	
	public static String MISSING_OBJECT = "No row is selected from object table.";
	public static String DEPENDENCY_RULE_VIOLATION = "Please select master";
	static String MISSING_OBJECT_MESSAGE = "No object was selected for this operation.";
	static String WRONG_STATE = "object in wrong state";
	static String CREATE_PRECONDITION_VIOLATION = "Precondition violation in creating method";
	static String END_PRECONDITION_VIOLATION = "Precondition violation in ending method";
	/**
	 * Names of system properties, not values: main passes them to System.getProperty to build the
	 * images directory path.
	 */
	static String USER_DIRECTORY = "user.dir";
	static String FILE_SEPARATOR = "file.separator";
	/**
	 * Button texts. The shared listener branches on the clicked button's text, so a button only
	 * works if its text equals one of these.
	 */
	static String SEE_EDG = "See my EDG";
	static String SEE_UML = "See my UML";
	static String SEE_FSM = "See my FSM";
	static String SEE_ALL = "See all";
	static String CANCEL = "Cancel";
	static String LIVING_DEPENDENTS = "Object has living dependents";
	/**
	 * Dialog titles and hint headings; dialogTitle is also lowercased into the log lines.
	 */
	static String MASTER_DEPENDENCY_VIOLATION = "Creation dependency";
	static String SEQUENCE_CONSTRAINT = "Sequence constraint";
	static String CARDINALITY_CONSTRAINT = "Cardinality constraint";
	static String REFERENTIAL_INTEGRITY = "Referential integrity";
	/**
	 * Built by main and read again by the anonymous listener when it builds a visualization
	 * dialog. It is a field because main reassigns it after the listener is created, and a
	 * reassigned local could not be captured.
	 */
	static String errors = ""; 
	static String dialogTitle="";
	
	/**
	 * Appended to the user.dir property to form the directory that main and the listener scan for
	 * diagram images.
	 */
	final static String IMAGES_URL = "/images";
	
	/**
	 * Class.getResource resolves a name without a leading slash relative to the class's package,
	 * so "errorsOptionPaneImages/think.png" is looked up next to this class in the validation
	 * package.
	 */
	public static URL getIconURL(Class<ErrorWindow> loc, String resource) {
		return loc.getResource(resource);
	}
	
 	/**
 	 * Argument layout as used below: args[0] is the key. args[1] is the object or message text and
 	 * args[2] the diagram image name, ending "_<x>x<y>.png". args[3] is the related objects or the
 	 * FSM type, args[4] a state and args[5] an event.
 	 */
 	public static void main(final String[] args) throws Exception {

		String userDir= System.getProperty(USER_DIRECTORY);
 	    String  systemFileSeparator = System.getProperty(FILE_SEPARATOR);
 	    // Normalizes separators so later joins with "/" agree. For example, on Windows a working
 	    // directory of C:\work gives C:/work/images.
 	    String imgDir = (userDir+IMAGES_URL).replace(systemFileSeparator, "/");
 	    String visAction = "";
		File file = new File(imgDir);
		// File.list returns null when the images directory does not exist: then no picture is known.
		String[] totalImageList = file.list();
		if (totalImageList == null) totalImageList = new String[0];
		String classDiagramImage = "";		
		//remember the last image that is neither an FSM nor an OET
		for (int j = 0; j < totalImageList.length; j++) {
			if(!totalImageList[j].contains("FSM_") && !totalImageList[j].contains("OET_")){
				classDiagramImage = totalImageList[j];
			}			
		}


    // Both missing-value keys share a plain error dialog with no buttons and return before the
    // hint dialog is built.
    if(MISSING_ATTRIBUTE.equals(args[0]) || MISSING_OBJECT.equals(args[0])){
			// For MISSING_OBJECT the title is args[1] itself, so the substring below starts at
			// index 0.
			String messageTitle = MISSING_ATTRIBUTE.equals(args[0]) ? MISSING_ATTRIBUTE : args[1];
		  String errorIcon ="";
			if(MISSING_ATTRIBUTE.equals(messageTitle)){				
				errorIcon = "errorsOptionPaneImages/"+"infoMessageImage.jpg";
			}else{
				errorIcon = "errorsOptionPaneImages/"+"highlight.png";
			}

		  UIManager.put("OptionPane.background", Color.white);
	    UIManager.put("Panel.background", Color.white);
		  ImageIcon infoIcon = new ImageIcon(getIconURL(ErrorWindow.class, errorIcon));
			// Keeps args[1] from the last occurrence of the title up to its last newline, or to
			// its end when there is none. For example, "x\nPlease fill in attribute name\n"
			// becomes "Please fill in attribute name". If the title is absent, lastIndexOf gives
			// -1 and substring throws.
			errors = args[1].substring(args[1].lastIndexOf(messageTitle), args[1].lastIndexOf("\n")!= -1 ? args[1].lastIndexOf("\n") : args[1].length());
			JOptionPane.showMessageDialog(null,errors,"Missing value", JOptionPane.ERROR_MESSAGE, infoIcon);
			return;
		}else if(DEPENDENCY_RULE_VIOLATION.equals(args[0])){

			// The button text becomes "undetected" when no class diagram image was found; the
			// listener treats that text as an undefined button.
			visAction = "".equals(classDiagramImage) ? "undetected" : classDiagramImage.contains("EDG_") ? SEE_EDG : SEE_UML ;
		  String diagram = "".equals(classDiagramImage) ? "undetected" : classDiagramImage.contains("EDG_") ? "EDG"
					: "UML Class Diagram";
			dialogTitle = MASTER_DEPENDENCY_VIOLATION;
			String[] masterObjectList = args[3].trim().split(",");
			String relatedObjects = "";
			for(int c=0;c<masterObjectList.length;c++){
				// An entry "A:B" is shortened to "A" when both sides match after trimming, so
				// "Order:Order" becomes "Order" while "Order:Customer" is kept whole.
				if(masterObjectList[c].contains(":")){
					String [] qualifiedObjName = masterObjectList[c].split(":");
					String qualifiedMaster = qualifiedObjName[0].trim().equals(qualifiedObjName[1].trim()) ? qualifiedObjName[0].trim() : masterObjectList[c].trim();
					relatedObjects+=("".equals(relatedObjects) ? qualifiedMaster : " , "+qualifiedMaster);
			 	}else{
					relatedObjects+=("".equals(relatedObjects) ? masterObjectList[c].trim() : " , "+masterObjectList[c].trim());
				}
			}
			// HTML lets JOptionPane render bold and colored text; singular or plural wording
			// follows the number of comma-separated master entries.
			errors = "<html><b>HINT: "+ MASTER_DEPENDENCY_VIOLATION +"</b>"
			+"<br><br>According to the "+ diagram +", <b><font color = 'red'> "+ args[1] + " </b></font> is existence dependent of<br>"
			+"<b><font color = '#FF8C00'> "+relatedObjects+"</b></font> "+ (masterObjectList.length>1 ? "objects. " : "object. ")
			+"To be able to create <br>an instance of <b><font color = 'red'> "+ args[1]+"</b></font> you need to create "+(masterObjectList.length>1 ? "instances " : "an instance ")+" of <br>"
			+"<b><font color = '#FF8C00'>"+relatedObjects+" </b></font>first or select "+(masterObjectList.length>1 ? "from existing ones." : "an existing one.")
			+"<br></html>";
		}
		else if (WRONG_STATE.equals(args[0])) {
			visAction = SEE_FSM;
			dialogTitle = SEQUENCE_CONSTRAINT;
			// More than four arguments selects the detailed text built from args[3], args[4] and
			// args[5]; otherwise only the FSM type in args[3] is named.
			if(args.length>4)
			errors = "<html><b>HINT: "+ SEQUENCE_CONSTRAINT +"</b>"
							+"<br><br>The FSM of <b>"+args[3] + " </b> puts a constraint on <b><font color = '#FF8C00'>"+args[5]+"</b></font>.<br>"
							+"The current state of<b> "+args[3]+" </b> is <b><font color = 'red'>"+args[4]+". </b></font>"
							+ "<br>In the state <b><font color = 'red'>"+args[4]+" </b></font>there is no transition enabled for the business event "
							+"<b><font color = '#FF8C00'>"+args[5]+"</b></font>.<br>Look at the FSM to find which business events "
							+ "are allowed in this state<br>or find the state(s) at which you can execute the business event <b><font color = '#FF8C00'>"+args[5]+"</b></font>.</html>";
			else
				errors = "<html><b>HINT: "+ SEQUENCE_CONSTRAINT +"</b>"
								+"<br><br>The FSM of <b>"+args[3] + " </b> puts a constraint on "
								+ "this business event. <br>Look at the FSM to find which "
								+ "business events are allowed in this state.</html>";
		}
		else if (CREATE_PRECONDITION_VIOLATION.equals(args[0])) {

			visAction = "".equals(classDiagramImage) ? "undetected" : classDiagramImage.contains("EDG_") ? SEE_EDG : SEE_UML ;
		  String diagram = "".equals(classDiagramImage) ? "undetected" : classDiagramImage.contains("EDG_") ? "EDG"
					: "UML Class Diagram";
				//drop a trailing comma
				args[3] = args[3].lastIndexOf(",") == (args[3].length()-1)? args[3].substring(0, args[3].length()-1) : args[3];
				System.out.println(args[3].length());
				System.out.println(args[3].lastIndexOf(","));
				dialogTitle = CARDINALITY_CONSTRAINT;
				errors = "<html><b>HINT: "+ CARDINALITY_CONSTRAINT +"</b>"
				+"<br><br>You already have one instance of<b><font color = 'red'>  "+args[3]+"</font></b> for <b>"
				+"<font color = '#FF8C00'>"+args[1]+"</font></b><br>and according to the "+diagram+" you cannot create a second <b><font color = 'red'>"
				+args[3]+"</font></b>"
				+"<br>for <b><font color = '#FF8C00'>"+args[1]+"</font></b> because of the cardinality constraint<br>of maximum 1.<br></html>";
		}
		else if(END_PRECONDITION_VIOLATION.equals(args[0])){
			visAction = "".equals(classDiagramImage) ? "undetected" : classDiagramImage.contains("EDG_") ? SEE_EDG : SEE_UML ;
			dialogTitle = REFERENTIAL_INTEGRITY;
			// Before the swap below, args[1] holds the dependents; their count chooses singular or
			// plural wording.
			String[] slaveList = args[1].trim().split(",");
			String relatedObjects ="";
			for(int c=0;c<slaveList.length;c++){
				relatedObjects+=("".equals(relatedObjects) ? slaveList[c].trim() : ","+slaveList[c].trim());
			}
			//swap master and slave
			AtomicReference<String> master = new AtomicReference<>(args[1]);
			AtomicReference<String> dependents = new AtomicReference<>(args[3]);
			// The swap leaves the master reference holding the original args[3] and the dependents
			// reference holding the original args[1]. Writing them back into args makes the button
			// listener circle the master as args[1] and its dependents from args[3].
			master.set(dependents.getAndSet(master.get()));

			args[1] = master.toString();
			args[3] = dependents.toString();

				// The AtomicReference objects are concatenated directly; their toString gives the
				// held string, so the text names the master and the dependents after the swap.
				errors = "<html><b>HINT: "+ REFERENTIAL_INTEGRITY +"</b><br><br>You have "
				+(slaveList.length>1 ? "living objects " : "a living object ")+ "<b><font color = '#FF8C00'>"+dependents +" </font></b>that "+(slaveList.length>1 ? "are" : "is")+" existence dependent on your<br>"
				+"<b><font color = 'red'> "+ master +" </font></b>object. To be able to end your "
				+ master +" object<br>you need to end its <b><font color = '#FF8C00'>"
				+ "dependent "+(slaveList.length>1 ? "objects" : "object")+"</font></b> first.<br><html>";
		}

		// One listener serves both buttons and branches on the button text. It reads args, errors
		// and dialogTitle at click time, after the swaps and edits above.
		ActionListener listener = new ActionListener(){
		    // Runs for both the visualization button and "See all"; the button text selects the
		    // branch after the image and its offset are resolved.
		    public void actionPerformed(ActionEvent event){
		      //show visual explanation
		      JButton show = (JButton) event.getSource();
		      // Lists the directory again at click time, so images written after main started are
		      // found too.
		      String[] imageList = new File(imgDir).list();
		      if (imageList == null) imageList = new String[0];
					String imageNamePart;
		      // Sequence violations search by FSM type; other cases search by args[2] without its
		      // ".png" ending.
		      if (WRONG_STATE.equals(args[0])){
						imageNamePart = args[3];
					}else{
						imageNamePart = args[2].substring(0, (args[2].lastIndexOf(".png")));
					}

					// The last matching name in listing order wins. When nothing matches, args[2]
					// keeps the name the caller passed.
					for (int i = 0; i < imageList.length; i++) {
						if(WRONG_STATE.equals(args[0])){
							if(imageList[i].contains("FSM_" + imageNamePart + "_Default_") || imageList[i].contains("FSM_" + imageNamePart + "_User_Specified_")){
								args[2] = imageList[i];
							}
						}else if(imageList[i].contains(imageNamePart)){
							args[2] = imageList[i];
						}
					}
		//the image name ends with the offset of the diagram: _<x>x<y>.png
		float xVal = Float.valueOf(args[2].substring(args[2].lastIndexOf("_")+1, args[2].lastIndexOf("x")));
		// For FSM_Order_Default_120x45.png, xVal is 120 and yVal is 45. These are subtracted from
		// model coordinates below to get pixel positions in the image.
		float yVal = Float.valueOf(args[2].substring(args[2].lastIndexOf("x")+1, args[2].lastIndexOf(".png")));
		File imgFile = new File(imgDir+"/"+args[2]);
		Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();

		if(!SEE_EDG.equals(show.getText()) && !SEE_UML.equals(show.getText())){
	      //not EDG or UML: see my FSM, see all, or an undefined button
	      if(SEE_FSM.equals(show.getText())){
					String eventName = null;
					String fsmType = null;
          //make a check if there is a state in order to figure out how we should display the image
					if(args.length>4){
						try {
							eventName = args[5];
	            fsmType = args[3];
							String aState = args[4];
	            //create a BufferedImage from file
	            BufferedImage outputImage = ImageIO.read(imgFile);
	            //get the Graphics2D
	            Graphics2D g2d = outputImage.createGraphics();
	            //create a circle with a location and size
							float[] corner = XMLProperties.getStateCoordinates(aState, fsmType);
							float stateX = corner[0];
							float stateY = corner[1];
							stateX = stateX - xVal;
							stateY = stateY - yVal;
							float stateWidth = XMLProperties.getStateSize(aState, fsmType)[0];
							float stateHeight = XMLProperties.getStateSize(aState, fsmType)[1];
	            // The current state is filled with red at alpha 128, so its label stays readable,
	            // and then outlined with a 5-pixel stroke.
	            g2d.setStroke(new BasicStroke(5));
	            Ellipse2D.Float stateCircle = new Ellipse2D.Float(stateX, stateY, stateWidth, stateHeight);
	            g2d.setColor(new Color(255,0,0,128));
	            g2d.fill(stateCircle);
	            g2d.draw(stateCircle);
	            Font font = new Font("Serif", Font.PLAIN, 20);
	            g2d.setFont(font);
							// Each state returned for the event is circled with a dashed 4-pixel
							// orange border, which sets it apart from the filled current state.
							String[] destinations = XMLProperties.getEventStates(eventName, fsmType);
							for(int x = 0; x<destinations.length;x++){
								String stateName = destinations[x].trim();
								float destWidth =
								XMLProperties.getStateSize(stateName, fsmType)[0];
								float destHeight =
								XMLProperties.getStateSize(stateName, fsmType)[1];
								float destX =
								XMLProperties.getStateCoordinates(stateName, fsmType)[0];
								float destY =
								XMLProperties.getStateCoordinates(stateName, fsmType)[1];
		            Ellipse2D.Float transitionEllipse = new Ellipse2D.Float(destX-xVal,destY-yVal,destWidth,destHeight);
								//highlight states with a dashed border
								float[] dash1 = { 7f };
							  g2d.setStroke(new BasicStroke(4, BasicStroke.CAP_ROUND, BasicStroke.JOIN_ROUND, 5, dash1, 0f));
								g2d.setColor(new Color(255,140,0));/*darkOrange color*/
								g2d.draw(transitionEllipse);
							}
	            //finally do not forget to dispose
	            g2d.dispose();
							//create the panel to host the image and the text
							JPanel panelImg = new  JPanel(new MigLayout("","10[center]10","20[]20[]5"));
							JLabel labelTxt  = new JLabel(errors);
					    labelTxt.setIcon(new ImageIcon(getIconURL(ErrorWindow.class, "errorsOptionPaneImages/"+"think.png")));
					    panelImg.add(labelTxt,"align center, wrap");
							JLabel label = new JLabel(new ImageIcon(outputImage));
							panelImg.add(label);
							MerodeLogger.log.append("...opening error visualization for "+dialogTitle.toLowerCase() + " violation\n");
							MerodeLogger.log.getCaret().setVisible(true);
							// Hides the option dialog that holds the clicked button, so only the
							// visualization stays on screen.
							show.getRootPane().getParent().setVisible(false);
							JDialog panelImgWin = new JDialog();
					    panelImgWin.add(new JScrollPane(panelImg));
					    panelImgWin.setTitle("Illegal event call");
					    panelImgWin.setModal(true);
					    panelImgWin.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
							// Example: an 800x600 image under a 400x120 text gives 860 by 820.
							// Anything larger than the screen falls back to three quarters of the
							// screen, for example 1440x810 on 1920x1080, and the scroll pane takes
							// the rest.
							double dialogHeight = labelTxt.getPreferredSize().getHeight()+outputImage.getHeight()+100;
							double dialogWidth = (outputImage.getWidth() > labelTxt.getPreferredSize().getWidth()? outputImage.getWidth() : labelTxt.getPreferredSize().getWidth())+60;
							if(dialogWidth>screenSize.width ||  dialogHeight> screenSize.height){
								panelImgWin.setSize(new Dimension((screenSize.width / 4 * 3),(screenSize.height / 4 * 3)));
							}else{
								panelImgWin.setSize(new Dimension((int) dialogWidth, (int) dialogHeight));
							}
					    panelImgWin.setLocationRelativeTo(null);
					    panelImgWin.setVisible(true);
					    panelImgWin.toFront();
							panelImgWin.requestFocus();
							System.out.println("dialog H: "+panelImgWin.getHeight()+" dialog W: "+panelImgWin.getWidth());
	            return ;
	        } catch (IOException e) {
	            e.printStackTrace();
	        }
		 }else {
	            //no state given: open the FSM image with the desktop application
	            Desktop myDesktop = null;
	            // myDesktop stays null when the desktop is not supported; then the file cannot be
	            // opened, which is reported like any other failure to open it.
	            if (Desktop.isDesktopSupported()){
	                myDesktop = Desktop.getDesktop();
	            }
	            try {
	                if (myDesktop == null) throw new IOException("no desktop support to open " + imgFile);
	                myDesktop.open(imgFile); //opens the specified file
	                // The hint is hidden only after the desktop accepted the file, so a failure
	                // leaves it open.
	                show.getRootPane().getParent().setVisible(false);
	            } catch (IOException e) {
	                e.printStackTrace();
	            }
	        }
	    } else if(SEE_ALL.equals(show.getText())) {
	        //show overall image
					try {
							BufferedImage outputImage = ImageIO.read(imgFile);
							ImageIcon icon = new ImageIcon(outputImage);
							// The read image becomes the icon of the label the gallery class
							// returns; the gallery is placed at half the screen width at the top.
							MermaidImageGallery	 gallery = new MermaidImageGallery();
							MermaidImageGallery.getPhotographLabel().setIcon(icon);

							gallery.setLocation(screenSize.width/2, 0);
							gallery.getRootPane().getParent().requestFocus();
							gallery.setVisible(true);
		 	                show.getRootPane().getParent().setVisible(false);
		 	    gallery.toFront();

						} catch (IOException e) {
			e.printStackTrace();
		}
	    } else {
	        System.out.println("behaviour for the button is undefined");
	    }
		} else {
			//EDG or UML: highlight the object and its related objects
			try {
				BufferedImage outputImage = ImageIO.read(imgFile);
				Graphics2D g2d = outputImage.createGraphics();
				g2d.setColor(new Color(0f, 0f, 1f, 1f));
				// With AlphaComposite.Src, drawn pixels replace the image pixels instead of
				// blending with them.
				g2d.setComposite(AlphaComposite.Src);
				// args[1] is the object to circle in red; for an ending violation it is the master
				// placed there by the swap in main.
				float[] objectCorner = XMLProperties.getObjectCoordinates(args[1]);
				float objectX = objectCorner[0];
				float objectY = objectCorner[1];
				objectX = objectX - xVal;
				objectY = objectY - yVal;
				float objectWidth = XMLProperties.getObjectSize(args[1])[0];
				float objectHeight = XMLProperties.getObjectSize(args[1])[1];
				g2d.setStroke(new BasicStroke(5));
				Ellipse2D.Float objectCircle = new Ellipse2D.Float(objectX, objectY, objectWidth, objectHeight);
				g2d.setColor(Color.RED);
				g2d.draw(objectCircle);
				String[] relatedList = args[3].split(",");
				String[] relatedNames = new String[relatedList.length];
				//turn "name(role)" into "name : role" and strip the "_<object>" suffix
				for(int x = 0; x<relatedList.length;x++){
					String related = relatedList[x].trim();
					// Example: "Customer(buyer)" becomes "Customer : buyer", and with args[1]
					// "Order", "Line_Order" becomes "Line".
					relatedNames[x] = related.contains("(") ? related.split("\\(")[0].trim() + " : " + related.split("\\(")[1].split("\\)")[0] : related;
					relatedNames[x] = relatedNames[x].endsWith("_"+args[1]) ? relatedNames[x].substring(0, relatedNames[x].lastIndexOf("_"+args[1])) : relatedNames[x];
				}
				for(int x = 0; x<relatedNames.length;x++){
					String objectName = relatedNames[x].trim();
					// The role is dropped because coordinates and sizes are looked up by the
					// object name alone.
					if(objectName.contains(" : ")){
						objectName = objectName.split(" : ")[0];
					}
					float relatedWidth = XMLProperties.getObjectSize(objectName)[0];
					float relatedHeight = XMLProperties.getObjectSize(objectName)[1];
					float relatedX = XMLProperties.getObjectCoordinates(objectName)[0];
					float relatedY = XMLProperties.getObjectCoordinates(objectName)[1];
					Ellipse2D.Float relatedCircle = new Ellipse2D.Float(relatedX-xVal, relatedY-yVal, relatedWidth, relatedHeight);
					g2d.setStroke(new BasicStroke(5));
					g2d.setColor(new Color(255,140,0));/*darkOrange color*/
					g2d.draw(relatedCircle);
					//dashed line between the object and the related object
					Point2D[] shortestPath = XMLProperties.getShortestPath(args[1], objectName, xVal, yVal);
					Line2D.Double connector = new Line2D.Double(shortestPath[0].getX(), shortestPath[0].getY(), shortestPath[1].getX(), shortestPath[1].getY());
					float[] dash1 = { 10f };
					g2d.setPaint(Color.YELLOW);
					g2d.setStroke(new BasicStroke(4, BasicStroke.CAP_ROUND, BasicStroke.JOIN_ROUND, 5, dash1, 0f));
					g2d.setColor(new Color(255,140,0));
					g2d.draw(connector);
				}
				g2d.dispose();
				//create the panel to host the image and the text
				JPanel panelImg = new  JPanel(new MigLayout("","10[center]10","20[]20[center]5"));
				JLabel labelTxt  = new JLabel(errors);
				labelTxt.setIcon(new ImageIcon(getIconURL(ErrorWindow.class, "errorsOptionPaneImages/"+"think.png")));
				panelImg.add(labelTxt,"align center, wrap");
				panelImg.add(new JLabel(new ImageIcon(outputImage)));
				MerodeLogger.log.append("...opening error visualization for "+dialogTitle.toLowerCase() + " violation\n");
				MerodeLogger.log.getCaret().setVisible(true);
				show.getRootPane().getParent().setVisible(false);

				JDialog panelImgWin = new JDialog();
				panelImgWin.add(new JScrollPane(panelImg));
				panelImgWin.setTitle("Visual explanation");
				panelImgWin.setModal(true);
				panelImgWin.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
				double dialogHeight = labelTxt.getPreferredSize().getHeight()+outputImage.getHeight()+100;
				double dialogWidth = (outputImage.getWidth() > labelTxt.getPreferredSize().getWidth()? outputImage.getWidth() : labelTxt.getPreferredSize().getWidth())+60;
				if(dialogWidth>screenSize.width ||  dialogHeight> screenSize.height){
					panelImgWin.setSize(new Dimension((screenSize.width / 4 * 3),(screenSize.height / 4 * 3)));
				}else{
					panelImgWin.setSize(new Dimension((int) dialogWidth, (int) dialogHeight));
				}
				panelImgWin.setLocationRelativeTo(null);
				panelImgWin.setVisible(true);
				panelImgWin.toFront();
				panelImgWin.requestFocus();
				System.out.println("dialog H: "+panelImgWin.getHeight()+" dialog W: "+panelImgWin.getWidth());
				return ;
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		    }};

        // When args[0] matches no key, visAction is still empty, and the listener treats that text
        // as an undefined button.
        JButton visualExplanationButton = new JButton(visAction);
        visualExplanationButton.addActionListener(listener);

        JButton seeAllButton = new JButton(SEE_ALL);
        seeAllButton.addActionListener(listener);

				JButton closeHint = new JButton(CANCEL);
				// Hides the hint window. Because the options are components, JOptionPane does not
				// close the dialog on its own when one is clicked.
				closeHint.addActionListener(new ActionListener(){
	        public void actionPerformed(ActionEvent event){
	          closeHint.getRootPane().getParent().setVisible(false);
	        }});

        Object[] options = {visualExplanationButton, seeAllButton, closeHint};
				// UIManager defaults apply to components created afterwards, so they are set
				// before the option pane is built.
				UIManager.put("OptionPane.background", Color.white);
				UIManager.put("Panel.background", Color.white);
				ImageIcon icon = new ImageIcon(getIconURL(ErrorWindow.class, "errorsOptionPaneImages/"+"think.png"));
				MerodeLogger.log.append("...opening error explanation for "+dialogTitle.toLowerCase() + " violation\n");
				MerodeLogger.log.getCaret().setVisible(true);
        // Blocks until the dialog is hidden; each button hides it through its root pane's parent
        // window.
        JOptionPane.showOptionDialog(null,errors,dialogTitle, JOptionPane.DEFAULT_OPTION, JOptionPane.WARNING_MESSAGE, icon, options, options[0]);

	}

	/**
	 * Example: "order" becomes "Order". An empty string is returned unchanged, and null throws a
	 * NullPointerException.
	 */
	public static String toUpperFirstLetter(String aString){
		return (aString.length() > 0) ? Character.toUpperCase(aString.charAt(0)) +aString.substring(1) : aString;
	}

}
