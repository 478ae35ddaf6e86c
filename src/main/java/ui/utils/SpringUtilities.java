package ui.utils;

import java.awt.Container;

import javax.swing.Spring;
import javax.swing.SpringLayout;

/**
 * Lays out the children of a SpringLayout container as a compact grid: each column is as wide as
 * its widest cell and each row as tall as its tallest, and the container's preferred size is set
 * to fit the grid.
 */
public class SpringUtilities {

	/**
	 * Places the first rows * cols children of parent row by row, starting at (initialX, initialY)
	 * with xPad and yPad between cells. parent must use a SpringLayout.
	 */
	public static void makeCompactGrid(Container parent, int rows, int cols, int initialX, int initialY, int xPad, int yPad) {
		SpringLayout layout = (SpringLayout) parent.getLayout();

		Spring x = Spring.constant(initialX);
		for (int c = 0; c < cols; c++) {
			Spring width = Spring.constant(0);
			for (int r = 0; r < rows; r++) {
				width = Spring.max(width, layout.getConstraints(parent.getComponent(r * cols + c)).getWidth());
			}
			for (int r = 0; r < rows; r++) {
				SpringLayout.Constraints cell = layout.getConstraints(parent.getComponent(r * cols + c));
				cell.setX(x);
				cell.setWidth(width);
			}
			x = Spring.sum(x, Spring.sum(width, Spring.constant(xPad)));
		}

		Spring y = Spring.constant(initialY);
		for (int r = 0; r < rows; r++) {
			Spring height = Spring.constant(0);
			for (int c = 0; c < cols; c++) {
				height = Spring.max(height, layout.getConstraints(parent.getComponent(r * cols + c)).getHeight());
			}
			for (int c = 0; c < cols; c++) {
				SpringLayout.Constraints cell = layout.getConstraints(parent.getComponent(r * cols + c));
				cell.setY(y);
				cell.setHeight(height);
			}
			y = Spring.sum(y, Spring.sum(height, Spring.constant(yPad)));
		}

		// The right and bottom edges keep one pad past the last cell.
		SpringLayout.Constraints size = layout.getConstraints(parent);
		size.setConstraint(SpringLayout.EAST, x);
		size.setConstraint(SpringLayout.SOUTH, y);
	}
}
