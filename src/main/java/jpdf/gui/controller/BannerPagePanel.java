package jpdf.gui.controller;

import java.awt.BorderLayout;
import java.util.Locale;

import javax.print.PrintService;
import javax.print.attribute.PrintRequestAttributeSet;
import javax.print.attribute.standard.JobSheets;
import javax.swing.JCheckBox;

import jpdf.gui.PrintInfoHolder;
import jpdf.gui.PrintServiceSelectionObserver;
import jpdf.manage.ResourceAdministrator;

/**
 * Panel with a check box to control if a banner page will be printed.
 */
public class BannerPagePanel
  extends AbstractPrintOptionsControllerPanel
  implements PrintServiceSelectionObserver {
  /** Construct a panel with the default "Banner Page" title. */
  public BannerPagePanel(String layoutConstraint) {
    this(null,"Banner Page",layoutConstraint);
  }
  public BannerPagePanel(Locale locale,String layoutConstraint) {
    this(locale,ResourceAdministrator.getLocalizedString("bannerPage"),layoutConstraint);
  }
  public BannerPagePanel(final String controlTitle,
			 String       layoutConstraint) {
    this(null,controlTitle,layoutConstraint);
  }
  public BannerPagePanel(Locale locale,
			 String controlTitle,
			 String       layoutConstraint) {
    super(controlTitle);
    buildLayout(controlTitle,layoutConstraint);
  }

  // AbstractPrintOptionsControllerPanel.

  /**
   * @param pih Read print attributes for initial contents of this
   *            panel and register this panel as print service
   *            selection observer.
   */
  public void initializePrintOptions(final PrintInfoHolder pih) {
    final PrintRequestAttributeSet att = pih.getAttributeSet();
    JobSheets              jShts = (JobSheets)
      att.get(jobSheetsClass != null ? jobSheetsClass : (jobSheetsClass = loadClass("javax.print.attribute.standard.JobSheets")));

    if (jShts != null) {
      // Any value other than NONE counts as a banner request. Note that updatePrintOptions writes
      // back STANDARD, not the value read here.
      getBannerCheckBox().setSelected(! jShts.equals(JobSheets.NONE));
    }
    // Registering here lets selectedPrintService enable the box. Until a service is reported, the
    // box stays disabled.
    pih.getPrintServiceSetter().addSelectionObserver(this);
  }

  // PrintServiceSelectionObserver.

  /**
   * Enable the check box only if the selected print service supports
   * job sheets.
   */
  public void selectedPrintService(PrintInfoHolder pih) {
    final PrintService ps  = pih.getSelectedPrintService();
    // The box is enabled only when the service supports the JobSheets category at all. Individual
    // values are not checked.
    final boolean      ena = ps.isAttributeCategorySupported((jobSheetsClass != null ? jobSheetsClass : (jobSheetsClass = loadClass("javax.print.attribute.standard.JobSheets"))));

    getBannerCheckBox().setEnabled(ena);
  }

  /**
   * Update the print request attributes with the settings on this panel.
   * @param pih Use print attribute information from here.
   * @return True for a successful update.
   */
  public boolean updatePrintOptions(PrintInfoHolder pih) {
    final PrintRequestAttributeSet att = pih.getAttributeSet();

    if (getBannerCheckBox().isSelected()) {
      // Unchecking removes the JobSheets category rather than adding JobSheets.NONE, so the
      // request then carries no banner setting.
      att.add(JobSheets.STANDARD);
    } else {
      att.remove(jobSheetsClass != null ? jobSheetsClass : (jobSheetsClass = loadClass("javax.print.attribute.standard.JobSheets")));
    } //fi

    return true;
  }

  // private.

  /** @param text Check box control text */
  private JCheckBox createBannerCheckBox(final String text) {
    bannerCheckBox = new JCheckBox(text);
    // Starts disabled and becomes enabled only through selectedPrintService.
    bannerCheckBox.setEnabled(false);
    return bannerCheckBox;
  }
  /** @return Currently generated banner check box */
  private JCheckBox getBannerCheckBox() {
    return bannerCheckBox;
  }
  /** Construct this panel. */
  private void buildLayout(final String controlTitle,
			   final String layoutConstraint) {

    setLayout(new BorderLayout());
    // The caller's constraint places the box inside the BorderLayout, for example "Center".
    add(createBannerCheckBox(controlTitle),layoutConstraint);
  }

  /** Resolves an attribute category class by name. */
  static Class loadClass(String className) {
    try {
      return Class.forName(className);
    } catch (ClassNotFoundException e) {
      throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
    }
  }

  private JCheckBox bannerCheckBox = null;

  static Class jobSheetsClass;

  /* end class BannerPagePanel */
}
