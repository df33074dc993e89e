package jpdf.printer;

import javax.print.attribute.PrintRequestAttributeSet;
import javax.swing.text.JTextComponent;

/**
 * Prints lists of <code>JTextComponent</code>s.
 * <p>
 * 
 * @see AbstractTextComponentPrinter
 */
public class TextComponentListPrinter 
    extends AbstractComponentListPrinter 
{

    /**
     * Builds a printer for a specified list of <code>JTextComponent</code>s
     * with a specified job title and a default spacing size.
     *  
     * @param components the <code>JTextComponent</code>s to be printed
     * @param attributes print attributes applied to each component in the array
     * @param jobTitle a job title
     * @param printTargetComponentDirectly if true, each component is passed as its own clone, so it is printed itself;
     *                                     if false, each item printer is built from the component alone and prints a copy
     */
    public TextComponentListPrinter (
            JTextComponent[] components, 
            PrintRequestAttributeSet attributes, 
            String jobTitle, 
            boolean printTargetComponentDirectly) {
           
        this(components, attributes, jobTitle, printTargetComponentDirectly, buildGapArray(32, components.length));
    }
    
    /**
     * Builds a printer for a specified list of <code>JTextComponent</code>s
     * with a specified job title and spacing size.
     *  
     * @param components the <code>JTextComponent</code>s to be printed
     * @param attributes print attributes applied to each component in the array
     * @param jobTitle a job title
     * @param printTargetComponentDirectly if true, each component is passed as its own clone, so it is printed itself;
     *                                     if false, each item printer is built from the component alone and prints a copy
     * @param spaceSize the space between list components
     */
    public TextComponentListPrinter (
            JTextComponent[] components, 
            PrintRequestAttributeSet attributes, 
            String jobTitle, 
            boolean printTargetComponentDirectly,
            int spaceSize) {
        
        this(components, attributes, jobTitle, printTargetComponentDirectly, buildGapArray(spaceSize, components.length));
    }
    
    /**
     * Builds a printer for a specified list of <code>JTextComponent</code>s
     * with a specified job title and spacing sizes.
     *  
     * @param components the <code>JTextComponent</code>s to be printed
     * @param attributes print attributes applied to each component in the array
     * @param jobTitle a job title
     * @param spaceSizes an array of sizes for the space between list components
     * @param printTargetComponentDirectly if true, each component is passed as its own clone, so it is printed itself;
     *                                     if false, each item printer is built from the component alone and prints a copy
     */
    public TextComponentListPrinter (
            JTextComponent[] components, 
            PrintRequestAttributeSet attributes, 
            String jobTitle, 
            boolean printTargetComponentDirectly,
            int[] spaceSizes) {
        
        super(
            createItemPrinters(components,printTargetComponentDirectly), 
            buildAttributeSetArray(attributes, components.length),
            jobTitle, 
            spaceSizes, 0);        
        
        setStartNewPageHeight(72*2);
    }

    private static AbstractTextComponentPrinter[] createItemPrinters (JTextComponent[] components, 
            boolean printTargetComponentDirectly) {
        
        AbstractTextComponentPrinter[] printers = null;
        String jobTitle = "List Item";
        
        printers = new AbstractTextComponentPrinter[components.length];
    
        if (!printTargetComponentDirectly)
            
            for (int i=0; i<components.length;i++)
                printers[i] = PrinterFactory.buildTextComponentPrinter(
                    components[i], jobTitle, null /* PrintRequestAttributeSet attributes */);
        else
            
            for (int i=0; i<components.length;i++)
                printers[i] = PrinterFactory.buildTextComponentPrinter(
                    components[i], components[i], jobTitle, null /* PrintRequestAttributeSet attributes */);
                
        return printers;
    }
}
