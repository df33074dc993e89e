package jpdf.gui.preview2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Locale;

import javax.swing.JCheckBox;

import jpdf.gui.preview2.toolbar.AbstractPreviewToolbarPanel;
import jpdf.manage.ResourceAdministrator;

import priritec.gui.layout.RowLayout;

/**
 *	The toolbar with which the user switches the auto-hiding of the
 *	preview's toolbars on and off; its text is localized.
 *
 */
class LocalizedToolBar extends AbstractPreviewToolbarPanel
	implements ActionListener
{
	// ------------------------------------ Data Members

	private final JCheckBox autoHideCheckBox;

	// ------------------------------------ Constructors

	/**
	 *	@param panel preview whose toolbars are auto-hidden.
	 *	@param locale locale of the text; null for English.
	 */
	LocalizedToolBar( PreviewPrintableControlPanel panel, Locale locale ) {
		super( panel, new RowLayout( 4 ));
		String text = "Auto-hide";

		// A null locale keeps the English text with no resource lookup.
		if (locale != null) {
			text = ResourceAdministrator.getLocalizedString( "autoHide", text );
		}
		autoHideCheckBox = new JCheckBox( text );
		autoHideCheckBox.setOpaque( false );
		autoHideCheckBox.addActionListener( this );
		// This is called from the constructor. The check box must exist first, and an overriding
		// addControls runs before the subclass's fields are set.
		addControls();
	}

	// ------------------------------------ Methods

	/**
	 *	Shows the auto-hide setting.
	 */
	void configure( boolean autoHideEnabled ) {
		// setSelected fires no ActionEvent, so showing the setting never calls applyAutoHide back.
		autoHideCheckBox.setSelected( autoHideEnabled );
	}

	public void actionPerformed( ActionEvent e ) {
		// Only a user click reaches this method.
		getPreviewControlPanel().applyAutoHide( this, autoHideCheckBox.isSelected());
	}

	protected void addControls() {
		add( autoHideCheckBox );
	}
}
