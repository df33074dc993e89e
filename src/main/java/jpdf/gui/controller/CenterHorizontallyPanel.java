/*
 * Maps a check box onto the AlignmentFactorHorizontal print attribute: checked stands for a factor
 * of 0.5 and unchecked for 0. initializePrintOptions selects the box when the stored attribute
 * matches 0.5. updatePrintOptions writes the box's factor back only when the set lacks the
 * attribute or holds a different value. Both methods then pass the holder to the inherited
 * updatable-container methods, and the attribute class is resolved by name once and cached.
 */
package jpdf.gui.controller;

import java.awt.BorderLayout;
import java.util.Locale;

import javax.print.attribute.PrintRequestAttributeSet;

import jpdf.attribute.AlignmentFactorHorizontal;
import jpdf.gui.PrintInfoHolder;
import jpdf.manage.ResourceAdministrator;

/**
 * Panel with a check box to control if the content is to be centered
 * horizontally.
 */
public class CenterHorizontallyPanel
  extends AbstractImmediateUpdateCheckBoxPanel {
  /*
   * Constructor.
   */
  public CenterHorizontallyPanel(boolean initialValue) {
    this("Horizontally",initialValue,"Center");
  }
  public CenterHorizontallyPanel(Locale locale,
				 boolean initialValue) {
    this(ResourceAdministrator.getLocalizedString("horizontally"),initialValue,"Center");
  }
  public CenterHorizontallyPanel(String title,boolean initialValue) {
    this(title,initialValue,"Center");
  }
  public CenterHorizontallyPanel(String title,
				 boolean initialValue,
				 String  option) {
    super(title);
    buildCheckBoxLayout(title,initialValue,option);
  }

  // AbstractPrintOptionsControllerPanel.

  public void initializePrintOptions(PrintInfoHolder holder) {
    final PrintRequestAttributeSet att = holder.getAttributeSet();

    setPrintInfoHolder(holder);
    final AlignmentFactorHorizontal h = (AlignmentFactorHorizontal)
      att.get(horizontallyAlignmentClass != null ? horizontallyAlignmentClass : (horizontallyAlignmentClass = loadClass("jpdf.attribute.AlignmentFactorHorizontal")));

    if (h != null) {
      // A stored factor for which isEqualValue(0.5f) is false, such as 0.25, clears the box, so a
      // later update writes 0 in its place.
      getControlCheckBox().setSelected(h.isEqualValue(0.5f));
    }
    initializeUpdatableContainer(holder);
  }

  public boolean updatePrintOptions(PrintInfoHolder holder) {
    final PrintRequestAttributeSet att = holder.getAttributeSet();
    // Starts at 0, the value written for an unchecked box.
    float                          f   = 0f;

    if (getControlCheckBox().isSelected()) {
      f = 0.5f;
    }
    AlignmentFactorHorizontal h = (AlignmentFactorHorizontal)
      att.get(horizontallyAlignmentClass != null ? horizontallyAlignmentClass : (horizontallyAlignmentClass = loadClass("jpdf.attribute.AlignmentFactorHorizontal")));
    // Both branches add the same value. The attribute is left untouched only when it already holds
    // f; for example, a checked box with 0.5 stored adds nothing.
    if (h == null) {
      att.add(new AlignmentFactorHorizontal(f));
    } else if (! h.isEqualValue(f)) {
      att.add(new AlignmentFactorHorizontal(f));
    }
    updateUpdatableContainer(holder);
    return true;
  }

  // private.

  private void buildCheckBoxLayout(String control,boolean checked,String option) {
    // The attribute's default alignment sets the default handed to createControlCheckBox,
    // separately from the requested initial checked state.
    final boolean defaultValue = AlignmentFactorHorizontal.isDefaultCenterAlignment();

    setLayout(new BorderLayout(7,7));
    add(createControlCheckBox(control,checked,defaultValue),option);
  }

  /** Resolves an attribute category class by name. */
  static Class loadClass(String className) {
    try {
      return Class.forName(className);
    } catch (ClassNotFoundException e) {
      // Turns a missing class into an unchecked error, keeping the ClassNotFoundException as its
      // cause.
      throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
    }
  }

  static Class horizontallyAlignmentClass;

  /* end class CenterHorizontallyPanel */
}
