/*
 * Connects a check box to the UseBackgroundColor print attribute. On initialization the box
 * reflects the attribute found in the holder's set. On update the box's state is stored as TRUE or
 * FALSE. Both steps also call the superclass container hooks with the holder.
 */
package jpdf.gui.controller;

import java.awt.BorderLayout;
import java.util.Locale;

import javax.print.attribute.PrintRequestAttributeSet;

import jpdf.attribute.UseBackgroundColor;
import jpdf.gui.PrintInfoHolder;
import jpdf.manage.ResourceAdministrator;

public class UseBackgroundColorPanel
	extends AbstractImmediateUpdateCheckBoxPanel
{

	/**
	 * constructor
	 */
	public UseBackgroundColorPanel( boolean use_background_color_visible )
	{
		// Without a title or locale, a fixed English label and the centre region are used.
		this( "Use Background Color",use_background_color_visible,"Center"  );
	}

	/**
	 * constructor
	 */
	public UseBackgroundColorPanel( Locale localized_value,
									boolean use_background_color_visible )
	{
		// The locale only picks this overload; its value is unused and the label comes from the
		// resource key.
		this( ResourceAdministrator.getLocalizedString( "useBackgroundColor"),
			  use_background_color_visible,"Center" );
	}

	/**
	 * constructor
	 */
	public UseBackgroundColorPanel( String input_title,
									boolean use_background_color_visible )
	{
		this( input_title,use_background_color_visible,"Center"  );
	}

	/**
	 * constructor
	 */
	public UseBackgroundColorPanel( String title,
									boolean use_background_color_visible,
									String destination )
	{
		super( title );

		initializeLayout( title,use_background_color_visible,
						  destination );
	}

	public void initializePrintOptions( PrintInfoHolder pih )
	{
		PrintRequestAttributeSet pras = pih.getAttributeSet();
		UseBackgroundColor use_background_color = null;

		// Registered ahead of the lookup, so the holder is set even if the attribute is absent.
		setPrintInfoHolder( pih );

		use_background_color =
			( UseBackgroundColor )pras.get(
				UseBackgroundColor.class );

		// Absent attribute: the box keeps its state. Present: only a value equal to TRUE leaves it
		// checked.
		if( use_background_color != null )
		{
			getControlCheckBox().setSelected(
				use_background_color.equals(
					UseBackgroundColor.TRUE ) );
		}

		initializeUpdatableContainer( pih );
	}

	public boolean updatePrintOptions( PrintInfoHolder pih )
	{
		PrintRequestAttributeSet pras = pih.getAttributeSet();

		// Every call writes a value, replacing the earlier one of the same category, and the
		// method always returns true.
		pras.add( ( ( getControlCheckBox().isSelected() ) ?
					UseBackgroundColor.TRUE :
					UseBackgroundColor.FALSE ) );

		updateUpdatableContainer( pih );

		return true;
	}

	private void initializeLayout( String title,
								   boolean use_background_color_visible,
								   String destination )
	{
		setLayout( new BorderLayout( 7,7 ) );

		// The destination string is used as the BorderLayout constraint, so it must name a valid
		// region.
		add( createControlCheckBox( title,
									use_background_color_visible,
									UseBackgroundColor.getDefaultValue() ),
			 destination );
	}
}
