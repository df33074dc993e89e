/*
 * Binds one check box to the TableGridHorizontal print attribute. initializePrintOptions copies
 * the attribute from the holder's set into the box, and updatePrintOptions writes the box state
 * back as TRUE or FALSE. Both methods also pass the holder to the superclass container hooks.
 * Every constructor ends in the three-argument form, which puts the box in the BorderLayout region
 * named by destination.
 */
package jpdf.gui.controller;

import java.awt.BorderLayout;
import java.util.Locale;

import javax.print.attribute.PrintRequestAttributeSet;

import jpdf.attribute.TableGridHorizontal;
import jpdf.gui.PrintInfoHolder;
import jpdf.manage.ResourceAdministrator;

public class TableGridHorizontalPanel
	extends AbstractImmediateUpdateCheckBoxPanel
{

	/**
	 * constructor
	 */
	public TableGridHorizontalPanel( boolean table_grid_horizontal_visible )
	{
		// Uses a fixed English title and the centre region.
		this( "Horizontal Grid Lines",table_grid_horizontal_visible,"Center"  );
	}

	/**
	 * constructor
	 */
	public TableGridHorizontalPanel( Locale localized_value,
									 boolean table_grid_horizontal_visible )
	{
		// The locale argument only selects this overload; the title comes from the resource lookup
		// by key.
		this( ResourceAdministrator.getLocalizedString( "gridHorizontal"),
			  table_grid_horizontal_visible,"Center" );
	}

	/**
	 * constructor
	 */
	public TableGridHorizontalPanel( String input_title,
									 boolean table_grid_horizontal_visible )
	{
		this( input_title,table_grid_horizontal_visible,"Center"  );
	}

	/**
	 * constructor
	 */
	public TableGridHorizontalPanel( String title,
									 boolean table_grid_horizontal_visible,
									 String destination )
	{
		super( title );

		initializeLayout( title,table_grid_horizontal_visible,
						  destination );
	}

	public void initializePrintOptions( PrintInfoHolder pih )
	{
		PrintRequestAttributeSet pras = pih.getAttributeSet();
		TableGridHorizontal table_grid_horizontal = null;

		// The holder is set before the attribute is read, so it is registered even when the set
		// holds no horizontal grid value.
		setPrintInfoHolder( pih );

		table_grid_horizontal =
			( TableGridHorizontal )pras.get(
				TableGridHorizontal.class );

		// With no attribute in the set, the box keeps its current state. Otherwise only a value
		// equal to TRUE checks it.
		if( table_grid_horizontal != null )
		{
			getControlCheckBox().setSelected(
				table_grid_horizontal.equals(
					TableGridHorizontal.TRUE ) );
		}

		initializeUpdatableContainer( pih );
	}

	public boolean updatePrintOptions( PrintInfoHolder pih )
	{
		PrintRequestAttributeSet pras = pih.getAttributeSet();

		// One of the two constants is always written, and the set replaces any earlier value of
		// the same category. The method then reports success unconditionally.
		pras.add( ( ( getControlCheckBox().isSelected() ) ?
					TableGridHorizontal.TRUE :
					TableGridHorizontal.FALSE ) );

		updateUpdatableContainer( pih );

		return true;
	}

	private void initializeLayout( String title,
								   boolean table_grid_horizontal_visible,
								   String destination )
	{
		// The 7-pixel gaps only take effect if other regions also receive components.
		setLayout( new BorderLayout( 7,7 ) );

		add( createControlCheckBox( title,
									table_grid_horizontal_visible,
									TableGridHorizontal.getDefaultValue() ),
			 destination );
	}
}
