/*
 * Ties a check box to the AlignmentFactorVertical print attribute, using 0.5 for a checked box and
 * 0 for an unchecked one. On initialization the box is selected only if the stored factor matches
 * 0.5, and it is left as built if no factor is stored. On update the box's factor is added only
 * when none is stored or the stored one differs. Both paths finish with the inherited
 * updatable-container call, and the attribute class is resolved once by name into a static field.
 */
package jpdf.gui.controller;

import java.awt.BorderLayout;
import java.util.Locale;

import javax.print.attribute.PrintRequestAttributeSet;

import jpdf.attribute.AlignmentFactorVertical;
import jpdf.gui.PrintInfoHolder;
import jpdf.manage.ResourceAdministrator;

/**
 * Panel with a check box to define if the content is to be centered
 * vertically.
 */
public class CenterVerticallyPanel
  extends AbstractImmediateUpdateCheckBoxPanel {
  /** Defaults to "Center" as the layout constraint. */
  public CenterVerticallyPanel(boolean initialValue) {
    this("Vertically",initialValue,"Center");
  }
  public CenterVerticallyPanel(Locale locale,
			       boolean initialValue) {
    this(ResourceAdministrator.getLocalizedString("vertically"),initialValue,"Center");
  }
  public CenterVerticallyPanel(String title,boolean initialValue) {
    this(title,initialValue,"Center");
  }
  public CenterVerticallyPanel(String title,
			       boolean initialValue,
			       String  center) {
    super(title);
    // The last argument is the BorderLayout constraint for the check box, "Center" from every
    // shorter constructor.
    buildCheckBoxLayout(title,initialValue,center);
  }

  // AbstractPrintOptionsControllerPanel.

  public void initializePrintOptions(PrintInfoHolder holder) {
    final PrintRequestAttributeSet     att = holder.getAttributeSet();

    setPrintInfoHolder(holder);
    final AlignmentFactorVertical      v   = (AlignmentFactorVertical)
      att.get(verticallyAlignmentClass != null ? verticallyAlignmentClass : (verticallyAlignmentClass = loadClass("jpdf.attribute.AlignmentFactorVertical")));

    if (v != null) {
      // Only an exact match with the centered factor checks the box; for example, a stored 1.0
      // unchecks it.
      getControlCheckBox().setSelected(v.isEqualValue(0.5f));
    }
    initializeUpdatableContainer(holder);
  }

  public boolean updatePrintOptions(PrintInfoHolder holder) {
    final PrintRequestAttributeSet att = holder.getAttributeSet();
    // Zero is the factor used when the box is not checked.
    float                          f   = 0f;

    if (getControlCheckBox().isSelected()) {
      f = 0.5f;
    }
    AlignmentFactorVertical f1 = (AlignmentFactorVertical)
      att.get(verticallyAlignmentClass != null ? verticallyAlignmentClass : (verticallyAlignmentClass = loadClass("jpdf.attribute.AlignmentFactorVertical")));
    // Adding happens for a missing attribute or a differing value. For example, unchecking a box
    // whose stored factor is 0.5 replaces it with 0, while an unchanged state adds nothing.
    if (f1 == null) {
      att.add(new AlignmentFactorVertical(f));
    } else if (! f1.isEqualValue(f)) {
      att.add(new AlignmentFactorVertical(f));
    }
    updateUpdatableContainer(holder);
    return true;
  }

  // private.

  private void buildCheckBoxLayout(String control,boolean checked,String option) {
    // The attribute's own default decides the check box default given to createControlCheckBox.
    final boolean defaultValue = AlignmentFactorVertical.isDefaultCenterAlignment();

    setLayout(new BorderLayout(7,7));
    add(createControlCheckBox(control,checked,defaultValue),option);
  }

  /** Resolves an attribute category class by name. */
  static Class loadClass(String className) {
    try {
      return Class.forName(className);
    } catch (ClassNotFoundException e) {
      throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
    }
  }

  /**
   * Filled on the first lookup by loadClass and reused afterwards.
   */
  static Class verticallyAlignmentClass;

  /* end class CenterVerticallyPanel */
}
