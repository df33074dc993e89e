/*
 * Lays out four rows, each led by a chooser or label and followed by buttons, and handles every
 * button click in actionPerformed by its action command. Pageable-row commands carry the PAGEABLE
 * prefix, so they go to showPageableDialog; Select Printer changes the default print service. All
 * other commands get the chosen printable, fill in its missing default attributes, then open a
 * print, page setup, overview, content setup or preview dialog on it. Printables other than the
 * sample component are built on first use and cached by chooser index. onFrameOpened loads the
 * page that the Demo Info Panel printable prints from infoViewer.
 */
package bellator.gui.info;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.print.Pageable;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.Locale;

import javax.print.DocFlavor;
import javax.print.PrintService;
import javax.print.attribute.HashPrintRequestAttributeSet;
import javax.print.attribute.PrintRequestAttributeSet;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextArea;

import jpdf.gui.PrintInfoHolder;
import jpdf.gui.component.CloneableHtmlViewer;
import jpdf.gui.dialog.AbstractPrintDialog;
import jpdf.gui.dialog.OverviewPrintDialog2;
import jpdf.gui.dialog.PrintDialog;
import jpdf.gui.dialog.PrintDialogPreferences;
import jpdf.gui.dialog.SelectPrintServiceDialog;
import jpdf.gui.dialog.SetupContentDialog;
import jpdf.gui.dialog.SetupDialog;
import jpdf.gui.dialog.factory.AbstractSetupPrintDialogFactory;
import jpdf.gui.dialog.factory.SetupContentPrintDialogFactory;
import jpdf.gui.dialog.factory.SetupPrintDialogFactory;
import jpdf.gui.preview.OverviewPageableDialog;
import jpdf.gui.preview.PreviewPageableDialog;
import jpdf.manage.PrintManager;
import jpdf.printable.FullyNavigableAttributeSetPrintable;
import jpdf.printer.EditorPanePrinter;
import jpdf.printer.PrinterFactory;
import jpdf.utility.PrintUtility;

import priritec.gui.layout.ColLayout;
import priritec.gui.layout.RowLayout;
import priritec.system.manage.BasicResourceManager;

import bellator.DemoApplication;
import bellator.gui.DemoDriverFrame;
import bellator.gui.DialogOptionsPanel;
import bellator.gui.control.ContentTypePanel;
import bellator.gui.control.PageableChooser;
import bellator.gui.control.PrintableChooser;

/**
 * The "Sample: Dialog" tab: the printable, content type and pageable choosers
 * with a button per family of JPDF dialogs they are used for, and a button
 * for selecting the printer. A dialog's OK prints only when the demo prints
 * from dialogs.
 */
public class SampleDialogPanel extends JPanel implements ActionListener
{
  /**
   * Gives the position of the printable chosen: 0 Demo Info Panel, 1 Liberty
   * Text File, 2 Sample Component, 3 Wonderland Images.
   */
  private static class Chooser extends PrintableChooser
  {
    Chooser()
    {
      super("Printable");
    }

    /**
     * getSelectedPrintable uses this combo index directly as the index into printables, so the
     * combo order must match the order in the class comment.
     */
    int getSelectedIndex()
    {
      return getCombo().getSelectedIndex();
    }
  }

  /**
   * Chooser index of the sample component. Its printer is taken from the Sample: Swing tab each
   * time and is never cached.
   */
  private static final int    SAMPLE_COMPONENT  = 2;
  private static final String PRINT             = "Print...";
  private static final String PAGE_SETUP        = "Page Setup...";
  private static final String PREVIEW           = "Preview...";
  private static final String OVERVIEW          = "Overview...";
  private static final String SETUP_CONTENT     = "Setup with Content...";
  /**
   * Ends in a space, so the pageable buttons' commands read like "Pageable Print...", and no
   * printable-row command starts with it.
   */
  private static final String PAGEABLE          = "Pageable ";
  private static final String SELECT_PRINTER    = "Select Printer...";

  private final boolean           testMode;
  private final Chooser           printableChooser = new Chooser();
  private final ContentTypePanel  contentTypePanel = new ContentTypePanel();
  private final PageableChooser   pageableChooser  = new PageableChooser("Pageable");
  private final CloneableHtmlViewer infoViewer     = new CloneableHtmlViewer(true);
  /**
   * Cache of built printables by chooser index. Slot 2 is never filled, because the sample
   * component returns before the cache is checked.
   */
  private final FullyNavigableAttributeSetPrintable[] printables = new FullyNavigableAttributeSetPrintable[4];

  /**
   * @param testMode true to offer the content setup dialog in the preview.
   */
  public SampleDialogPanel(boolean testMode)
  {
    super(new BorderLayout());
    this.testMode = testMode;

    JPanel rows = new JPanel(new ColLayout(1, 12));
    rows.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
    // An empty prefix makes each command equal the button text, e.g. "Print...", which
    // actionPerformed compares directly.
    rows.add(createRow(printableChooser, new String[] { PRINT, PAGE_SETUP, PREVIEW, OVERVIEW }, ""));
    rows.add(createRow(contentTypePanel, new String[] { SETUP_CONTENT }, ""));
    rows.add(createRow(pageableChooser, new String[] { PRINT, PREVIEW, OVERVIEW }, PAGEABLE));
    rows.add(createRow(new JLabel("Printer:"), new String[] { SELECT_PRINTER }, ""));
    add(rows, BorderLayout.NORTH);
  }

  /**
   * Loads the page printed as the "Demo Info Panel".
   */
  public void onFrameOpened()
  {
    try
    {
      // Until this page is loaded, the Demo Info Panel printable has no content to print. An
      // IOException is passed to the application handler.
      infoViewer.loadPage(new URL(DemoApplication.demoPageBase + "Jpdf_Introduction.html"));
    }
    catch (IOException e)
    {
      DemoApplication.handleException(e);
    }
  }

  public void actionPerformed(ActionEvent e)
  {
    String command = e.getActionCommand();
    DemoDriverFrame frame = DemoDriverFrame.getInstance();
    // Read on every click, so a printer picked with Select Printer applies to the next dialog
    // opened.
    PrintService service = PrintManager.getDefaultPrintService();

    if (SELECT_PRINTER.equals(command))
    {
      SelectPrintServiceDialog dialog = new SelectPrintServiceDialog(frame,
          new SelectPrintServiceDialog.Options(PrintDialogPreferences.isToUsePrintServiceSelectionIcons()));
      dialog.show();
      // The default service changes only when the action button was pressed and a service was
      // actually selected.
      if (dialog.isActionButtonPressed() && dialog.getSelectedPrintService() != null)
      {
        PrintManager.setDefaultPrintService(dialog.getSelectedPrintService());
      }
    }
    else if (command.startsWith(PAGEABLE))
    {
      // Removing the prefix leaves "Print...", "Preview..." or "Overview...", the same constants
      // that showPageableDialog compares against.
      showPageableDialog(frame, command.substring(PAGEABLE.length()), pageableChooser.getSelectedPageable(), service);
    }
    else
    {
      // Null is possible, e.g. when the sample component is chosen but the Swing tab shows no
      // sample. In that case no dialog opens.
      FullyNavigableAttributeSetPrintable printable = getSelectedPrintable();
      if (printable == null)
      {
        return;
      }
      // The printable's own set is passed in, so missing default categories are added to it in
      // place, or, when it is null, the printable is given a copy of the defaults. This is why the
      // set is read again on the next line.
      PreviewSupport.prepareAttributes(printable.getAttributeSet(), printable);
      PrintRequestAttributeSet attributes = printable.getAttributeSet();

      if (PRINT.equals(command))
      {
        printFromDialog(new PrintDialog(frame, attributes, true), printable);
      }
      else if (PAGE_SETUP.equals(command))
      {
        // The printable is cached, so its page setup is kept for later prints and previews (see
        // getSelectedPrintable).
        new SetupDialog(frame, attributes).show();
      }
      else if (OVERVIEW.equals(command))
      {
        printFromDialog(new OverviewPrintDialog2(frame, printable), printable);
      }
      else if (SETUP_CONTENT.equals(command))
      {
        createContentDialog(frame, attributes, service, printable).show();
      }
      else
      {
        // Any other command here is "Preview...". In test mode the factory is the SetupContent
        // one, which offers the content setup dialog in the preview.
        AbstractSetupPrintDialogFactory factory = testMode ? (AbstractSetupPrintDialogFactory) new SetupContentPrintDialogFactory()
                                                           : new SetupPrintDialogFactory();
        frame.displayPrintablePreviewDialog(printable, service, true, true, factory, false);
      }
    }
  }

  /**
   * @param commandPrefix put before the texts of the buttons to make their
   *        action commands.
   */
  private JPanel createRow(JComponent chooser, String[] texts, String commandPrefix)
  {
    JPanel row = new JPanel(new RowLayout(2, 8));
    row.add(chooser);
    for (int i = 0; i < texts.length; i++)
    {
      JButton button = new JButton(texts[i]);
      // The command is the prefix plus the text, e.g. "" + "Print..." or "Pageable " + "Print...".
      // This lets the same button text lead to two different branches.
      button.setActionCommand(commandPrefix + texts[i]);
      button.addActionListener(this);
      row.add(button);
    }
    return row;
  }

  /**
   * Creates the content setup dialog of the content type chosen.
   */
  private SetupContentDialog createContentDialog(DemoDriverFrame frame, PrintRequestAttributeSet attributes,
                                                 PrintService service, FullyNavigableAttributeSetPrintable printable)
  {
    // The generic and font dialogs need the locale, the service and the PRINTABLE flavor; the
    // table, text and tree dialogs take only the attributes.
    Locale locale = Locale.getDefault();
    DocFlavor flavor = DocFlavor.SERVICE_FORMATTED.PRINTABLE;

    if (contentTypePanel.isGenericSelected())
    {
      return SetupContentDialog.createComponentContentDialog(frame, locale, attributes, service, flavor, printable);
    }
    else if (contentTypePanel.isTableSelected())
    {
      return SetupContentDialog.createTableComponentContentDialog(frame, attributes);
    }
    else if (contentTypePanel.isTextSelected())
    {
      return SetupContentDialog.createTextComponentContentDialog(frame, attributes);
    }
    else if (contentTypePanel.isTreeSelected())
    {
      return SetupContentDialog.createTreeComponentContentDialog(frame, attributes);
    }
    // Reached when none of the four tested types is selected. It creates the font content dialog
    // with this panel's font.
    return SetupContentDialog.createFontContentDialog(frame, locale, attributes, service, flavor, getFont());
  }

  /**
   * Gets the printable chosen. The sample component's is built anew, the
   * others once (so that their page setup is kept).
   */
  private FullyNavigableAttributeSetPrintable getSelectedPrintable()
  {
    int index = printableChooser.getSelectedIndex();
    if (index == SAMPLE_COMPONENT)
    {
      return DemoDriverFrame.getInstance().getSampleComponentPanel().buildSamplePrinter();
    }
    // Only indexes 0, 1 and 3 reach this point, and each is built once and then reused.
    if (printables[index] == null)
    {
      if (index == 0)
      {
        // Prints the infoViewer component, so its output is whatever onFrameOpened loaded into it.
        EditorPanePrinter printer = new EditorPanePrinter(infoViewer, "Demo Info Panel");
        printer.setToAdjustPageBreaks();
        printables[index] = printer;
      }
      else if (index == 1)
      {
        // The text printer gets its own copy of the default attributes as they were when it was
        // first built.
        printables[index] = PrinterFactory.buildTextComponentPrinter(readLibertyText(), "Liberty Text File",
            new HashPrintRequestAttributeSet(PrintManager.getDefaultPrintAttributes()));
      }
      else
      {
        // Index 3, the Wonderland images panel.
        printables[index] = PrinterFactory.buildComponentPrinter(createWonderlandPanel(), "Wonderland Images");
      }
    }
    return printables[index];
  }

  /**
   * Shows the dialog, then prints the printable when the user accepts it.
   */
  private void printFromDialog(AbstractPrintDialog dialog, FullyNavigableAttributeSetPrintable printable)
  {
    dialog.show();
    // Printing needs both the action button pressed and the demo's print-from-dialogs setting on.
    // The page count then uses the attributes the dialog returns, not the printable's own set.
    if (dialog.isActionButtonPressed() && isPrintingFromDialogs())
    {
      PrintInfoHolder holder = dialog.getPrintInfoHolder();
      // With confirmation of large jobs on, a 12-page result asks the user first, while 10 pages
      // or fewer print at once (the PreviewSupport limit is 10).
      if (PreviewSupport.confirmPrint(printable.computePageCount(PrintUtility.createPageFormat(holder.getAttributeSet()))))
      {
        PrintManager.printPrintable(printable, holder);
      }
    }
  }

  /**
   * command has already had its prefix removed. "Print..." prints with a fresh copy of the default
   * attributes, "Preview..." uses the single-page zoom, and any other command opens the overview
   * with the multi-page zoom from the frame's dialog options.
   */
  private void showPageableDialog(DemoDriverFrame frame, String command, Pageable pageable, PrintService service)
  {
    Locale locale = Locale.getDefault();
    DocFlavor flavor = DocFlavor.SERVICE_FORMATTED.PAGEABLE;
    DialogOptionsPanel options = frame.DIALOG_OPTIONS_PANEL;

    if (PRINT.equals(command))
    {
      PrintDialog dialog = new PrintDialog(frame, locale, new HashPrintRequestAttributeSet(PrintManager.getDefaultPrintAttributes()),
                                           service, flavor, false);
      dialog.show();
      // Because of short-circuiting, the off-message is logged only after the action button was
      // pressed, and the page count is checked only when printing may go ahead.
      if (dialog.isActionButtonPressed() && isPrintingFromDialogs() &&
          PreviewSupport.confirmPrint(pageable.getNumberOfPages()))
      {
        PrintManager.printPageable(pageable, dialog.getPrintInfoHolder());
      }
    }
    else if (PREVIEW.equals(command))
    {
      // Set through a static setter before construction, so it is in place for the dialog created
      // next.
      PreviewPageableDialog.setZoomFactor(options.getSinglePageZoom());
      PreviewPageableDialog dialog = new PreviewPageableDialog(frame, locale, pageable, service, flavor);
      // The preview's own print action prints only when the demo prints from dialogs.
      dialog.setToPrintDisplayedMaterial(DemoApplication.isToPrintFromDialogs());
      dialog.show();
    }
    else
    {
      float zoom = options.getMultiPageZoom();
      // The one multi-page zoom value is passed for both zoom arguments.
      OverviewPageableDialog dialog = new OverviewPageableDialog(frame, locale, pageable, service, flavor, zoom, zoom);
      dialog.setToPrintDisplayedMaterial(DemoApplication.isToPrintFromDialogs());
      dialog.show();
    }
  }

  /**
   * Logs a note when the setting is off, so that a pressed OK that prints nothing is explained,
   * then returns the setting.
   */
  private static boolean isPrintingFromDialogs()
  {
    if (!DemoApplication.isToPrintFromDialogs())
    {
      DemoDriverFrame.logMessage("\n Printing from dialogs is off: nothing was printed.");
    }
    return DemoApplication.isToPrintFromDialogs();
  }

  /**
   * Reads the sample text as UTF-8 into a new text area. If reading fails, the exception goes to
   * the application handler and the text area is still returned.
   */
  private static JTextArea readLibertyText()
  {
    JTextArea textArea = new JTextArea();
    try
    {
      InputStreamReader reader = new InputStreamReader(DemoApplication.getResourceUrl("sample/liberty.txt").openStream(), "UTF-8");
      textArea.read(reader, null);
      reader.close();
    }
    catch (IOException e)
    {
      DemoApplication.handleException(e);
    }
    return textArea;
  }

  /**
   * The panel is never added to a container here, so setting it to its preferred size and calling
   * doLayout gives it and its labels real bounds for printing.
   */
  private static JComponent createWonderlandPanel()
  {
    String[] names = { "Alice", "Caterpillar", "Hatter", "Rabbit", "Rabbit2" };
    JPanel panel = new JPanel(new ColLayout(1, 10));
    for (int i = 0; i < names.length; i++)
    {
      URL imageUrl = DemoApplication.getResourceUrl("wonderland/wonderland" + names[i] + ".gif");
      panel.add(new JLabel(names[i], BasicResourceManager.getIconFromUrl(imageUrl), JLabel.LEADING));
    }
    panel.setSize(panel.getPreferredSize());
    panel.doLayout();
    return panel;
  }
}
