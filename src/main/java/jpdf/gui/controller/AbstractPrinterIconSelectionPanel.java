package jpdf.gui.controller;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Graphics;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Arrays;
import java.util.Locale;

import javax.print.PrintService;
import javax.print.attribute.standard.PrinterIsAcceptingJobs;
import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollBar;
import javax.swing.JScrollPane;
import javax.swing.JViewport;
import javax.swing.border.Border;

import jpdf.manage.ResourceAdministrator;
import jpdf.printer.swing.DoNotPrintConfigure;

import priritec.gui.ability.InputFocusable;
import priritec.gui.layout.RowLayout;
import priritec.gui.plaf.BasePlaf;
import priritec.gui.utility.ComponentUtility;
import priritec.system.utility.IconUtility;

/**
* Superclass for classes which contain Controls for
*  Printer Selection in the form of an Icon or Images
*  that represent a Printer.
*/
abstract public class AbstractPrinterIconSelectionPanel extends AbstractPrintServiceSelectorPanel implements FocusListener, InputFocusable {

  /**
  *  A Listener to select the Printer icons.
  */
  protected final IconSelectionListener SELECTION_LISTENER = new IconSelectionListener();
  /**
  *  A Listener to manage Focus for the Printer icons.
  */
  private final MousePressListener mousePressListener = new MousePressListener();
  /**
  *  The Border to surround this Component.
  */
  private final Border emptyBorder = BorderFactory.createEmptyBorder(3,3,3,3);
  /**
  *  The Default PrintService of this Component.
  */
  protected final PrintService DEFAULT_PRINT_SERVICE;
  /**
  *  The initial number of visible rows of this Component.
  */
  private final int initialColumnCount;

  /**
  *  Constructs an AbstractPrinterIconSelectionPanel with the given Locale, name,
  *   default PrintService, number of Grid Layout columns, and initial count of visible
  *   rows.
  */
  public AbstractPrinterIconSelectionPanel(Locale loc, String name, PrintService defaultService, int gridLayoutColumnCount, int initialColumnCount) {
    super(loc, name);

    DEFAULT_PRINT_SERVICE = defaultService;
    this.initialColumnCount = initialColumnCount;

    // The layout is installed here, and getColumnCount and setColCountToFit cast it to GridLayout,
    // so subclasses must not replace it with another layout.
    initializeComponents(gridLayoutColumnCount);
  }

  /**
  *  Returns a JScrollPane for this Component.
  */
  public JScrollPane createContainingScrollPane() {
    JScrollPane scrPane = null;
    JScrollBar vScrBar = null;
    JScrollBar hScrBar = null;

    // The wrapper panel carries the same mouse-press listener, so clicks in the padding around the
    // grid also move focus to this panel.
    scrPane = new JScrollPane(new ContainingPanel(this));
    // The scroll pane and its bars are kept unfocusable so keyboard focus stays on this panel,
    // where the arrow-key listener is registered.
    scrPane.setFocusable(false);

    vScrBar = scrPane.getVerticalScrollBar();
    vScrBar.setFocusable(false);
    // Each arrow click scrolls by 3 pixels.
    vScrBar.setUnitIncrement(3);

    hScrBar = scrPane.getHorizontalScrollBar();
    hScrBar.setFocusable(false);
    hScrBar.setUnitIncrement(3);

    return scrPane;
  }

  // JAVADOCS FOR FocusListener

  /**
  *  Updates the color of the Icons in this Component.
  */
  public void focusGained(FocusEvent e) {
     updateIconColors(true);
  }

  /**
  *  Updates the color of the Icons in this Component.
  */
  public void focusLost(FocusEvent e) {
     updateIconColors(false);
  }

  // END JAVADOCS FOR FocusListener

  /**
  *  Creates and adds the GUI Components for the selection of a PrintService
  *   listed in the given PrintService array.
  */
  public void initializeSelectionList(PrintService[] ps) {
    JScrollPane scrPane = null;
    Insets pane_ins = null;
    Dimension dim = null;
    int vis_rows = 0;
    int total_rows = 0;
    int minColumnCount = 0;

    // The caller's array is sorted in place, so its order changes after this call.
    Arrays.sort(ps, printServiceComparator);

    removeAll();

    // This return value only decides whether the default is pushed to the superclass; the row
    // count is recomputed from the added children below.
    total_rows = loadPrinterIcons(ps, DEFAULT_PRINT_SERVICE);

    if (total_rows >= 0) {
      super.setSelectedPrintService(DEFAULT_PRINT_SERVICE);
    }

    vis_rows = initialColumnCount;

    total_rows = getRowCount();

    // A requested row count larger than the real one shrinks to the real one, but never below
    // getMinimumColumns. For example, with 4 requested, 2 actual and a minimum of 1, 2 rows are
    // shown.
    if (vis_rows > total_rows) {
      minColumnCount = getMinimumColumns();
      vis_rows = (total_rows < minColumnCount) ? minColumnCount : total_rows;
    }

    scrPane = ComponentUtility.getScrollPane(this);

    if (scrPane != null) {
      pane_ins = scrPane.getInsets();
      dim = scrPane.getPreferredSize();
      // Visible rows times row height, plus 3 + 3 for the empty border, plus the pane's own
      // insets. For example, 2 rows of 41, plus 6, plus insets of 1 and 1, gives 90.
      dim.height = (vis_rows * getRowHeight()) + 3 + 3 + (pane_ins.top + pane_ins.bottom);

      scrPane.setPreferredSize(dim);
    }
  }

  /**
  *  Sets the number of Grid columns for this Component to be what can fit visually
  *  in the current window size (if possible).
  */
  public void setColCountToFit() {
    GridLayout layout = (GridLayout)getLayout();
    // Requires at least one child and a parent. With no icons, getComponent(0) throws.
    Component icon = getComponent(0);
    // The + 3 matches the GridLayout horizontal gap. For example, a 250-pixel parent and 80-pixel
    // icons give 250 / 83 = 3 columns.
    int actualWidth = icon.getSize().width + 3;
    int cols = 0;

    cols = (getParent().getWidth() / actualWidth);
    if (cols < 1) {
      cols = 1;
    }

    layout.setColumns(cols);
  }

  /**
  *  Enables or disabled this Component and propagates the change to its
  *  children Components.
  */
  public void setEnabled(boolean b) {
    Component[] comp = getComponents();
    Container parent = null;

    // Acting only on a real state change keeps listeners from being registered twice. The
    // constructor and configure already added them for the initial enabled state.
    if (b != isEnabled()) {
      super.setEnabled(b);

      parent = getParent();

      if (b) {
        // Opacity follows the enabled state, so a disabled panel shows its parent's background.
        setOpaque(true);
        addMouseListener(mousePressListener);
        if (parent instanceof ContainingPanel) {
          parent.addMouseListener(mousePressListener);
          ((JPanel)parent).setOpaque(true);
        }
        for (int i = 0; i < comp.length; i++) {
          if (comp[i] instanceof PrinterIconPanel) {
            ((PrinterIconPanel)comp[i]).getIconLabel().addMouseListener(SELECTION_LISTENER);
          }
        }
      }
      else {
        setOpaque(false);
        removeMouseListener(mousePressListener);
        if (parent instanceof ContainingPanel) {
          parent.removeMouseListener(mousePressListener);
          ((JPanel)parent).setOpaque(false);
        }
        for (int i = 0; i < comp.length; i++) {
          if (comp[i] instanceof PrinterIconPanel) {
            ((PrinterIconPanel)comp[i]).getIconLabel().removeMouseListener(SELECTION_LISTENER);
          }
        }
      }
    }
  }

  /**
  *  Updates the selected PrintService for this PrintServiceSelector
  *  Component with the given PrintService, and returns it.
  */
  public PrintService setSelectedPrintService(PrintService ps) {
    // Returns its argument unchanged.
    updateSelection(ps);
    return ps;
  }

  /**
  *  Returns the column count for the Grid Layout that this PrintServiceSelector
  *  contains.
  */
  protected int getColumnCount() {
    GridLayout layout = (GridLayout)getLayout();
    return layout.getColumns();
  }

  /**
  *  Returns the row count for this PrintServiceSelector.
  */
  protected int getRowCount() {
     // Ceiling division of child count by columns. For example, 7 icons in 3 columns gives (6 / 3)
     // + 1 = 3, and 6 icons gives 1 + 1 = 2. With no children, (int)(-1 / cols) truncates to 0, so
     // the result is still 1.
     return (int)(((float)(getComponentCount() - 1) / (float)getColumnCount())) + 1;
  }

  /**
  *  Returns the height of a single row in this Component.
  */
  protected int getRowHeight() {
    int rows = getRowCount();
    // Removes the 3 + 3 border and adds one vertical gap, so the height divides evenly into cell
    // plus gap. For example, 3 rows of 40 with 1-pixel gaps give a preferred height of 128, so
    // (128 - 6 + 1) / 3 = 41.
    int ht = getPreferredSize().height - (3 + 3) + 1;

    if (rows == 0) {
      return 0;
    }

    ht = ht / rows;

    return ht;
  }

  /**
  *  Sets up the list of Printers for the PrintServiceSelector
  */
  abstract protected int loadPrinterIcons(PrintService[] ps, PrintService defPS);

  /**
  *  Gets the minimum number of visible rows for this Component.
  *  <p>
  *  The default implementation returns 1.
  */
  int getMinimumColumns() {
    // Despite the name, callers use this as the minimum number of visible rows.
    return 1;
  }

  /**
  *  Returns the index of the selected Component of this
  *  Component.
  */
  private int findSelectedIndex() {
    Component[] comp = null;
    int rval = -1;

    comp = getComponents();

    // The index counts every child, not only PrinterIconPanels, so it lines up with
    // getComponents(). The result is -1 when nothing is selected.
    for (int i = 0; i < comp.length; i++) {
      if (
        comp[i] instanceof PrinterIconPanel &&
        ((PrinterIconPanel)comp[i]).isSelected()
      ) {
         rval = i;
         break;
      }
    }

    return rval;
  }

  /**
  *  Initializes the GUI Components of this Component.
  */
  private void initializeComponents(int gridLayoutColumns) {
     final int STACK_GAP = 1;

     // Zero rows lets the grid grow downward as icons are added. The 3-pixel horizontal gap and
     // 1-pixel vertical gap are assumed by setColCountToFit and getRowHeight.
     setLayout(new GridLayout(0, gridLayoutColumns, 3, STACK_GAP));
     setBackground(Color.white);
     setOpaque(true);
     setBorder(emptyBorder);
     // The panel must be focusable for IconNavigationKeyListener to receive arrow keys.
     setFocusable(true);
     setRequestFocusEnabled(true);
     addFocusListener(this);
     addKeyListener(new IconNavigationKeyListener());
     addMouseListener(mousePressListener);
     addComponentListener(new ComponentSizedListener());
  }

  /**
  *  Scrolls this Component to the appropriate visual position at
  *  the given row number.
  */
  private void scrollToRow(boolean alignTop, int selectedIndex) {
    JScrollPane scrPane = null;
    JViewport viewport = null;
    int selectedRow = 0;
    int ht = 0;
    int offset = 0;
    // Horizontal position always resets to 0, since only the vertical position is adjusted.
    int xpos = 0;
    int currentYShift = 0;
    int viewHt = 0;

    scrPane = ComponentUtility.getScrollPane(this);

    // Nothing happens when there is no scroll pane or no vertical bar is showing.
    if (scrPane == null || scrPane.getVerticalScrollBar().isVisible() == false) {
      return;
    }

    // Integer division gives the grid row. For example, index 7 in 3 columns is row 2.
    selectedRow = (int)(selectedIndex / getColumnCount());

    ht = getRowHeight();
    offset = (selectedRow * ht);

    viewport = scrPane.getViewport();
    currentYShift = viewport.getViewPosition().y;
    viewHt = viewport.getHeight();

    // A row above the view is aligned to the top. A row below the view is aligned to the bottom,
    // with 2 pixels to spare, when the view holds at least two rows. Otherwise it is aligned to
    // the top. A row already visible leaves the view unchanged.
    if (offset < currentYShift) {
      currentYShift = offset;
    }
    else if ((offset + ht) > currentYShift + viewHt) {
      if (alignTop == false && viewHt >= (2 * ht)) {
        // For example, offset 205, row height 41 and view height 100 give 205 - 100 + 41 + 2 =
        // 148, so the row at 205–246 fits inside the view 148–248.
        currentYShift = offset - viewHt + ht + 2;
      }
      else {
        currentYShift = offset;
      }
    }

    viewport.setViewPosition(new Point(xpos, currentYShift));
  }

  /**
  *  Moves the current selected icon in this Component by a value of
  *  offset.
  */
  private void moveSelection(int offset) {
    Component[] comp = null;
    int index = 0;

    comp = getComponents();
    index = findSelectedIndex();
    offset = index + offset;

    // Moves that leave the child range are ignored. With nothing selected (index -1), right
    // selects index 0 and down selects index colCount - 1. The cast assumes every child is a
    // PrinterIconPanel.
    if (offset >= 0 && offset < comp.length) {
      selectLabel(((PrinterIconPanel)comp[offset]).getIconLabel());

      // Scrolls only when the new icon is on a different row, compared by y position, or when
      // nothing was selected before.
      if (index < 0 || comp[offset].getY() != comp[index].getY()) {
        scrollToRow(false, offset);
      }
    }
  }

  /**
  *  Updates the foreground and background colors of the icons in this
  *  Component depending on whether it has focus.
  */
  private void updateIconColors(boolean hasFocus) {
    Component[] comp = null;
    PrinterIconPanel iconPanel = null;
    Color fg = Color.black;
    Color sel_fg = null;
    Color bg = null;

    comp = getComponents();

    // The background is set on every label, but only selected labels are opaque, so only they show
    // it.
    if (hasFocus) {
      sel_fg = BasePlaf.SELECTION_FOREGROUND;
      bg = BasePlaf.SELECTION_BACKGROUND;
    }
    else {
      sel_fg = Color.black;
      bg = BasePlaf.INACTIVE_SELECTION_BACKGROUND;
    }

    for (int i = 0; i < comp.length; i++) {
      if (comp[i] instanceof PrinterIconPanel) {
        iconPanel = (PrinterIconPanel)comp[i];
        if (iconPanel.isSelected()) {
          iconPanel.setIconForeground(sel_fg);
        }
        else {
          iconPanel.setIconForeground(fg);
        }

        iconPanel.setIconBackground(bg);
      }
    }
  }

  /**
  *  Updates the current selected icon in this Component to
  *  be the given PrintService.
  */
  private void updateSelection(PrintService ps) {
    Component[] comp = null;
    PrinterIconPanel iconPanel = null;
    boolean hasFocus = false;

    comp = getComponents();
    hasFocus = isFocusOwner();

    for (int i = 0; i < comp.length; i++) {
      if (comp[i] instanceof PrinterIconPanel) {
        iconPanel = (PrinterIconPanel)comp[i];
        // A null or unmatched service leaves every icon unselected. Each panel's service is
        // non-null, because its label's constructor calls equals on it.
        iconPanel.setSelected(hasFocus, iconPanel.getPrintService().equals(ps));
      }
    }

    // The superclass is told after the icons are updated, including for a service that matched no
    // icon.
    super.setSelectedPrintService(ps);
  }

  /**
  *  Updates the current selected icon in this Component to
  *  be the given AbstractPrinterIcon.
  */
  private void selectLabel(AbstractPrinterIconLabel lab) {
     Component[] comp = null;
     boolean hasFocus = false;

     comp = getComponents();
     hasFocus = isFocusOwner();

     for (int i = 0; i < comp.length; i++) {
        if (comp[i] instanceof PrinterIconPanel) {
           ((PrinterIconPanel)comp[i]).setSelected(hasFocus, false);
        }
     }

     lab.setSelected(hasFocus, true);
     super.setSelectedPrintService(lab.PRINT_SERVICE);

     // Repaints synchronously rather than queuing a repaint.
     paintImmediately(0, 0, getWidth(), getHeight());
  }

  /** Inner Classes */

  /**
  *  Superclass for Panel classes containing JLabel Components that represent
  *   Icons for a Print Service.
  */
  static protected class PrinterIconPanel extends JPanel {

    /**
    *  Constructs a PrinterIconPanel with the given AbstractPrinterIconLabel and
    *   whether the icon should be center-aligned horizontally in the panel.
    */
    protected PrinterIconPanel(AbstractPrinterIconLabel iconLabel, boolean alignCenter) {
      int alignment = 0;

      if (alignCenter) {
        alignment = FlowLayout.CENTER;
      }
      else {
        alignment = FlowLayout.LEFT;
      }

      setLayout(new FlowLayout(alignment, 0, 0));
      setOpaque(false);
      add(iconLabel);
    }

    /**
    *  Returns the AbstractPrinterIconLabel for this PrinterIconPanel.
    */
    protected AbstractPrinterIconLabel getIconLabel() {
      // Relies on the label being the only child, added by the constructor.
      return (AbstractPrinterIconLabel)getComponent(0);
    }

    /**
    *  Returns the PrintService for this PrinterIconPanel.
    */
    protected PrintService getPrintService() {
      return ((AbstractPrinterIconLabel)getComponent(0)).PRINT_SERVICE;
    }

    /**
    *  Returns whether the PrintService for this PrinterIconPanel
    *   is the default PrintService.
    */
    protected boolean isDefault() {
      return ((AbstractPrinterIconLabel)getComponent(0)).isDefault();
    }

    /**
    *  Returns whether the PrintService for this PrinterIconPanel
    *   is the selected PrintService.
    */
    protected boolean isSelected() {
      return ((AbstractPrinterIconLabel)getComponent(0)).isSelected();
    }

    /**
    *  Sets the background Color for the Print Service icon in this
    *  Component.
    */
    protected void setIconBackground(Color c) {
      ((AbstractPrinterIconLabel)getComponent(0)).setBackground(c);
    }

    /**
    *  Sets the foreground Color for the Print Service icon in this
    *  Component.
    */
    protected void setIconForeground(Color c) {
      ((AbstractPrinterIconLabel)getComponent(0)).setForeground(c);
    }

    /**
    *  Sets whether the AbstractPrinterIconLabel in this PrinterIconPanel
    *   is selected and whether this PrinterIconPanel is focused.
    */
    protected void setSelected(boolean hasFocus, boolean selected) {
      ((AbstractPrinterIconLabel)getComponent(0)).setSelected(hasFocus, selected);
    }
  }

  /**
  *  Superclass for JLabel classes that represent Icons for a Print Service.
  */
  static protected abstract class AbstractPrinterIconLabel extends JLabel implements DoNotPrintConfigure {

    /**
    *  Describes whether the Print Service of this Component is
    *   the default Print Service.
    */
    protected final boolean DEFAULT;
    /**
    *  The Print Service of this Component.
    */
    protected final PrintService PRINT_SERVICE;
    /**
    *  The Border surrounding this Component when the mouse is over it.
    */
    protected final Border ROLLOVER_BORDER = BorderFactory.createLineBorder(BasePlaf.SELECTION_BACKGROUND, 1);
    /**
    *  The Border surrounding this Component when it is in a neutral
    *   state.
    */
    protected final Border DEFAULT_BORDER = BorderFactory.createEmptyBorder(1,1,1,1);

    /**
    *   Constructs a AbstractPrinterIconLabel with the given
    *   AbstractPrinterIconSelectionPanel, Print Service, Icon and Print Service name.
    */
    protected AbstractPrinterIconLabel(AbstractPrinterIconSelectionPanel aPrinterIconListPane, PrintService ps, ImageIcon icon, String psName) {
      super(psName, icon, CENTER);

      PRINT_SERVICE = ps;

      // ps must be non-null, and the panel's DEFAULT_PRINT_SERVICE must already be assigned. The
      // panel constructor assigns it before any icons are loaded.
      DEFAULT = PRINT_SERVICE.equals(aPrinterIconListPane.DEFAULT_PRINT_SERVICE);

      // configure makes the label transparent, which means unselected, so the default is marked
      // selected only after it runs.
      configure(aPrinterIconListPane, ps, icon);

      if (DEFAULT) {
        setSelected(false, true);
      }
    }

    /**
    *  Returns whether the PrintService of this Component is the
    *   default PrintService.
    */
    protected boolean isDefault() {
      return DEFAULT;
    }

    /**
    *  Returns whether this Component is selected.
    */
    protected boolean isSelected() {
      // Opacity doubles as the selection flag, so any setOpaque call on a label changes its
      // selection state.
      return isOpaque();
    }

    /**
    *  Paints an Indicator representing a selected Printer using the given
    *  Graphics object.
    */
    protected void paintCheckCircle(Graphics g, int width, int xpos, int ypos) {
      // For example, with width 12 the left leg runs from (x+2, y+7) to (x+4, y+10), and the right
      // leg from (x+9, y+3) to (x+6, y+10). Widths below 8 make halfWidth - 4 negative.
      int halfWidth = width / 2;
      int x1 = 0;
      int y1 = 0;
      int x2 = 0;
      int y2 = 0;

      g.setColor(Color.red);
      g.fillOval(xpos, ypos, width, width);

      // Draw white check...
      g.setColor(Color.white);

      // Draw left leg...
      x1 = xpos + 2;
      y1 = ypos + (halfWidth + 1);
      x2 = xpos + 2 + (halfWidth - 4);
      y2 = ypos + (halfWidth + 1) + (halfWidth - 3);
      g.drawLine(x1, y1, x2, y2);
      x1++;
      x2++;
      g.drawLine(x1, y1, x2, y2);

      // Draw right leg...
      x1 = x1 + (halfWidth);
      y1 = y1 - (halfWidth - 2);
      x2++;

      g.drawLine(x1, y1, x2, y2);
      x1--;
      x2--;

      g.drawLine(x1, y1, x2, y2);
    }

    /**
    *  Updates the visual appearance of this Component to represent whether
    *  this PrintServiceSelector is focused and whether it is selected.
    */
    protected void setSelected(boolean hasFocus, boolean selected) {
      // Selection is stored as opacity, which isSelected reads back.
      setOpaque(selected);

      if (hasFocus) {
        setForeground(selected ? BasePlaf.SELECTION_FOREGROUND : Color.black);
      }
      else {
        setForeground(Color.black);
      }

      repaint();
    }

    /** Helper Methods */

    /**
    *  Configures the PrinterIconLabel with the given AbstractPrinterIconSelectionPanel,
    *  PrintService, and Printer icon.
    */
    private void configure(AbstractPrinterIconSelectionPanel aPrinterIconSelPanel, PrintService ps, ImageIcon icon) {
      Class attrCat = null;
      String tipText = "";
      PrinterIsAcceptingJobs acceptingJobs = null;
      ImageIcon fadedIcon = null;

      attrCat = PrinterIsAcceptingJobs.class;

      // May be null when the service does not report this attribute; both branches below handle
      // that.
      acceptingJobs = (PrinterIsAcceptingJobs)ps.getAttribute(attrCat);

      setOpaque(false);
      setBorder(DEFAULT_BORDER);

      // Only services reporting NOT_ACCEPTING_JOBS get the tooltip and faded icon. Other services
      // keep the icon passed in.
      if (
        acceptingJobs != null &&
        acceptingJobs == PrinterIsAcceptingJobs.NOT_ACCEPTING_JOBS
      ) {
        // The attribute's string form is used as the localization key.
        tipText = ResourceAdministrator.getLocalizedString(acceptingJobs.toString());
        setToolTipText(tipText);
        fadedIcon = IconUtility.createFadedIcon(icon, 128);
        setIcon(fadedIcon);
      }

      // setEnabled(false) on the panel removes this listener again from each label.
      addMouseListener(aPrinterIconSelPanel.SELECTION_LISTENER);
    }
  }

  /**
  *  A Listener for Print Service Icon selection.
  */
  private class IconSelectionListener extends MouseAdapter {

    /** Public Methods */

    /**
    *  Sets a colored border around the AbstractPrinterIcon to
    *  indicate that it is able to be selected.
    */
    public void mouseEntered(MouseEvent e) {
      AbstractPrinterIconLabel src = (AbstractPrinterIconLabel)e.getSource();
      src.setBorder(src.ROLLOVER_BORDER);
    }

    /**
    *  Sets a colored border around the AbstractPrinterIcon to
    *  indicate that it is not able to be selected.
    */
    public void mouseExited(MouseEvent e) {
      AbstractPrinterIconLabel src = (AbstractPrinterIconLabel)e.getSource();
      src.setBorder(src.DEFAULT_BORDER);
    }

    /**
    *  Indicates that the PrintService of the given AbstractPrinterIcon
    *   that was pressed upon is selected.
    */
    public void mousePressed(MouseEvent e) {
      AbstractPrinterIconLabel lab = (AbstractPrinterIconLabel)e.getSource();
      // Focus goes to the enclosing panel, not the label. Pressing an already selected label only
      // requests focus.
      requestFocus();
      if (! lab.isSelected()) {
        selectLabel(lab);
      }
    }
  }

  /**
  *  A Listener to manage user interaction with Icons representing
  *   Print Services.
  */
  private class MousePressListener extends MouseAdapter {
    /**
    *  Grabs focus for the AbstractPrinterIconSelectionPanel.
    */
    public void mousePressed(MouseEvent e) {
      requestFocus();
    }
  }

  /**
  *  A Listener that manages keyboard-based navigation between
  *   Icons representing Print Services.
  */
  private class IconNavigationKeyListener extends KeyAdapter {

    /** Public Methods */

    /**
    *  Updates the Print Service selected in the AbstractPrinterIconSelectionPanel
    *  to be based on whether the right, left, up, or down arrow keys were pressed.
    */
    public void keyPressed(KeyEvent e) {
      int keyCode = e.getKeyCode();
      // Up and down move by one grid row. Other keys are left unconsumed for other listeners.
      int colCount = getColumnCount();

      if (keyCode == KeyEvent.VK_LEFT) {
        moveSelection(-1);
        e.consume();
      }
      else if (keyCode == KeyEvent.VK_RIGHT) {
        moveSelection(1);
        e.consume();
      }
      else if (keyCode == KeyEvent.VK_DOWN) {
         moveSelection(colCount);
         e.consume();
      }
      else if(keyCode == KeyEvent.VK_UP) {
         moveSelection(-colCount);
         e.consume();
      }
    }
 }

 /**
 *  Scrolls to the selected icon on the first resize of this Component,
 *   then removes itself.
 */
 private class ComponentSizedListener extends ComponentAdapter {
   public void componentResized(ComponentEvent e) {
     // Runs on the first resize only, once layout has given rows their height, so the initial
     // selection is scrolled to the top of the view. Later resizes do not move the view.
     int offset = getSelectedIndex(AbstractPrinterIconSelectionPanel.this);

     if (offset >= 0) {
       scrollToRow(true, offset);
     }

     removeComponentListener(this);
   }
 }

  /** Inner Classes */

  /**
  *  The Panel that contains this Component and returned from the
  *  createContainingScrollPane() method.
  */
  private static class ContainingPanel extends JPanel {

    /** Constructor */

    /**
    *  Constructs a ContainingPanel for the given AbstactPrinterIconSelectionPanel's Component.
    */
    private ContainingPanel(AbstractPrinterIconSelectionPanel selectionPanel) {
      final int GAP_VALUE = 2;

      setLayout(new RowLayout(GAP_VALUE, 1, 0));
      setOpaque(true);
      // Matches the panel's white background so the padding blends with the grid.
      setBackground(selectionPanel.getBackground());
      addMouseListener(getMousePressListener(selectionPanel));
      add(selectionPanel);
   }
 }

  /** Static Methods */

  /**
  *  Returns the MousePressListener for the AbstractPrinterIconSelectionPanel class.
  */
  static MousePressListener getMousePressListener(AbstractPrinterIconSelectionPanel selectionPanel) {
    // Static accessors give other classes in the package access to the panel's private members.
    return selectionPanel.mousePressListener;
  }

  static int getSelectedIndex(AbstractPrinterIconSelectionPanel selectionPanel) {
    return selectionPanel.findSelectedIndex();
  }

  static void scrollToRow(AbstractPrinterIconSelectionPanel selectionPanel, boolean alignTop, int selectedIndex) {
    selectionPanel.scrollToRow(alignTop, selectedIndex);
  }

  static void moveSelection(AbstractPrinterIconSelectionPanel selectionPanel, int offset) {
    selectionPanel.moveSelection(offset);
  }

  static void selectLabel(AbstractPrinterIconSelectionPanel selectionPanel, AbstractPrinterIconLabel lab) {
    selectionPanel.selectLabel(lab);
  }
}
