package bellator.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Locale;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

import jpdf.gui.GuiCustomizationFacade;
import jpdf.gui.dialog.PrintDialogPreferences;
import jpdf.gui.preview2.PreviewPrintableDialog;

import priritec.gui.layout.FullColLayout;
import priritec.gui.layout.RowLayout;

import bellator.DemoApplication;
import bellator.gui.control.HeadFootNotesControl;
import bellator.gui.control.LanguageComboBox;
import bellator.gui.control.PrintServicePanel;
import bellator.gui.control.ZoomPercentagePanel;

/** Options page of the JPDF dialogs: their language, the printer
 *  selection style, the fixed zoom of the previews, the head/foot notes,
 *  and the dialog check boxes.
 */
public class DialogOptionsPanel extends DemoPanelBase {
  private static final String ICONS = "icons";
  private static final String LIST = "list";

  private final LanguageComboBox languageCombo = new LanguageComboBox();
  private final PrintServicePanel printServicePanel = new PrintServicePanel();
  private final ZoomPercentagePanel zoomPanel = new ZoomPercentagePanel();
  private final HeadFootNotesControl headFootNotesControl = new HeadFootNotesControl();

  /** The check boxes show the values of the state; the frame applies them.
   */
  public DialogOptionsPanel(boolean floating, DemoDriverFrame.StateHolder hemp) {
    // No title text; the panel's name is set instead.
    super("", floating);
    setName("Dialog");

    JPanel languagePanel = new JPanel(new RowLayout(2, 4));
    languagePanel.add(new JLabel("Language:"));
    languagePanel.add(languageCombo);

    JPanel left = new JPanel(new FullColLayout(2));
    left.add(languagePanel);
    left.add(printServicePanel);
    left.add(headFootNotesControl);

    JPanel right = new JPanel(new FullColLayout(2));
    right.add(zoomPanel);
    right.add(createCheckBoxPanel("Display Help Button", hemp.helpButton,
        new ActionListener() {
      public void actionPerformed(ActionEvent ae) {
        // Each listener reads the new value from the check box that fired.
        GuiCustomizationFacade.setDialogHelpButtonDisplayed(((JCheckBox)ae.getSource()).isSelected());
      }
    }));
    right.add(createCheckBoxPanel("Print from Dialogs", hemp.printFromDialogs,
        new ActionListener() {
      public void actionPerformed(ActionEvent ae) {
        DemoApplication.setToPrintFromDialogs(((JCheckBox)ae.getSource()).isSelected());
      }
    }));
    right.add(createCheckBoxPanel("Audible Page Navigation", hemp.pageNavigationAudible,
        new ActionListener() {
      public void actionPerformed(ActionEvent ae) {
        boolean audible = ((JCheckBox)ae.getSource()).isSelected();
        // The preview dialog and the GUI facade each get the setting, so both stay in step.
        PreviewPrintableDialog.setPageNavigationAudible(audible);
        GuiCustomizationFacade.setPageNavigationAudible(audible);
      }
    }));

    JPanel columns = new JPanel(new RowLayout(2, 1, 12));
    columns.add(left);
    columns.add(right);
    add(columns);
  }

  public Locale getSelectedLocale() {
    return(languageCombo.getSelectedLocale());
  }

  public void setSelectedLocale(Locale locale) {
    languageCombo.selectLocale(locale);
  }

  /** Gets the state of the options that are not saved elsewhere: the
   *  printer selection style ("icons" or "list"), then the multi-page and
   *  the single page zoom, separated by spaces.
   */
  public String getDialogOptionsState() {
    // For example, "list 0.25 1.0" means list selection, a multi-page zoom of 0.25 and a single
    // page zoom of 1.0.
    return((PrintDialogPreferences.isToUsePrintServiceSelectionIcons() ? ICONS : LIST) +
        " " + getMultiPageZoom() + " " + getSinglePageZoom());
  }

  public void setDialogOptionsState(String state) {
    // Expects at least three space-separated values in the order written by getDialogOptionsState.
    // Fewer values throw an index exception, and a non-number throws NumberFormatException. Any
    // first value other than "icons" means list.
    String[] values = state.split(" ");
    boolean icons = ICONS.equals(values[0]);
    PrintDialogPreferences.setToUsePrintServiceSelectionIcons(icons);
    ((JRadioButton)printServicePanel.getComponent(icons ? 1 : 0)).setSelected(true);
    // Multi-page zoom first, then single page, as written.
    zoomPanel.setZoom(Float.parseFloat(values[1]), Float.parseFloat(values[2]));
  }

  /** Shows the head/foot notes of the default print attributes, once
   *  these are restored.
   */
  public void refreshHeadFootNotes() {
    headFootNotesControl.refresh();
  }

  /** Gets the zoom of the multi-page (overview) previews.
   */
  public float getMultiPageZoom() {
    return(zoomPanel.getMultiPageZoom());
  }

  /** Gets the zoom of the single page previews.
   */
  public float getSinglePageZoom() {
    return(zoomPanel.getSinglePageZoom());
  }
}
