package jpdf.gui.dialog;

import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Locale;

import javax.print.DocFlavor;
import javax.print.PrintService;
import javax.print.attribute.PrintRequestAttributeSet;
import javax.swing.JTabbedPane;

import jpdf.gui.PrintOptionsController;
import jpdf.gui.container.TabPaneContainerPanel;
import jpdf.gui.preview2.PreviewPrintableControlPanel;
import jpdf.printable.AttributeSetPrintable;

import priritec.gui.utility.LayoutUtility;

/**
 * A modal tabbed dialog.  The sub-container panel for this dialog is of type
 * <CODE>{@link TabPaneContainerPanel}</CODE>, so this dialog will hold:
 * <OL>
 * <LI>An ok/cancel button pane or preview/ok/cancel button pane.</LI>
 * <LI>A tabbed pane with the set of <CODE>Controller</CODE> objects 
 * provided on construction.</LI>
 * </OL>
 */
public class TabbedPrintDialog extends AbstractPrintDialog {
  //=============================================================  Constructors
  /**
   * Constructs a tabbed dialog with the specified parent frame, title, 
   * <CODE>Printable</CODE> to print, and array of 
   * <CODE>{@link jpdf.gui.PrintOptionsController}</CODE> objects for the tabs.
   */
  public TabbedPrintDialog(Frame parent, String title, AttributeSetPrintable printable, PrintOptionsController[] controllers) {
    // The controllers are always wrapped in a TabPaneContainerPanel, which getTabbedPane relies on
    // when it casts.
    super(parent, title, printable, new TabPaneContainerPanel(controllers));
  }
  
  
  /**
   * Constructs a tabbed dialog with the specified parent, locale, and 
   * attribute set.
   */
  public TabbedPrintDialog(Frame parent, String title, Dimension preferredSize, Locale locale, PrintRequestAttributeSet attributeSet, PrintService printService, DocFlavor docFlavor, PrintOptionsController[] controllers, Object stateObserver) {
    super(parent, title, preferredSize, locale, attributeSet, printService, docFlavor, new TabPaneContainerPanel(controllers), stateObserver);
  }
  
  
  /**
   * Constructs a tabbed dialog with the specified parent, locale, and 
   * attribute set.
   */
  public TabbedPrintDialog(Frame parent, String title, Dimension preferredSize, Locale locale, PrintRequestAttributeSet attributeSet, PrintService printService, DocFlavor docFlavor, PrintOptionsController[] controllers, Object stateObserver, boolean updateWhenTabChanged) {
    super(parent, title, preferredSize, locale, attributeSet, printService, docFlavor, new TabPaneContainerPanel(controllers, updateWhenTabChanged), stateObserver);
  }
  
  
  /**
   * Constructs a tabbed dialog with the specified parent, title, 
   * <CODE>Printable</CODE> to print, and array of 
   * <CODE>{@link jpdf.gui.PrintOptionsController}</CODE> objects for the tabs.
   */
  public TabbedPrintDialog(Dialog parent, String title, AttributeSetPrintable printable, PrintOptionsController[] controllers) {
    super(parent, title, printable, new TabPaneContainerPanel(controllers));
  }
  
  
  /**
   * Constructs a tabbed dialog with the specified parent, locale, and 
   * attribute set.
   */
  public TabbedPrintDialog(Dialog parent, String title, Dimension preferredSize, Locale locale, PrintRequestAttributeSet attributeSet, PrintService printService, DocFlavor docFlavor, PrintOptionsController[] controllers, Object stateObserver) {
    super(parent, title, preferredSize, locale, attributeSet, printService, docFlavor, new TabPaneContainerPanel(controllers), stateObserver);
  }
  
  
  /**
   * Constructs a tabbed dialog with the specified parent, locale, and 
   * attribute set.
   */
  public TabbedPrintDialog(Dialog parent, String title, Dimension preferredSize, Locale locale, PrintRequestAttributeSet attributeSet, PrintService printService, DocFlavor docFlavor, PrintOptionsController[] controllers, Object stateObserver, boolean updateWhenTabChanged) {
    super(parent, title, preferredSize, locale, attributeSet, printService, docFlavor, new TabPaneContainerPanel(controllers, updateWhenTabChanged), stateObserver);
  }
  
  
  
  //==============================================================  Public API
  /**
   * Calls <CODE>{@link #resizeAfterFirstPack()}</CODE>, sets the initial 
   * component focus, and then packs and displays the dialog.
   */
  public void show() {
    // Layout settings are reapplied to the button panel and the tabbed pane on every show, not
    // only the first.
    LayoutUtility layoutUtility = new LayoutUtility(30);
    JTabbedPane tabbedPane = getTabbedPane();
    layoutUtility.apply(getButtonPanel());
    layoutUtility.apply(tabbedPane);
    // A zero width means the dialog has not been sized yet, so this resizing is done only on the
    // first show.
    if (getWidth() == 0) {
      // The first pack gives preferred sizes that resizeAfterFirstPack can work from.
      pack();
      resizeAfterFirstPack();
      // Packs again so the layout reflects any changes resizeAfterFirstPack made.
      pack();
    }
    // Focus is set once the window has opened, because components cannot take focus before it is
    // visible.
    addWindowListener(new DialogOpenListener());
    super.show();
  }
  
  
  
  //=====================================================  Open Focus Listener
  /**
   * Sets the focus for the first component that accepts input when the dialog
   * window opens, and then removes this <CODE>WindowListener</CODE> since it
   * is no longer needed.
   */
  private static class DialogOpenListener extends WindowAdapter {
    private DialogOpenListener() {}
    public void windowOpened(WindowEvent e) {
      // The cast holds because this listener is only added by TabbedPrintDialog.show.
      TabbedPrintDialog dialog = (TabbedPrintDialog)e.getSource();
      // Focus goes to the first input component of whichever tab is currently selected.
      TabPaneContainerPanel.focusOnFirstInputComponent(dialog.getTabbedPane().getSelectedComponent());
      // The listener removes itself after its first use.
      dialog.removeWindowListener(this);
    }
    
  }
  
  
  
  //================================================  Initialization Methods: MISC
  /**
   * Convenience method to create a single preview panel that responds to a 
   * common attribute set controller.
   */
  protected static PreviewPrintableControlPanel createPreviewControlPanel() {
    // Uses the shared attribute set update observer, so the preview follows changes made on the
    // other tabs.
    return PreviewPrintableControlPanel.createEmbeddableInstance(getAttributeSetUpdateObserver(), true);
  }
  
  
  /**
   * Convenience method to return the <CODE>JTabbedPane</CODE> of this dialog.
   * This calls <CODE>{@link #getPrintOptionsContainerPanel()}</CODE>, and then
   * gets the <CODE>JTabbedPane</CODE> using <CODE>{@link TabPaneContainerPanel#getTabbedPane()}</CODE>.
   * The <CODE>PrintOptionsContainerPanel</CODE> returned by the parent 
   * <CODE>getPrintOptionsContainerPanel</CODE> method should always be of type 
   * <CODE>{@link TabPaneContainerPanel}</CODE>.
   */
  protected JTabbedPane getTabbedPane() {
    // This throws ClassCastException if the container is not a TabPaneContainerPanel; every
    // constructor here builds one.
    return ((TabPaneContainerPanel)getPrintOptionsContainerPanel()).getTabbedPane();
  }
  
  
  /**
   * Hook for subclasses to perform special resizing on the dialog after
   * the first pack invocation for the dialog.
   */
  protected void resizeAfterFirstPack() {
  }
  
  
}
