package jpdf.gui.preview;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.LayoutManager;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.print.PageFormat;
import java.awt.print.Printable;

import javax.print.attribute.PrintRequestAttributeSet;
import javax.print.attribute.standard.MediaSize;
import javax.print.attribute.standard.MediaSizeName;
import javax.swing.AbstractAction;
import javax.swing.ActionMap;
import javax.swing.InputMap;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollBar;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.KeyStroke;

import jpdf.gui.AbstractPrintOptionsPanel;
import jpdf.gui.InitializableDisplay;
import jpdf.gui.PrintInfoHolder;
import jpdf.gui.UpdatableDisplay;
import jpdf.gui.controller.PageOrientationPanel;
import jpdf.gui.controller.PageSizePanel;
import jpdf.manage.ResourceAdministrator;
import jpdf.printable.AttributeSetPrintable;
import jpdf.utility.PrintUtility;

import priritec.gui.layout.RowLayout;
import priritec.gui.mouse.ScrollPaneMouseInstaller;
import priritec.system.manage.BasicResourceManager;

/**
 * The base class for toolbars and menubars used with generic viewers.  These
 * individual components are constructed for the various specific viewers.
 *
 */
public abstract class AbstractViewControlPanel extends AbstractPrintOptionsPanel
    implements InitializableDisplay, UpdatableDisplay
{
    /**
     * The panel holding the tool bar components.
     */
    protected static class ToolBarPanel extends JPanel {
        /**
         * Construct a ToolBarPanel using the default FlowLayout.
         */
        public ToolBarPanel() {
        }
        /**
         * Construct a ToolBarPanel using the specified layout manager.
         *
         * @param layout the LayoutManager to be used for this panel
         */
        public ToolBarPanel(LayoutManager layout) {
            super(layout);
        }
    }  
    
    /**
     * Preferred size of every vertical separator made by addToolBarSeparator, 8 wide by 16 high;
     * one instance is shared by all of them.
     */
    private static final Dimension separatorSize = new Dimension(8, 16);
    
    /**
     * Static, so switching it affects every viewer in the application.
     */
    private static boolean pageNavigationAudible = true;
    
    private PrintInfoHolder printInfoHolder = null;
    
    private JLabel mediaLabel = null;
    
    /**
     * Construct an AbstractViewControlPanel with the specified name.
     *
     * @param name the name of this AbstractViewControlPanel
     */
    public AbstractViewControlPanel(String name) {
        super(name);
    }
    
    /**
     * Add the specified component to the tool bar panel with or without
     * flanking separators.  The component is added at the end of the
     * tool bar.
     *
     * @param comp the component to be added to the tool bar panel
     * @param separatorBefore if <code>true</code>, a vertical separator is
     *        added to the last non-separator component of the tool bar
     * @param separatorAfter if <code>true</code>, a separator is
     *        added after the component
     */
    public void addToolBarComponent(JComponent comp, boolean separatorBefore,
        boolean separatorAfter)
    {
        ToolBarPanel toolBarPanel = getToolBarPanel();
        JComponent lastComp;
        
        // With no ToolBarPanel among this panel's children the call does nothing.
        if (toolBarPanel != null) {
            if (separatorBefore) {
                // The separator goes inside the last non-separator component, not into the tool
                // bar. This needs such a component; lastComp is null when the tool bar is empty or
                // holds only separators.
                lastComp = getLastToolBarComponent(toolBarPanel);
                addToolBarSeparator(lastComp);
            }
            toolBarPanel.add(comp);
            if (separatorAfter) {
                // A trailing separator is added to the tool bar itself, directly after comp.
                toolBarPanel.add(new JSeparator(JSeparator.HORIZONTAL));
            }
        }
    }

    /**
     * Add the specified component into the tool bar panel with or without flanking
     * separators.  The component is added according to the specified index.  If
     * the index is beyond the last component, the component is appended to
     * the list.  A negative index counts back from the end of the tool bar.
     *
     * @param comp the component to be added to the tool bar panel
     * @param separatorBefore if <code>true</code>, a vertical separator is
     *        added to the component
     * @param separatorAfter if <code>true</code>, a separator is
     *        added after the component
     * @param index the index of the position for the component
     */

    public void addToolBarComponent(JComponent comp, boolean separatorBefore,
        boolean separatorAfter, int index)
    {
        ToolBarPanel toolBarPanel = getToolBarPanel();
        
        if (toolBarPanel != null) {
            // -1 when the tool bar is empty, so any index of 0 or more then appends.
            int lastIndex = toolBarPanel.getComponentCount() - 1;
            
            // Appending uses the other overload, which puts a requested leading separator into the
            // previous component rather than into comp.
            if (index > lastIndex) {
                addToolBarComponent(comp, separatorBefore, separatorAfter);
                return;
            }
            if (index < 0) {
                //  ensure that we are *in bounds* with a positive index
                index = lastIndex + 1 + index;
                if (index < 0) {
                    index = 0;
                }
            }
            if (separatorBefore) {
                // Unlike the appending overload, here the leading separator is placed inside comp
                // itself.
                addToolBarSeparator(comp);
            }
            toolBarPanel.add(comp, index);
            if (separatorAfter) {
                // index + 1 keeps the separator immediately after comp.
                toolBarPanel.add(new JSeparator(JSeparator.HORIZONTAL), index + 1);
            }
        }    
    }
    
    //----------------------------------------------------------
    //  interface implementation
    //----------------------------------------------------------
    /**
     * By default does nothing.
     *
     * @see InitializableDisplay
     */
    public void initializeDisplay() {
    }
    
    /**
     * Initialize any components that are sensitive to print options and depend
     * on a PrintInfoHolder maintained by another class.
     * <br><br>
     * In this particular class, simply set the printInfoHolder
     * data member for later use.
     *
     * @param printInfoHolder holds the PrintRequestAttributeSet and
     *        possibly other information for the printer and/or the Printables
     * @see AbstractPrintOptionsPanel
     */
    public void initializePrintOptions(PrintInfoHolder printInfoHolder) {
        // Only stores the holder. getPageFormatAttributeSet needs it set before it falls back to
        // the holder's attribute set.
        setPrintInfoHolder(printInfoHolder);
    }

    /**
     * Query whether the viewer will play sounds when displaying successive
     * pages.
     *
     * @return <code>true</code> if playing audio when changing pages
     */
    public static boolean isPageNavigationAudible() {
        // Static flag shared by all viewers.
        return pageNavigationAudible;
    }
    
    // methods for setting values
    /**
     * Set the viewer background color.  When overriding, call the superclass
     * method.
     *
     * @param bkgndColor the new background color for this display
     */
    public void setBackground(Color bkgndColor) {
        // The display panel may not exist yet, for example before a subclass has built it. In that
        // case only this panel is recoloured.
        AbstractPageImageDisplayPanel displayer = getPageImageDisplayPanel();
        
        super.setBackground(bkgndColor);
        if (displayer != null) {
            displayer.setBackground(bkgndColor);
        }
    }
    
    /**
     * Set whether the viewer produces sounds when successive pages are
     * displayed.
     *
     * @param isAudible sets whether audio will be played when browsing
     *        through successive pages
     */
    public static void setPageNavigationAudible(boolean isAudible) {
        // Static, so this changes sound for every viewer, not only this one.
        pageNavigationAudible = isAudible;
    }
    
    /**
     * This default implementation does nothing.
     *
     * @see UpdatableDisplay
     */
    public boolean updatePrintOptions(PrintInfoHolder printInfoHolder) {
        //  do nothing
        return true;
    }
    
    //----------------------------------------------------------
    //  static methods
    //----------------------------------------------------------

    /**
     * Add a vertical separator in the specified component.  The separator
     * is of a predefined preferred size and added following any components
     * already added to the specified component.
     *
     * @param comp the component to which the separator is to be added
     */
    protected static void addToolBarSeparator(JComponent comp) {
        JSeparator separator = new JSeparator(JSeparator.VERTICAL);
        
        separator.setPreferredSize(separatorSize);
        // Added after comp's existing children, so comp must be able to act as a container.
        comp.add(separator);
    }
    
    /**
     * Compute a string depicting the size of the media as ordinary numbers
     * labeled by units of measure (either millimeters or inches).
     *
     * @param pageFormat the PageFormat instance to use in the computation
     * @return a formatted string describing the dimensions of the page
     */
    protected static String computeMediaSizeString(PageFormat pageFormat) {
        // Both branches overwrite these starting values.
        float width = 0.0f, height = 0.0f;
        
        // Any unit other than MediaSize.INCH is shown in millimetres.
        if (ResourceAdministrator.getMediaSizeUnits() == MediaSize.INCH)
        {
            // PageFormat sizes are in points, 72 per inch. For example, 612 x 792 points gives 8.5
            // x 11 inches.
            width = (float)(pageFormat.getWidth() / 72.0);
            height = (float)(pageFormat.getHeight() / 72.0);
        } else {
            // 2.8346456 points per millimetre is 72 / 25.4. For example, 595 points gives about
            // 209.9 mm.
            width = (float)(pageFormat.getWidth() / 2.8346456);
            height = (float)(pageFormat.getHeight() / 2.8346456);
        }
        return ResourceAdministrator.formMediaSizeString(width, height);
    }
    
    /**
     * Compute a string depicting the size of the media as ordinary numbers
     * labeled by units of measure (either millimeters or inches).
     *
     * @param attributeSet the PrintRequestAttributeSet to use in the computation
     * @return a formatted string describing the dimensions of the page
     */
    protected static String computeMediaSizeString(PrintRequestAttributeSet
        attributeSet)
    {
        MediaSize mediaSize = PrintUtility.getMediaSize(attributeSet);
        // MediaSize always stores the shorter side as width, so orientation has to be looked up
        // separately.
        boolean isLandscape = PageOrientationPanel.isLandscape(attributeSet);
        
        return ResourceAdministrator.getMediaSizeString(mediaSize, isLandscape,
            true);
    }
    
    //----------------------------------------------------------
    //  implementation methods
    //----------------------------------------------------------
    
    /**
     * Create the JScrollPane which is used to contain the
     * AbstractPageImageDisplayPanel.
     *
     * @param displayPanel the panel to be displayed in the scroll pane
     * @return the JScrollPane which actually displays the page image
     */
    protected JScrollPane createDisplayScrollPane(AbstractPageImageDisplayPanel
        displayPanel)
    {
        final JScrollPane scrollPane = new JScrollPane(displayPanel);
        // The bindings work anywhere in the window. A focused component that binds the same arrow
        // keys itself still gets them first.
        InputMap inputMap = scrollPane.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW);
        ActionMap actionMap = scrollPane.getActionMap();
        JScrollBar bar;
        String key;
        
        bar = scrollPane.getVerticalScrollBar();
        // A scroll-bar arrow click moves 5 pixels, the same step the arrow keys use below.
        bar.setUnitIncrement(5);
        bar = scrollPane.getHorizontalScrollBar();
        bar.setUnitIncrement(5);
        
        key = "arrowDown";
        inputMap.put(KeyStroke.getKeyStroke(KeyEvent.VK_DOWN, 0), key);
        actionMap.put(key, new AbstractAction(key) {
            public void actionPerformed(ActionEvent e) {
                JScrollBar bar;
                
                bar = scrollPane.getVerticalScrollBar();
                // setValue clamps to the scroll bar's range, so holding the key at an edge does
                // not overrun.
                bar.setValue(bar.getValue() + 5);
            }
        });
        
        key = "arrowUp";
        inputMap.put(KeyStroke.getKeyStroke(KeyEvent.VK_UP, 0), key);
        actionMap.put(key, new AbstractAction(key) {
            public void actionPerformed(ActionEvent e) {
                JScrollBar bar;
                
                bar = scrollPane.getVerticalScrollBar();
                bar.setValue(bar.getValue() - 5);
            }
        });
        
        key = "arrowRight";
        inputMap.put(KeyStroke.getKeyStroke(KeyEvent.VK_RIGHT, 0), key);
        actionMap.put(key, new AbstractAction(key) {
            public void actionPerformed(ActionEvent e) {
                JScrollBar bar;
                
                bar = scrollPane.getHorizontalScrollBar();
                bar.setValue(bar.getValue() + 5);
            }
        });
        
        key = "arrowLeft";
        inputMap.put(KeyStroke.getKeyStroke(KeyEvent.VK_LEFT, 0), key);
        actionMap.put(key, new AbstractAction(key) {
            public void actionPerformed(ActionEvent e) {
                JScrollBar bar;
                
                bar = scrollPane.getHorizontalScrollBar();
                bar.setValue(bar.getValue() - 5);
            }
        });
        
        ScrollPaneMouseInstaller.install(scrollPane);
        return scrollPane;
    }
    
    /**
     * Construct a JLabel for displaying the size of the media being
     * used.  This method sets the mediaLabel data member provided for
     * use by this as well as any subclasses.
     *
     * @param horizontalAlignment the horizontal alignment to be applied
     *        to the text within the label
     * @return the JLabel for showing the media size
     */
    protected JLabel createMediaLabel(int horizontalAlignment) {
        // Replaces any earlier label. updateMediaLabel needs this to have been called first, since
        // getMediaLabel is null until then.
        mediaLabel = new JLabel();
        mediaLabel.setHorizontalAlignment(horizontalAlignment);
        return mediaLabel;
    }
    
    /**
     * Return the JScrollPane used to position and scroll the displayed
     * page image.
     *
     * @return the JScrollPane holding the page image
     */
    protected JScrollPane getDisplayScrollPane() {
        Component child = getPageImageDisplayPanel();
        // This only holds when the display panel is the viewport view of a JScrollPane, as
        // createDisplayScrollPane sets it up. Any other parent chain makes the cast fail.
        JScrollPane scrollPane = (JScrollPane)child.getParent().getParent();
            //  the displayed page image is held by PageImageDisplayPanel
            //  which is held by the ScrollPane's ViewPort
        return scrollPane;            
    }

    /**
     * Return a handle to the last exception thrown while producing the preview
     * image.
     *
     * @return the last exception thrown during preview image generation,
     *         or <code>null</code> if it executed without exceptions
     */
    protected Throwable getLastPreviewException() {
        // Requires getPageImageDisplayPanel to return a panel.
        return getPageImageDisplayPanel().getLastPreviewException();
    }
    
    /**
     * Return the non-separator component most recently added to the specified
     * tool bar panel.  This method assumes that all components added to the
     * ToolBarPanel belong to subclasses of JComponent.
     *
     * @param toolBarPanel the ToolBarPanel to be interrogated
     * @return the JComponent most recently added to the tool bar panel,
     *         ignoring any separators
     */
    protected JComponent getLastToolBarComponent(ToolBarPanel toolBarPanel) {
        Component[] comps = toolBarPanel.getComponents();
        JComponent lastComp = null;

        // Scans from the end and skips trailing separators. Returns null if every component is a
        // separator or there are none. A last component that is not a JComponent makes the cast
        // fail.
        for (int i = comps.length - 1; i >= 0; i--) {
            if (!(comps[i] instanceof JSeparator)) {
                lastComp = (JComponent)comps[i];
                break;
            }
        }
        return lastComp;
    }
    
    /**
     * Get the AbstractPageImageDisplayPanel associated with this class.
     *
     * @return the AbstractPageImageDisplayPanel associated with this class
     */
    protected abstract AbstractPageImageDisplayPanel getPageImageDisplayPanel();

    /**
     * Return the JLabel used for showing the media dimensions.
     *
     * @return the JLabel showing the media size
     */
    protected JLabel getMediaLabel() {
        return mediaLabel;
    }
    
    /**
     * Return the PrintRequestAttributeSet for the specified Printable.  For
     * an AttributeSetPrintable its own attribute set is used; otherwise the
     * attribute set of the PrintInfoHolder is updated from the PageFormat.
     *
     * @param printable the Printable for which the AttributeSet is sought
     * @param pageFormat the PageFormat used to get the attributes
     * @return the PrintRequestAttributeSet for the Printable
     */
    protected PrintRequestAttributeSet getPageFormatAttributeSet(Printable
        printable, PageFormat pageFormat)
    {
        PrintRequestAttributeSet attributeSet = null;
        
        if (printable instanceof AttributeSetPrintable) {
            attributeSet = ((AttributeSetPrintable)printable).getAttributeSet();
        }
        // This also covers an AttributeSetPrintable whose own set is still null.
        if (attributeSet == null) {
            //  do the best one can get
            attributeSet = getPrintInfoHolder().getAttributeSet();
            // Writes the PageFormat values into the holder's own set, so other users of the holder
            // see the change.
            PrintUtility.updateAttributeSet(pageFormat, attributeSet, false);
        }
        return attributeSet;
    }
    
    /**
     * Return the PrintInfoHolder set by initializePrintOptions.
     *
     * @return the PrintInfoHolder set by initializePrintOptions
     */
    protected PrintInfoHolder getPrintInfoHolder() {
        return printInfoHolder;
    }
    
    /**
     * Return the Printable which is currently associated with the display
     * panel.
     *
     * @return the Printable associated with the display
     */
    protected abstract Printable getTargetPrintable();
    
    /**
     * Return the first ToolBarPanel among the components of this panel.
     *
     * @return the ToolBarPanel if there is one, <code>null</code> otherwise.
     */
    protected ToolBarPanel getToolBarPanel() {
        Component[] comps = getComponents();
        ToolBarPanel toolBarPanel = null;
        
        // Only the first ToolBarPanel is used; any further ones are never reached by
        // addToolBarComponent.
        for (int i = 0; i < comps.length; i++) {
            if (comps[i] instanceof ToolBarPanel) {
                toolBarPanel = (ToolBarPanel)comps[i];
                break;
            }
        }
        return toolBarPanel;
    }
    
    /**
     * Do any post portrayal actions applicable to individual pages of
     * a document.  The default implementation calls the
     * announcePageChange method.
     *
     * @see #announcePageChange
     */
    protected void navigatedPage() {
        // Passing true only permits the sound; the static flag still decides whether it plays.
        announcePageChange(true);
    }
    
    /**
     * Navigate to the next available set (usually page) of data
     * relative to the current position.
     */
    protected void navigateToNext() {
        //  this does nothing here
    }
    
    /**
     * Navigate to the previous available set (usually page) of data
     * relative to the current position.
     */
    protected void navigateToPrevious() {
        //  this does nothing here
    }
    
    /**
     * Scroll the display so that the top left corner is visible in the
     * horizontal and vertical scroll panes.
     */
    protected void scrollDisplayToOrigin() {
            //      far left, far top view of image
        JScrollBar scrollBar;
        // Both scroll bars are reset so a newly shown page starts at its top left corner.
        JScrollPane displayPane = getDisplayScrollPane();
        
        scrollBar = displayPane.getHorizontalScrollBar();
        scrollBar.setValue(0);
        scrollBar = displayPane.getVerticalScrollBar();
        scrollBar.setValue(0);
    }
    
    /**
     * Record the specified PrintInfoHolder.
     *
     * @param printInfoHolder holds the PrintRequestAttributeSet and
     *        optionally other information for the printer
     */
    protected void setPrintInfoHolder(PrintInfoHolder printInfoHolder) {
        this.printInfoHolder = printInfoHolder;
    }
    
    /**
     * Set the flag on the AbstractPageImageDisplayPanel signalling to close
     * the associated window should a preview exception be thrown.
     *
     * @param doClose the flag signalling to close the window should a preview
     *        exception occur
     */
    protected void setToCloseWindowOnPreviewException(boolean doClose) {
        AbstractPageImageDisplayPanel displayPanel = getPageImageDisplayPanel();

        displayPanel.setToCloseWindowOnException(doClose);
    }
    
    /**
     * Update the display of the Media currently selected, including the size,
     * from the specified PageFormat.
     *
     * @param pageFormat the PageFormat object used in retrieving the page
     *        size name
     */
    protected void updateMediaLabel(PageFormat pageFormat) {
        MediaSizeName mediaName = PrintUtility.lookupMediaSizeName(pageFormat);
        String labelText;
            
        labelText = new StringBuffer().
            append(ResourceAdministrator.getMediaSizeName(mediaName)).
            append(" - ").
            append(computeMediaSizeString(pageFormat)).
            toString();
        // Throws if createMediaLabel has not been called.
        getMediaLabel().setText(labelText);
    }

    /**
     * Update the display of the Media currently selected, including the size,
     * from the specified PrintRequestAttributeSet.
     *
     * @param attributeSet the PrintRequestAttributeSet used to get the
     *        media size name and display string
     */
    protected void updateMediaLabel(PrintRequestAttributeSet attributeSet) {
        String labelText;
            
        labelText = new StringBuffer().
            append(PageSizePanel.getMediaSizeDisplayName(attributeSet)).
            append(" - ").
            append(computeMediaSizeString(attributeSet)).
            toString();
        // Throws if createMediaLabel has not been called.
        getMediaLabel().setText(labelText);
    }
    
    //----------------------------------------------------------
    //  helper methods
    //----------------------------------------------------------

    /**
     * Wrap the specified tool bar component in a <code>JPanel</code> using
     * <code>RowLayout</code> with the specified mode.
     *
     * @param comp the JComponent to be wrapped in an encapsulating JPanel
     * @param rowBaselineMode the <code>RowLayout</code> mode passed as
     *        its second argument
     * @return the JPanel holding the specified component
     * @see priritec.gui.layout.RowLayout
     */
    protected static JPanel wrapToolBarComponent(JComponent comp,
        int rowBaselineMode)
    {
        JPanel panel = new JPanel(new RowLayout(2,
            rowBaselineMode));

        panel.add(comp);
        return panel;
    }

    //----------------------------------------------------------
    //  private methods
    //----------------------------------------------------------

    /**
     * If requested and the class variable controlling sounds is on, play a
     * sound, then scroll to the origin.
     *
     *@param playSound <code>true</code> if the page turn sound may be played,
     *       <code>false</code> otherwise
     */
    void announcePageChange(boolean playSound) {
        // Sound plays only when both the caller and the global flag allow it.
        if (playSound && isPageNavigationAudible()) {
            BasicResourceManager.playPageTurn();
        }
        
        // The scroll to the origin happens whether or not a sound was played.
        scrollDisplayToOrigin();
    }
}
