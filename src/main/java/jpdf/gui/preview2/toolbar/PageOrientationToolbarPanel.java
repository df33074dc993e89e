/*
 * Offers portrait and landscape toggle buttons that read and write the OrientationRequested
 * attribute in the control panel's print attribute set. When the set changes,
 * handleAttributeSetChange selects the matching button and records whether the orientation is a
 * reversed one. A click writes the reversed or plain form of its orientation according to that
 * flag, then tells the control panel the set was updated. The reversed flag is the only state the
 * observer path and the button handlers share.
 */
package jpdf.gui.preview2.toolbar;

import java.awt.event.ActionEvent;
import java.util.Locale;

import javax.print.attribute.PrintRequestAttributeSet;
import javax.print.attribute.standard.OrientationRequested;
import javax.swing.ButtonGroup;

import jpdf.gui.preview2.AttributeSetChangeObserver;
import jpdf.gui.preview2.PreviewPrintableControlPanel;
import jpdf.manage.ResourceAdministrator;

import priritec.gui.component.toolbar.ToolbarToggleButton;

public class PageOrientationToolbarPanel 
  extends AbstractPreviewToolbarPanel 
    implements AttributeSetChangeObserver
{
  protected final ToolbarToggleButton PORTRAIT_BUTTON;
  protected final ToolbarToggleButton LANDSCAPE_BUTTON;
  /**
   * Set only from the attribute set. The buttons read it so that switching between portrait and
   * landscape keeps a reversed orientation reversed.
   */
  private boolean reversed = false;
  
  public PageOrientationToolbarPanel(PreviewPrintableControlPanel controlPanel) {
    super(controlPanel);
    PORTRAIT_BUTTON = new PortraitOrientationButton();
    LANDSCAPE_BUTTON = new LandscapeOrientationButton();
    addControls();
    // Selects the button for the orientation already in the control panel's attribute set.
    handleAttributeSetChange(controlPanel.getPrintAttributeSet());
  }

  /**
   * Unlike the other constructor, this one always reads captions from resource keys, even when the
   * locale is null.
   */
  public PageOrientationToolbarPanel(PreviewPrintableControlPanel controlPanel,
    Locale locale)
  {
    super(controlPanel);
    PORTRAIT_BUTTON = new PortraitOrientationButton(locale);
    LANDSCAPE_BUTTON = new LandscapeOrientationButton(locale);
    addControls();
    handleAttributeSetChange(controlPanel.getPrintAttributeSet());
  }
  
  @Override // AttributeSetChangeObserver interface
  public void handleAttributeSetChange(PrintRequestAttributeSet newAttributeSet){
    // A missing attribute gives null. Null matches neither portrait value, so landscape is
    // selected and reversed stays false.
    final OrientationRequested orientationRequestAttribute = 
      (OrientationRequested)newAttributeSet.get(OrientationRequested.class);
    if ( (orientationRequestAttribute == OrientationRequested.PORTRAIT) ||
         (orientationRequestAttribute == OrientationRequested.REVERSE_PORTRAIT) )
    {
      PORTRAIT_BUTTON.setSelected(true);
    } else {
      LANDSCAPE_BUTTON.setSelected(true);
    }
    // For example, REVERSE_LANDSCAPE selects the landscape button and sets reversed to true.
    setReversed((orientationRequestAttribute == OrientationRequested.REVERSE_PORTRAIT) || 
      (orientationRequestAttribute == OrientationRequested.REVERSE_LANDSCAPE));
  }
  
  @Override
  protected void addControls() {
    final ButtonGroup buttonGroup = new ButtonGroup();
    buttonGroup.add(PORTRAIT_BUTTON);
    buttonGroup.add(LANDSCAPE_BUTTON);
    add(PORTRAIT_BUTTON);
    add(LANDSCAPE_BUTTON);
  }
  
  /**
   * Adding to an attribute set replaces any value of the same category, so the previous
   * orientation is overwritten before the control panel is told this panel changed the set.
   */
  protected void addOrientationAttribute(OrientationRequested orientationAttribute) {
    previewControlPanel.getPrintAttributeSet().add(orientationAttribute);
    previewControlPanel.handleAttributeSetUpdate(this);
  }
  
  private boolean isReversed() {
    return reversed;
  }

  private void setReversed(boolean reversed) {
    this.reversed = reversed;
  }

  private class PortraitOrientationButton extends ToolbarToggleButton {
    private final PageOrientationToolbarPanel owner =PageOrientationToolbarPanel.this;
    
    public PortraitOrientationButton() {
      super("preview/orientationPortrait.png", "Portrait");
    }
    
    public PortraitOrientationButton(Locale locale) {
      super("preview/orientationPortrait.png", 
        ResourceAdministrator.getLocalizedString("orientation.portrait"));
    }
    
    public void actionPerformed(ActionEvent ev) {
      @SuppressWarnings("synthetic-access")
      final OrientationRequested orientationRequestAttribute =
        owner.isReversed() ? OrientationRequested.REVERSE_PORTRAIT : 
          OrientationRequested.PORTRAIT;
      owner.addOrientationAttribute(orientationRequestAttribute);
      // A click toggles the button by itself; other event sources need the selection set here.
      if (ev.getSource() != this) {
        setSelected(true); // event came from another source
      }
    }
  }
  
  private class LandscapeOrientationButton extends ToolbarToggleButton {
    private final PageOrientationToolbarPanel owner =PageOrientationToolbarPanel.this;
    
    public LandscapeOrientationButton() {
      super("preview/orientationLandscape.png", "Landscape");
    }
    
    public LandscapeOrientationButton(Locale locale) {
      super("preview/orientationLandscape.png", 
        ResourceAdministrator.getLocalizedString("orientation.landscape"));
    }
    
    public void actionPerformed(ActionEvent ev) {
      @SuppressWarnings("synthetic-access")
      final OrientationRequested orientationRequestAttribute =
        owner.isReversed() ? OrientationRequested.REVERSE_LANDSCAPE :
          OrientationRequested.LANDSCAPE;
      owner.addOrientationAttribute(orientationRequestAttribute);
      if (ev.getSource() != this) {
        setSelected(true); // event came from another source
      }
    }
  }
}
