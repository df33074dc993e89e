/*
 * Mirrors the horizontal grid panel for the TableGridVertical attribute. The check box is filled
 * from the attribute set on initialization and written back as TRUE or FALSE on update. Each
 * update overwrites the previous value. The three-argument constructor does the real setup, and
 * the other constructors only choose a title.
 */
package jpdf.gui.controller;

import java.awt.BorderLayout;
import java.util.Locale;

import javax.print.attribute.PrintRequestAttributeSet;

import jpdf.attribute.TableGridVertical;
import jpdf.gui.PrintInfoHolder;
import jpdf.manage.ResourceAdministrator;

public class TableGridVerticalPanel
	extends AbstractImmediateUpdateCheckBoxPanel
{

	/**
	 * constructor
	 */
	public TableGridVerticalPanel( boolean table_grid_vertical_visible )
	{
		// Uses an English literal title and the centre region.
		this( "Vertical Grid Lines",table_grid_vertical_visible,"Center"  );
	}

	/**
	 * constructor
	 */
	public TableGridVerticalPanel( Locale localized_value,
								   boolean table_grid_vertical_visible )
	{
		// The locale's value is never read; it only routes to the localized title lookup.
		this( ResourceAdministrator.getLocalizedString( "gridVertical"),
			  table_grid_vertical_visible,"Center" );
	}

	/**
	 * constructor
	 */
	public TableGridVerticalPanel( String input_title,
								   boolean table_grid_vertical_visible )
	{
		this( input_title,table_grid_vertical_visible,"Center"  );
	}

	/**
	 * constructor
	 */
	public TableGridVerticalPanel( String title,
								   boolean table_grid_vertical_visible,
								   String destination )
	{
		super( title );

		initializeLayout( title,table_grid_vertical_visible,
						  destination );
	}

	public void initializePrintOptions( PrintInfoHolder pih )
	{
		PrintRequestAttributeSet pras = pih.getAttributeSet();
		TableGridVertical table_grid_vertical = null;

		// The holder is registered first, so this happens even when no vertical grid attribute is
		// present.
		setPrintInfoHolder( pih );

		table_grid_vertical =
			( TableGridVertical )pras.get(
				TableGridVertical.class );

		// A missing attribute leaves the check box as it was. Any value other than TRUE unchecks
		// it.
		if( table_grid_vertical != null )
		{
			getControlCheckBox().setSelected(
				table_grid_vertical.equals(
					TableGridVertical.TRUE ) );
		}

		initializeUpdatableContainer( pih );
	}

	public boolean updatePrintOptions( PrintInfoHolder pih )
	{
		PrintRequestAttributeSet pras = pih.getAttributeSet();

		// A value is written whether or not the state changed, replacing the earlier attribute of
		// this category. No failure is ever reported.
		pras.add( ( ( getControlCheckBox().isSelected() ) ?
					TableGridVertical.TRUE :
					TableGridVertical.FALSE ) );

		updateUpdatableContainer( pih );

		return true;
	}

	private void initializeLayout( String title,
								   boolean table_grid_vertical_visible,
								   String destination )
	{
		setLayout( new BorderLayout( 7,7 ) );

		// The box is added under the destination string, so that string must be a BorderLayout
		// region name such as "Center".
		add( createControlCheckBox( title,
									table_grid_vertical_visible,
									TableGridVertical.getDefaultValue() ),
			 destination );
	}
}
