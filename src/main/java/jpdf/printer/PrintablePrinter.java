package jpdf.printer;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.print.PageFormat;
import java.awt.print.Paper;
import java.awt.print.Printable;
import java.awt.print.PrinterException;

import javax.print.attribute.AttributeSet;
import javax.print.attribute.PrintRequestAttributeSet;

import jpdf.manage.PrintManager;
import jpdf.utility.PrintUtility;

/**
 * Wraps a {@link Printable} for printing after applying the
 * page decorations.
 * 
 * @see #print(Graphics, PageFormat, int) 
 */
public class PrintablePrinter 
    extends AbstractPrinter 
{

    /**
     * The <code>Printable</code> which is wrapped and which generates the 
     * printing to be performed by a <code>PrintablePrinter</code>'s 
     *  {@link #print(Graphics, PageFormat, int) print(...)} method.
     */
    private final Printable printable;
    
    /** Constructs a <code>PrintablePrinter</code> for printing by default mode. */
    public PrintablePrinter (Printable printable, String title) {        
        super(title);
        // A null printable passes this check, because instanceof is false for null, and fails only
        // later in print. Only non-AbstractPrinter printables are accepted.
        if (printable instanceof AbstractPrinter)
            throw new IllegalArgumentException ("A PrintablePrinter cannot be "+
                "used to print an AbstractPrinter.");
        this.printable = printable;
    }
    
    /** 
     * Constructs a <code>PrintablePrinter</code> 
     * from a customized attribute set.
     */
    public PrintablePrinter (Printable printable, String title, AttributeSet attributes) {
        // Same rule as the other constructor: the attribute set is passed on first, then an
        // AbstractPrinter is rejected.
        super(title, attributes);        
        if (printable instanceof AbstractPrinter)
            throw new IllegalArgumentException ("A PrintablePrinter cannot be "+
                "used to print an AbstractPrinter.");
        this.printable = printable;
    }
    
    /** Prints the wrapped printable. */
    public int print (Graphics g, PageFormat pf, int pageIndex) {
        
        Graphics2D g2 = (Graphics2D) g;
        PrintRequestAttributeSet printAttributes = getAttributeSet();
        int pageCount = 0;
        // PageFormat.getPaper returns a copy, so this holds the paper from before updatePageFormat
        // narrows the format to the clip, and it can be put back afterwards.
        Paper paper = pf.getPaper();
        
        // Cancellation is checked before anything is drawn, so a cancelled job ends without
        // decorating another page.
        if (PrintManager.isPrintJobCancelled()) return Printable.NO_SUCH_PAGE;
        
        prepareForPrinting(pf,printAttributes);
                
        printPageDecorations(g2,pf,pageIndex,getDisplayPageCount(),1.0f);
        
        // The clip is read only after the decorations are drawn, so it is the area they leave for
        // content.
        Rectangle clip = g2.getClipBounds();
        // This shrinks the clip by one pixel on each side. For example, x=0, y=0, 500x700 becomes
        // x=1, y=1, 498x698.
        clip.x++;
        clip.y++;
        clip.width=clip.width-2;
        clip.height=clip.height-2;
        
        PrintUtility.updatePageFormat(clip, pf);


        // A PrinterException is handed to PrintManager and turned into NO_SUCH_PAGE, which ends
        // the job, instead of being thrown to the caller.
        try {
            pageCount = printable.print(g,pf,pageIndex);
        }
        catch (PrinterException pe) {
            PrintManager.handleException(pe);
            pageCount = Printable.NO_SUCH_PAGE;
        } 
        
        // This restores the caller's PageFormat so the narrowing to this page's clip does not stay
        // on the object after the call.
        pf.setPaper(paper);

        return pageCount;
    }
}
