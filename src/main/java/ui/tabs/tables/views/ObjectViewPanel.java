/*
 * Builds a vertical panel of three titled sub-panels: the attributes panel, titled with the type
 * name plus " attributes", then "Masters", then "Dependents". The three abstract hooks fill them
 * from inside this constructor, and the panels are added in that order afterwards.
 */
package ui.tabs.tables.views;

import driver.MerodeMainEventHandlerGui;

import handlers.MerodeMainEventHandler;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JPanel;

/**
 * Base of every XViewWindow: the attributes of one object above the tables of its masters and
 * its dependents. The subclasses fill the three panels.
 */
public abstract class ObjectViewPanel extends JPanel {

	protected MerodeMainEventHandlerGui main_ui;
	protected MerodeMainEventHandler main_handler;
	protected Object object;

	protected JPanel attributes_p;
	protected JPanel masters_p;
	protected JPanel dependents_p;

	/**
	 * The hooks run before the subclass constructor body and its field initializers, so a hook can
	 * rely only on the fields assigned here and on state it creates itself.
	 */
	public ObjectViewPanel(MerodeMainEventHandlerGui main_ui, MerodeMainEventHandler main_handler, String typeName, Object object) {
		this.main_ui = main_ui;
		this.main_handler = main_handler;
		this.object = object;
		setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));

		attributes_p = new JPanel();
		attributes_p.setLayout(new BoxLayout(attributes_p, BoxLayout.Y_AXIS));
		attributes_p.setBorder(BorderFactory.createTitledBorder(typeName + " attributes"));
		masters_p = new JPanel();
		masters_p.setLayout(new BoxLayout(masters_p, BoxLayout.Y_AXIS));
		masters_p.setBorder(BorderFactory.createTitledBorder("Masters"));
		dependents_p = new JPanel();
		dependents_p.setLayout(new BoxLayout(dependents_p, BoxLayout.Y_AXIS));
		dependents_p.setBorder(BorderFactory.createTitledBorder("Dependents"));

		// The panels are created first because the hooks fill them. They are added only after all
		// three hooks have run.
		completeAttributesPane();
		constructMasterTables();
		constructDependentTables();

		add(attributes_p);
		add(masters_p);
		add(dependents_p);
	}

	protected abstract void completeAttributesPane();

	protected abstract void constructMasterTables();

	protected abstract void constructDependentTables();
}
