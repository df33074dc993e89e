package jpdf.report.decoration;

import java.awt.Color;
import java.util.ArrayList;

import javax.swing.JComponent;
import javax.swing.JTable;

import jpdf.report.table.renderer.BasicReportCellRenderer;

/**
 * Builds StatisticsTable decorations and applies the shared background color and bottom margin to
 * them.
 */
public abstract class AbstractStatisticsTableBuilder
	extends AbstractReportDecorationBuilder
	{

	//
	// PUBLIC CONSTRUCTORS
	//
	
	public AbstractStatisticsTableBuilder() {
		// The default constructor builds a footer.
		this (false);
	}
	
	public AbstractStatisticsTableBuilder(final boolean argHeader) {
		
		super (argHeader);
	}
	
	
	//
	// BUILDER METHODS
	//
	
	public StatisticsTable buildStatisticsTable(
		final JTable argTargetTable,
		final int argRowCount
		) {
		
		StatisticsTable table = null;
		
		table = new StatisticsTable (HEADER_BUILDER, argTargetTable, argRowCount);
		applyBackgroundColor (table);
		// The bottom margin becomes the table's print gap below.
		table.setPrintGapBelow (getBottomMargin ());
		
		return table;
	}
	
	public StatisticsTable buildStatisticsTable (
		final JTable argTargetTable,
		final int argRowCount,
		final int[] argColumnsToSum
		) {
		
		StatisticsTable table = null;
		
		table = new StatisticsTable (
			HEADER_BUILDER, argTargetTable, argRowCount, argColumnsToSum
			);
		
		applyBackgroundColor (table);
		table.setPrintGapBelow (getBottomMargin ());
		
		return table;
	}
	
	
	private void applyBackgroundColor (
		final StatisticsTable argTable
		) {
		
		// A null color makes the table non-opaque. Any other color fills it.
		final Color bGroundColor = getBackgroundColor ();
		
		// apply color
		if (bGroundColor == null) {

			// the table is non-opaque when no color is set.
			argTable.setOpaque (false);
		} else {
			argTable.setOpaque (true);
			argTable.setBackground (bGroundColor);
		}
	}
	
	
	
	
	//
	// INNER CLASSES
	//

	/**
	 * Builds a one-row statistics table that shows a title.
	 */
	public static class TitleBuilder
		extends AbstractStatisticsTableBuilder
		{
		//
		// MEMBER VARIABLES
		//
		
		public final String TITLE_TEXT;
		
		/**
		 * The options supply both the cell renderer style and the row height.
		 */
		private final TitleOptions options;
		private final int columnIndex;
		
		
		
		//
		// PUBLIC CONSTRUCTORS
		//
		
		public TitleBuilder (
			final boolean argHeader,
			final String argTitleText,
			final TitleOptions argOptions,
			final int argColumnIndex
			) {
			
			super (argHeader);
			
			TITLE_TEXT = argTitleText;
			options = argOptions;
			columnIndex = argColumnIndex;
		}
		
		
		//
		// OVERRIDDEN AbstractReportDecorationBuilder METHODS
		//
		
		public JComponent buildDecorationComponent (
			final ArrayList argOrder,
			final JComponent argTargetComp
			) {
			
			// The target must be a JTable; anything else throws ClassCastException.
			StatisticsTable table			=	null;
			BasicReportCellRenderer rend	=	null;
			
			//
			// build the statistics table.
			//
			table = buildStatisticsTable (
				(JTable) argTargetComp,
				1,
				new int[] {0}
				);
			
			//
			// build the cell renderer.
			//
			rend = new BasicReportCellRenderer (options, columnIndex);
			
			//
			// apply the cell renderer.
			//
			table.setDefaultRenderer (Object.class, rend);
			// Row height is font size plus top and bottom insets. For example, 10 + 2 + 3 gives
			// 15.
			table.setRowHeight (options.getFont ().getSize ()
				+ options.getTopInset () + options.getBottomInset ());
			
			//
			// apply the title.
			//
			table.setCellValue (0, 0, getTitleText ((JTable) argTargetComp));
			
			//
			// return the final result.
			//
			return table;
		}
		
		
		//
		// OVERRIDABLE METHODS
		//
		
		/**
		 * Subclasses can derive the
		 * title text from the {@link JTable target table} argument.
		 * By default, this method returns {@link #TITLE_TEXT}.
		 *
		 * @param argTargetTable the {@link JTable table} from which
		 * the title may be derived.
		 * @return the {@link String}, properly formatted,
		 * to be used as the title of the generated
		 * {@link StatisticsTable table}.
		 */
		protected String getTitleText (final JTable argTargetTable) {
			// Returns the fixed text whatever the table holds.
			return TITLE_TEXT;
		}
		
	}
	
	
	/**
	 * Shows the title immediately followed by the target table's row count.
	 */
	public static class RowCountBuilder
		extends AbstractStatisticsTableBuilder.TitleBuilder
		{
		
		//
		// PUBLIC CONSTRUCTORS
		//
		
		public RowCountBuilder (
			final boolean argHeader,
			final String argTitleText,
			final TitleOptions argOptions,
			final int argColumnIndex
			) {
			
			super (argHeader, argTitleText, argOptions, argColumnIndex);
		}

		
		//
		// OVERRIDDEN TitleBuilder METHODS
		//
		
		protected String getTitleText (
			final JTable argTargetTable
			) {
			
			// No separator is added, so "Rows: " with 42 rows gives "Rows: 42".
			return (new StringBuffer ())
					.append (TITLE_TEXT)
					.append (argTargetTable.getRowCount ())
					.toString ();
		}
		
	}
	
}
