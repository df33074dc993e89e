package jpdf.gui.controller;

import java.util.Locale;

import javax.print.DocFlavor;
import javax.print.PrintService;
import javax.print.attribute.PrintRequestAttributeSet;
import javax.print.attribute.standard.Chromaticity;
import javax.swing.ButtonGroup;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

import jpdf.attribute.RequestColorChromaticity;
import jpdf.gui.PrintInfoHolder;
import jpdf.gui.PrintServiceSelectionObserver;
import jpdf.manage.ResourceAdministrator;

/**
 * Panel to let the user specify how to handle color in the job.
 */
public class ChromaticitySpecificationPanel
  extends AbstractRadioButtonPanel
  implements PrintServiceSelectionObserver {

  /* Constructors. */
  public ChromaticitySpecificationPanel() {
    this(null,"Color Appearance");
  }
  public ChromaticitySpecificationPanel(Locale locale) {
    this(locale,ResourceAdministrator.getLocalizedString("chromaticity.title"));
  }
  public ChromaticitySpecificationPanel(String title) {
    this(null,title);
  }
  public ChromaticitySpecificationPanel(Locale locale,String title) {
    super(title);
    initializeBorderLayoutContents(createChromaticityPanel(locale),title);
  }

  // AbstractPrintOptionsControllerPanel.

  /**
   * Instantiate components of this panel and get print attributes
   * from the PrintInfoHolder instance.
   *
   * @param pih Initialize components of this panel from print
   *            attributes read from this.
   */
  public void initializePrintOptions(PrintInfoHolder pih) {
    final PrintRequestAttributeSet att = pih.getAttributeSet();
    Chromaticity                   c    = null;
    // Button index: 1 is Color, 0 is Monochrome. It stays -1 when no value is found.
    int                            b    = -1; // get -> 1 or 0.

    c = (Chromaticity)
      att.get(chromaticityClass != null ? chromaticityClass : (chromaticityClass = loadClass("javax.print.attribute.standard.Chromaticity")));
    // With no Chromaticity in the request, the selected service's default is used.
    if (c == null) {
      PrintService ps = pih.getSelectedPrintService();
      c = (Chromaticity)ps.getDefaultAttributeValue(chromaticityClass != null ? chromaticityClass : (chromaticityClass = loadClass("javax.print.attribute.standard.Chromaticity")));
    } // fi
    if (c != null) {
      // Identity comparison: any value other than Chromaticity.COLOR selects the Monochrome
      // button.
      b = c == Chromaticity.COLOR ? 1 : 0;
      getButtonList()[b].setSelected(true);
    } // fi
    // The extension flag is read before the first service selection so that later transitions can
    // restore it.
    setRequestColorChromaticity(RequestColorChromaticity.isColorChromaticityRequested(att));
    pih.getPrintServiceSetter().addSelectionObserver(this);
  }

  /**
   * Enable the options supported by the selected print service for
   * the document flavor.
   *
   * @param pih Get current PrintService from this holder.
   */
  public void selectedPrintService(PrintInfoHolder pih) {
    Chromaticity[]           avs     = null;
    final JRadioButton[]     buttons = getButtonList();
    final PrintService       ps      = pih.getSelectedPrintService();
    final DocFlavor          f       = pih.getDocFlavor();
    // The Color button's enabled and selected state is captured before everything is disabled, so
    // a change caused by the new service can be detected below.
    final boolean            enab    = buttons[1].isEnabled();
    final boolean            slct    = buttons[1].isSelected();
    int                      idx     = 0; // Selected button's index.

    // Buttons start disabled and are re-enabled only for values the service reports. A null result
    // leaves both disabled.
    for (int i = 0; i < buttons.length; i++) {
      buttons[i].setEnabled(false);
    }
    avs = (Chromaticity[])
      ps.getSupportedAttributeValues((chromaticityClass != null ? chromaticityClass : (chromaticityClass = loadClass("javax.print.attribute.standard.Chromaticity"))),f,null);
    if (avs != null) { // Supply selectable buttons.
      int b;

      for (int i = 0; i < avs.length; i++) {
	// Any non-COLOR value enables Monochrome.
	b = avs[i] == Chromaticity.COLOR ? 1 : 0;
	buttons[b].setEnabled(true);
      } // rof
    } // fi
    // If the current selection was just disabled, it moves to the other button when that one is
    // enabled. Otherwise it stays on the disabled button.
    idx = getSelectedButtonIndex();
    if ((idx >= 0) &&
	(! buttons[idx].isEnabled())) {
      int other = idx == 0 ? 1 : 0;
      if (buttons[other].isEnabled()) {
	buttons[other].setSelected(true);
      } // fi
    } // fi
    /*
     * If the enabled status is changing, restore selection state.
     */
    if (getInitialized()) {
      final boolean enab1 = buttons[1].isEnabled();
      if (! enab &&
	  enab1) {
	// Color became available again: reselect it if color had been selected or requested before.
	if (getRequestColorChromaticity()) {
	  buttons[1].setSelected(true);
	}
      } else if ((enab) &&
		 (! enab1)) {
	// Color became unavailable: remember whether it was selected, using the state captured before
	// the forced switch above.
	setRequestColorChromaticity(slct);
      } // fi
    } // fi
    markInitialized();
  }

  /**
   * Update the print request attributes with the settings on this panel.
   *
   * @param   pih Use print attribute information from here.
   * @return true for a successful update.
   */
  public boolean updatePrintOptions(PrintInfoHolder pih) {
    final PrintRequestAttributeSet att     = pih.getAttributeSet();
    final PrintService             ps      = pih.getSelectedPrintService();
    Chromaticity                   c       = null;

    /*
     * Handle Chromaticity attribute.
     */
    c = getSelectedButtonIndex() == 1 ? Chromaticity.COLOR : Chromaticity.MONOCHROME;
    // With no selection (index -1) the value is MONOCHROME. Identity comparison with the stored
    // value avoids a redundant add. An unsupported value is not written, so the existing attribute
    // stays.
    if (c != (Chromaticity)att.get((chromaticityClass != null ? chromaticityClass : (chromaticityClass = loadClass("javax.print.attribute.standard.Chromaticity"))))) {
      if (ps.isAttributeValueSupported(c,pih.getDocFlavor(),att)) {
	att.add(c);
      } // fi
    } // fi
    // The extension attribute is either added as TRUE or removed. FALSE is never written.
    if (getRequestColorChromaticity()) { // Extension.
      att.add(RequestColorChromaticity.TRUE);
    } else {
      att.remove((requestColorChromaticityClass != null ? requestColorChromaticityClass : (requestColorChromaticityClass = loadClass("jpdf.attribute.RequestColorChromaticity"))));
    } // fi
    return true;
  }

  // private.

  private JPanel createChromaticityPanel(Locale locale) {
    return createVerticalRadioButtonsPanel(createChromaticityButtons(locale),3);
  }
  /**
   * Construct the buttons used to select information about how to
   * handle the color chromaticity.
   *
   * @return Radio buttons for "Monochrome" and "Color".
   */
  private JRadioButton[] createChromaticityButtons(Locale locale) {
    // The order is fixed: 0 is Monochrome and 1 is Color. The index mapping in the other methods
    // relies on it.
    final JRadioButton[] buttons = new JRadioButton[2];
    final ButtonGroup    g       = getButtonGroup();
    String               n       = null;

    // A null locale gives English literal labels.
    if (locale == null) {
      buttons[0] = new JRadioButton("Monochrome");
      buttons[1] = new JRadioButton("Color");
    } else {
      n = ResourceAdministrator.getLocalizedString("chromaticity.monochrome");
      buttons[0] = new JRadioButton(n);
      n = ResourceAdministrator.getLocalizedString("chromaticity.color");
      buttons[1] = new JRadioButton(n);
    }
    for (int i = 0; i < buttons.length; i++) {
      // The shared group allows only one button to be selected at a time.
      g.add(buttons[i]);
    }

    return buttons;
  }
  private boolean getRequestColorChromaticity() {
    return requestColorChromaticity;
  }
  private boolean getInitialized() {
    return initialized;
  }
  private void setRequestColorChromaticity(boolean set) {
    requestColorChromaticity = set;
  }
  private void markInitialized() {
    initialized = true;
  }

  /** Resolves an attribute category class by name. */
  static Class loadClass(String className) {
    try {
      return Class.forName(className);
    } catch (ClassNotFoundException e) {
      throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
    }
  }

  /** Whether color chromaticity is requested. */
  private boolean                    requestColorChromaticity = false;

  /** Set after the first print service selection. */
  private boolean                    initialized              = false;

  static Class                       chromaticityClass;
  static Class                       requestColorChromaticityClass;
}
