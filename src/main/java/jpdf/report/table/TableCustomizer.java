package jpdf.report.table;

import javax.swing.JTable;

/**
 * A <CODE>TableCustomizer</CODE> customizes a whole report table, e.g. its
 * fonts, header renderers, spacing or row heights, before it is printed.
 */
public interface TableCustomizer
{
    /**
     * Customize the given table.
     *
     * @param table The table of a report section.
     */
    void customizeTable(JTable table);
}
