package jpdf.report.form;

import java.awt.Container;
import java.awt.GridLayout;
import java.awt.Insets;

/**
 * A GridLayout layout manager that fills its cells column by
 * column and spreads the leftover pixels over the first
 * columns and rows.
 **/

public class FormGridLayout extends GridLayout {

  /**
   * Create a grid layout in a container with default values,
   * a single row.
   **/
  public FormGridLayout() {
    super();
  }
  
  /**
   * Return a grid layout manager with the specified
   * rows and columns.
   * @param rows The number of rows.
   * @param columns The number of columns.
 */
  public FormGridLayout(int rows, int columns) {
      super(rows, columns);
  }

  /**
   * Return a grid layout manager with the specified
   * rows, columns, and gap information.
   * @param rows The number of rows.
   * @param columns The number of columns.
   * @param hgap The horizontal distance between columns.
   * @param vgap The vertical distance between rows.
 */
  public FormGridLayout(int rows, int columns, int hgap, int vgap) {
      super(rows, columns, hgap, vgap);
  }

  public void layoutContainer(Container parent) {
    synchronized (parent.getTreeLock()) {
        Insets insets = parent.getInsets();
        int ncomponents = parent.getComponentCount();
        int nrows = 0;
        int ncols = 0;
        int x      = 0;
        int y      = 0;
        int cellWidth  = 0;
        int cellHeight = 0;
      
        int formCol = -1;
        int formX   = 0;
        int remainX = 0;
        int remainY = 0;
      
        if (ncomponents == 0) {
            return;
        }
        nrows = getRows();
        ncols = getColumns();
        int hgap = getHgap();
        int vgap = getVgap();
        // Rows take priority: with a positive row count the columns are derived from it, and
        // otherwise the column count must be positive. For example, 7 components in 3 rows give 3
        // columns.
        if (nrows > 0) {
            ncols = (ncomponents + nrows - 1) / nrows;
        } else {
            nrows = (ncomponents + ncols - 1) / ncols;
        }
      
        
        // Integer division; the pixels it drops are handed back below.
        cellWidth  = (parent.getWidth() - (insets.left + insets.right ) - ((ncols - 1) * hgap)) / ncols;
        cellHeight = (parent.getHeight() - (insets.top + insets.bottom ) - ((nrows - 1) * vgap)) / nrows;
        
        // For example, with width 105, no insets, 3 columns and hgap 2, cells are 33 wide and 2
        // pixels remain, so the first two columns get 34.
        remainX = (parent.getWidth() - (insets.left + insets.right )) - ((cellWidth*ncols) + ((ncols-1) * hgap));
        remainY = (parent.getHeight() - (insets.top + insets.bottom )) - ((cellHeight*nrows) + ((nrows-1) * vgap));
      
        int c, r;
        x = insets.left;      
        for (c = 0 ; c < ncols ; c++) {
            y = insets.top;
            boolean addRemainX = (c < remainX)?true:false;
            for (r = 0 ; r < nrows ; r++) {
              // Components fill down each column before moving right: index i lands in column i /
              // nrows, row i % nrows.
              formCol++;
              // Stop once every component is placed; any trailing cells stay empty.
              if (formCol >= ncomponents) return;
              
              boolean addRemainY = (r < remainY)?true:false;
              parent.getComponent(formCol).setBounds(x, y, 
                                                     cellWidth+((addRemainX)?1:0), 
                                                     cellHeight+((addRemainY)?1:0));
              y += cellHeight + vgap + ((addRemainY)?1:0);
            }
            x += cellWidth + hgap + ((addRemainX)?1:0);
        }
    }
  }
}
