package jpdf.printer;

import java.awt.Graphics2D;

import javax.swing.JComponent;

import jpdf.ability.CloneableViewComponent;
import jpdf.manage.PrintManager;
import jpdf.printer.swing.DoNotPrintConfigure;
import jpdf.printer.swing.PrintSwingUtility;

/**
 * <code>Printer</code> class which prints a component, or a clone of its view
 * (see {@link CloneableViewComponent}), optionally configured for printing
 * by {@link PrintSwingUtility#configureForPrinting PrintSwingUtility.configureForPrinting()}.
 */
public class CloneableGenericComponentPrinter
    extends GenericComponentPrinter
{
//-> Constructors

    /**
     * @param component the component to print
     * @param jobTitle the job title
     * @param mode the print mode, see {@link GenericComponentPrinter#PAINT_MODE}
     * @param cloneTarget if true, the {@link #TARGET_COMPONENT} field will refer to a clone of the view
     *                    of <code>component</code>, when it is a <code>CloneableViewComponent</code>
     * @param layoutTargetForPrinting if true, the target, unless it is showing, is configured for printing
     */
    public CloneableGenericComponentPrinter (
            JComponent component,
            String jobTitle,
            int mode,
            boolean cloneTarget,
            boolean layoutTargetForPrinting) {

        // The clone is made before the superclass constructor runs, so TARGET_COMPONENT refers to
        // the clone from the start.
        super(cloneTarget ? cloneView(component) : component, jobTitle, mode);

        // A showing component is already laid out by its window. Only components that are not
        // shown are sized and configured here.
        if (layoutTargetForPrinting && !TARGET_COMPONENT.isShowing()) {
            configureForPrinting((JComponent)TARGET_COMPONENT);
        }
    }

    /**
     * @param printWithImage if true, the component is printed by {@link GenericComponentPrinter#IMAGE_MODE image},
     *                       else by {@link GenericComponentPrinter#PAINT_MODE painting}
     * @see #CloneableGenericComponentPrinter(JComponent, String, int, boolean, boolean)
     */
    public CloneableGenericComponentPrinter (
            JComponent component,
            String jobTitle,
            boolean printWithImage,
            boolean cloneTarget,
            boolean layoutTargetForPrinting) {

        this(component, jobTitle, printWithImage ? IMAGE_MODE : PAINT_MODE, cloneTarget, layoutTargetForPrinting);
    }

//-> Private Methods

    private static JComponent cloneView (JComponent component) {
        JComponent clone = null;

        if (component instanceof CloneableViewComponent) {
            try {
                clone = ((CloneableViewComponent)component).cloneView();
            }
            catch (Exception e) {
                // A failed clone is reported, and the component itself is printed instead.
                PrintManager.handleException(e, false, false);
            }
        }
        if (clone == null) {
            return component;
        }
        // A clone that has no size yet takes the size of the component, so it prints at the same
        // extent.
        if (clone.getWidth() <= 0 || clone.getHeight() <= 0) {
            clone.setSize(component.getSize());
        }
        return clone;
    }

    private void configureForPrinting (JComponent component) {
        Graphics2D g2D = getScratchGraphics();

        // A component with no size is given its preferred size, so layout has something to fill.
        if (component.getWidth() <= 0 || component.getHeight() <= 0) {
            component.setSize(component.getPreferredSize());
        }
        layoutComponentTree(component);
        // Components marked DoNotPrintConfigure are only laid out, never configured.
        if (!(component instanceof DoNotPrintConfigure)) {
            PrintSwingUtility.configureForPrinting(component, g2D);
            // The tree is laid out again after configuration, so the printed layout follows the
            // configured components.
            layoutComponentTree(component);
        }
        // The scratch graphics is created here and disposed here.
        g2D.dispose();
    }
}
