package jpdf.report.decoration;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.print.PageFormat;
import java.text.Format;

import javax.print.attribute.Attribute;
import javax.print.attribute.AttributeSet;
import javax.print.attribute.HashPrintRequestAttributeSet;
import javax.print.attribute.PrintRequestAttributeSet;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JViewport;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableModel;

import jpdf.ability.AttributeSetUpdateObserver;
import jpdf.ability.PrintAttributeSetGettable;
import jpdf.attribute.AlignmentFactorHorizontal;
import jpdf.attribute.ColumnHeaders;
import jpdf.attribute.FitToPagesSelected;
import jpdf.attribute.OffsetLeft;
import jpdf.attribute.OffsetRight;
import jpdf.attribute.RowHeaders;
import jpdf.attribute.ScaleFactor;
import jpdf.attribute.ScaleFactorMax;
import jpdf.attribute.ScaleFactorMin;
import jpdf.attribute.SizeToFitPageWidth;
import jpdf.attribute.TableGridHorizontal;
import jpdf.attribute.TableGridVertical;
import jpdf.printer.AbstractComponentPrinter;
import jpdf.printer.ComponentPrinterBuilder;
import jpdf.printer.GapPainter;
import jpdf.printer.TableComponentPrinter;
import jpdf.printer.swing.PrintTableUtility;
import jpdf.report.table.ReportTable;
import jpdf.report.table.renderer.FormattedCellRenderer;

import priritec.gui.utility.ComponentUtility;

/**
 * The <code>StatisticsTable</code> class represents a table that is designed
 * to be added to the top and/or bottom of a <code>ReportTable</code> data
 * table. The contents of the Statistics Table is set by the user -- this
 * allows for a variety of useful table contents.
 * <p>
 * When placed inside a {@link javax.swing.JScrollPane <code>JScrollPane</code>},
 * a transparent <i>row header</i> panel is installed, and when printing, its
 * width is matched to the row header of the data table.
 * 
 * @see javax.swing.JTable
 */
public class StatisticsTable extends ReportTable implements PrintAttributeSetGettable, ComponentPrinterBuilder, ReportDecoration
{
	private final PrintRequestAttributeSet printAttributeSet; // PRAS

	private final JTable table; // Data Table
	private final boolean header; // Is this Statistics Table a Header?
	private final int[] columnWidths; // Column Widths
	private GapPainter gapPainter = null; // Gap Painter


	/**
	 * Construct a <code>StatisticsTable</code> as a Header or Footer using the
	 * same column count and column widths as the given Data Table.
	 * 
	 * @param header
	 *            Is this Statistics Table a Header?
	 * @param table
	 *            The Data Table.
	 * @param rowCount
	 *            The desired Row Count.
	 */
	public StatisticsTable(final boolean header, final JTable table, final int rowCount)
	{
		// The column count is taken from the data table. The widths are copied once the table
		// exists.
		super(rowCount, table.getColumnCount());

		this.header = header;
		this.table = table;
		printAttributeSet = buildPrintAttributeSet();
		columnWidths = null;

		setFont(table.getFont()); // Copy Font from Data Table

		// Widths are copied from the data table column by column. These are recopied at print time
		// when sizing to fit the page width.
		PrintTableUtility.copyColumnWidths(table, this);
	}


	/**
	 * Construct a <code>StatisticsTable</code> as a Header or Footer using the
	 * given array of column widths, which <i>must contain one value per
	 * column</i>.
	 * <p>
	 * If an integer value in the array (after the first) is non-positive, then
	 * the Data Table Columns are examined to determine an appropriate column
	 * width for the corresponding entry in <code>columnWidths</code>. The first
	 * column receives the remaining width of the Data Table.
	 * 
	 * @param header
	 *            Is this Statistics Table a Header?
	 * @param table
	 *            The Data Table.
	 * @param rowCount
	 *            The desired Row Count.
	 * @param columnWidths
	 *            An array of column widths, one for each column.
	 * @throws IllegalArgumentException
	 *             if the total width of the columns is not less than the width
	 *             of the Data Table.
	 */
	public StatisticsTable(final boolean header, final JTable table, final int rowCount, final int[] columnWidths)
	{
		// The column count comes from the given widths array, which may differ from the data
		// table's column count.
		super(rowCount, columnWidths.length);

		this.header = header;
		this.table = table;
		printAttributeSet = buildPrintAttributeSet();
		// Kept so the printer can refit from the same requested widths. Null here tells the
		// printer to copy widths instead.
		this.columnWidths = columnWidths;

		setFont(table.getFont()); // Copy Font from Data Table

		// Throws IllegalArgumentException when the given widths leave no room for the first
		// column.
		fitColumnWidths(table, columnWidths); // Fit Column Widths
	}


	/**
	 * {@inheritDoc} The {@link AbstractComponentPrinter} returned by this method
	 * is a <code>TableComponentPrinter</code> subclass.
	 */
	public AbstractComponentPrinter buildComponentPrinter(final JComponent component, final String layoutName)
	{
		return (new StatisticsTablePrinter(this, layoutName));
	}


	/**
	 * Returns the <i>Column Average</i> of a Data Table column, which is the
	 * statistics <i>Arithmetic Average</i> of only those column values that are
	 * {@linkplain Number Numbers}.
	 * <p>
	 * For example, this would be the new <code>StatisticsTable</code>:
	 * <p>
	 * 
	 * <pre>
	 * StatisticsTable averageTable = new StatisticsTable(true, dataTable, 1);
	 * 
	 * for (int column = 0; column &lt; dataTable.getColumnCount(); ++column)
	 * averageTable.setCellValue(0, column, computeColumnAverage(dataTable, column));
	 * </pre>
	 * 
	 * @param table
	 * @param column
	 * @return The Column Average or <code>null</code> if there are no numeric
	 *         Column values.
	 */
	public static Float computeColumnAverage(final JTable table, final int column)
	{
		// The view row count is used, and each view row is converted to its model row. Rows hidden
		// by a sorter or filter are left out. The column index goes to the model unconverted, so
		// it is a model column index.
		final TableModel tableModel = table.getModel();
		Float columnAverage = null;
		float normalizedColumn = 0;
		int valueCount = 0;
		final int rowCount = table.getRowCount();

		for (int row = 0; row < rowCount; ++row)
		{
			final Object value = tableModel.getValueAt(table.convertRowIndexToModel(row), column);

			// Null and non-Number cells are skipped and do not count toward the divisor. For
			// example, 2, "x" and 4 average to 3.0.
			if (value instanceof Number)
			{
				normalizedColumn += ((Number) value).floatValue();
				++valueCount;
			}
		}

		// The counter separates "no numeric values" (null) from a real average. It also keeps the
		// division from being by zero.
		if (valueCount > 0)
			columnAverage = new Float(normalizedColumn / valueCount);

		return (columnAverage);
	}


	/**
	 * Returns the <i>Column Maximum</i> of a Data Table column, which is the
	 * value of the numeric column values that is greatest in value.
	 * 
	 * @param table
	 * @param column
	 * @return The Column Maximum or <code>null</code> if there are no numeric
	 *         Column values.
	 */
	public static Float computeColumnMaximum(final JTable table, final int column)
	{
		final TableModel tableModel = table.getModel();
		Float columnMaximum = null;
		float normalizedColumn = 0;
		float maximumColumn = 0;
		boolean foundValue = false;
		final int rowCount = table.getRowCount();

		for (int row = 0; row < rowCount; ++row)
		{
			// Rows are read the same way as in computeColumnAverage: view rows mapped to model
			// rows, with a model column index.
			final Object value = tableModel.getValueAt(table.convertRowIndexToModel(row), column);

			if (value instanceof Number)
			{
				if (foundValue)
				{
					normalizedColumn = ((Number) value).floatValue();

					if (normalizedColumn > maximumColumn)
						maximumColumn = normalizedColumn;
				}
				else
				{
					// The first numeric value seeds the maximum. Starting from 0 instead would
					// report 0 for a column of only negative values.
					maximumColumn = ((Number) value).floatValue();
					foundValue = true;
				}
			}
		}

		if (foundValue) // Any numeric value?
			columnMaximum = new Float(maximumColumn);

		return (columnMaximum);
	}


	/**
	 * Returns the <i>Column Minimum</i> of a Data Table column, which is the
	 * value of the numeric column values that is least in value.
	 * 
	 * @param table
	 * @param column
	 * @return The Column Minimum or <code>null</code> if there are no numeric
	 *         Column values.
	 */
	public static Float computeColumnMinimum(final JTable table, final int column)
	{
		final TableModel tableModel = table.getModel();
		Float columnMinimum = null;
		float normalizedColumn = 0;
		float minimumColumn = 0;
		boolean foundValue = false;
		final int rowCount = table.getRowCount();

		for (int row = 0; row < rowCount; ++row)
		{
			final Object value = tableModel.getValueAt(table.convertRowIndexToModel(row), column);

			if (value instanceof Number)
			{
				if (foundValue)
				{
					normalizedColumn = ((Number) value).floatValue();

					if (normalizedColumn < minimumColumn)
						minimumColumn = normalizedColumn;
				}
				else
				{
					// The first numeric value seeds the minimum. Starting from 0 instead would
					// report 0 for a column of only positive values.
					minimumColumn = ((Number) value).floatValue();
					foundValue = true;
				}
			}
		}

		if (foundValue) // Any numeric value?
			columnMinimum = new Float(minimumColumn);

		return (columnMinimum);
	}


	/**
	 * Returns the <i>Column Total</i> of a Data Table column, which is the total
	 * of all the numeric column values.
	 * <p>
	 * For example, this would be the new <code>StatisticsTable</code>:
	 * <p>
	 * 
	 * <pre>
	 * StatisticsTable totalTable = new StatisticsTable(true, dataTable, 1);
	 * 
	 * for (int column = 0; column &lt; dataTable.getColumnCount(); ++column)
	 * totalTable.setCellValue(0, column, computeColumnTotal(dataTable, column));
	 * </pre>
	 * 
	 * @param table
	 * @param column
	 * @return The Column Total or <code>null</code> if there are no numeric
	 *         Column values.
	 */
	public static Float computeColumnTotal(final JTable table, final int column)
	{
		final TableModel tableModel = table.getModel();
		Float columnTotal = null;
		float normalizedColumn = 0;
		int valueCount = 0;
		final int rowCount = table.getRowCount();

		for (int row = 0; row < rowCount; ++row)
		{
			final Object value = tableModel.getValueAt(table.convertRowIndexToModel(row), column);

			if (value instanceof Number)
			{
				// Values are summed as float, so large or many integer values can lose precision.
				normalizedColumn += ((Number) value).floatValue();
				++valueCount;
			}
		}

		// Null means the column had no Number cells. A zero total from real values is still
		// returned as 0.0.
		if (valueCount > 0)
			columnTotal = new Float(normalizedColumn);

		return (columnTotal);
	}


	/**
	 * Returns the Gap Painter.
	 * 
	 * @return The Gap Painter.
	 */
	public jpdf.printer.GapPainter getGapPainter()
	{
		return gapPainter;
	}


	/**
	 * Returns the <code>PrintRequestAttributeSet</code> of this
	 * <code>StatisticsTable</code>.
	 * 
	 * @return The <code>PrintRequestAttributeSet</code>.
	 * @see jpdf.ability.PrintAttributeSetGettable
	 */
	public PrintRequestAttributeSet getPrintAttributeSet()
	{
		return (printAttributeSet);
	}


	/**
	 * Returns <code>true</code> if this Statistics Table is a Footer.
	 * 
	 * @return <code>true</code> if this Statistics Table is a Footer.
	 */
	public boolean isFooter()
	{
		return !header;
	}


	/**
	 * Returns <code>true</code> if this Statistics Table is a Header.
	 * 
	 * @return <code>true</code> if this Statistics Table is a Header.
	 */
	public boolean isHeader()
	{
		return header;
	}


	/**
	 * Sets the value of a cell to an integer value by automatically adding the
	 * value as a {@link java.lang.Integer <code>Integer</code>}.
	 * 
	 * @param row
	 *            The Row.
	 * @param column
	 *            The Column.
	 * @param value
	 *            The cell value.
	 */
	public void setCellValue(final int row, final int column, final int value)
	{
		// Boxed as Integer so the renderer and the statistics methods see a Number.
		getModel().setValueAt(new Integer(value), row, column);
	}


	/**
	 * Sets the value of a cell to an floating point value by automatically adding
	 * the value as a {@link java.lang.Float <code>Float</code>}.
	 * 
	 * @param row
	 *            The Row.
	 * @param column
	 *            The Column.
	 * @param value
	 *            The cell value.
	 */
	public void setCellValue(final int row, final int column, final float value)
	{
		getModel().setValueAt(new Float(value), row, column);
	}


	/**
	 * Sets the value of a cell to an object.
	 * 
	 * @param row
	 *            The Row.
	 * @param column
	 *            The Column.
	 * @param value
	 *            The cell value.
	 */
	public void setCellValue(final int row, final int column, final Object value)
	{
		getModel().setValueAt(value, row, column);
	}


	/**
	 * Sets a Statistics Column Alignment using the {@code SwingConstants}
	 * values: {@link javax.swing.SwingConstants#LEFT SwingConstants.LEFT},
	 * {@link javax.swing.SwingConstants#CENTER SwingConstants.CENTER}, or
	 * {@link javax.swing.SwingConstants#RIGHT SwingConstants.RIGHT}.
	 * <p>
	 * The <i>Column Renderer</i> must be unset or a
	 * <code>FormattedCellRenderer</code>.
	 * 
	 * @param column
	 *            The Column number.
	 * @param horizontalAlignment
	 *            The Horizontal Alignment.
	 */
	public void setColumnAlignment(final int column, final int horizontalAlignment)
	{
		getFormattedColumnRenderer(column).setHorizontalAlignment(horizontalAlignment);
	}


	/**
	 * Sets the Background Color of a Statistics Column.
	 * <p>
	 * The <i>Column Renderer</i> must be unset or a
	 * <code>FormattedCellRenderer</code>.
	 * 
	 * @param column
	 *            The Column number.
	 * @param color
	 *            The Background Color.
	 */
	public void setColumnBackgroundColor(final int column, final Color color)
	{
		getFormattedColumnRenderer(column).setCellBackgroundColor(color);
	}


	/**
	 * Sets the Default Font of a Statistics Column.
	 * <p>
	 * The <i>Column Renderer</i> must be unset or a
	 * <code>FormattedCellRenderer</code>.
	 * 
	 * @param column
	 *            The Column number.
	 * @param font
	 *            The Default Font.
	 */
	public void setColumnFont(final int column, final Font font)
	{
		getFormattedColumnRenderer(column).setCellFont(font);
	}


	/**
	 * Sets the Foreground Color of a Statistics Column.
	 * <p>
	 * The <i>Column Renderer</i> must be unset or a
	 * <code>FormattedCellRenderer</code>.
	 * 
	 * @param column
	 *            The Column number.
	 * @param color
	 *            The Foreground Color.
	 */
	public void setColumnForegroundColor(final int column, final Color color)
	{
		getFormattedColumnRenderer(column).setCellForegroundColor(color);
	}


	/**
	 * Sets the default Format for a Statistics Column.
	 * <p>
	 * The <i>Column Renderer</i> must be unset or a
	 * <code>FormattedCellRenderer</code>.
	 * 
	 * @param column
	 *            The Column number.
	 * @param format
	 *            The default Format.
	 */
	public void setColumnFormat(final int column, final Format format)
	{
		getFormattedColumnRenderer(column).setCellFormat(format);
	}


	/**
	 * Sets the {@linkplain javax.swing.table.TableCellRenderer Cell Renderer} for
	 * a Statistics Column.
	 * 
	 * @param column
	 *            The Column number.
	 * @param renderer
	 *            The <code>FormattedCellRenderer</code> to use.
	 */
	public void setColumnRenderer(final int column, final FormattedCellRenderer renderer)
	{
		// The renderer is set for the column directly. The setColumn styling methods then reuse
		// this renderer instead of installing a new one.
		final TableColumn tableColumn = getColumnModel().getColumn(column);

		tableColumn.setCellRenderer(renderer);
	}


	/**
	 * Sets the Gap Painter.
	 * 
	 * @param gapPainter
	 *            The Gap Painter to set or {@code null} if none.
	 */
	public void setGapPainter(final GapPainter gapPainter)
	{
		this.gapPainter = gapPainter;
	}


	/**
	 * Builds the <code>PrintRequestAttributeSet</code> for this type of table.
	 * <ul>
	 * <li><b><code>TableGridHorizontal.FALSE</code></b></li>
	 * <li><b><code>TableGridVertical.FALSE</code></b></li>
	 * <li><b><code>ColumnHeaders.FALSE</code></b></li>
	 * <li><b><code>RowHeaders.TRUE</code></b></li>
	 * </ul>
	 * 
	 * @return The new <code>PrintRequestAttributeSet</code>.
	 */
	protected PrintRequestAttributeSet buildPrintAttributeSet()
	{
		// Statistics tables print with no grid lines and no column headers. Row headers are
		// switched on so the row header space can be matched to the data table.
		final PrintRequestAttributeSet printAttributeSet = new HashPrintRequestAttributeSet();

		printAttributeSet.add(TableGridHorizontal.FALSE);
		printAttributeSet.add(TableGridVertical.FALSE);
		printAttributeSet.add(ColumnHeaders.FALSE);
		printAttributeSet.add(RowHeaders.TRUE);

		return (printAttributeSet);
	}


	/**
	 * Installs a transparent row header panel in the enclosing
	 * <code>JScrollPane</code>.
	 */
	@Override
	protected void configureEnclosingScrollPane()
	{
		// The parent is read before the superclass call. Only a JViewport parent inside a
		// JScrollPane leads to a row header being installed.
		Container viewPortContainer = getParent(); // Container

		super.configureEnclosingScrollPane();

		// Only a JViewport inside a JScrollPane gets a row header
		if (viewPortContainer instanceof JViewport)
		{
			final Container cornerContainer = viewPortContainer.getParent();

			if (cornerContainer instanceof JScrollPane)
			{
				// A gapless FlowLayout on an empty panel lets the printer set the row header width
				// exactly. The panel is transparent, so the space shows as blank.
				final JPanel rowHeaderPanel = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));

				rowHeaderPanel.setOpaque(false);
				((JScrollPane) cornerContainer).setRowHeaderView(rowHeaderPanel);
			}
		}
	}


	/*
	 * Returns the FormattedCellRenderer for this Column, installing a new one
	 * if the column has no renderer.
	 * 
	 * @param column The Column number.
	 * 
	 * @return The corresponding FormattedCellRenderer.
	 */
	private FormattedCellRenderer getFormattedColumnRenderer(final int column)
	{
		FormattedCellRenderer formattedColumnRenderer = null;
		final TableColumn tableColumn = getColumnModel().getColumn(column);

		// A renderer that is set but is not a FormattedCellRenderer makes this cast throw
		// ClassCastException.
		formattedColumnRenderer = (FormattedCellRenderer) tableColumn.getCellRenderer();

		if (formattedColumnRenderer == null)
		{
			// If no Column Renderer has been set, use a FormattedCellRenderer
			formattedColumnRenderer = new FormattedCellRenderer();
			// Installing the new renderer on the column means later style calls change this same
			// instance.
			tableColumn.setCellRenderer(formattedColumnRenderer);
		}

		return (formattedColumnRenderer);
	}


	/**
	 * Fits the Statistics Table Column widths to match the Data Table.
	 * 
	 * @param table
	 *            The Data Table.
	 * @param columnWidths
	 *            The integer array of widths. The first entry is replaced by
	 *            the remaining width of the Data Table.
	 */
	private void fitColumnWidths(final JTable table, final int[] columnWidths)
	{
		final TableColumnModel columnModel = table.getColumnModel();
		// The caller's array is cloned so it is never modified. That matters because the printer
		// refits from the same array on each print.
		final int[] newColumnWidths = (int[]) columnWidths.clone();
		int columnLengths = 0;
		final int preferredTableWidth = table.getPreferredSize().width;
		final int columnCount = table.getColumnCount();
		int columnIndex;

		// Index 0 is skipped here because the first column always takes whatever width is left.
		for (int index = 1; index < newColumnWidths.length; ++index)
		{
			if (newColumnWidths[index] <= 0) // Default Width?
			{
				// Match against the trailing Data Table columns
				columnIndex = columnCount - (newColumnWidths.length - index);

				// Use a Minimum of 0
				if (columnIndex < 0)
					columnIndex = 0;

				newColumnWidths[index] = columnModel.getColumn(columnIndex).getPreferredWidth();
			}

			columnLengths += newColumnWidths[index];
		}

		// Equality is rejected too, since it would leave the first column with zero or negative
		// width.
		if (columnLengths >= preferredTableWidth)
		{
			final StringBuffer errorMessage = new StringBuffer(90);

			errorMessage.append("The total width of the columns in the Statistics Table (").append(columnLengths);
			errorMessage.append(") must be less than the width of the Data Table (").append(preferredTableWidth);
			errorMessage.append(").");
			throw new IllegalArgumentException(errorMessage.toString());
		}

		// The first column takes the remaining width
		newColumnWidths[0] = preferredTableWidth - columnLengths;
		PrintTableUtility.setColumnWidths(this, newColumnWidths);
	}


	/**
	 * A <code>StatisticsTablePrinter</code> prints a <code>StatisticsTable</code>
	 * . The {@link #prepareForPrinting prepareForPrinting()} method is overridden
	 * to refit the column widths when sizing to the page width.
	 */
	private class StatisticsTablePrinter extends TableComponentPrinter implements AttributeSetUpdateObserver
	{
		private boolean sizeToFitPageWidth = false; // Size To Fit Page Width?
		private final StatisticsTable outerTable = StatisticsTable.this;


		/**
		 * Constructs a <code>StatisticsTablePrinter</code> for this
		 * <code>StatisticsTable</code>.
		 * 
		 * @param table
		 *            The <code>StatisticsTable</code> to add.
		 * @param layoutName
		 *            The Full Layout constraint for this <code>Component</code>.
		 */
		private StatisticsTablePrinter(final StatisticsTable table, final String layoutName)
		{
			// Construct a printer for one statistics table.
			super(table, layoutName, false, true);
		}


		/**
		 * Invoked when an <code>AttributeSet</code> is updated. The
		 * <code>AttributeSet</code> of this <code>StatisticsTablePrinter</code>
		 * will be given the appropriate settings.
		 * 
		 * @param attributeSet
		 *            The <code>AttributeSet</code> with the new
		 *            <code>Attribute</code> setting.
		 * @param attribute
		 *            The new <code>Attribute</code> setting.
		 */
		public void updatedAttributeSet(final AttributeSet attributeSet, final Object attribute)
		{
			// Only the listed layout and scaling attributes are copied into this printer's own
			// set. Grid and header settings stay as built for the statistics table.
			final AttributeSet printerAS = getAttributeSet();
			Attribute fitToPagesSelected = null;
			Attribute offsetLeft = null;
			Attribute offsetRight = null;
			Attribute scaleFactor = null;
			Attribute scaleFactorMax = null;
			Attribute scaleFactorMin = null;
			Attribute alignmentFactorHorizontal = null;
			// When row headers are excluded the width stays at 1. When they are included it
			// matches the data table's row header, and is 0 if that cannot be found.
			int rowHeaderWidth = 1; // Minimum width

			if ((fitToPagesSelected = attributeSet.get(FitToPagesSelected.class)) != null)
				printerAS.add(fitToPagesSelected);

			if ((offsetLeft = attributeSet.get(OffsetLeft.class)) != null)
				printerAS.add(offsetLeft);

			if ((offsetRight = attributeSet.get(OffsetRight.class)) != null)
				printerAS.add(offsetRight);

			if ((scaleFactor = attributeSet.get(ScaleFactor.class)) != null)
				printerAS.add(scaleFactor);

			if ((scaleFactorMax = attributeSet.get(ScaleFactorMax.class)) != null)
				printerAS.add(scaleFactorMax);

			if ((scaleFactorMin = attributeSet.get(ScaleFactorMin.class)) != null)
				printerAS.add(scaleFactorMin);

			if ((alignmentFactorHorizontal = attributeSet.get(AlignmentFactorHorizontal.class)) != null)
				printerAS.add(alignmentFactorHorizontal);

			// Custom ones
			sizeToFitPageWidth = attributeSet.get(SizeToFitPageWidth.class) == SizeToFitPageWidth.TRUE;

			if (RowHeaders.isToInclude(attributeSet))
				rowHeaderWidth = getRowHeaderWidth();

			// Adjust Width
			final Component rowHeader = getRowHeaderView();

			// Without an installed row header view there is nothing to resize.
			if (rowHeader == null)
				return;
			Dimension size;
			Dimension preferredSize;

			// Size is set for the current paint. Preferred size is set too, so that a later layout
			// does not restore the old width.
			size = rowHeader.getSize();
			size.width = rowHeaderWidth;
			rowHeader.setSize(size); // <b>Size!</b>

			preferredSize = rowHeader.getPreferredSize();
			preferredSize.width = rowHeaderWidth;
			((JComponent) rowHeader).setPreferredSize(preferredSize); // <b>Preferred size!</b>
		}


		/**
		 * Overridden to refit the Column Widths of the Statistics Table when
		 * sizing to the page width.
		 * 
		 * @param pageFormat
		 *            The <code>PageFormat</code> to use.
		 * @param attributeSet
		 *            The <code>AttributeSet</code> with the new
		 *            <code>Attribute</code> setting.
		 */
		protected void prepareForPrinting(final PageFormat pageFormat, final AttributeSet attributeSet)
		{
			final StatisticsTable table = (StatisticsTable) TARGET_COMPONENT;
			final JTable dataTable = table.table;

			// Call superclass method
			super.prepareForPrinting(pageFormat, attributeSet);

			if (sizeToFitPageWidth)
			{
				// A null array means the table was built by the constructor that copies widths
				// from the data table.
				if (outerTable.columnWidths == null)
					PrintTableUtility.copyColumnWidths(dataTable, table); // Copy Column Widths
				else
					table.fitColumnWidths(dataTable, outerTable.columnWidths); // Fit Column Widths

				// The table is laid out again so the new column widths take effect before
				// printing.
				doLayout(); // Re-Peg Component
			}
		}


		/*
		 * Returns the <code>JViewport</code> <i>Row Header</i> view for the
		 * <code>StatisticsTable</code>, or <code>null</code> if the
		 * <i>JScrollPane Row Header</i> cannot be found.
		 * 
		 * @return The Row Header view.
		 */
		private Component getRowHeaderView()
		{
			Component rowHeaderView = null;
			JScrollPane scrollPane = null;

			// This is the scroll pane around the statistics table itself. Its row header is the
			// panel being resized.
			scrollPane = ComponentUtility.getEnclosingScrollPane(TARGET_COMPONENT);

			if (scrollPane == null)
				return (null);

			if (scrollPane.getRowHeader() == null)
				return (null);

			rowHeaderView = scrollPane.getRowHeader().getView();

			return (rowHeaderView);
		}


		/*
		 * Returns the width of the Data Table's <i>Row Header</i>, or 0 if the
		 * <i>JScrollPane Row Header</i> cannot be found.
		 * 
		 * @return The width of the Row Header.
		 */
		private int getRowHeaderWidth()
		{
			JScrollPane scrollPane = null;
			Component rowHeader = null;

			// This is the scroll pane around the data table, whose row header width the statistics
			// table must match.
			scrollPane = ComponentUtility.getEnclosingScrollPane(((StatisticsTable) TARGET_COMPONENT).table);

			if (scrollPane == null)
				return (0);

			if (scrollPane.getRowHeader() == null)
				return (0);

			rowHeader = scrollPane.getRowHeader().getView();

			if (rowHeader == null)
				return (0);

			// The current laid-out width is used, so it is 0 if the row header has not been laid
			// out yet.
			return (rowHeader.getWidth());
		}

	} // End StatisticsTablePrinter class

} // End StatisticsTable class
