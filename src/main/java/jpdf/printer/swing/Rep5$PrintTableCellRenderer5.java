package jpdf.printer.swing;

import javax.swing.JLabel;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableCellRenderer;

/**
 * Table cell renderer used for printing JTables.
 */
public class Rep5$PrintTableCellRenderer5 extends DefaultTableCellRenderer {

    public Rep5$PrintTableCellRenderer5(TableCellRenderer renderer){
        // take the vertical alignment from the original label
        if(renderer instanceof JLabel){
            JLabel label = (JLabel) renderer;
            setVerticalAlignment(label.getVerticalAlignment());
        }
    }

    @Override
    public void updateUI() {
        // use a custom label UI instead of the look & feel default
        setUI(EmbossedLabelUI.getInstance());
        setForeground(null);
        setBackground(null);

    }
}
