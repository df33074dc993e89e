package jpdf.printer;

import java.awt.print.PageFormat;
import java.awt.print.Printable;

import javax.print.attribute.PrintRequestAttributeSet;
import javax.swing.JComponent;

import jpdf.pageable.AbstractAttributeSetListPageable;
import jpdf.utility.PrintUtility;

/**
 * The {@code ComponentListPageable} class extends AbstractAttributeSetListPageable, which is an
 * abstract implementation of {@code Pageable} that returns different {@code PageFormat} and {@code PrintRequestAttributeSet}
 * objects for different pages.  This implementation is for non-interactive {@code JComponent}s.
 * It creates ComponentPrinters for the components in the {@code ComponentListPageable}.
 * <p>
 * There are three ways of printing a single, non-interactive {@code JComponent}:
 * <ol>
 *    <li> Conventional printing - PrinterJob.setPrintable()
 *    <br> + Painting code printed on the page is the same code that draws on the interactive,
 *                 scrollable screen component
 *    <br> - Pages are not correct unless the {@code JComponent} is of a fixed size
 *    <br> - Only one printing attrubute set used for all pages
 *    <p>
 *    <li> CloneableComponentPrinter - PrinterJob.setPageable()
 *    <br> + Pages are correct with all {@code JComponents}
 *    <br> + Painting code printed on the page is the same code that draws on the interactive,
 *                 scrollable screen component
 *    <br> + Each page format/attribute set combination handled separately and correctly
 *    <p>
 *    <li> GenericComponentPrinter - PrinterJob.setPageable()
 *    <br> + Pages are correct with all {@code JComponents}
 *    <br> + Each page format/attribute set combination handled separately and correctly
 *    <br> - Painting code printed on the page is different than the code that draws on the interactive,
 *                 scrollable screen component
 * </ol>
 * <p>
 * The ComponentListPageable class takes a JComponent or array of JComponents.
 * It uses a builder object to turn these JComponents into ComponentPrinters:
 * <ol>
 *    <li> If the JComponent is a {@code ComponentPrinterBuilder}, it uses the class's
 *               buildComponentPrinter() method to build the ComponentPrinter.
 *    <li> Otherwise, it uses the builder passed to this class to build the ComponentPrinter.
 * </ol>
 *
 *
 * @see         java.awt.print.Pageable
 * @see         jpdf.pageable.AbstractAttributeSetListPageable
 * @see         jpdf.printer.AbstractComponentPrinter
 * @see         PrinterJob#setPageable(Pageable)
 */
public class ComponentListPageable extends AbstractAttributeSetListPageable
{
    /**
     * List of ComponentPrinters for the components in the {@code ComponentListPageable}.
     */
    protected final AbstractComponentPrinter[] PRINTER_LIST;

    /**
     * List of PageFormats for the components in the {@code ComponentListPageable}.
     */
    protected final PageFormat[] PAGE_FORMAT_LIST;

    /**
     * Total pages across all printers. It stays 0 until computeTotalPages runs at the end of
     * construction.
     */
    private int pageCount = 0;

    /**
     * Create and initialize a new {@code ComponentListPageable}.
     *
     * @param   componentList   array of components used to make ComponentPrinters
     * @param   title           title to display on every page
     * @param   attributeSet      attributes to use when printing
     */
    public ComponentListPageable(JComponent[] componentList, String title, PrintRequestAttributeSet attributeSet) {
        this(componentList, buildTitleList(title, componentList.length), attributeSet);
    }

    /**
     * Create and initialize a new {@code ComponentListPageable}.
     *
     * @param   componentList   array of components used to make ComponentPrinters
     * @param   titleList       array of titles, one title per component
     * @param   attributeSet    attributes to use when printing
     * @throws  IllegalArgumentException if the componentList or titleList are null
     */
    public ComponentListPageable(JComponent[] componentList, String[] titleList, PrintRequestAttributeSet attributeSet) {
        this(componentList, titleList, buildAttributeSetList(attributeSet, componentList.length), new DefaultComponentPrinterBuilder());
        // Also records the single attribute set on the pageable itself. The constructor taking a
        // list of attribute sets does not do this.
        setPrintAttributeSet(attributeSet);
    }

    /**
     * Create and initialize a new {@code ComponentListPageable}.
     *
     * @param   componentList   array of components used to make ComponentPrinters
     * @param   titleList       array of titles, one title per component
     * @param   attributeSetList      array of attribute sets, one attribute set per component
     * @throws  IllegalArgumentException if the componentList, titleList, or attribute set are null
     */
    public ComponentListPageable(JComponent[] componentList, String[] titleList, PrintRequestAttributeSet[] attributeSetList) {
        this(componentList, titleList, attributeSetList, new DefaultComponentPrinterBuilder());
    }

    /**
     * Create and initialize a new {@code ComponentListPageable} with the specified attribute set and a builder
     * to make ComponentPrinters.
     *
     * @param   componentList   array of components used to make ComponentPrinters
     * @param   titleList       array of titles, one title per component
     * @param   attributeSetList      array of attribute sets, one attribute set per component
     * @param   builder         used to create ComponentPrinters
     * @throws  IllegalArgumentException if the componentList, titleList, attribute set, or builder are null
     */
    public ComponentListPageable(JComponent[] componentList, String[] titleList, PrintRequestAttributeSet[] attributeSetList,
        ComponentPrinterBuilder builder)
    {
        super(null);

        if (componentList == null) throw new IllegalArgumentException("The Component List cannot be null.");
        // Arrays with zero or one component are rejected here.
        if (componentList.length <= 1) throw new IllegalArgumentException("The Component List must contain at least two elements.");
        if (titleList == null) throw new IllegalArgumentException("The Title List cannot be null.");
        if (titleList.length != componentList.length) throw new IllegalArgumentException("The Title List must have the same length as the Component List.");
        if (attributeSetList == null) throw new IllegalArgumentException("The Attribute Set List cannot be null.");
        if (attributeSetList.length != componentList.length) throw new IllegalArgumentException("The Attribute Set List must have the same length as the Component List.");
        if (builder == null) throw new IllegalArgumentException("The Component Printer Builder cannot be null.");

        // Order matters: page counts depend on the page formats, so the formats must be built and
        // adjusted by their attribute sets before computeTotalPages runs.
        PRINTER_LIST = createPrinters(componentList, titleList, builder);
        PAGE_FORMAT_LIST = buildPageFormatList(PRINTER_LIST.length);

        // Gives each printer its own attribute set and updates that printer's PageFormat from the
        // same set, so index i of both lists refers to the same component.
        applyAttributeSets(PRINTER_LIST, attributeSetList, PAGE_FORMAT_LIST);
        
        // Compute the total # of pages
        computeTotalPages();

        // Default title is title of Printable[0]
        setTitle(titleList[0]);
    }

    /**
     * Returns the number of pages in the set.
     */
    public int getNumberOfPages() {
        // Reflects the last computeTotalPages or updatePageCount. It does not recompute.
        return pageCount;
    }

    /**
     * Return the Print Request Attribute Set for the specified page.
     */
    public PrintRequestAttributeSet getPageAttributeSet(int pageIndex) {
        // Throws IndexOutOfBoundsException for an index at or past the total page count.
        int printerIndex = findPrinterIndex(pageIndex);
        return PRINTER_LIST[printerIndex].getAttributeSet();
    }

    /**
     * Return the PageFormat of the specified page.
     *
     * @throws      IndexOutOfBoundsException if the specified page is not in the range
     *                  [0, getNumberofPages()-1] inclusive
     */
    public PageFormat getPageFormat(int pageIndex) throws IndexOutOfBoundsException {
        // There is one PageFormat per component, shared by every page that component prints.
        return PAGE_FORMAT_LIST[findPrinterIndex(pageIndex)];
    }

    /**
     * Return the Printable instance responsible for rendering the specified page.
     */
    public Printable getPrintable(int pageIndex) {
        int printerIndex = findPrinterIndex(pageIndex);
        // The printer is handed the global page index. The negative offset set in setPageCount
        // lets it map that index to its own pages.
        return PRINTER_LIST[printerIndex];
    }

    /**
     * Updated the page count.  The PageFormat for a page may have 'landscape' and
     * therefore, the page may have greater width.  This change propagates to the
     * Component Printer and its GenericComponentWrappers and, therefore, to this object
     * using AbstractComponentPrinter.
     */
    public void updatedPageAttributeSet(PrintRequestAttributeSet attributeSet) {
        for(int i=0; i<PRINTER_LIST.length; i++) {
            // Matches by reference, not equals(), so only printers holding this exact set instance
            // are refreshed. Several printers may match.
            if (PRINTER_LIST[i].getAttributeSet() == attributeSet) {
                PrintUtility.updatePageFormat(attributeSet, PAGE_FORMAT_LIST[i]);
                // Each match recomputes that printer's count, the grand total and every offset.
                updatePageCount(i);
            }
        }
    }

    /** Set up the ComponentPrinters */
    private AbstractComponentPrinter[] createPrinters(JComponent[] componentList, String[] titleList, ComponentPrinterBuilder builder) {
        AbstractComponentPrinter printer = null;
        AbstractComponentPrinter[] printerList = new AbstractComponentPrinter[componentList.length];
        for(int i=0; i<componentList.length; i++) {
            // A component that is itself a builder makes its own printer, and this takes
            // precedence over the builder argument.
            if (componentList[i] instanceof ComponentPrinterBuilder) {
                printerList[i] = ((ComponentPrinterBuilder)componentList[i]).buildComponentPrinter(componentList[i], titleList[i]);
            } else {
                printerList[i] = builder.buildComponentPrinter(componentList[i], titleList[i]);
            }
        }
    
        return printerList;
    }

    /** Compute the total number of pages and update all the ComponentWrapper objects */
    private int computeTotalPages() {
        int totalPages = 0;
        for(int i=0; i<PRINTER_LIST.length; i++) {
            // computePageCount also leaves the count that getPageCount returns later;
            // findPrinterIndex and setPageCount rely on it.
            totalPages += PRINTER_LIST[i].computePageCount(PAGE_FORMAT_LIST[i]);
        }

        // Pushes the new total and the per-printer page offsets to every printer.
        setPageCount(totalPages);

        return totalPages;
    }

    /**
     * Find the ComponentPrinter responsible for the specified page
     */
    private int findPrinterIndex(int pageIndex) {
        // Walks a running total of page counts and returns the first printer whose total exceeds
        // pageIndex. With counts 3, 2, 4: pages 0-2 give 0, pages 3-4 give 1, pages 5-8 give 2,
        // and 9 throws. A printer with zero pages is never chosen.
        int numberOfPages = 0;
        for(int i=0; i<PRINTER_LIST.length; i++) {
            numberOfPages += PRINTER_LIST[i].getPageCount();
            if (numberOfPages > pageIndex) return i;
        }

        throw new IndexOutOfBoundsException("Invalid Page Index: " + pageIndex);
    }

    /** Set the attribute set for each ComponentPrinter */
    private void applyAttributeSets(AbstractComponentPrinter[] printerList, PrintRequestAttributeSet[] attributeSetList, PageFormat[] pageFormatList) {
        for(int i=0; i<printerList.length; i++) {
            printerList[i].setAttributeSet(attributeSetList[i]);
            PrintUtility.updatePageFormat(attributeSetList[i], pageFormatList[i]);
        }
    }

    private void setPageCount(int pageCount) {
        this.pageCount = pageCount;

        // Set the total # of page for all components
        for(int i=0; i<PRINTER_LIST.length; i++) {
            // Every printer gets the grand total, not its own page count.
            PRINTER_LIST[i].setDisplayPageCount(pageCount);
        }

        // Compute the page offsets to print each component and send them to the Printers
        int pageOffset = 0;
        // Starts at 1, so the first printer's offset is never set here. With counts 3, 2, 4 the
        // offsets are -3 for printer 1 and -5 for printer 2.
        for(int i=1; i<PRINTER_LIST.length; i++) {
            pageOffset += PRINTER_LIST[i-1].getPageCount();
            PRINTER_LIST[i].setPageOffset(-pageOffset);
        }
    }

    private int updatePageCount(int printerIndex) {
        int numberOfPages = 0;

        // Only the changed printer recomputes. The others keep the counts from their last
        // computePageCount.
        PRINTER_LIST[printerIndex].computePageCount(PAGE_FORMAT_LIST[printerIndex]);

        for(int i=0; i<PRINTER_LIST.length; i++) {
            numberOfPages += PRINTER_LIST[i].getPageCount();
        }

        setPageCount(numberOfPages);

        return numberOfPages;
    }
}
