/*
 * Lists four sample reports, each as an Entry row with Preview and Print buttons and the report
 * title. Entry sends the Print command to PreviewSupport.print and every other command to preview,
 * and it builds a new printer through the abstract buildPrinter on each use. ReportEntry overrides
 * preview so that each report shows its own preview, which leaves only printing going through
 * buildPrinter. SampleFormPanel reuses Entry and createSection for its form entries.
 */
package bellator.gui.info;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;

import jpdf.gui.preview2.PreviewPrintableDialog;
import jpdf.report.ReportPrinter;

import priritec.gui.layout.ColLayout;
import priritec.gui.layout.RowLayout;

import bellator.gui.DemoDriverFrame;
import bellator.gui.DemoPanelBase;
import bellator.gui.report.AbstractDemoReport;
import bellator.gui.report.EmployeeDetailsReport;
import bellator.gui.report.IncomeStatementReport;
import bellator.gui.report.MassLibrariesReport;
import bellator.gui.report.NewProductSalesReport;

/**
 * The "Sample: Report" tab: one entry per sample report, to preview it or to
 * print it.
 */
public class SampleReportPanel extends JPanel
{
  /**
   * The entry of a sample: its Preview and Print buttons and its title.
   */
  abstract static class Entry extends JPanel implements ActionListener
  {
    private static final String PRINT = "Print";

    Entry(String title)
    {
      super(new RowLayout(2, 6));
      JButton previewButton = new JButton("Preview...");
      JButton printButton = new JButton(PRINT);
      previewButton.addActionListener(this);
      printButton.addActionListener(this);
      add(previewButton);
      add(printButton);
      add(new JLabel(title));
    }

    public void actionPerformed(ActionEvent e)
    {
      // The preview button's command is its text "Preview...", so every command other than "Print"
      // previews.
      if (PRINT.equals(e.getActionCommand()))
      {
        PreviewSupport.print(buildPrinter());
      }
      else
      {
        preview();
      }
    }

    abstract ReportPrinter buildPrinter();

    /**
     * Shows the printer of the sample in the preview dialog.
     */
    void preview()
    {
      DemoDriverFrame frame = DemoDriverFrame.getInstance();
      // The wait cursor is set before the printer is built. displayDialog restores the default
      // cursor just before showing the dialog.
      frame.setWaitCursor();
      PreviewSupport.displayDialog(frame, new PreviewPrintableDialog(frame, buildPrinter(), true, true));
    }
  }

  private static class ReportEntry extends Entry
  {
    private final AbstractDemoReport report;

    ReportEntry(AbstractDemoReport report)
    {
      super(report.title);
      this.report = report;
    }

    ReportPrinter buildPrinter()
    {
      return report.buildPrinter();
    }

    /**
     * Replaces Entry's preview, so reports skip the wait cursor and the PreviewPrintableDialog
     * path and show their preview through the report itself.
     */
    void preview()
    {
      report.showPreview();
    }
  }

  public SampleReportPanel()
  {
    super(new BorderLayout());
    JPanel entries = new JPanel(new ColLayout(1, 6));
    entries.add(new ReportEntry(new EmployeeDetailsReport()));
    entries.add(new ReportEntry(new IncomeStatementReport()));
    entries.add(new ReportEntry(new MassLibrariesReport()));
    entries.add(new ReportEntry(new NewProductSalesReport()));
    add(createSection("Sample Reports", entries), BorderLayout.NORTH);
  }

  /**
   * Creates a titled section holding the entries.
   */
  static DemoPanelBase createSection(String title, JPanel entries)
  {
    // The section takes the caller's title and a 10-pixel empty border, and the entries are added
    // with BorderLayout.CENTER.
    DemoPanelBase section = new DemoPanelBase(title);
    section.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
    section.add(entries, BorderLayout.CENTER);
    return section;
  }
}
