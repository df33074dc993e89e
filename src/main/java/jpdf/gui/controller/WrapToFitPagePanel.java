/*
 * Maps a single check box onto the WrapToFitPage print attribute. initializePrintOptions reads the
 * attribute into the box, and updatePrintOptions writes TRUE or FALSE back. Each update replaces
 * the previous value, and both methods forward the holder to the superclass container hooks.
 */
package jpdf.gui.controller;

import java.awt.BorderLayout;
import java.util.Locale;

import javax.print.attribute.PrintRequestAttributeSet;

import jpdf.attribute.WrapToFitPage;
import jpdf.gui.PrintInfoHolder;
import jpdf.manage.ResourceAdministrator;

public class WrapToFitPagePanel
	extends AbstractImmediateUpdateCheckBoxPanel
{

	/**
	 * constructor
	 */
	public WrapToFitPagePanel( boolean wrap_to_fit_page_visible )
	{
		// Falls back to a fixed English label in the centre region.
		this( "Wrap To Fit Page",wrap_to_fit_page_visible,"Center"  );
	}

	/**
	 * constructor
	 */
	public WrapToFitPagePanel( Locale localized_value,
							   boolean wrap_to_fit_page_visible )
	{
		// The locale value is not consulted; it only routes to the localized label.
		this( ResourceAdministrator.getLocalizedString( "wrapToFitPage"),
			  wrap_to_fit_page_visible,"Center" );
	}

	/**
	 * constructor
	 */
	public WrapToFitPagePanel( String input_title,
							   boolean wrap_to_fit_page_visible )
	{
		this( input_title,wrap_to_fit_page_visible,"Center"  );
	}

	/**
	 * constructor
	 */
	public WrapToFitPagePanel( String title,
							   boolean wrap_to_fit_page_visible,
							   String destination )
	{
		super( title );

		initializeLayout( title,wrap_to_fit_page_visible,
						  destination );
	}

	public void initializePrintOptions( PrintInfoHolder pih )
	{
		PrintRequestAttributeSet pras = pih.getAttributeSet();
		WrapToFitPage wrap_to_fit_page = null;

		// Set before reading, so the holder is known even without a stored wrap setting.
		setPrintInfoHolder( pih );

		wrap_to_fit_page =
			( WrapToFitPage )pras.get(
				WrapToFitPage.class );

		// If the set has no wrap attribute, the box is left unchanged. Any value other than TRUE
		// clears it.
		if( wrap_to_fit_page != null )
		{
			getControlCheckBox().setSelected(
				wrap_to_fit_page.equals(
					WrapToFitPage.TRUE ) );
		}

		initializeUpdatableContainer( pih );
	}

	public boolean updatePrintOptions( PrintInfoHolder pih )
	{
		PrintRequestAttributeSet pras = pih.getAttributeSet();

		// Always writes one of the two constants, overwriting any earlier value of this category,
		// and never reports failure.
		pras.add( ( ( getControlCheckBox().isSelected() ) ?
					WrapToFitPage.TRUE :
					WrapToFitPage.FALSE ) );

		updateUpdatableContainer( pih );

		return true;
	}

	private void initializeLayout( String title,
								   boolean wrap_to_fit_page_visible,
								   String destination )
	{
		setLayout( new BorderLayout( 7,7 ) );

		// Placed in the region named by destination, which must be a BorderLayout constraint.
		add( createControlCheckBox( title,
									wrap_to_fit_page_visible,
									WrapToFitPage.getDefaultValue() ),
			 destination );
	}
}
