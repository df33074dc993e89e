package jpdf.gui.controller;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Locale;

import javax.print.attribute.PrintRequestAttributeSet;
import javax.swing.ButtonGroup;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

import jpdf.attribute.FitToPagesSelected;
import jpdf.gui.PrintInfoHolder;
import jpdf.manage.ResourceAdministrator;

import priritec.gui.component.spinner.NumericSpinner;

/**
 * Option that allows a user to specify whether the
 * contents should be made to fit the fixed size of
 * the destination media, or scaled to a proportionate
 * size of the source document.
 *
 * @see jpdf.attribute.FitToPagesSelected
 */
public class FitFixedOrScalePanel extends AbstractRadioButtonPanel {
  /**
   * True if the print options should be updated as soon as
   * the user selects one of the radio buttons.
   */
  protected final boolean UPDATED_IMMEDIATELY;
  /**
   * The print information used when creating this panel.
   * For use when adjusting the state of this panel upon
   * user actions.
   *
   * @see #getPrintInfoHolder()
   */
  private PrintInfoHolder printInfoHolder = null;
  /**
   * The scale controller panel to adjust when changing
   * states.
   */
  private ScaleFactorPanel scalePanel = null;

  /**
   * Create a panel for specifying whether the contents
   * should be made to fit the destination media, or scaled
   * to a proportionate size.
   *
   * Private constructor for the nested subclasses.
   *
   * @param borderTitle       the title of the panel.
   * @param scaleFactorPanel  scale controller whose label selects the scale button when clicked.
   * @param updateImmediately if true the print options are updated as soon as a radio button is selected.
   *
   * @throws NullPointerException
   *         if {@code scaleFactorPanel} is {@code null}.
   *
   * @see #updatePrintOptions(PrintInfoHolder)
   */
  private FitFixedOrScalePanel(String borderTitle, ScaleFactorPanel scaleFactorPanel, boolean updateImmediately) {
    super(borderTitle);
    UPDATED_IMMEDIATELY = updateImmediately;
    // Clicking the spinner's label selects the scale button, which carries no text of its own. The
    // scale panel itself is not stored here, so subclasses must call setScalePanel() before any
    // selection change.
    scaleFactorPanel.getSpinnerLabel().addMouseListener(new ScaleLabelClickListener());
  }
  /**
   * Update the contents of this control panel from the
   * specified information.
   * @param printHolder the information to use when updating
   * the contents of this panel.
   */
  public void initializePrintOptions(PrintInfoHolder printHolder) {
    boolean enableControls;
    PrintRequestAttributeSet attrs;
    FitToPagesSelected fitToPagesAttr;

    attrs = printHolder.getAttributeSet();

    enableControls = false;
    // Stored for the immediate updates made by the button listener.
    setPrintInfoHolder(printHolder);
    fitToPagesAttr = (FitToPagesSelected)attrs.get(FitToPagesSelected.class);
    if (fitToPagesAttr != null) {
      enableControls = fitToPagesAttr.getValue();
      // Index 0 is the fit button and index 1 the scale button, throughout this class.
      getButtonList()[enableControls ? 0 : 1].setSelected(true);
    }

    setSpinnerEnabled(enableControls);
    initializeUpdatableContainer(printHolder);
  }

  /**
   * Update the specified attributes from the data in this
   * control panel.
   * @param printHolder the information to be updated
   * based on the contents of this panel.
   *
   * @return false, if the update cannot be performed
   * based on this panel's contents.
   */
  public boolean updatePrintOptions(PrintInfoHolder printHolder) {
    PrintRequestAttributeSet attrs;

    attrs = printHolder.getAttributeSet();
    // The fit button maps to FitToPagesSelected.TRUE; this panel never rejects an update.
    attrs.add(getButtonList()[0].isSelected() ? FitToPagesSelected.TRUE : FitToPagesSelected.FALSE);
    // update the containers dependent on this panel's selection's state
    updateUpdatableContainer(printHolder);
    return true;
  }

  /**
   * Create a panel containing the radio button portion and the scale spinner controls.
   *
   * @param selectionButton the button used to select the component.
   * @param spinnerControl  the spinner to be enabled/disabled when changing states.
   *
   * @return a panel containing the radio button portion and the scale spinner controls.
   */ 
  protected JPanel createScalePanel(JRadioButton selectionButton, JPanel spinnerControl) {
    JPanel scalePanel;
    scalePanel = new JPanel(new BorderLayout());
    scalePanel.add(selectionButton, BorderLayout.WEST);
    scalePanel.add(spinnerControl, BorderLayout.CENTER);
    return scalePanel;
  }

  /**
   * Create the radio buttons for indicating whether the source content should fit the fixed size of the destination medium,
   * or scaled to a proportionate size of the source document.
   *
   * @param fitToPageText the text of the fit-to-page radio button.
   *
   * @return an array containing the created radio buttons.
   */
  protected JRadioButton[] createFitOrScaleRadioButtons(String fitToPageText) {
    JRadioButton [] rButtons;
    ButtonGroup bg; // the radio buttons group
    FitOrScaleSelectionActionListener selectionListener;
    boolean fitDefault;

    selectionListener = new FitOrScaleSelectionActionListener();
    rButtons = new JRadioButton[2];
    bg = getButtonGroup();
    // Both buttons start from the attribute's default, so exactly one is selected before any
    // attributes are applied.
    fitDefault = FitToPagesSelected.getDefaultValue();
    rButtons[0] = new JRadioButton(fitToPageText, fitDefault);
    // Left empty because the spinner label beside it acts as its text. It is also kept out of
    // focus traversal.
    rButtons[1] = new JRadioButton("", !fitDefault);
    rButtons[1].setFocusable(false);
    for (int i = 0; i < rButtons.length; i++) {
      // One shared listener serves both buttons, and it tells them apart by comparing the source
      // with button 0.
      rButtons[i].addActionListener(selectionListener);
      bg.add(rButtons[i]);
    }
    return rButtons;
  }
  
  /**
   * Return the print information used to create this panel.
   *
   * @return the print information used to create this panel.
   */
  protected PrintInfoHolder getPrintInfoHolder() {
    return printInfoHolder;
  }

  /**
   * Set the scale controller panel to adjust when changing
   * states.
   */
   protected void setScalePanel(ScaleFactorPanel scalePanel) {
    this.scalePanel = scalePanel;
  }

  /**
   * Enable/disable the spinner (that specifies the scale factor)
   * depending on whether the argument is true or not.
   */
  private void setSpinnerEnabled(boolean fitSelected) {
    NumericSpinner spinner;

    spinner = getScalePanel().getNumericSpinner();
    if (fitSelected)
      spinner.setEnabled(false);
    else {
      spinner.setEnabled(true);
      // Focus moves to the spinner so a scale value can be typed right after choosing to scale.
      spinner.requestFocus();
    }
  }

  /**
   * Return the scale controller panel to adjust when
   * changing states.
   */
  private ScaleFactorPanel getScalePanel() {
    return scalePanel;
  }

  private void setPrintInfoHolder(PrintInfoHolder printHolder) {
    this.printInfoHolder = printHolder;
  }

  /**
   * Panel used to obtain scale factor information.
   * The panel also allows the user to specify whether the source content should fit the fixed size of the destination medium,
   * or scaled to a proportionate size of the source document
   */
  public static class TwoRowLayout extends FitFixedOrScalePanel {
    /**
     * Create a panel titled "Size" for obtaining scale factor information.
     * The panel also allows the user to specify whether or not
     * the content should be made to fit the destination media.
     *
     * @param borderTitle the text of the fit-to-page radio button.
     * @param scaleFactorPanel the {@link ScaleFactorPanel} used in this panel.
     * @param updateImmediately specifies whether or not the print options
     * should be updated immediately upon user actions.
     */
    public TwoRowLayout(String borderTitle, ScaleFactorPanel scaleFactorPanel, boolean updateImmediately) {
      // The English title "Size" is used, and borderTitle becomes the fit button's text.
      this("Size", borderTitle, scaleFactorPanel, updateImmediately);
    }
    /**
     * Create a panel with the localized "size" title for obtaining
     * scale factor information.
     * The panel also allows the user to specify whether or not
     * the content should be made to fit the destination media.
     *
     * @param locale currently not used.
     * @param borderTitle the text of the fit-to-page radio button.
     * @param scaleFactorPanel the {@link ScaleFactorPanel} used in this panel.
     * @param updateImmediately specifies whether or not the print options
     * should be updated immediately upon user actions.
     */
    public TwoRowLayout(Locale locale, String borderTitle, ScaleFactorPanel scaleFactorPanel, boolean updateImmediately) {
      // The locale argument is ignored; only the localized "size" string is used for the title.
      this(ResourceAdministrator.getLocalizedString("size"), borderTitle, scaleFactorPanel, updateImmediately);
    }
    /**
     * Create a panel for obtaining scale factor information.
     * The panel also allows the user to specify whether or not
     * the content should be made to fit the destination media.
     *
     * @param borderTitle the title for the border around
     * this panel.
     * @param checkBoxTitle the text of the radio button that selects
     * fitting the content to the destination media.
     * @param scaleFactorPanel the {@link ScaleFactorPanel} used in this panel.
     * @param updateImmediately specifies whether or not the print options
     * should be updated immediately upon user actions.
     */
    public TwoRowLayout(String borderTitle, String checkBoxTitle, ScaleFactorPanel scaleFactorPanel, boolean updateImmediately) {
      super(borderTitle, scaleFactorPanel, updateImmediately);
      // Must run before any selection change, since setSpinnerEnabled() reads the scale panel.
      setScalePanel(scaleFactorPanel);
      initializeBorderLayoutContents(createButtonsPanel(checkBoxTitle, scaleFactorPanel), borderTitle);
    }
    
    /**
     * Create the buttons and spinner panels that determine how the imported document's pages are scaled.
     *
     * @param fitToPageText the text for the button which if clicked results in the imported document to be stretched and scaled to fit the drawable area of the pages.
     * @param spinnersContainer the container for the spinners used for the scale factors.
     *
     * @return the buttons panel
     */
    private JPanel createButtonsPanel(String fitToPageText, ScaleFactorPanel spinnersContainer) {
      JRadioButton[] fitOrScaleButtons;
      JPanel buttonsPanel;

      fitOrScaleButtons = createFitOrScaleRadioButtons(fitToPageText);
      // Two rows, one column, 7 pixel vertical gap.
      buttonsPanel = new JPanel(new GridLayout(2, 1, 0, 7));
      // Stored before layout so that index 0 (fit) and index 1 (scale) hold for the listeners.
      setButtonList(fitOrScaleButtons);
      // first row: scale button with the spinner, second row: fit button
      buttonsPanel.add(createScalePanel(fitOrScaleButtons[1], spinnersContainer));
      buttonsPanel.add(fitOrScaleButtons[0]);
      return buttonsPanel;
    }
  }

  private class FitOrScaleSelectionActionListener implements ActionListener {
    public void actionPerformed(ActionEvent e) {
      JRadioButton selectedButton;

      selectedButton = (JRadioButton)e.getSource();
      // The spinner is enabled exactly when the source is not the fit button.
      setSpinnerEnabled(selectedButton == getButtonList()[0]);
      if (UPDATED_IMMEDIATELY) {
        // Relies on initializePrintOptions() having stored the holder first.
        updatePrintOptions(getPrintInfoHolder());
      }
    }
  }
  private class ScaleLabelClickListener extends MouseAdapter {
    public void mouseClicked(MouseEvent e) {
      // doClick() fires the action listener, so spinner state and immediate updates behave as for
      // a real click.
      getButtonList()[1].doClick();
    }
  }
}
