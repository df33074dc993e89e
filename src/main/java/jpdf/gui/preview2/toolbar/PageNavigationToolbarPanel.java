/*
 * Builds the page navigation bar: first and previous buttons, the page number field with its count
 * label, then next and last buttons. handlePageNavigation is the one place that sets the number,
 * the count and which controls are enabled. The buttons only focus the page field and call the
 * base class navigation methods. All buttons start disabled, and the constructor enables the right
 * ones by reporting page 0 with the control panel's count.
 */
package jpdf.gui.preview2.toolbar;

import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.util.Locale;

import javax.swing.BorderFactory;
import javax.swing.JPanel;

import jpdf.gui.preview2.PreviewPrintableControlPanel;
import jpdf.manage.ResourceAdministrator;

import priritec.gui.component.toolbar.ToolbarButton;
import priritec.system.manage.IconRetriever;

public class PageNavigationToolbarPanel
  extends AbstractPageNavigationToolbarPanel
{
  protected final ToolbarButton NEXT_BUTTON;
  protected final ToolbarButton PREV_BUTTON;
  protected final ToolbarButton FIRST_BUTTON;
  protected final ToolbarButton LAST_BUTTON;
  
  public PageNavigationToolbarPanel(PreviewPrintableControlPanel controlPanel,
    boolean displayPageNumberWithLineInputField)
  {
    this(controlPanel, null, displayPageNumberWithLineInputField);
  }
  
  public PageNavigationToolbarPanel(PreviewPrintableControlPanel controlPanel,
    Locale locale, boolean displayPageNumberWithLineInputField)
  {
    super(controlPanel, locale, displayPageNumberWithLineInputField);
    // A null locale gives English captions; otherwise captions come from resource keys.
    if (locale == null) {
      NEXT_BUTTON = new NextButton();
      PREV_BUTTON = new PrevButton();
      FIRST_BUTTON = new FirstButton();
      LAST_BUTTON = new LastButton();
    } else {
      NEXT_BUTTON = new NextButton(locale);
      PREV_BUTTON = new PrevButton(locale);
      FIRST_BUTTON = new FirstButton(locale);
      LAST_BUTTON = new LastButton(locale);
    }
    addControls();
    // Sets the initial text and enabled states for the first page; without it every button would
    // stay disabled.
    handlePageNavigation(0, controlPanel.getPageCount());
  }
  
  @Override
  public void handlePageNavigation(int pageIndex, int pageCount)
  {
    PAGE_NUMBER_INPUT_FIELD.setText(Integer.toString(pageIndex + 1));
    PAGE_COUNT_LABEL.setText(formatPageCount(pageCount));
    // A later page exists while the index is below count minus one. Index 2 of 5 gives 2 < 4, so
    // next and last stay on; at index 4 they turn off.
    updateButtonStates(pageIndex, pageIndex < (pageCount - 1));
    PAGE_NUMBER_INPUT_FIELD.setDigitCount(countDigits(pageCount));
  }
  
  @Override
  public void setPageNavigationControlsVisible(boolean visible) {
    NEXT_BUTTON.setVisible(visible);
    LAST_BUTTON.setVisible(visible);
    PREV_BUTTON.setVisible(visible);
    FIRST_BUTTON.setVisible(visible);
    PAGE_NUMBER_INPUT_FIELD.setVisible(visible);
    PAGE_COUNT_LABEL.setVisible(visible);
  }

  @Override
  protected void addControls() {
    final JPanel pageNumberPanel = new JPanel(new FlowLayout(
      FlowLayout.LEFT, 0, 0));
    // Four pixels of left padding separate the number row from the previous button added next.
    pageNumberPanel.setBorder(BorderFactory.createEmptyBorder(0, 4, 0, 0));
    pageNumberPanel.add(PAGE_NUMBER_INPUT_FIELD);
    pageNumberPanel.add(PAGE_COUNT_LABEL);
    add(FIRST_BUTTON);    
    add(PREV_BUTTON);
    add(pageNumberPanel);
    add(NEXT_BUTTON);
    add(LAST_BUTTON);
  }

  private void updateButtonStates(int pageIndex, boolean hasLast) {
    // Back navigation is possible on any page but index 0. The field stays editable if either
    // direction is open, so one page (index 0, count 1) disables every control.
    final boolean hasFirst = pageIndex != 0;
    NEXT_BUTTON.setEnabled(hasLast);
    LAST_BUTTON.setEnabled(hasLast);
    PREV_BUTTON.setEnabled(hasFirst);
    FIRST_BUTTON.setEnabled(hasFirst);
    PAGE_NUMBER_INPUT_FIELD.setEnabled(hasFirst || hasLast);
  }
  
  private class NextButton extends ToolbarButton {
    /**
     * Reference to the enclosing panel, used to reach its page field and navigation methods.
     */
    private final PageNavigationToolbarPanel owner =PageNavigationToolbarPanel.this;
    
    public NextButton() {
      super(IconRetriever.getArrowRightIcon(), "Next");
      // Starts disabled; handlePageNavigation enables it once the index and count are known.
      setEnabled(false);
    }
    
    public NextButton(Locale locale) {
      super(IconRetriever.getArrowRightIcon(), 
        ResourceAdministrator.getLocalizedString("navitageToPage.next"));
      setEnabled(false);
    }
    
    public void actionPerformed(ActionEvent ev) {
      // Focus goes to the page field before navigating, so typing after the click edits the page
      // number.
      owner.PAGE_NUMBER_INPUT_FIELD.requestFocus();
      owner.navigateToPageNext();
    }
  }
  
  private class PrevButton extends ToolbarButton {
    private final PageNavigationToolbarPanel owner =PageNavigationToolbarPanel.this;
        
    public PrevButton() {
      super(IconRetriever.getArrowLeftIcon(), "Previous");
      // Starts disabled, like every navigation button, until the page state is known.
      setEnabled(false);
    }
    
    public PrevButton(Locale locale) {
      super(IconRetriever.getArrowLeftIcon(), 
        ResourceAdministrator.getLocalizedString("navitageToPage.previous"));
      setEnabled(false);
    }
    
    public void actionPerformed(ActionEvent ev) {
      owner.PAGE_NUMBER_INPUT_FIELD.requestFocus();
      // Moves back one page through the base class method.
      owner.navigateToPagePrevious();
    }
  }
  
  private class FirstButton extends ToolbarButton {
    private final PageNavigationToolbarPanel owner =PageNavigationToolbarPanel.this;
        
    public FirstButton() {
      super(IconRetriever.getArrowLeftStopIcon(), "First");
      setEnabled(false);
    }
    
    public FirstButton(Locale locale) {
      super(IconRetriever.getArrowLeftStopIcon(), 
        ResourceAdministrator.getLocalizedString("navitageToPage.first"));
      setEnabled(false);
    }
    
    public void actionPerformed(ActionEvent ev) {
      owner.PAGE_NUMBER_INPUT_FIELD.requestFocus();
      // Index 0 is the first page, matching the zero-based indices handlePageNavigation receives.
      owner.navigateToPage(0);
    }
  }
  
  private class LastButton extends ToolbarButton {
    private final PageNavigationToolbarPanel owner =PageNavigationToolbarPanel.this;
        
    public LastButton() {
      super(IconRetriever.getArrowRightStopIcon(), "Last");
      setEnabled(false);
    }
    
    public LastButton(Locale locale) {
      super(IconRetriever.getArrowRightStopIcon(), 
        ResourceAdministrator.getLocalizedString("navitageToPage.last"));
      setEnabled(false);
    }
    
    public void actionPerformed(ActionEvent ev) {
      owner.PAGE_NUMBER_INPUT_FIELD.requestFocus();
      // Jumps to the final page through the base class method.
      owner.navigateToPageLast();
    }
  }
}
