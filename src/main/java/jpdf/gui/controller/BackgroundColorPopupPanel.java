/*
 * Binds a color popup to the BackgroundColor print attribute, with white passed to the superclass
 * as the starting color. initializePrintOptions copies a color already in the holder's attribute
 * set into the popup. updatePrintOptions writes the popup's selection back only when the set has
 * no BackgroundColor or holds a different color. Both methods finish with the inherited
 * updatable-container call, and the attribute class is resolved by name once and cached in a
 * static field.
 */
package jpdf.gui.controller;

import java.awt.Color;
import java.util.Locale;

import javax.print.attribute.PrintRequestAttributeSet;

import jpdf.attribute.BackgroundColor;
import jpdf.gui.PrintInfoHolder;
import jpdf.manage.ResourceAdministrator;

/**
 * Sets the BackgroundColor attribute value.
 */
public class BackgroundColorPopupPanel
  extends AbstractColorPopupPanel {
  /** Constructor. */
  public BackgroundColorPopupPanel(final boolean oppositeColor,final boolean tab) {
    // The tab flag only picks the shorter "Color" label over "Background Color"; oppositeColor is
    // passed through unchanged.
    super(tab ? "Color" : "Background Color",
	  oppositeColor,
	  Color.WHITE);

  }
  public BackgroundColorPopupPanel(final Locale locale,
				   final boolean oppositeColor,
				   final boolean tab) {
    super(tab ? ResourceAdministrator.getLocalizedString("color") : ResourceAdministrator.getLocalizedString("backgroundColor"),
	  oppositeColor,
	  Color.WHITE);
  }
  public BackgroundColorPopupPanel(final String textColor,
				   final boolean oppositeColor) {
    super(textColor,
	  oppositeColor,
	  Color.WHITE);
  }

  // AbstractPrintOptionsControllerPanel.

  public void initializePrintOptions(final PrintInfoHolder pih) {
    final PrintRequestAttributeSet att = pih.getAttributeSet();
    BackgroundColor                bgc = null;

    setPrintInfoHolder(pih);
    bgc = (BackgroundColor)
      att.get(backgroundColorClass != null ? backgroundColorClass : (backgroundColorClass = loadClass("jpdf.attribute.BackgroundColor")));
    // When the set has no BackgroundColor, the popup keeps the white it was built with.
    if (bgc != null) {
      getColorPopupPanel().setSelectedColor(bgc.getValue(),true);
    } // fi
    initializeUpdatableContainer(pih);
  }

  public boolean updatePrintOptions(final PrintInfoHolder pih) {
    PrintRequestAttributeSet att = pih.getAttributeSet();
    Color                    bg    = getColorPopupPanel().getSelectedColor();
    BackgroundColor          bgc   = (BackgroundColor)
      att.get(backgroundColorClass != null ? backgroundColorClass : (backgroundColorClass = loadClass("jpdf.attribute.BackgroundColor")));

    // Adding is skipped when the colors are equal, so the existing attribute object stays. For
    // example, white in the popup and white in the set leaves the set as it was, while black in
    // the popup replaces the white one.
    if ((bgc == null) ||
	(! bg.equals(bgc.getValue()))) {
      att.add(new BackgroundColor(bg));
    } // fi
    updateUpdatableContainer(pih);
    return true;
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
   * Null until the first lookup; loadClass fills it and later calls reuse it.
   */
  static Class backgroundColorClass;

  /* end class BackgroundColorPopupPanel */
}
