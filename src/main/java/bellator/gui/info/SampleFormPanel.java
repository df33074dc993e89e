/*
 * Lists six sample forms as entries whose Preview and Print buttons come from
 * SampleReportPanel.Entry. Each entry gets its ReportPrinter from its form's createPrinter. Three
 * forms supply their own printer; the other three are PanelForm subclasses that wrap a new form
 * panel as the single component section of a report. The entries are stacked in one titled section
 * made by SampleReportPanel.createSection.
 */
package bellator.gui.info;

import java.awt.BorderLayout;

import javax.swing.JComponent;
import javax.swing.JPanel;

import jpdf.report.AbstractSectionOptions;
import jpdf.report.ComponentSectionOptions;
import jpdf.report.ReportFactory;
import jpdf.report.ReportPrinter;

import priritec.gui.layout.ColLayout;

import bellator.gui.report.copyright.ShortFormReport;
import bellator.gui.report.data.CustomerInfo;
import bellator.gui.report.form.BaseReportForm;
import bellator.gui.report.form.ChemicalPickupForm;
import bellator.gui.report.form.EnrollmentInstructionsForm;
import bellator.gui.report.form.InvoiceForm;
import bellator.gui.report.form.ParticipationForm;
import bellator.gui.report.form.WorkOrderForm;

/**
 * The "Sample: Form" tab: one entry per sample form, to preview it or to
 * print it. The forms that are only panels are printed as the one section
 * of a report.
 */
public class SampleFormPanel extends JPanel
{
  /**
   * A form panel printed as a report section.
   */
  private abstract static class PanelForm extends BaseReportForm
  {
    PanelForm(String title)
    {
      super(title);
    }

    /**
     * Subclasses return a new form panel, which createPrinter wraps on each call.
     */
    abstract JComponent createForm();

    /**
     * A fresh form component is created on every call, so each preview or print starts from a new
     * panel. title and reportAttributes come from BaseReportForm.
     */
    public ReportPrinter createPrinter()
    {
      AbstractSectionOptions[] sectionOpts = { new ComponentSectionOptions(reportAttributes, createForm()) };
      return ReportFactory.createReportPrinter(title, sectionOpts, 0);
    }
  }

  private static class FormEntry extends SampleReportPanel.Entry
  {
    private final BaseReportForm form;

    FormEntry(BaseReportForm form)
    {
      super(form.title);
      this.form = form;
    }

    /**
     * FormEntry keeps Entry's preview, so both the Preview and the Print click call this, and each
     * click builds a new printer.
     */
    ReportPrinter buildPrinter()
    {
      return form.createPrinter();
    }
  }

  /**
   * Entries appear top to bottom in the order added, three report-based forms first, then the
   * three panel forms.
   */
  public SampleFormPanel()
  {
    super(new BorderLayout());
    JPanel entries = new JPanel(new ColLayout(1, 6));
    entries.add(new FormEntry(new ShortFormReport()));
    entries.add(new FormEntry(new ParticipationForm()));
    entries.add(new FormEntry(new WorkOrderForm()));
    entries.add(new FormEntry(new PanelForm("Chemical Pickup Request")
    {
      JComponent createForm()
      {
        return new ChemicalPickupForm("F-2317");
      }
    }));
    entries.add(new FormEntry(new PanelForm("401K Plan Employee Enrollment Form - Instructions")
    {
      JComponent createForm()
      {
        return new EnrollmentInstructionsForm();
      }
    }));
    entries.add(new FormEntry(new PanelForm("Invoice")
    {
      JComponent createForm()
      {
        return new InvoiceForm(CustomerInfo.getSampleOrder());
      }
    }));
    add(SampleReportPanel.createSection("Sample Forms", entries), BorderLayout.NORTH);
  }
}
