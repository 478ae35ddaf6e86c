package validation;

import java.awt.geom.Point2D;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * Reads XMLProperties.xml, which lies next to this class on the classpath. "object.<type>" holds
 * the box of a type on the class diagram, "state.<type>.<state>" the box of a state on the type's
 * FSM, and "event.<type>.<event>" the comma-separated states the event leads to. A box is
 * "x,y,width,height" in picture pixels before the diagram offset is subtracted. Keys are
 * lower-case, so names are looked up in any case.
 */
public class XMLProperties {
	static Properties properties = new Properties();
	static {
		try (InputStream in = XMLProperties.class.getResourceAsStream("XMLProperties.xml")) {
			properties.loadFromXML(in);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public static float[] getObjectCoordinates(String name) {
		float[] box = getBox("object." + key(name));
		return new float[]{box[0], box[1]};
	}

	public static float[] getObjectSize(String name) {
		float[] box = getBox("object." + key(name));
		return new float[]{box[2], box[3]};
	}

	/**
	 * The ends of the centre-to-centre segment of the two boxes, where it crosses the ellipse
	 * drawn in each box, with the offset subtracted.
	 */
	public static Point2D[] getShortestPath(String from, String to, float xOffset, float yOffset) {
		float[] fromBox = getBox("object." + key(from));
		float[] toBox = getBox("object." + key(to));
		double dx = (toBox[0] + toBox[2] / 2) - (fromBox[0] + fromBox[2] / 2);
		double dy = (toBox[1] + toBox[3] / 2) - (fromBox[1] + fromBox[3] / 2);
		return new Point2D[]{getEllipsePoint(fromBox, dx, dy, xOffset, yOffset), getEllipsePoint(toBox, -dx, -dy, xOffset, yOffset)};
	}

	public static float[] getStateCoordinates(String state, String type) {
		float[] box = getBox("state." + key(type) + "." + key(state));
		return new float[]{box[0], box[1]};
	}

	public static float[] getStateSize(String state, String type) {
		float[] box = getBox("state." + key(type) + "." + key(state));
		return new float[]{box[2], box[3]};
	}

	/**
	 * An event the type does not take part in gives an empty array.
	 */
	public static String[] getEventStates(String event, String type) {
		String states = properties.getProperty("event." + key(type) + "." + key(event), "");
		return "".equals(states) ? new String[0] : states.split(",");
	}

	static String key(String name) {
		return name.trim().toLowerCase();
	}

	static float[] getBox(String key) {
		String[] values = properties.getProperty(key).split(",");
		float[] box = new float[values.length];
		for (int i = 0; i < values.length; i++) {
			box[i] = Float.parseFloat(values[i].trim());
		}
		return box;
	}

	/**
	 * The point where the ray from the box centre in direction (dx, dy) leaves the box's ellipse.
	 */
	static Point2D getEllipsePoint(float[] box, double dx, double dy, float xOffset, float yOffset) {
		double t = 1 / Math.sqrt(Math.pow(dx / (box[2] / 2), 2) + Math.pow(dy / (box[3] / 2), 2));
		return new Point2D.Double(box[0] + box[2] / 2 + t * dx - xOffset, box[1] + box[3] / 2 + t * dy - yOffset);
	}
}
