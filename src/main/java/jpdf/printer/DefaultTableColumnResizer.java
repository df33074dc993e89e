package jpdf.printer;

import java.util.Arrays;

import javax.swing.JTable;

import jpdf.printer.swing.PrintTableUtility;

/**
 * This class resizes the columns of a JTable so that the table fits a given width.
 */

public class DefaultTableColumnResizer implements TableColumnResizer
{
    /**
     * Both sentinels are negative, so neither can collide with a column index, which the
     * constructor requires to be 0 or more.
     */
    private final int NO_COLUMN = -99;
    private final int WEIGHTS_MODE = -88;

    private final float[] resizeWeights;
    private final int columnIndex;

    /**
     * Create a {@code DefaultTableColumnResizer}.  The width change is spread equally across all columns.
     */
    public DefaultTableColumnResizer() {
        resizeWeights = null;
        columnIndex = NO_COLUMN;
    }

    /**
     * Create a {@code DefaultTableColumnResizer}.  With this constructor, all the columns
     * stay the same to, except for the single resized column.
     *
     * @param   columnIndex - this column can change
     * @throws  IllegalArgumentException if the columnIndex is less than 0
     */
    public DefaultTableColumnResizer(int columnIndex) {
        if (columnIndex < 0) throw new IllegalArgumentException("The Column Index cannot be less than zero.");
        resizeWeights = null;
        this.columnIndex = columnIndex;
    }

    /**
     * Create a {@code DefaultTableColumnResizer}.  The width of the columns is set by a
     * weight between 0.0 and 1.0.  The sum of the weights must be 1.0.
     * The width change of a column is its weight times the total width change.
     *
     * @param   resizeWeights an array of weights used to resize the columns
     * @throws  IllegalArgumentException if the sum of the resizeWeights is not 1.0
     */
    public DefaultTableColumnResizer(float[] resizeWeights) {
        validateResizeWeights(resizeWeights);

        // Copies the weights so later changes to the caller's array do not affect resizing.
        this.resizeWeights = new float[resizeWeights.length];
        for(int i=0; i<resizeWeights.length; i++) this.resizeWeights[i] = resizeWeights[i];

        columnIndex = WEIGHTS_MODE;
    }

    /**
     * Given a predetermined width for the table, size the columns to accommodate this width.
     * The width of a column is determined by the columns weight.  There are a
     * variety of weightings:
     * <ol>
     *     <li> If a single column index is given, only this column changes;
     *            all others stay with the preferred widths
     *     <li> If no weight array is given, all columns are equal
     *     <li> If a weight array is given with the correct # of elements, each element
     *             gives the share of the width change applied to the column's preferred width
     *     <li> If a weight array is given with a different # of elements,
     *             all columns are weighted equally
     * </ol>
     *
     * @param   table the JTable holding all the columns to resize
     * @param   predeterminedTableWidth Create a table this wide, not using the preferred
     *                                                  column widths, or the screen width                 
     * @return        true if the lable was resized.
     */
    public boolean sizeColumnsToFitWidth(JTable table, int predeterminedTableWidth) {
        float columnWeight = 1.0f;
        int columnPadding = 0;
        int resizeColumnMode = 0;
        int diff = 0;

        int initialTableWidth = table.getWidth();
        int columnCount = table.getColumnCount();
        int finalTableWidth = 0;
        int proposedColumnWidth = 0;
        int totalColumnWidth = 0;

        diff = predeterminedTableWidth-initialTableWidth;

        // Only the table's current width is compared here. When it already equals the target,
        // nothing is resized, whatever the column widths are.
        if (diff == 0) return false;

        float[] columnWeightList = computeColumnWeights(columnCount);
        int[] preferredWidthList = PrintTableUtility.getColumnPreferredWidthsInModel(table);

        // The change is measured from the sum of preferred column widths, not from the table
        // width. Preferred widths 100, 100, 100 with a target of 360 give 60.
        diff = predeterminedTableWidth;
        for (int i=0; i<columnCount; i++) diff -= preferredWidthList[i];

        for (int columnIndex=0; columnIndex<columnCount; columnIndex++) {
            // The cast truncates toward zero. A change of 100 over three equal weights gives 33
            // per column, which leaves 1 pixel for the padding step below.
            proposedColumnWidth = preferredWidthList[columnIndex] + (int)(diff*columnWeightList[columnIndex]);
            preferredWidthList[columnIndex] = proposedColumnWidth;
            totalColumnWidth += proposedColumnWidth;
        }

        // Since the widths are desired to be integers, the rounding will cause the column widths
        // to not be the desired widths.  Consequently, if we pad the columns to get the
        // width of all the columns such that the sum equals the predetermined width
        diff = predeterminedTableWidth - totalColumnWidth;

        // Extend or shrink the columns appropriately (only a max of 1 for each column)
        if (diff >= 0) {
            resizeColumnMode = 1;
        } else {
            resizeColumnMode = -1;
            diff = -diff;
        }

        // There are n column in the table and we are padding with a width of 1
        // The padding for a single column is no more that n
        if (diff > columnCount) diff = columnCount;

        // Leftover pixels go one each to the leftmost columns. For a target of 400 from 100, 100,
        // 100 the result is 134, 133, 133.
        for(int j=0; j<diff; j++) preferredWidthList[j] += resizeColumnMode;

        PrintTableUtility.setColumnWidths(table, preferredWidthList);

        return true;
    }

    /**
     * Determine if an array of resize weights is valid for resizing a table.
     * @param   resizeWeights an array of resize weights for the table's columns
     * @throws  IllegalArgumentException if any of the weights are not between 0.0 and 1.0, inclusive, 
     *                                        or the weights array does not sum to 1.0.
     */
    public static void validateResizeWeights(float[] resizeWeights) {
        // An empty array sums to 0 and so fails the sum check below.
        float totalColumnWeight = 0;

        for(int i=0; i<resizeWeights.length; i++) {
            if (resizeWeights[i] < 0  ||  resizeWeights[i] > 1) {
                String errorMessage = "The Column Resize Weights must be between 0.0 and 1.0.  Invalid weight: " + resizeWeights[i];
                throw new IllegalArgumentException(errorMessage);
            }

            totalColumnWeight += resizeWeights[i];
        }

        // Check to see if all the weights add to 1 (with a tolerance of +-.005)
        if (totalColumnWeight <= .995  || totalColumnWeight >= 1.005) {
            String errorMessage = "The sum of the Column Resize Weights must equal 1.0.  Invalid weight sum: " + totalColumnWeight;
            throw new IllegalArgumentException(errorMessage);
        }
    }

    private float[] computeColumnWeights(int columnCount) {
        float[] columnWeightList = null;

        int tempColumnIndex = 0;

        if (columnIndex == WEIGHTS_MODE) {
            // All weights specified
            if (resizeWeights.length == columnCount) {
                // The stored array is used directly, and only when its length equals the column
                // count. Otherwise all columns are weighted equally.
                columnWeightList = resizeWeights;
            } else {
                // Use equal weights
                columnWeightList = new float[columnCount];
                Arrays.fill(columnWeightList, 1.0f/((float)columnCount));
            }
        } else if (columnIndex >= 0) {
            // Resize a single column only
            tempColumnIndex = columnIndex;
            // An index past the last column is clamped to the last column.
            if (tempColumnIndex >= columnCount) tempColumnIndex = columnCount - 1;
            columnWeightList = new float[columnCount];
            Arrays.fill(columnWeightList, 0.0f);
            columnWeightList[tempColumnIndex] = 1.0f;
        } else {
            // Use equal weights
            columnWeightList = new float[columnCount];
            Arrays.fill(columnWeightList, 1.0f/((float)columnCount));
        }

        return columnWeightList;
    }
}
