/*
 * Extends the orientation toolbar with a popup holding a margins editor, so orientation and
 * margins are set from one toolbar. An orientation click first lets the margins panel recompute
 * its area for the new orientation, then takes the inherited path that writes the attribute and
 * notifies the control panel. Margin edits notify the control panel directly, while attribute-set
 * changes from outside reload the margins panel with notifications suppressed. Opening the popup
 * turns on margin highlighting in the preview, and closing it turns highlighting off.
 */
package jpdf.gui.preview2.toolbar;

import java.awt.FlowLayout;
import java.util.Locale;

import javax.print.attribute.PrintRequestAttributeSet;
import javax.print.attribute.standard.OrientationRequested;
import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;

import jpdf.gui.PrintInfoHolder;
import jpdf.gui.controller.AbstractPrintOptionsControllerPanel;
import jpdf.gui.controller.PageMarginsPanel;
import jpdf.gui.preview2.PreviewPrintableControlPanel;
import jpdf.manage.ResourceAdministrator;

import priritec.gui.component.popup.PopupPanel;

public class PageSetupToolbarPanel extends PageOrientationToolbarPanel {
  private final MarginsControllerPanel margins;
  private final PrintInfoHolder holder;
  
  public PageSetupToolbarPanel(PrintInfoHolder holder,
    PreviewPrintableControlPanel controlPanel) 
  {
    this(holder, controlPanel, null);
  }

  public PageSetupToolbarPanel(PrintInfoHolder holder,
    PreviewPrintableControlPanel controlPanel, Locale locale)
  {
    super(controlPanel, locale);
    // Assigned before the margins panel is built, because its constructors read the holder through
    // getPrintInfoHolder.
    this.holder = holder;
    if (locale == null) {
      margins = new MarginsControllerPanel();
    } else {
      margins = new MarginsControllerPanel(locale);      
    }
    // Runs after the super constructor has added the orientation buttons, so the margins popup
    // follows them.
    addMarginControls();
  }

  @Override // AttributeSetChangeObserver interface
  public void handleAttributeSetChange(PrintRequestAttributeSet newAttributeSet){
    super.handleAttributeSetChange(newAttributeSet);
    // The super constructor calls this override before margins is assigned. The null check skips
    // the reload during that first call.
    if (margins != null) {
      margins.reinitializeOptions();
    }
  }

  protected void addMarginControls() {
    final JPanel a4RadioPanel = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
    // The popup sits in a left-aligned row with two pixels of padding on each side.
    a4RadioPanel.setBorder(BorderFactory.createEmptyBorder(0, 2, 0, 2));
    a4RadioPanel.add(new MarginsComboPopup());
    add(a4RadioPanel);
  }

  @Override
  protected void addOrientationAttribute(OrientationRequested orientationAttribute) {
    // The margins panel is updated first. It computes its margin values before adding the new
    // orientation, so those values come from the previous orientation.
    margins.applyOrientation(orientationAttribute);
    super.addOrientationAttribute(orientationAttribute);
  }    
  
  private JLabel createMediaSizeLabel() {
    final String s = margins.getName() + " (" + ResourceAdministrator.getMediaSizeUnitsString() + ")";
    
    final JLabel label = new JLabel(s);
    label.setBorder(BorderFactory.createEmptyBorder(2, 3, 2, 3));
    // Fixing the preferred size at the current text measure stops later layout from resizing the
    // label.
    label.setPreferredSize(label.getPreferredSize());
    return label;
  }
  
  private class MarginsComboPopup extends PopupPanel {
    private final PageSetupToolbarPanel owner = PageSetupToolbarPanel.this;
    
    public MarginsComboPopup() {
      // The popup header is the media-size label; its body is the same margins panel held in the
      // margins field.
      super(getMediaSizeLabel(PageSetupToolbarPanel.this), getMarginsPanel(PageSetupToolbarPanel.this));
      setFocusable(true);
    }
    
    /**
     * Selection, cancel and panel refresh need no action for this popup.
     */
    protected void itemSelected(SelectedValuePanel keyPressedEvenPanel) {}
    protected void cancelled() {}
    protected void updatePanel() {}
    
    @Override
    public void hidePopup() {
      super.hidePopup();
      // Highlighting follows popup visibility: off when hidden, on when shown.
      owner.previewControlPanel.setHighlightingMargins(false);
    }

    @Override
    public void showPopup() {
      super.showPopup();
      owner.previewControlPanel.setHighlightingMargins(true);
    }
  }
  
  private class MarginsControllerPanel extends PageMarginsPanel {
    private final PageSetupToolbarPanel owner = PageSetupToolbarPanel.this;
    /**
     * True while options are loaded in code, so updatePrintableArea skips notifying the control
     * panel during those loads.
     */
    private boolean suppressUpdates = false;
    
    private MarginsControllerPanel() {
      super();
      suppressUpdates = true;
      // Reads the outer holder, which the outer constructor assigns before building this panel.
      initializePrintOptions(PageSetupToolbarPanel.getPrintInfoHolder(PageSetupToolbarPanel.this));
      updatePrintOptions();
      suppressUpdates = false;
    }
    
    private MarginsControllerPanel(Locale locale) {
      super(locale);
      suppressUpdates = true;
      initializePrintOptions(PageSetupToolbarPanel.getPrintInfoHolder(PageSetupToolbarPanel.this));
      updatePrintOptions();
      suppressUpdates = false;
    }

    @Override
    protected boolean updatePrintableArea(PrintInfoHolder printInfoHolder,
      AbstractPrintOptionsControllerPanel.MarginValuesHolder marginValuesHolder,
      boolean updateFormats, boolean isFinalUpdate)
    {
      // The superclass always receives false for isFinalUpdate, whatever the caller passed.
      boolean updated = super.updatePrintableArea(printInfoHolder, marginValuesHolder,
        updateFormats, false);
      if (suppressUpdates) {
        return updated;
      }
      // With uniform margins selected, the control panel is notified only when every margin value
      // agrees. With non-uniform margins, every update notifies.
      if (isUniformMarginsSelected()) {
        if (marginValuesHolder.areAllMarginsSame()) {
          PageSetupToolbarPanel.this.previewControlPanel.handleAttributeSetUpdate(PageSetupToolbarPanel.this);
        }
      } else {
        PageSetupToolbarPanel.this.previewControlPanel.handleAttributeSetUpdate(PageSetupToolbarPanel.this);
      }
      return updated;
    }
    
    private void applyOrientation(OrientationRequested orientationRequestAttribute) 
    {
      final PrintRequestAttributeSet attributeSet = 
        PageSetupToolbarPanel.getPrintInfoHolder(owner).getAttributeSet();
      // Margin values are read before the orientation is added. The printable area is then updated
      // under the new orientation with formats refreshed.
      final AbstractPrintOptionsControllerPanel.MarginValuesHolder holder =
        computeMarginValues(attributeSet, null);
      attributeSet.add(orientationRequestAttribute);
      // Calls the superclass directly, skipping this class's override, so no notification is sent
      // here; the inherited addOrientationAttribute sends it afterwards.
      super.updatePrintableArea(PageSetupToolbarPanel.getPrintInfoHolder(owner), 
        holder, true, false);
    }
    
    /**
     * Reloads from the holder with notifications suppressed; unlike the constructors it does not
     * call updatePrintOptions.
     */
    private void reinitializeOptions() {
      suppressUpdates = true;
      initializePrintOptions(PageSetupToolbarPanel.getPrintInfoHolder(owner));
      suppressUpdates = false;
    }
  }
  
  /**
   * Static accessors that reach a given panel's private members.
   */
  static JLabel getMediaSizeLabel(PageSetupToolbarPanel panel) {
    return panel.createMediaSizeLabel();
  }
  
  static MarginsControllerPanel getMarginsPanel(PageSetupToolbarPanel panel) {
    return panel.margins;
  }
  
  static PrintInfoHolder getPrintInfoHolder(PageSetupToolbarPanel panel) {
    return panel.holder;
  }
}
