/*
 * An options panel that previews one page header or footer attribute from the print attribute set.
 * The constructor picks the attribute class and builds a titled, scrollable preview around an
 * inner DisplayPanel. initializePrintOptions looks the attribute up in the holder's set, stores it
 * (a copy when cloneable) and, for indexed attributes, adds a combo box that switches the
 * previewed page category. initializeDisplay sizes the display panel to the height the attribute
 * needs at the current width, and paint draws the attribute into that area. updatePrintOptions
 * leaves the set unchanged and returns true.
 */
package jpdf.gui.preview;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Locale;

import javax.print.attribute.PrintRequestAttributeSet;
import javax.swing.BorderFactory;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JViewport;
import javax.swing.RepaintManager;
import javax.swing.ScrollPaneConstants;

import jpdf.attribute.CloneableValueAttribute;
import jpdf.attribute.IndexedPageHeaderFooterAttribute;
import jpdf.attribute.PageFooterAttribute;
import jpdf.attribute.PageHeaderFooterAttribute;
import jpdf.gui.AbstractPrintOptionsPanel;
import jpdf.gui.InitializableDisplay;
import jpdf.gui.PrintInfoHolder;
import jpdf.manage.PrintParameterHolder;
import jpdf.manage.ResourceAdministrator;

import priritec.gui.utility.ComponentUtility;

//======================================

public class PageHeaderFooterPreviewPanel
                        extends AbstractPrintOptionsPanel
                        implements InitializableDisplay {
    /**
     * Header or footer attribute class, used as the key for looking the attribute up in the
     * attribute set.
     */
    private final Class attributeClass;
    private final Locale locale;
    /**
     * Attribute being previewed; it stays null when the set holds none, and then nothing is
     * painted and no layout update happens.
     */
    private PageHeaderFooterAttribute attribute;
    private DisplayPanel displayPanel;
    
    
    public PageHeaderFooterPreviewPanel(String name, boolean forHeader) {
        super(name);
        attribute = null;
        displayPanel = null;
        if (forHeader) {
            // Each class is loaded by name on the first construction of its kind and cached in the
            // static field for later panels.
            if (headerAttributeClass == null) {
                headerAttributeClass = loadClass("jpdf.attribute.PageHeaderAttribute");
            }
            attributeClass = headerAttributeClass;
        }
        else {
            if (footerAttributeClass == null) {
                footerAttributeClass = loadClass("jpdf.attribute.PageFooterAttribute");
            }
            attributeClass = footerAttributeClass;
        }
        // The name-only constructor keeps a null locale, so the preview labels use fixed English
        // text.
        locale = null;
        initLayout(locale, name);
    }
    
    public PageHeaderFooterPreviewPanel(Locale locale, 
                                        boolean forHeader) 
    {
        // The title comes from the localized "headnote" or "footnote" string and is read back with
        // getName() for the border.
        super(ResourceAdministrator.getLocalizedString(
                (forHeader)? "headnote" : "footnote"));
        attribute = null;
        displayPanel = null;
        if (forHeader) {
            if (headerAttributeClass == null) {
                headerAttributeClass = loadClass("jpdf.attribute.PageHeaderAttribute");
            }    
            attributeClass = headerAttributeClass;
        }
        else {
            if (footerAttributeClass == null) {
                footerAttributeClass = loadClass("jpdf.attribute.PageFooterAttribute");
            }
            attributeClass = footerAttributeClass;
        }
        this.locale = locale;
        initLayout(locale, getName());
    }

    //-----------------------------------------------------------
        
    public void initializeDisplay() {        
        // Height is computed from the display panel's current width, which is 0 before the panel
        // has been laid out; with no attribute set, nothing changes.
        DisplayPanel.updateLayoutFor(getDisplayPanel(), getAttribute());
    }
    
    public void initializePrintOptions(PrintInfoHolder printInfoHolder) {
        PrintRequestAttributeSet attrSet = printInfoHolder.getAttributeSet();
        // A set without an entry for attributeClass yields null, which leaves the preview empty
        // and adds no page selector.
        PageHeaderFooterAttribute attr = (PageHeaderFooterAttribute)
            attrSet.get(attributeClass);
               
        setAttribute(attr);
        
        if (attr != null) {
            if (attr instanceof IndexedPageHeaderFooterAttribute) {
                // Only indexed attributes get a page category selector, placed above the preview.
                JPanel pageSel = createPageSelector(locale, 
                                                    (IndexedPageHeaderFooterAttribute)attr);
                
                add(pageSel, BorderLayout.NORTH);
            }
        }
    }
    
    public boolean updatePrintOptions(PrintInfoHolder printInfoHolder) {
        return true;
    }
    
    //-----------------------------------------------------------
    
    private DisplayPanel createDisplayPanel() {
        displayPanel = new DisplayPanel();
        return displayPanel;
    }
    
    private JPanel createPageSelector(Locale locale, 
                                      IndexedPageHeaderFooterAttribute attr) {
        JPanel pageSelPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
        String[] dispNames = attr.getPageCategoryTitles(locale);
        JComboBox selector = null;
        

        selector =  new JComboBox(dispNames);
        selector.addActionListener(new PageSelectionListener());
        
        selector.setSelectedIndex(0);
        
        // With a null locale the label falls back to fixed English text.
        pageSelPanel.add(new JLabel(
                (locale == null)? "Preview Page:" :
                        ResourceAdministrator.getLocalizedString("previewPage") + ":"));
        pageSelPanel.add(selector);
        
        return pageSelPanel;
    }
    
    private JPanel createPreviewPanel(Locale locale) {
        JPanel previewPanel = new JPanel(new BorderLayout());
        JScrollPane previewPane =  null;
        
        previewPanel.setBorder(BorderFactory.createTitledBorder(
                (locale == null)? "Preview" :
                        ResourceAdministrator.getLocalizedString("preview")));
        
        // The vertical scrollbar is always shown; the viewport asks for 400 by 100 pixels and
        // scrolls 4 pixels per unit.
        previewPane = new JScrollPane(createDisplayPanel(), 
                                      ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS,
                                      ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);
        previewPane.getViewport().setPreferredSize(new Dimension(400, 100));
        previewPane.getVerticalScrollBar().setUnitIncrement(4);

        previewPanel.add(previewPane, BorderLayout.CENTER);
        
        return previewPanel;
    }
    
    private DisplayPanel getDisplayPanel() {
        return displayPanel;
    }
    
    private PageHeaderFooterAttribute getAttribute() {
        return attribute;
    }
    
    private void initLayout(Locale locale, String name) {
        setLayout(new BorderLayout());
        setBorder(BorderFactory.createTitledBorder(name));

        add(createPreviewPanel(locale), BorderLayout.CENTER);
    }
    
    private void setAttribute(PageHeaderFooterAttribute attribute) {
        // Cloneable attributes are copied, so the preview holds its own instance rather than the
        // one in the attribute set.
        if (attribute instanceof CloneableValueAttribute) {
            CloneableValueAttribute attr = (CloneableValueAttribute)attribute;
            
            this.attribute = (PageHeaderFooterAttribute)attr.cloneAttribute();
        }
        else {
            this.attribute = attribute;
        }
    }
    
    //======================================
    
    private class PageSelectionListener implements ActionListener {
        public void actionPerformed(ActionEvent ev) {
            // The combo box index is passed on unchanged as the page category index.
            int selection = ((JComboBox)ev.getSource()).getSelectedIndex();
            
            DisplayPanel.selectPage(getDisplayPanel(), selection);
        }
    }
    
    //======================================
    
    private class DisplayPanel extends JPanel {
        /**
         * One parameter holder is reused for every height computation and drawing, so the page
         * number set in showPage affects both.
         */
        private final PrintParameterHolder pph = new PrintParameterHolder();
        private final Point ORIGIN = new Point(0, 0);
        private int requiredHeight = 0;
        
        {
            // The title is fixed to a literal marker once for each display panel.
            pph.title = "[[No Replace]]";
        }

        public void paint(Graphics g) {
            PageHeaderFooterAttribute attribute = PageHeaderFooterPreviewPanel.this.getAttribute();
            Graphics2D g2 = (Graphics2D)g;
            int width = 0;
            int topOffset = 0;
            int height = getRequiredHeight();
            
            super.paint(g2);
            if (attribute != null) {
                RepaintManager repaintManager;
                boolean currentDoubleBufferingEnabled;
                
                // Nothing is drawn when the required height is 0 or less.
                if (height <= 0) {
                    return;
                }
                
                // Double buffering is turned off only while the attribute draws, and turned back
                // on only if it was on before.
                repaintManager = RepaintManager.currentManager(null);
                currentDoubleBufferingEnabled = 
                    repaintManager.isDoubleBufferingEnabled();
                
                if (currentDoubleBufferingEnabled) {
                    repaintManager.setDoubleBufferingEnabled(false);
                }
                
                // footers are drawn below the area reserved for their height
                if (attribute instanceof PageFooterAttribute) {
                    // Example: with a required height of 30, a header is printed at top offset 0
                    // and a footer at top offset 30.
                    topOffset += height;
                }
                
                width = getWidth();
                
                // The attribute draws across the full current panel width, using the page number
                // and title held in pph.
                attribute.print(g2, width, 0, topOffset, pph);
                
                if (currentDoubleBufferingEnabled) {
                    repaintManager.setDoubleBufferingEnabled(true);
                }
            }
        }
        
        private int getRequiredHeight() {
            return requiredHeight;
        }
        
        private void updateLayout(PageHeaderFooterAttribute attribute) {
            if (attribute != null) {
                computeRequiredHeight(attribute);
                setPreferredHeight(getRequiredHeight());
            }
        }
        
        /**
         * The cast holds because the panel is the view of the JScrollPane's viewport; this resets
         * the scroll to the top-left corner.
         */
        private void scrollToOrigin() {
            ((JViewport)getParent()).setViewPosition(ORIGIN);
        }
        
        private void setPreferredHeight(int height) {
            // Only the height is replaced, keeping the current preferred width; the revalidation
            // lets the scroll pane pick up the new size.
            Dimension dim = getPreferredSize();
            
            dim.height = height;
            
            setPreferredSize(dim);
            ComponentUtility.revalidateComponent(this);
        }
        
        private void showPage(int pageIdx) {
            PageHeaderFooterAttribute attr = PageHeaderFooterPreviewPanel.this.getAttribute();
            IndexedPageHeaderFooterAttribute pageAttr = null;
            
            // The cast comes before the null check; showPage is reached only from the selector,
            // which exists only for indexed attributes.
            pageAttr = (IndexedPageHeaderFooterAttribute)attr;
            
            if (attr != null) {
                // The page number becomes the first page of the chosen category, so height and
                // drawing reflect that page.
                pph.pageNo = pageAttr.getFirstPageNoForCategory(pageIdx);
                
                computeRequiredHeight(pageAttr);
                setPreferredHeight(getRequiredHeight());
                scrollToOrigin();
                repaint();
            }
        }
        
        private void computeRequiredHeight(PageHeaderFooterAttribute attribute) {
            // The result depends on both the current width and the page number in pph, so it is
            // recomputed whenever either may have changed.
            requiredHeight =  attribute.getRequiredHeight(getWidth(), pph);
        }
        
        //-----------------------------------------------------------
        
        static void selectPage(DisplayPanel displayPanel, int pageIdx) {
            // These static helpers let the outer class and the listener reach the display panel's
            // private instance methods.
            displayPanel.showPage(pageIdx);
        }
        
        static void updateLayoutFor(DisplayPanel displayPanel, 
                                    PageHeaderFooterAttribute attribute) {
            displayPanel.updateLayout(attribute);
        }
    }
    
    
    //======================================
    
    static Class headerAttributeClass = null;
    static Class footerAttributeClass = null;
    
    
    //======================================
    
    static PageHeaderFooterAttribute getPanelAttribute(PageHeaderFooterPreviewPanel h) {
        // Static accessors that expose the current attribute and display panel of a given preview
        // panel.
        return h.getAttribute();
    }
    
    static DisplayPanel getPanelDisplayPanel(PageHeaderFooterPreviewPanel h) {
        return h.getDisplayPanel();
    }
    
    //----------------------------------
    
    static Class loadClass(String className) {
        try {
            return Class.forName(className);
        }
        catch (ClassNotFoundException e) {
            // The checked ClassNotFoundException is rethrown as an unchecked NoClassDefFoundError
            // with the original as its cause, so the constructors need not declare it.
            throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
        }
    }
}
