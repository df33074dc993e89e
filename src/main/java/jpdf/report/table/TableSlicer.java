/*
 * Contract for splitting a table's rows into slices by level: preparing the data, finding each
 * slice's end row, and deriving a slice's level, names and header text.
 */
package jpdf.report.table;

public interface TableSlicer {
	public abstract int getLevelCount();

	public abstract void prepareDataForPrinting();

	public abstract int findSliceEndIndex(int startRow);

	public abstract int computeSliceLevel(SlicedReportTable slicedTable);

	public abstract String computeSliceContentName(SlicedReportTable slicedTable);

	public abstract String computeSliceStartDivisionName(SlicedReportTable slicedTable);

	public abstract String computeSliceHeaderText(SlicedReportTable slicedTable);
}
