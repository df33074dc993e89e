/*
 * Builds a one-row totals table for a target table: a title cell followed by the sums of the
 * target's last columnCount columns. Each build also adds those sums into columnTotals and
 * remembers the target table. buildRunningTotalsTable then produces a row of the totals
 * accumulated over every build so far, laid out from the remembered table, which is null until the
 * first build.
 */
package jpdf.report.decoration;

import java.util.ArrayList;
import java.util.Arrays;

import javax.swing.JComponent;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumnModel;

public class LastColumnsTotalsBuilder
	extends AbstractStatisticsTableBuilder
	{
	
	//
	// MEMBER VARIABLES
	//
	
	private final TableCellRenderer firstColumnRenderer;
	private final TableCellRenderer valueRenderer;
	private final String title;
	/**
	 * One slot per summed column, indexed col - 1; the shown code only adds to it, so the totals
	 * accumulate across all builds.
	 */
	private final float[] columnTotals;
	private final int columnCount;
	private final int rowHeight;
	
	/**
	 * Saves the table that was processed with the
	 * last call to
	 * {@link #buildDecorationComponent (ArrayList, JComponent)}.
	 */
	private JTable runningTable			=	null;
	
	
	//
	// PUBLIC CONSTRUCTORS
	//
	
	public LastColumnsTotalsBuilder (
		final boolean argHeader,
		final String argTitle,
		final TableCellRenderer argFirstColumnRenderer,
		final TableCellRenderer argValueRenderer,
		final int argNumberOfColumns,
		final int argRowHeight
		) {
		
		super (argHeader);
		
		title					=	argTitle;
		valueRenderer			=	argValueRenderer;
		firstColumnRenderer		=	argFirstColumnRenderer;
		columnCount				=	argNumberOfColumns;
		rowHeight				=	argRowHeight;
		// Sized once here, so the number of summed columns cannot change later.
		columnTotals			=	new float[columnCount];
	}
	
	//
	// OVERRIDDEN METHODS FROM AbstractReportDecorationBuilder
	//
	
	public JComponent buildDecorationComponent (
		final ArrayList argOrder,
		final JComponent argTargetComp
		) {
		
		//
		// PRESETS
		//
		
		StatisticsTable table		=	null;
		// The target must be a JTable; any other component makes this cast throw
		// ClassCastException.
		JTable targTable			=	(JTable) argTargetComp;
		
		// index of the last column
		int firstSubCol				=	targTable.getColumnCount () - 1;
		
		
		//
		// BUILD STATISTICS TABLE			
		//
		
		table =	createStatisticsTable (
			targTable, firstColumnRenderer, valueRenderer, rowHeight
			);
		
		
		//
		// WRITE TITLE
		//
		
		{	
			// Column 0 holds the title; the totals go in columns 1 to columnCount.
			table.setCellValue (0, 0, title);
		}
		
		
		//
		// SUM LAST COLUMNS.
		//
		
		for (int col = 1; col <= columnCount; col++) {
			
			// offset effect
			final int sCol				=	(firstSubCol - columnCount) + col;
			// sCol runs over the last columnCount columns: with 6 target columns and columnCount
			// 2, firstSubCol is 5 and sCol takes 4, then 5.
			final Float columnTotal		=	StatisticsTable.computeColumnTotal (targTable, sCol);
			
			// sum the columns.
			table.setCellValue (0, col, columnTotal);
			
			// save the totals.
			columnTotals [(col - 1)] += columnTotal.floatValue ();
		}
		
		// save the running table reference
		setRunningTable (targTable);
		
		// The running table was just replaced, so later running-totals tables follow this target's
		// layout.
		return table;
	}
	
	
	//
	// RUNNING TOTALS METHODS
	//
	
	public StatisticsTable buildRunningTotalsTable (
		final String argNewTitle
		) {
		
		// Uses the renderers and row height given at construction.
		return buildRunningTotalsTable (
			argNewTitle,
			firstColumnRenderer,
			valueRenderer,
			rowHeight
			);
	}
	
	public StatisticsTable buildRunningTotalsTable (
		final String argNewTitle,
		final TableCellRenderer argFirstColumnRenderer,
		final TableCellRenderer argValueRenderer,
		final int argRowHeight
		) {
		
		StatisticsTable table = null;

		table =	createStatisticsTable (
			getRunningTable (),
			argFirstColumnRenderer,
			argValueRenderer,
			argRowHeight
			);

		table.setCellValue (0, 0, argNewTitle);
		
		for (int col = 1; col <= columnCount; col++) {
			// Writes the accumulated sums rather than one table's sums, so this row covers every
			// build so far.
			table.setCellValue (0, col, new Float (columnTotals [(col - 1)]));
		}
		
		return table;
	}
	
	private StatisticsTable createStatisticsTable (
		final JTable argTargetTable,
		final TableCellRenderer argFirstColumnRenderer,
		final TableCellRenderer argValueRenderer,
		final int argRowHeight
		) {
		
		StatisticsTable table			=	null;
		int[] tempArr					=	null;
		TableColumnModel colModel		=	null;
		
		// create the temp array.
		tempArr = new int[columnCount + 1];
		// The length gives one column for the title plus one per total; the cells are then filled
		// by the callers with setCellValue.
		Arrays.fill (tempArr, -1);
		table =	buildStatisticsTable (argTargetTable, 1, tempArr);
		table.setRowHeight (argRowHeight);
		colModel = table.getColumnModel ();
		
		// Column 0 gets the title renderer and columns 1 to columnCount get the value renderer,
		// matching where the cells are written.
		colModel.getColumn (0).setCellRenderer (argFirstColumnRenderer);
		for (int col = 1; col <= columnCount; col++) {
			colModel.getColumn (col).setCellRenderer (argValueRenderer);
		}
		
		return table;
	}


	//
	// ACCESSOR METHODS
	//
	
	private JTable getRunningTable () {
		return runningTable;
	}
	
	private void setRunningTable (final JTable argTable) {
		// Overwritten on each build, so only the latest target table is kept.
		runningTable = argTable;
	}
	
}
