/*
 * Keeps one check box in step with the BackgroundColorOnPage print attribute.
 * initializePrintOptions copies the attribute from the holder's attribute set into the check box,
 * and updatePrintOptions writes the box back as TRUE or FALSE. Each method then passes the holder
 * to the inherited updatable-container step. The attribute class is looked up by name once and
 * kept in a static field for later lookups.
 */
package jpdf.gui.controller;

import java.awt.BorderLayout;
import java.util.Locale;

import javax.print.attribute.PrintRequestAttributeSet;

import jpdf.attribute.BackgroundColorOnPage;
import jpdf.gui.PrintInfoHolder;
import jpdf.manage.ResourceAdministrator;

/**
 * Panel with a check box to control if the background color will be set
 * on the whole page.
 */
public class BackgroundColorOnPagePanel
  extends AbstractImmediateUpdateCheckBoxPanel {
  /*
   * Constructor.
   */
  public BackgroundColorOnPagePanel(boolean initialValue) {
    // Uses an untranslated title; every shorter constructor places the check box at the
    // BorderLayout "Center" position.
    this("Background Color On Page",initialValue,"Center");
  }
  public BackgroundColorOnPagePanel(Locale locale,boolean initialValue) {
    this(ResourceAdministrator.getLocalizedString("backgroundColorOnPage"),initialValue,"Center");
  }
  public BackgroundColorOnPagePanel(String title,boolean initialValue) {
    this(title,initialValue,"Center");
  }
  public BackgroundColorOnPagePanel(String title,
				    boolean initialValue,
				    String option) {
    super(title);
    buildCheckBoxLayout(title,initialValue,option);
  }

  // AbstractPrintOptionsControllerPanel.

  public void initializePrintOptions(PrintInfoHolder holder) {
    final PrintRequestAttributeSet att = holder.getAttributeSet();

    setPrintInfoHolder(holder);
    final BackgroundColorOnPage bcop = (BackgroundColorOnPage)
      att.get(backgroundColorOnPageClass != null ? backgroundColorOnPageClass : (backgroundColorOnPageClass = loadClass("jpdf.attribute.BackgroundColorOnPage")));

    // With no attribute in the set, the check box keeps the state it was built with; otherwise
    // only the TRUE constant selects it.
    if (bcop != null) {
      getControlCheckBox().setSelected(bcop.equals(BackgroundColorOnPage.TRUE));
    }
    initializeUpdatableContainer(holder);
  }

  public boolean updatePrintOptions(PrintInfoHolder holder) {
    final PrintRequestAttributeSet att = holder.getAttributeSet();

    // Always adds a value, so any earlier BackgroundColorOnPage in the set is replaced, even when
    // it is unchanged.
    att.add(getControlCheckBox().isSelected() ? BackgroundColorOnPage.TRUE : BackgroundColorOnPage.FALSE);
    updateUpdatableContainer(holder);

    return true;
  }

  // private.

  private void buildCheckBoxLayout(String control,
				   boolean           initialValue,
				   String            option) {
    setLayout(new BorderLayout(7,7));
    add(createControlCheckBox(control,
			      initialValue,
			      BackgroundColorOnPage.getDefaultValue()),
	option);
  }

  /** Resolves an attribute category class by name. */
  static Class loadClass(String className) {
    try {
      return Class.forName(className);
    } catch (ClassNotFoundException e) {
      // A missing attribute class shows up as an unchecked NoClassDefFoundError whose cause is the
      // original ClassNotFoundException.
      throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
    }
  }

  static Class backgroundColorOnPageClass;
}
