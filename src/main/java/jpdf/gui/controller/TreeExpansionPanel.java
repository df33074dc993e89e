/*
 * Offers three radio choices, current, to level and total, with a numeric level spinner beside the
 * middle one, and maps them onto the TreeExpansion print attribute. The button indices 0, 1 and 2
 * double as the attribute's type codes. initializePrintOptions selects the button that matches a
 * stored type and loads its level. updatePrintOptions builds an attribute from the selected index
 * and the spinner value. A private listener enables the spinner only while the middle button is
 * chosen. An extra listener is attached when update_immediately is true.
 */
package jpdf.gui.controller;

import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Locale;

import javax.print.attribute.PrintRequestAttributeSet;
import javax.swing.ButtonGroup;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

import jpdf.attribute.TreeExpansion;
import jpdf.gui.PrintInfoHolder;
import jpdf.manage.ResourceAdministrator;

import priritec.gui.component.spinner.NumericSpinner;
import priritec.gui.layout.RowLayout;

public class TreeExpansionPanel
	extends AbstractRadioButtonPanel
{
	/**
	 * Null until initializePrintOptions runs; read back through getPrintInfoHolder.
	 */
	private PrintInfoHolder _printInfoHolder = null;

	/**
	 * Created during construction by createLevelSpinner, then read by both option methods and the
	 * listener.
	 */
	private NumericSpinner _levelSpinner = null;

	/**
	 * constructor
	 */
	public TreeExpansionPanel( boolean update_immediately )
	{
		this( null,"Tree Expansion",update_immediately );
	}

	/**
	 * constructor
	 */
	public TreeExpansionPanel( Locale locale,
							   boolean update_immediately )
	{
		// The locale is passed on so the button labels are localized as well; the title itself is
		// looked up by key.
		this( locale, ResourceAdministrator.getLocalizedString(
			  "treeExpansion"),update_immediately );
	}

	/**
	 * constructor
	 */
	public TreeExpansionPanel( String title,
							   boolean update_immediately )
	{
		this( null,title,update_immediately );
	}

	/**
	 * constructor
	 */
	public TreeExpansionPanel( Locale locale,
							   String title,
							   boolean update_immediately )
	{
		super( title );

		initializeBorderLayoutContents(
			createPanel( locale, update_immediately ),title );
	}

	public void initializePrintOptions( PrintInfoHolder pih )
	{
		PrintRequestAttributeSet pras = pih.getAttributeSet();
		JRadioButton[] buttons = null;
		TreeExpansion tree_expansion = null;
		NumericSpinner spinner = getLevelSpinner();
		int type = 0;

		// Both calls come before the attribute lookup, so they still run when the set has no
		// TreeExpansion and the method returns early.
		storePrintInfoHolder( pih );
		initializeUpdatableContainer( pih );

		tree_expansion =
			( TreeExpansion )pras.get( TreeExpansion.class );

		if( tree_expansion == null )
		{
			return;
		}

		buttons = getButtonList();

		type = tree_expansion.getType();

		if( type == 1 )
		{
			// Set to 'To Level:'
			buttons[ 1 ].setSelected( true );

			// setSelected fires no action event, so the listener that normally enables the spinner
			// is not invoked and it must be enabled here.
			spinner.setEnabled( true );
		}
		else if( type == 2 )
		{
			// Set to 'Total'
			buttons[ 2 ].setSelected( true );
		}

		// The level is loaded for every stored type, so a later switch to 'To Level:' starts from
		// it.
		spinner.setValue( new Integer( tree_expansion.getLevel() ) );
	}

	public boolean updatePrintOptions( PrintInfoHolder pih )
	{
		PrintRequestAttributeSet pras = pih.getAttributeSet();
		TreeExpansion tree_expansion = null;
		boolean do_update = true;
		int sbi = getSelectedButtonIndex();
		int type = 0;
		int level = ( ( Integer )(
						  getLevelSpinner().getValue() ) ).intValue();

		// Index 0, or any other index, leaves type at 0. For example, choosing 'Total' with the
		// spinner at 4 gives type 2 and level 4.
		if( sbi == 1 )
		{
			type = 1;
		}
		else if( sbi == 2 )
		{
			type = 2;
		}

		tree_expansion =
			( TreeExpansion )pras.get( TreeExpansion.class );

		if( tree_expansion != null )
		{
			// The add is skipped only when both fields match. A stored type 1, level 3 against
			// selection 1 and spinner 3 leaves the set alone, while spinner 5 replaces the
			// attribute.
			do_update = !( ( tree_expansion.getType() == type ) &&
						   ( tree_expansion.getLevel() == level ) );
		}

		if( do_update == true )
		{
			pras.add( new TreeExpansion( type,level ) );
		}

		// Runs whether or not the attribute changed.
		updateUpdatableContainer( pih );

		return true;
	}

	protected PrintInfoHolder getPrintInfoHolder()
	{
		return( _printInfoHolder );
	}

	private JPanel createPanel( Locale locale,
								boolean update_immediately )
	{
		JRadioButton[] buttons = createButtons( locale, update_immediately );
		// One column of three rows. The middle row is a sub-panel so the spinner shares a row with
		// its button.
		JPanel panel = new JPanel( new GridLayout( buttons.length,1,0,0 ) );
		JPanel left_panel = new JPanel( new RowLayout( 2 ) );

		left_panel.add( buttons[ 1 ] );
		left_panel.add( createLevelSpinner( update_immediately ) );

		panel.add( buttons[ 0 ] );
		panel.add( left_panel );
		panel.add( buttons[ 2 ] );

		// getButtonList and the listener read this same array, so its order must stay 0 current, 1
		// to level, 2 total to match the type codes.
		setButtonList( buttons );

		return( panel );
	}

	private NumericSpinner createLevelSpinner( boolean update_immediately )
	{
		_levelSpinner = createNumericSpinner( 1,1,999,1,
											  update_immediately,
											  new Dimension( 45,25 ) );

		// Starts disabled to match the default selection of button 0.
		_levelSpinner.setEnabled( false );

		return( _levelSpinner );
	}

	private JRadioButton[] createButtons(
		Locale locale,
		boolean update_immediately )
	{
		JRadioButton[] buttons = new JRadioButton[3];
		EnableLevelSpinnerActionListener elsal = null;
		ImmediateUpdateActionListener iual = null;
		ButtonGroup bg = getButtonGroup();
		String text = null;

		// The locale is only tested for null; its value is not passed to the lookup.
		if( locale == null )
		{
			buttons[ 0 ] =
				new JRadioButton( "Current" );

			buttons[ 1 ] =
				new JRadioButton( "To Level:" );

			buttons[ 2 ] =
				new JRadioButton( "Total" );
		}
		else
		{
			text = ResourceAdministrator.getLocalizedString( "current" );

			buttons[ 0 ] =
				new JRadioButton( text );

			text = ResourceAdministrator.getLocalizedString( "toLevel" ) +
				   ":";

			buttons[ 1 ] =
				new JRadioButton( text );

			text = ResourceAdministrator.getLocalizedString( "total" );

			buttons[ 2 ] =
				new JRadioButton( text );
		}

		elsal = new EnableLevelSpinnerActionListener();

		for( int i = 0; i < buttons.length; i++ )
		{
			// The group keeps at most one button selected. The listener on all three toggles the
			// spinner on any click.
			buttons[i].addActionListener( elsal );

			bg.add( buttons[i] );
		}

		if( update_immediately == true )
		{
			iual = new ImmediateUpdateActionListener();

			for( int i = 0; i < buttons.length; i++ )
			{
				buttons[i].addActionListener( iual );
			}
		}

		// This fires no action event, which matters because createPanel builds the spinner only
		// after this method returns.
		buttons[ 0 ].setSelected( true );

		return( buttons );
	}

	private NumericSpinner getLevelSpinner()
	{
		return( _levelSpinner );
	}

	private void storePrintInfoHolder( PrintInfoHolder pih )
	{
		_printInfoHolder = pih;
	}

	/**
	 * Enables the level spinner only while the 'To Level:' button is selected.
	 */
	private class EnableLevelSpinnerActionListener
		implements ActionListener
	{

		private EnableLevelSpinnerActionListener()
		{
			// intentionally left blank
		}

		public void actionPerformed( ActionEvent ae )
		{
			JRadioButton button =
				( JRadioButton )( ae.getSource() );

			// Compares by identity with button 1, so an action from any other button disables the
			// spinner.
			getLevelSpinner().setEnabled(
				( button ==
				  getButtonList()[ 1 ] ) );
		}
	}
}
