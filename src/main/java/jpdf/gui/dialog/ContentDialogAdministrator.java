/*
 * Chooses and builds the options container panel that fits what a Printable prints, and holds the
 * default scale-factor bounds those panels receive. createOptionsContainer first works out min and
 * max bounds from an optional attribute set, falling back to the static defaults of 0.2 and 4.0.
 * It then finds the Component behind the printable and dispatches on its type: table, tree, text,
 * other Swing component or window, then array and text printers by font, and finally a basic
 * container. The two bounds are static, so a setter changes them for every later call anywhere in
 * the program. The other create methods build one container kind directly, using the static
 * bounds.
 */
package jpdf.gui.dialog;

import java.awt.Component;
import java.awt.Font;
import java.awt.print.Printable;
import java.util.Locale;

import javax.print.attribute.AttributeSet;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JTable;
import javax.swing.JTree;
import javax.swing.JWindow;
import javax.swing.text.JTextComponent;

import jpdf.attribute.ScaleFactorMax;
import jpdf.attribute.ScaleFactorMin;
import jpdf.gui.container.AbstractContentContainerPanel;
import jpdf.gui.container.ContentContainerPanel;
import jpdf.gui.container.ContentFontContainerPanel;
import jpdf.gui.container.ContentTableContainerPanel;
import jpdf.gui.container.ContentTextContainerPanel;
import jpdf.gui.container.ContentTreeContainerPanel;
import jpdf.printer.AbstractArrayPrinter;
import jpdf.printer.AbstractComponentListPrinter;
import jpdf.printer.AbstractComponentPrinter;
import jpdf.printer.AbstractTextComponentPrinter;
import jpdf.printer.TableComponentPrinter;
import jpdf.printer.TextPrinter;
import jpdf.printer.TreeComponentPrinter;

/** Facilitates control panel management. 
*/
public class ContentDialogAdministrator {

    /**
     * Lower bound handed to new containers through getMinScaleFactor(); static, so
     * setMinScaleFactor changes it for all later creations in the program.
     */
    private static float minScaleFactor = 0.2F;
    /**
     * Upper bound handed to new containers through getMaxScaleFactor(); static and shared in the
     * same way as the lower bound.
     */
    private static float maxScaleFactor = 4.0F;



/***************************************************************************
 * create methods.
 *
 *
 **************************************************************************/

/** Construct a generic container using the <code>Printable</code>. */
public static AbstractContentContainerPanel createBasicPrintableOptionsContainer(
                                         Locale locale
                                       , boolean hasDirectlyConstructedComponent
                                       , Printable printable
                                       , boolean isToPreserveAspectRatioSelected) {

    // Uses the static default bounds directly, never bounds from an attribute set.
    AbstractContentContainerPanel retval =
        ContentContainerPanel.createInstanceForBasicPrintable( printable,
               locale, getMinScaleFactor(), getMaxScaleFactor()
             , hasDirectlyConstructedComponent, isToPreserveAspectRatioSelected);
    return retval;
}

/** Creates a component options container without a <code>Printable</code>. */
public static AbstractContentContainerPanel createComponentOptionsContainer(
                                         Locale locale
                                       , boolean hasDirectlyConstructedComponent
                                       , boolean isToPreserveAspectRatioSelected) {

    // Passes a null Printable to the four-argument overload; how null is handled is left to
    // ContentContainerPanel.createInstanceForComponentPrintable.
    return createComponentOptionsContainer( locale
                                          , hasDirectlyConstructedComponent
                                          , null
                                          , isToPreserveAspectRatioSelected);
}

/** Creates a component options container for the <code>Printable</code>. */
public static AbstractContentContainerPanel createComponentOptionsContainer(
                                         Locale locale
                                       , boolean hasDirectlyConstructedComponent
                                       , Printable printable
                                       , boolean isToPreserveAspectRatioSelected) {

    // Same bounds as the basic container; only the factory method differs.
    AbstractContentContainerPanel retval =
        ContentContainerPanel.createInstanceForComponentPrintable( printable,
               locale, getMinScaleFactor(), getMaxScaleFactor()
             , hasDirectlyConstructedComponent, isToPreserveAspectRatioSelected);
    return retval;
}

/** Construct a generic font container using the <code>Font</code>. */
public static AbstractContentContainerPanel createFontOptionsContainer(
                                         Locale locale
                                       , boolean hasDirectlyConstructedComponent
                                       , Font font
                                       , boolean isToPreserveAspectRatioSelected) {

    // The font container receives no scale bounds from this class.
    AbstractContentContainerPanel retval =
        ContentFontContainerPanel.createInstance( locale, font
                                                , hasDirectlyConstructedComponent
                                                , isToPreserveAspectRatioSelected);
    return retval;
}

/** Executes logic that determines what sub-<code>PrintOptionsContainerPanel</code>
    object to chain.
 */
public static AbstractContentContainerPanel createOptionsContainer(
                                           Locale locale
                                         , AttributeSet attrSet
                                         , Printable printable
                                         , boolean hasDirectlyConstructedComponent
                                         , boolean isToPreserveAspectRatioSelected) {

                  // Final, so the compiler checks that every branch below assigns the result
                  // exactly once.
                  final AbstractContentContainerPanel retval;
                  // Each bound is the static default unless attrSet is non-null, in which case
                  // ScaleFactorMin and ScaleFactorMax decide, with the default as fallback; only
                  // the table, tree and text branches pass these locals on, while the helper
                  // methods called in the later branches use the static defaults.
                  float minScaleFactor = getMinScaleFactor( attrSet);
                  float maxScaleFactor = getMaxScaleFactor( attrSet);

    // Null when the printable is neither a component nor a known component printer; null fails
    // every instanceof test below, so such printables fall through to the printer-type checks.
    final Component fetchedComponent = resolveComponent( printable);
    // Order matters: JTable, JTree and JTextComponent are all JComponent subclasses, so they must
    // be tested before the generic JComponent branch or they would get the generic component
    // container.
    if (fetchedComponent instanceof JTable) {
        // When the printable is itself a table printer, the panel gets the printer; otherwise it
        // gets the bare table.
        if (printable instanceof TableComponentPrinter) {
            retval = ContentTableContainerPanel.createInstance( ((TableComponentPrinter) printable)
                                                              , locale, minScaleFactor, maxScaleFactor
                                                              , hasDirectlyConstructedComponent
                                                              , isToPreserveAspectRatioSelected);
        } else {
            // Reached, for example, when the printable is the JTable itself, since
            // resolveComponent returns such a printable unchanged.
            retval = ContentTableContainerPanel.createInstance( ((JTable) fetchedComponent)
                                                              , locale, minScaleFactor, maxScaleFactor
                                                              , hasDirectlyConstructedComponent
                                                              , isToPreserveAspectRatioSelected);
        }
            // 2:
    } else if (fetchedComponent instanceof JTree) {
        // Same choice as for tables: a tree printer is preferred over the bare tree.
        if (printable instanceof TreeComponentPrinter) {
            retval = ContentTreeContainerPanel.createInstance( (TreeComponentPrinter) printable
                                                             , locale, minScaleFactor, maxScaleFactor
                                                             , hasDirectlyConstructedComponent
                                                             , isToPreserveAspectRatioSelected);
        } else {
            // Reached, for example, when the printable is the JTree itself.
            retval = ContentTreeContainerPanel.createInstance((JTree) fetchedComponent
                                                             , locale, minScaleFactor, maxScaleFactor
                                                             , hasDirectlyConstructedComponent
                                                             , isToPreserveAspectRatioSelected);
        }
            // 3:
    } else if (fetchedComponent instanceof JTextComponent) {
        // Any AbstractTextComponentPrinter is preferred over the bare text component.
        if (printable instanceof AbstractTextComponentPrinter) {
            retval = ContentTextContainerPanel.createInstance((AbstractTextComponentPrinter) printable
                                                             , locale, minScaleFactor, maxScaleFactor
                                                             , hasDirectlyConstructedComponent
                                                             , isToPreserveAspectRatioSelected);
        } else {            
            // Reached, for example, when the printable is the JTextComponent itself.
            retval = ContentTextContainerPanel.createInstance( (JTextComponent) fetchedComponent
                                                             , locale, minScaleFactor, maxScaleFactor
                                                             , hasDirectlyConstructedComponent
                                                             , isToPreserveAspectRatioSelected);
        }
            // 4:
    } else if (fetchedComponent instanceof JComponent 
               || fetchedComponent instanceof JDialog
               || fetchedComponent instanceof JFrame 
               || fetchedComponent instanceof JWindow) {

        // Covers any other Swing component and top-level window types; this helper uses the static
        // default bounds.
        retval = createComponentOptionsContainer( locale
                                                , hasDirectlyConstructedComponent
                                                , printable
                                                , isToPreserveAspectRatioSelected);            
            // 5:
    } else if (printable instanceof AbstractArrayPrinter) {

        // Reached only when no component of the listed types was resolved; the font comes from the
        // printer's DEFAULT_CONTENT_FONT field.
        retval = createFontOptionsContainer( locale
                  , hasDirectlyConstructedComponent
                  , ((AbstractArrayPrinter) printable).DEFAULT_CONTENT_FONT
                  , isToPreserveAspectRatioSelected);            
            // 5i:
    } else if (printable instanceof TextPrinter) {

        // Text printers supply their font through getDefaultFont().
        retval = createFontOptionsContainer( locale
                  , hasDirectlyConstructedComponent
                  , ((TextPrinter) printable).getDefaultFont()
                  , isToPreserveAspectRatioSelected);            
            // 5ii:
    } else {            
        // Fallback for any other printable, including null, since null fails every test above.
        retval = createBasicPrintableOptionsContainer( locale
                  , hasDirectlyConstructedComponent
                  , printable
                  , isToPreserveAspectRatioSelected);
    }

    return retval;     
}

/** Creates a table options container with the default scale factors. */
public static AbstractContentContainerPanel createTableOptionsContainer(
                                         Locale locale
                                       , boolean hasDirectlyConstructedComponent
                                       , boolean isToPreserveAspectRatioSelected) {

    // The cast on null selects the JTable overload of createInstance; the container starts without
    // a table.
    AbstractContentContainerPanel retval =
        ContentTableContainerPanel.createInstance( (JTable) null
                                                 , locale, getMinScaleFactor(), getMaxScaleFactor()
                                                 , hasDirectlyConstructedComponent
                                                 , isToPreserveAspectRatioSelected);
    return retval;
}

/** Creates a text options container with the default scale factors. */
public static AbstractContentContainerPanel createTextOptionsContainer(
                                         Locale locale
                                       , boolean hasDirectlyConstructedComponent
                                       , boolean isToPreserveAspectRatioSelected) {

    // The cast on null selects the JTextComponent overload of createInstance.
    AbstractContentContainerPanel retval =
        ContentTextContainerPanel.createInstance((JTextComponent) null
                                                     , locale , getMinScaleFactor(), getMaxScaleFactor()
                                                     , hasDirectlyConstructedComponent
                                                     , isToPreserveAspectRatioSelected);
    return retval;
}

/** Creates a tree options container with the default scale factors. */
public static AbstractContentContainerPanel createTreeOptionsContainer(
                                         Locale locale
                                       , boolean hasDirectlyConstructedComponent
                                       , boolean isToPreserveAspectRatioSelected) {

    // The cast on null selects the JTree overload of createInstance.
    AbstractContentContainerPanel retval =
        ContentTreeContainerPanel.createInstance(   (JTree) null
                                                  , locale
                                                  , getMinScaleFactor(), getMaxScaleFactor()
                                                  , hasDirectlyConstructedComponent
                , isToPreserveAspectRatioSelected);
    return retval;
}



/***************************************************************************
 * get/set methods.
 *
 *
 **************************************************************************/

/** Returns the value of the <code>maxScaleFactor</code> property (which is
    shared among all <code>AbstractContentContainerPanel</code> instances).
*/
public static float getMaxScaleFactor() {

    // Returns 4.0 unless setMaxScaleFactor has changed it.
    return maxScaleFactor;
}

/** Uses the generic code in <code>ScaleFactorMax</code> to determine
    the maximum scale factor for the attribute set.
 */
public static float getMaxScaleFactor( AttributeSet attrSet) {

    // The default is read first so that it can serve as the fallback handed to ScaleFactorMax.
    float retval = ContentDialogAdministrator.getMaxScaleFactor();

    // With a null attribute set the static default is returned unchanged, e.g. 4.0.
    if (attrSet != null) {
        retval = ScaleFactorMax.getScaleFactorMax( attrSet, retval);
    }

    return retval;
}

/** Returns the value of the <code>minScaleFactor</code> property (which is
    shared among all <code>AbstractContentContainerPanel</code> instances).
*/
public static float getMinScaleFactor() {

    // Returns 0.2 unless setMinScaleFactor has changed it.
    return minScaleFactor;
}

/** Uses the generic code in <code>ScaleFactorMin</code> to determine
    the minimum scale factor for the attribute set.
 */
public static float getMinScaleFactor( AttributeSet attrSet) {

    // The default is read first so that it can serve as the fallback handed to ScaleFactorMin.
    float retval = ContentDialogAdministrator.getMinScaleFactor();

    // With a null attribute set the static default is returned unchanged, e.g. 0.2.
    if (attrSet != null) {
        retval = ScaleFactorMin.getScaleFactorMin( attrSet, retval);
    }

    return retval;
}

/** Sets the value of the <code>maxScaleFactor</code> property (which is
    shared among all <code>AbstractContentContainerPanel</code> instances).
*/
public static void setMaxScaleFactor(float value) {

    // No check keeps the max above the min; containers built earlier keep the value they received,
    // since floats are passed by value.
    maxScaleFactor = value;
}

/** Sets the value of the <code>minScaleFactor</code> property (which is
    shared among all <code>AbstractContentContainerPanel</code> instances).
*/
public static void setMinScaleFactor(float value) {

    // No check keeps the min below the max; only containers created after this call see the new
    // value.
    minScaleFactor = value;
}



/***************************************************************************
 * utility methods.
 *
 *
 **************************************************************************/

/** Synthesizes code required to grab a <code>Component</code> in
    <code>createOptionsContainer</code>.
 */
private static Component resolveComponent( Printable printable) {

    // Stays null when the printable matches none of the cases, including a null printable.
    Component retval = null;

    // A printable that is itself a Swing component or window is its own content.
    if (printable instanceof JComponent 
        || printable instanceof JDialog
        || printable instanceof JFrame 
        || printable instanceof JWindow) {

        // The cast holds because all four tested types extend Component.
        retval = (Component) printable;
    } else if (printable instanceof AbstractComponentPrinter) {

        // For a single-component printer, the component it targets.
        retval = ((AbstractComponentPrinter) printable).getTargetComponent();
    } else if (printable instanceof AbstractComponentListPrinter) {

        // For a printer over a list of components, only the primary one decides the container
        // type.
        retval = ((AbstractComponentListPrinter) printable).getPrimaryComponent();
    }

    return retval;
}


}
