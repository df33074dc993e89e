package jpdf.gui.preview2.toolbar;

import java.awt.Color;
import java.awt.Component;
import java.awt.LayoutManager;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.ArrayList;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.border.Border;

import jpdf.gui.preview2.MenuItemFactory;
import jpdf.gui.preview2.PreviewPrintableControlPanel;

import priritec.gui.component.toolbar.ToolbarButton;
import priritec.gui.component.toolbar.ToolbarToggleButton;
import priritec.gui.layout.RowLayout;

/**
 * Base for the preview toolbars. Each subclass adds its controls, and its buttons can be mirrored
 * as menu items.
 */
public abstract class AbstractPreviewToolbarPanel extends JPanel
		implements MenuItemFactory {
	

	/**
	 * The default <b>Border</b> to use for the toolbars in this user
	 * interface.
	 */
public static final Border DEFAULT_BORDER = BorderFactory.
		createCompoundBorder(BorderFactory.createMatteBorder(0, 0, 0, 1,
				new Color(0x00, 0x63, 0x63)),
				BorderFactory.createEmptyBorder(1, 4, 1, 3));


	
	/**
	 * The <b>PreviewPrintableControlPanel</b> this instance directly uses.
	 */
final PreviewPrintableControlPanel previewControlPanel;





/**
 * Constructs a new instance which will reference the specified
 * <b>PreviewPrintableControlPanel</b>.
 *
 * @param previewControlPanel The <b>PreviewPrintableControlPanel</b> this
 *	instance uses.
 */
public AbstractPreviewToolbarPanel(PreviewPrintableControlPanel
		previewControlPanel) {
	this(previewControlPanel, new RowLayout(2));
}

/**
 * Constructs a new instance which will reference the specified
 * <b>PreviewPrintableControlPanel</b>, using the specified layout manager.
 *
 * @param previewControlPanel The <b>PreviewPrintableControlPanel</b> this
 *	instance uses.
 *
 * @param layoutManager The <b>LayoutManager</b> to use to contruct this
 *	panel.
 */
public AbstractPreviewToolbarPanel(PreviewPrintableControlPanel
		previewControlPanel, LayoutManager layoutManager) {
	super(layoutManager);
	this.previewControlPanel = previewControlPanel;
	setBorder(DEFAULT_BORDER);
}


	/**
	 * Only ToolbarButton and ToolbarToggleButton children become menu items, in component order.
	 * Any other child is skipped.
	 */
	public JMenuItem[] buildMenuItemList() {
		final Component[] COMPONENTS = getComponents();
		final ArrayList LIST = new ArrayList(4);
	// All toggle items share this group, so at most one of them is checked at a time.
	final ButtonGroup GROUP = new ButtonGroup();
	for (int index = 0; index < COMPONENTS.length; index++) {
		if (COMPONENTS[index] instanceof ToolbarButton) {
			final ToolbarButton TB = (ToolbarButton) COMPONENTS[index];
			LIST.add(new ToolBarButtonMenuItem(TB));
			continue;
		}
		if (COMPONENTS[index] instanceof ToolbarToggleButton) {
			final ToolbarToggleButton TB =
					(ToolbarToggleButton) COMPONENTS[index];
			LIST.add(new ToolBarToggleButtonMenuItem(TB, GROUP));
			continue;
		}
	}
	return (JMenuItem[]) LIST.toArray(new JMenuItem[0]);
}



/**
 * Adds the controls of this toolbar panel to it, in display order.
 */
protected abstract void addControls();

/**
 * Retrieves the <b>PreviewPrintableControlPanel</b> in use by this
 * toolbar panel.
 *
 * @return The <b>PreviewPrintableControlPanel</b> in use.
 */
protected PreviewPrintableControlPanel getPreviewControlPanel() {
	return previewControlPanel;
}


private static class ToolBarButtonMenuItem extends JMenuItem {

	private ToolBarButtonMenuItem(ToolbarButton tb) {
		super(tb.getToolTipText(), tb.getOriginalIcon());
		// The toolbar button itself is the listener, so choosing the item runs the button's own
		// action.
		addActionListener(tb);
	}

}

private static class ToolBarToggleButtonMenuItem extends JCheckBoxMenuItem
		implements ItemListener {

	private ToolBarToggleButtonMenuItem(ToolbarToggleButton tb,
			ButtonGroup group) {
		super(tb.getToolTipText(), tb.getOriginalIcon(), tb.isSelected());
		group.add(this);
		addActionListener(tb);
		// The toggle button is observed so that the menu check mark follows it.
		tb.addItemListener(this);
	}

	public void itemStateChanged(ItemEvent event) {
		// Only selection is mirrored. The item is unchecked only when the shared ButtonGroup
		// selects another item.
		if (event.getStateChange() ==
				ItemEvent.SELECTED) {
			setSelected(true);
		}
	}
}


} // End class.
