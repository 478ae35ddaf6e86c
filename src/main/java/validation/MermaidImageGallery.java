package validation;

import java.awt.Dimension;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JScrollPane;

/**
 * A window showing one diagram picture. The label is static, so the caller sets its icon after
 * creating the window.
 */
public class MermaidImageGallery extends JFrame {
	static JLabel photographLabel = new JLabel();

	public MermaidImageGallery() {
		setTitle("Diagram");
		add(new JScrollPane(photographLabel));
		setSize(new Dimension(800, 600));
		setDefaultCloseOperation(DISPOSE_ON_CLOSE);
	}

	public static JLabel getPhotographLabel() {
		return photographLabel;
	}
}
