package jpdf.gui.preview;

import java.awt.print.PageFormat;
import java.awt.print.Pageable;
import java.awt.print.Printable;
import java.util.Locale;

import javax.print.attribute.PrintRequestAttributeSet;

import jpdf.gui.PrintInfoHolder;
import jpdf.manage.ResourceAdministrator;

/**
 * OverviewPageableControlPanel provides a control panel showing an overview of a given
 * collection of pages.
 */
public class OverviewPageableControlPanel extends AbstractOverviewControlPanel
        implements PageableOverviewPanel.PageSelectionObserver {

    /**
     * Instantiates a new overview panel with no minimally visible fraction of any one page.
     *
     * @param pageable object providing access to the pages to view
     * @see #OverviewPageableControlPanel(Locale, Pageable, float, float)
     */
    public OverviewPageableControlPanel(Pageable pageable) {
        // Constructors without a locale use the literal title "Overview" and a null locale. Those
        // with a locale use the localized "overview" string.
        this("Overview",
                null, pageable, 0, 0);
    }

    /**
     * Instantiates a new overview panel, optionally showing only a certain minimum fraction of
     * page material.
     *
     * @param pageable object providing access to the pages to view
     * @param pageWidthMinimumShowFactor the factor of a page (at 100%) maximally to be zoomed out
     *                  in a single page display
     * @param pageHeightMinimumShowFactor the factor of a page (at 100%) maximally to be zoomed out
     *                  in a single page display
     */
    public OverviewPageableControlPanel(Pageable pageable,
                                        float pageWidthMinimumShowFactor, float pageHeightMinimumShowFactor) {
        this("Overview",
                null, pageable, pageWidthMinimumShowFactor, pageHeightMinimumShowFactor);
    }

    /**
     * Instantiates a new overview panel with a given title and no minimally visible fraction of
     * any one page.
     *
     * @param frameTitle filename or any other string that is the title for the panel
     * @param pageable object providing access to the pages to view
     * @see #OverviewPageableControlPanel(String, Pageable, float, float)
     */
    public OverviewPageableControlPanel(String frameTitle,
                                        Pageable pageable) {
        this(frameTitle, null, pageable, 0, 0);
    }

    /**
     * Instantiates a new overview panel with a given title and the given minimally visible
     * fraction of any one page.
     *
     * @param frameTitle filename or any other string that is the title for the panel
     * @param pageable object providing access to the pages to view
     * @param pageWidthMinimumShowFactor the factor of a page (at 100%) maximally to be zoomed out
     *                  in a single page display
     * @param pageHeightMinimumShowFactor the factor of a page (at 100%) maximally to be zoomed out
     *                  in a single page display
     */
    public OverviewPageableControlPanel(String frameTitle,
                                        Pageable pageable, float pageWidthMinimumShowFactor, float pageHeightMinimumShowFactor) {
        this(frameTitle, null, pageable, pageWidthMinimumShowFactor, pageHeightMinimumShowFactor);
    }

    /**
     * Instantiates a new overview panel with no minimally visible fraction of any one page.
     *
     * @param locale the Locale of this panel
     * @param pageable object providing access to the pages to view
     * @see #OverviewPageableControlPanel(Locale, Pageable, float, float)
     */
    public OverviewPageableControlPanel(Locale locale, Pageable pageable) {
        this(ResourceAdministrator.getLocalizedString("overview"),
                locale, pageable, 0, 0);
    }

    /**
     * Instantiates a new overview panel, optionally showing only a certain minimum fraction of
     * page material.
     *
     * @param pageable object providing access to the pages to view
     * @param pageWidthMinimumShowFactor the factor of a page (at 100%) maximally to be zoomed out
     *                  in a single page display
     * @param pageHeightMinimumShowFactor the factor of a page (at 100%) maximally to be zoomed out
     *                  in a single page display
     * @param locale the Locale of this panel
     */
    public OverviewPageableControlPanel(Locale locale, Pageable pageable, float pageWidthMinimumShowFactor, float pageHeightMinimumShowFactor) {
        this(ResourceAdministrator.getLocalizedString("overview"),
                locale, pageable, pageWidthMinimumShowFactor, pageHeightMinimumShowFactor);
    }

    /**
     * Instantiates a new overview panel with a given title and the given minimally visible
     * fraction of any one page.
     *
     * @param frameTitle filename or any other string that is the title for the panel
     * @param locale the Locale of this panel
     * @param pageable object providing access to the pages to view
     * @param pageWidthMinimumShowFactor the factor of a page (at 100%) maximally to be zoomed out
     *                  in a single page display
     * @param pageHeightMinimumShowFactor the factor of a page (at 100%) maximally to be zoomed out
     *                  in a single page display
     */
    public OverviewPageableControlPanel(String frameTitle,
                                        Locale locale, Pageable pageable, float pageWidthMinimumShowFactor, float pageHeightMinimumShowFactor) {
        // The display panel is built inside the super() call, before this object exists, so
        // createDisplayPanel has to be static.
        super(frameTitle, locale, createDisplayPanel(locale, pageable, pageWidthMinimumShowFactor),
                pageWidthMinimumShowFactor, pageHeightMinimumShowFactor);
    }


    /* ************************************************************************************** *
     * Public methods
     * ************************************************************************************** */

    /* (non-Javadoc)
     * @see jpdf.gui.preview.AbstractControlPanel#initializePrintOptions(
     *          jpdf.gui.PrintInfoHolder) */
    public void initializePrintOptions(PrintInfoHolder infoHolder) {
        // The observer is registered only after the superclass has taken the print info, so page
        // selections never reach selectedPage before a holder is available.
        super.initializePrintOptions(infoHolder);

        ((PageableOverviewPanel) getDisplayPanel()).setPageSelectionObserver(this);
        // The grid arrangement is updated once the observer is in place.
        updatePageSelectionGridArrangement();
    }

    /* (non-Javadoc)
     * @see jpdf.gui.preview.PageableOverviewPanel.PageSelectionObserver#selectedPage(
     * int, java.awt.print.PageFormat, java.awt.print.Printable) */
    public void selectedPage(int pageIndex, PageFormat pageFormat, Printable selectedPrintable) {
        // Each selection replaces the holder's attribute set with one derived from that page's
        // format, so later page setup and print dialogs start from the selected page's settings.
        PrintRequestAttributeSet newAttributeSet = null;
        PrintInfoHolder infoHolder = getPrintInfoHolder();

        newAttributeSet = getPageFormatAttributeSet(
                selectedPrintable, pageFormat);
        infoHolder.setAttributeSet(newAttributeSet);
        // The media label follows the selected page's format, not the format of the previous one.
        updateMediaLabel(pageFormat);
    }

    /* (non-Javadoc)
     * @see jpdf.gui.preview.AbstractViewControlPanel#updateDisplay() */
    public void updateDisplay() {
        // The page format is updated from the holder's current attributes before the refresh;
        // refreshing alone would show the old format.
        getDisplayPanel().updatePageFormat(getPrintInfoHolder().getAttributeSet());
        refreshControlledDisplay();
    }


    /* ************************************************************************************** *
     * Semi-concrete implemented methods
     * ************************************************************************************** */

    /* (non-Javadoc)
     * @see jpdf.gui.preview.AbstractOverviewControlPanel#getOverviewPageable() */
    protected Pageable getOverviewPageable() {
        // The casts in this class rely on the display panel being the PageableOverviewPanel
        // created by createDisplayPanel.
        return ((PageableOverviewPanel) getDisplayPanel()).getOverviewPageable();
    }

    /* (non-Javadoc)
     * @see jpdf.gui.preview.AbstractControlPanel#getSelectedPageIndex() */
    protected int getSelectedPageIndex() {
        return ((PageableOverviewPanel) getDisplayPanel()).getSelectedPageIndex();
    }

    /* (non-Javadoc)
     * @see jpdf.gui.preview.AbstractControlPanel#getTargetPrintable() */
    protected Printable getTargetPrintable() {
        // Page setup works on the printable of the currently selected page, so changing the
        // selection changes what the dialog is built for.
        return getOverviewPageable().getPrintable(getSelectedPageIndex());
    }


    /* ************************************************************************************** *
     * Private helper method
     * ************************************************************************************** */

    private static PageableOverviewPanel createDisplayPanel(
            Locale locale, Pageable pageable, float pageWidthMinimumShowFactor) {
        return new PageableOverviewPanel(locale, pageable, 2);
    }

}
