package jpdf.printer;

import java.awt.Component;

import javax.print.attribute.PrintRequestAttributeSet;
import javax.swing.JComponent;
import javax.swing.JEditorPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextPane;
import javax.swing.JTree;
import javax.swing.text.JTextComponent;

import jpdf.ability.CloneableViewComponent;

/**
 * A factory for {@link AbstractComponentPrinter} instances
 * whose class depends on the class of the <code>Component</code>
 * passed to the factory.
 */
public class PrinterFactory 
{

    /**
     * This is a process-wide switch. It is read each time a printer is built, so changing it
     * affects only printers built afterwards.
     */
    private static boolean toBuildScalingPrinters = true;
    
    /**
     * Prevents instantiation.
     */
    private PrinterFactory()
    {}

    /**
     * Builds a {@link AbstractComponentPrinter} instance suitable for printing
     * the specified <code>Component</code> by default mode.
     * 
     * @param component the <code>Component</code> 
     *        for which a <code>AbstractComponentPrinter</code> is to be returned
     * @return a <code>AbstractComponentPrinter</code> instance
     */
    public static AbstractComponentPrinter buildComponentPrinter (Component component) {
        // The title comes from the component and the mode is the generic default.
        return buildComponentPrinter(
            component, 
            AbstractComponentPrinter.getTitleForComponent(component),
            GenericComponentPrinter.getDefaultPrintMode());
    }
    
    
    /**
     * Returns a {@link AbstractComponentPrinter} instance suitable for printing
     * the specified <code>Component</code> with
     * a {@link PrintRequestAttributeSet}. 
     * 
     * @param component the <code>Component</code> 
     *        for which a <code>AbstractComponentPrinter</code> must be returned
     * @param attributes the <code>PrintRequestAttributeSet</code> to be used for this print job
     * @return a <code>AbstractComponentPrinter</code> instance
     */
    public static AbstractComponentPrinter buildComponentPrinter (
            Component component, PrintRequestAttributeSet attributes) {
        return buildComponentPrinter(
            component,
            AbstractComponentPrinter.getTitleForComponent(component),
            GenericComponentPrinter.getDefaultPrintMode(), 
            attributes);
    }
    
    /**
     * Builds a {@link AbstractComponentPrinter} instance suitable for printing
     * the specified <code>Component</code> by default mode.
     * 
     * @param component the <code>Component</code> 
     *        for which a <code>AbstractComponentPrinter</code> is to be returned
     * @return a <code>AbstractComponentPrinter</code> instance
     */
    public static AbstractComponentPrinter buildComponentPrinter (Component component, String title) {
        return buildComponentPrinter(component, title, GenericComponentPrinter.getDefaultPrintMode());
    }
    
    /**
     * Returns a {@link AbstractComponentPrinter} instance suitable for printing
     * the specified <code>Component</code> with
     * a {@link PrintRequestAttributeSet}. 
     * 
     * @param component the <code>Component</code> 
     *        for which a <code>AbstractComponentPrinter</code> must be returned
     * @param attributes the <code>PrintRequestAttributeSet</code> to be used for this print job
     * @return a <code>AbstractComponentPrinter</code> instance
     */
    public static AbstractComponentPrinter buildComponentPrinter (
            Component component, String title, PrintRequestAttributeSet attributes) {
        return buildComponentPrinter(
            component,
            title,
            GenericComponentPrinter.getDefaultPrintMode(), 
            attributes);
    }
    
    /**
     * Returns a {@link AbstractComponentPrinter} instance suitable for printing
     * the specified <code>Component</code> according to
     * a specified mode. 
     * 
     * @param component the <code>Component</code> 
     *        for which a <code>AbstractComponentPrinter</code> must be returned
     * @param mode the print mode
     * @return a <code>AbstractComponentPrinter</code> instance
     */
    public static AbstractComponentPrinter buildComponentPrinter (Component component, int mode) {
        
        return buildComponentPrinter(
            component,
            AbstractComponentPrinter.getTitleForComponent(component),
            mode);
    }
    
    /**
     * Returns a {@link AbstractComponentPrinter} instance suitable for printing
     * the specified <code>Component</code> with
     * a specified mode and with settings requested in a {@link PrintRequestAttributeSet}. 
     * 
     * @param component the <code>Component</code> 
     *        for which a <code>AbstractComponentPrinter</code> must be returned
     * @param mode the print mode
     * @param settings the <code>PrintRequestAttributeSet</code> to be used for this print job
     * @return a <code>AbstractComponentPrinter</code> instance
     */
    public static AbstractComponentPrinter buildComponentPrinter (
            Component component, int mode, PrintRequestAttributeSet settings) {
        
        return buildComponentPrinter(
            component,
            AbstractComponentPrinter.getTitleForComponent(component),
            mode,
            settings);
    }
    
    /**
     * Returns a {@link AbstractComponentPrinter} instance suitable for printing
     * the specified <code>Component</code> with
     * a specified title and mode. 
     * 
     * @param component the <code>Component</code> 
     *        for which a <code>AbstractComponentPrinter</code> must be returned
     * @param mode the print mode
     * @param settings the <code>PrintRequestAttributeSet</code> to be used for this print job
     * @return a <code>AbstractComponentPrinter</code> instance
     */
    public static AbstractComponentPrinter buildComponentPrinter (
            Component component, String title, int mode, PrintRequestAttributeSet settings) {
        
        // The printer is built first and the attribute set is applied afterwards, so the settings
        // replace whatever the constructor set up. A null settings is passed on as given.
        AbstractComponentPrinter printer = buildComponentPrinter(component, title, mode);
        printer.setAttributeSet(settings);
        return printer;
    }
    
    /**
     * Returns a {@link AbstractComponentPrinter} instance suitable for printing
     * the specified <code>Component</code> with
     * a specified title and mode. 
     * 
     * @param component the <code>Component</code> 
     *        for which a <code>AbstractComponentPrinter</code> must be returned
     * @param mode the print mode
     * @return a <code>AbstractComponentPrinter</code> instance
     */
    public static AbstractComponentPrinter buildComponentPrinter (Component component, String title, int mode) {
        AbstractComponentPrinter printer = null;
        // The flag is read once so that every branch of a single call makes the same scaling
        // choice.
        boolean scalingAllowed = isToBuildScalingPrinters();
        
        // The order of these checks matters. JTextPane extends JEditorPane, so the JTextPane test
        // must come before the JEditorPane one, or text panes would get editor-pane printers. The
        // mode is used only by the generic printers in the last branch.
        if (component instanceof JTable) {
            printer = scalingAllowed ?
                new TableComponentPrinter((JTable)component, title) :
                new UnscalableTableComponentPrinter((JTable)component, title);
        }
        else if (component instanceof JTree) {
            printer = scalingAllowed ? 
                new TreeComponentPrinter((JTree)component, title) :
                new UnscalableTreeComponentPrinter((JTree)component, title);
        }
        else if (component instanceof JTextArea) {
            printer = scalingAllowed ? 
                new TextAreaPrinter((JTextArea)component, title) :
                new UnscalableTextAreaPrinter((JTextArea)component, title);
        }
        else if (component instanceof JTextPane) {
            printer = scalingAllowed ? 
                new TextPanePrinter((JTextPane)component, title) :
                new UnscalableTextPanePrinter((JTextPane)component, title);
        }
        else if (component instanceof JEditorPane) {
            printer = scalingAllowed ? 
                new EditorPanePrinter((JEditorPane)component, title) :
                new UnscalableEditorPanePrinter((JEditorPane)component, title);
        }
            
        
        else
            printer = scalingAllowed ? 
                (component instanceof CloneableViewComponent && component instanceof JComponent) ?
                    new CloneableGenericComponentPrinter(
                        (JComponent)component,title,mode,true,true) :
                    new GenericComponentPrinter(component, title, mode) :
                new UnscalableGenericComponentPrinter(component, title, mode);

        // This is never null, because every branch assigns a printer.
        return printer;
    }
    

    /**
     * Returns a {@link AbstractTextComponentPrinter} 
     * to be used for printing the specified <code>JTextComponent</code>.
     * 
     * @param component the <code>JTextComponent</code> 
     *        for which a printer must be returned
     * @param title a job title for document printing
     * @param attributes the <code>PrintRequestAttributeSet</code> to be used for this print job
     * @return a <code>AbstractTextComponentPrinter</code> instance
     */
    public static AbstractTextComponentPrinter buildTextComponentPrinter (
            JTextComponent component, String title, PrintRequestAttributeSet attributes) {
        
        AbstractTextComponentPrinter printer = null;
        // Read once per call, as in buildComponentPrinter.
        boolean scalingAllowed = isToBuildScalingPrinters();
        
        // As above, JTextPane must be tested before its superclass JEditorPane. Any other
        // JTextComponent, such as a text field, is rejected. A null component also reaches the
        // else branch and fails with a NullPointerException while the message is built.
        if (component instanceof JTextArea) {
            printer = scalingAllowed ? 
                (AbstractTextComponentPrinter)
                    new TextAreaPrinter((JTextArea)component, title) :
                (AbstractTextComponentPrinter)
                    new UnscalableTextAreaPrinter((JTextArea)component,title);
        }
        else if (component instanceof JTextPane) {
            printer = scalingAllowed ? 
                (AbstractTextComponentPrinter)
                    new TextPanePrinter((JTextPane)component, title) :
                (AbstractTextComponentPrinter)
                    new UnscalableTextPanePrinter((JTextPane)component,title);
        }
        else if (component instanceof JEditorPane) {
            printer = scalingAllowed ? 
                (AbstractTextComponentPrinter)
                    new EditorPanePrinter((JEditorPane)component, title) :
                (AbstractTextComponentPrinter)
                    new UnscalableEditorPanePrinter((JEditorPane)component,title);
        }

        else
            throw new IllegalArgumentException(
                "The component for which a Printer is to be built must "+
                "be a direct or indirect instance of either JTextArea or JEditorPane.\n"+
                " Illegal text component class: "+component.getClass().getName());
        
        // The attributes are applied as given, including null.
        printer.setAttributeSet(attributes);
        
        return printer;
    }
    

    /**
     * Builds a {@link AbstractTextComponentPrinter} to be used for printing the specified <code>JTextComponent</code>,
     * using the specified clone of the component for printing.
     
     * @param component the <code>JTextComponent</code> 
     *        for which an <code>AbstractTextComponentPrinter</code> must be returned
     * @param clone the clone to be printed, of the same class as <code>component</code>
     * @param title a job title for document printing
     * @param attributes the <code>PrintRequestAttributeSet</code> to be used for this print job
     * @return a <code>AbstractTextComponentPrinter</code> instance
     */
    public static AbstractTextComponentPrinter buildTextComponentPrinter (
            JTextComponent component, JTextComponent clone, String title, PrintRequestAttributeSet attributes) {
        
        AbstractTextComponentPrinter printer = null;
        boolean scalingAllowed = isToBuildScalingPrinters();
        
        // This compares exact classes, not instanceof, so a clone of a subclass is rejected.
        // Passing the component as its own clone passes this check.
        if (component.getClass() != clone.getClass())
            throw new IllegalArgumentException(
                "The component and clone to be used by the Printer to be built must "+
                "be of the same class.\n" +
                " Component Class: "+component.getClass().getName()+"\n"+
                "Clone Class: "+clone.getClass().getName());
        
        // The same type order and rejection rules apply as in the other overload.
        if (component instanceof JTextArea) {
            printer = scalingAllowed ? 
                (AbstractTextComponentPrinter)
                    new TextAreaPrinter((JTextArea)component, (JTextArea)clone, title) :
                (AbstractTextComponentPrinter)
                    new UnscalableTextAreaPrinter((JTextArea)component,(JTextArea)clone, title);
        }
        else if (component instanceof JTextPane) {
            printer = scalingAllowed ? 
                (AbstractTextComponentPrinter)
                    new TextPanePrinter((JTextPane)component, (JTextPane)clone, title) :
                (AbstractTextComponentPrinter)
                    new UnscalableTextPanePrinter((JTextPane)component,(JTextPane)clone, title);
        }
        else if (component instanceof JEditorPane) {
            printer = scalingAllowed ? 
                (AbstractTextComponentPrinter)
                    new EditorPanePrinter((JEditorPane)component, (JEditorPane)clone, title) :
                (AbstractTextComponentPrinter)
                    new UnscalableEditorPanePrinter((JEditorPane)component,(JEditorPane)clone, title);
        }
        
        else
            throw new IllegalArgumentException(
                "The component for which a Printer is to be built must "+
                "be a direct or indirect instance of either JTextArea or JEditorPane.\n"+
                " Illegal text component class: "+component.getClass().getName());
                
        // The attributes are applied as given, including null.
        printer.setAttributeSet(attributes);
        
        return printer;
    }

    /**
     * Returns whether <code>AbstractComponentPrinter</code> instances are built
     * whose print operation provides for scaling (downsizing).
     *
     * @return true if this factory builds scaling printers
     */
    public static boolean isToBuildScalingPrinters() {
        return toBuildScalingPrinters;
    }
    
    /**
     * Determines whether <code>AbstractComponentPrinter</code> instances built from this
     * factory provide for scaling (downsizing) print operation.
     *
     * @param toBuild if true, scaling printers will be built
     */
    public static void setToBuildScalingPrinters(boolean toBuild) {
        toBuildScalingPrinters = toBuild;
    }
}
