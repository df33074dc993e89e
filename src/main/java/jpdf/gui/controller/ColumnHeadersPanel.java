/*
 * Ties a single check box to the ColumnHeaders print attribute. initializePrintOptions selects the
 * box from the attribute found in the holder's set, and updatePrintOptions stores TRUE or FALSE
 * from the box. Each method then passes the holder to the inherited updatable-container methods.
 * The attribute class is resolved by name on first use and kept in a static field.
 */
package jpdf.gui.controller;

import java.awt.BorderLayout;
import java.util.Locale;

import javax.print.attribute.PrintRequestAttributeSet;

import jpdf.attribute.ColumnHeaders;
import jpdf.gui.PrintInfoHolder;
import jpdf.manage.ResourceAdministrator;

/**
 * Panel with a check box to control if column headers will be included or not.
 */
public class ColumnHeadersPanel
  extends AbstractImmediateUpdateCheckBoxPanel {
  public ColumnHeadersPanel(boolean initialValue) {
    this("Column Headers",initialValue,"Center");
  }
  public ColumnHeadersPanel(Locale locale,boolean initialValue) {
    this(ResourceAdministrator.getLocalizedString("columnHeaders"),initialValue,"Center");
  }
  public ColumnHeadersPanel(String title,boolean initialValue) {
    this(title,initialValue,"Center");
  }
  public ColumnHeadersPanel(String title,boolean initialValue,String option) {
    super(title);
    buildCheckBoxLayout(title,initialValue,option);
  }

  // AbstractPrintOptionsControllerPanel.

  public void initializePrintOptions(PrintInfoHolder holder) {
    final PrintRequestAttributeSet att = holder.getAttributeSet();

    setPrintInfoHolder(holder);
    final ColumnHeaders            ch  = (ColumnHeaders)
      att.get(columnHeadersClass != null ? columnHeadersClass : (columnHeadersClass = loadClass("jpdf.attribute.ColumnHeaders")));

    if (ch != null) {
      // Without a stored attribute the box keeps its construction state; any stored value other
      // than TRUE clears it.
      getControlCheckBox().setSelected(ch.equals(ColumnHeaders.TRUE));
    }
    initializeUpdatableContainer(holder);
  }

  public boolean updatePrintOptions(PrintInfoHolder holder) {
    // Writes unconditionally, so any existing ColumnHeaders value in the set is replaced on each
    // update.
    holder.getAttributeSet().add(getControlCheckBox().isSelected() ? ColumnHeaders.TRUE : ColumnHeaders.FALSE);
    updateUpdatableContainer(holder);
    return true;
  }

  // private.

  private void buildCheckBoxLayout(String control,
				   boolean           initialValue,
				   String            option) {
    setLayout(new BorderLayout(7,7));
    // ColumnHeaders' own default is passed alongside the requested initial state.
    add(createControlCheckBox(control,
			      initialValue,
			      ColumnHeaders.getDefaultValue()),
	option);
  }

  /** Resolves an attribute category class by name. */
  static Class loadClass(String className) {
    try {
      return Class.forName(className);
    } catch (ClassNotFoundException e) {
      // Reports a missing class as NoClassDefFoundError, with the ClassNotFoundException kept as
      // its cause.
      throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
    }
  }

  static Class columnHeadersClass;

  /* end class ColumnHeadersPanel */
}
