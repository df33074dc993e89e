package bellator.gui.info;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.net.URL;
import java.util.Locale;

import javax.print.attribute.HashPrintRequestAttributeSet;
import javax.print.attribute.PrintRequestAttributeSet;
import javax.print.attribute.standard.JobName;
import javax.print.attribute.standard.MediaPrintableArea;
import javax.print.attribute.standard.OrientationRequested;
import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.event.HyperlinkListener;

import jpdf.attribute.PageFootNotes;
import jpdf.attribute.ScaleFactor;
import jpdf.attribute.UseBackgroundColor;
import jpdf.gui.component.CloneableHtmlViewer;
import jpdf.gui.dialog.factory.SetupContentPrintDialogFactory;
import jpdf.gui.dialog.factory.SetupNoPrintDialogFactory;
import jpdf.gui.preview2.PreviewPrintableDialog;
import jpdf.help.PrintableHelpDisplayDialog;
import jpdf.manage.PrintManager;
import jpdf.printer.AbstractComponentPrinter;
import jpdf.printer.EditorPanePrinter;
import jpdf.printer.UnscalableEditorPanePrinter;
import jpdf.utility.PrintUtility;

import priritec.gui.ability.WaitCursorable;
import priritec.gui.component.html.HtmlViewer;
import priritec.gui.component.html.HyperlinkHandler;
import priritec.gui.manage.MessageDialogs;
import priritec.system.utility.ColorUtility;

import bellator.DemoApplication;
import bellator.gui.DemoDriverFrame;
import bellator.gui.HelpDisplayer;
import bellator.gui.PrintTruncationWarningDialog;

/**
 * A panel that displays text using an embedded HTML viewer.
 */

public class InfoPanel extends JPanel implements HtmlViewer.PageLoadObserver {

// Private Number Constants:

    private static final int INVALID_WIDTH = -1;

// Public Color Constants:

    public static final Color DEFAULT_BACKGROUND = new Color(255, 255, 210);

// Private Print Constants:

  /*
   * Print setup with some common settings.
   */
    private static final PrintRequestAttributeSet PRINT_ATTRIBUTES =
            createPrintAttributes();

  /*
   * No margin since the HTML page already has a margin.
   */
    private static final Insets PRINT_MARGIN = new Insets(0, 0, 0, 0);

// Private Instance Data:

  /*
   * The HTML viewer for this panel.
   */
    private final CloneableHtmlViewer viewer;

    private boolean loaded = true;

// Printing Instance Data:

  /*
   * True when the printed text may be scaled.
   */
    private boolean scalable = true;

// Static Statements:

    static {
    // Set the print attributes for all help displays.
        PrintableHelpDisplayDialog.setPrintAttributeSet(PRINT_ATTRIBUTES);
    }

// Constructors:

  /**
   * Creates an information panel.
   */
    public InfoPanel() {
        // The default panel has a red two-pixel line border and keeps the viewer's own padding.
        this(DEFAULT_BACKGROUND, Color.RED, INVALID_WIDTH);
    }

  /**
   * Creates an information panel with the specified border color.
   * @param bg The color of the line border or null (no border).
   */
    public InfoPanel(Color bg) {
        this(DEFAULT_BACKGROUND, bg, INVALID_WIDTH);
    }

    /**
     * parentBg becomes the viewer background, bg is the border color (null means no border), and
     * paddingWidth is applied only when it is positive.
     */
    public InfoPanel(Color parentBg, Color bg, int paddingWidth) {
        viewer = new CloneableHtmlViewer(true, this);
        HyperlinkListener listener = new LinkListener();
        viewer.addHyperlinkListener(listener);
        // INVALID_WIDTH (-1) or zero leaves the viewer's padding unchanged.
        if (paddingWidth > 0) {
            viewer.setPaddingWidth(paddingWidth);
        }
        setupLayout(parentBg, bg);
    }

// Query Methods:

  /**
   * Determines whether there is a previous page loaded.
   * @return true if there is a previous page; else, false.
   */
    public boolean canGoBack() {
        // If the viewer throws, the exception is reported and false is returned, so callers can
        // always use the result directly.
        boolean result = false;
        try {
            result = viewer.canGoBack();
        } catch (Exception e) {
            DemoApplication.handleException(e);
        }
        return result;
    }

  /**
   * Determines whether there is a next page previously loaded.
   * @return true if there is a next page; else, false.
   */
    public boolean canGoForward() {
        boolean result = false;
        try {
            result = viewer.canGoForward();
        } catch (Exception e) {
            DemoApplication.handleException(e);
        }
        return result;
    }

// Action Methods:

  /**
   * Shows the specified text in this panel with the specified background color.
   * @param text The text to be displayed.
   * @param bg The desired background color.
   */
    public void showText(String text, Color bg) {
        showWaitCursor();
        viewer.setBackground(bg);
        viewer.showText(text);
        restoreCursor();
    }

    /**
     * The page name is demoPageBase + fileBase + ".html", so fileBase "intro" gives
     * "<demoPageBase>intro.html".
     */
    public boolean showDemoPage(String fileBase) {
        String pageName = DemoApplication.demoPageBase + fileBase + ".html";
        return loadUrl(pageName, DEFAULT_BACKGROUND);
    }

    public boolean showDemoPageInColor(String fileBase, Color bg) {
        String pageName = DemoApplication.demoPageBase + fileBase + ".html";
        return loadUrl(pageName, bg);
    }

  /**
   * Shows a message in the specified text color.
   * @param message The message to show.
   * @param color The text color.
   */
    public void showInfoMessage(String message, Color color) {
        String text =
                "<HTML><HEAD><TITLE> Info Message </TITLE></HEAD><BODY TEXT=\"" + ColorUtility.toHtmlColor(color) + "\">" +
                        "<P><FONT Size=+1> " + message + " </FONT></P> " +
                        "</BODY>" +
                        "</HTML>";
        showText(text, DEFAULT_BACKGROUND);
    }

  /**
   * Shows the default information for the page as a heading.
   * @param heading Used for the heading and title of the page.
   */
    public void showDefaultInfo(String heading) {
        String text = "<HTML><HEAD><TITLE>" + heading + "</TITLE>" +
                "</HEAD>" +
                "<BODY> " +
                "<FONT Size=+0>" +
                "<CENTER>" +
                "<FONT Size=+2> " + heading + " </FONT> " +
                "</CENTER>" +
                "<BR> The narrative goes here... " +
                "</FONT> " +
                "</BODY>" +
                "</HTML>";
        showText(text, DEFAULT_BACKGROUND);
    }

// Implemented Abstract Methods:


    public void loadedHtmlPage(URL pageUrl) {
        // This callback clears the wait cursor that loadUrl sets, because a successful loadUrl
        // does not restore the cursor itself.
        restoreCursor();
    }

// Accessor Methods:

  /**
   * Prints this panel with no print dialog or printing feedback.
   * The default print attributes are used and the user is alerted if
   * some content will be truncated on the printed page.
   * This method returns immediately and runs on a separate thread.
   */
    public void printAsync() {
        // Printing runs on its own thread, so this method returns before the truncation dialog or
        // the print job finishes.
        Runnable run = new Runnable() {
            public void run() {
                // Set the print attributes for these information panel displays.
                // Note: Reset to the default attributes (no dialogs settings).
                PrintRequestAttributeSet printAttributes =
                        createPrintAttributes();
                // Only portrait pages are checked for truncation; a landscape default is printed
                // as is.
                OrientationRequested orientation =
                        (OrientationRequested) printAttributes.get(
                                OrientationRequested.class);
                if (orientation == OrientationRequested.PORTRAIT) {
                    MediaPrintableArea area =
                            (MediaPrintableArea) printAttributes.get(
                                    MediaPrintableArea.class);
                    float pageWidthInches = area.getWidth(MediaPrintableArea.INCH);
                    // This converts the printable width to points at 72 per inch, so a 7.5 inch
                    // area gives 540 points, which is compared with the viewer's minimum width.
                    int pageWidthPoints = (int) (72 * pageWidthInches);
                    Dimension docSize = viewer.getMinimumSize();
                    if (docSize.width > pageWidthPoints) {
                        PrintTruncationWarningDialog dialog =
                                new PrintTruncationWarningDialog();
                        // A null choice from the dialog cancels printing; a portrait choice keeps
                        // the original attributes and prints the page truncated.
                        if (dialog.getPrintOrientationRequested() == null) {
                            // Cancel print request
                            return;
                        } else if (dialog.getPrintOrientationRequested() == OrientationRequested.LANDSCAPE) {
                            // Adding LANDSCAPE to the set replaces the PORTRAIT value, because an
                            // attribute set holds one value per category.
                            printAttributes =
                                    new HashPrintRequestAttributeSet(printAttributes);
                            printAttributes.add(OrientationRequested.LANDSCAPE);
                        }
                    }
                }
                // The printer is built after the orientation is settled, so it gets the final
                // attribute set.
                AbstractComponentPrinter printable = createPrinter(printAttributes);
                PrintManager.printPrintable(printable, printAttributes);
            }
        };
        Thread t = new Thread(run);
        t.start();
    }

  /**
   * Shows a print preview dialog for this panel using the default print attributes.
   */
    public void showPrintPreview() {
        AbstractComponentPrinter printer = null;
        // Set the print attributes for these information panel displays.
        // Note: Reset to the default attributes (no dialogs settings).
        PrintRequestAttributeSet printAttributes =
                createPrintAttributes();
        // The attributes are built fresh, so settings chosen in earlier dialogs do not carry over
        // to the preview.
        printer = createPrinter(printAttributes);
        showWaitCursor();
        PreviewPrintableDialog dialog = new PreviewPrintableDialog(
                DemoDriverFrame.getInstance(), printer);
        if (DemoApplication.isInTestMode()) {
            dialog.setDialogFactory(new SetupContentPrintDialogFactory());
        } else {
            dialog.setDialogFactory(new SetupNoPrintDialogFactory());
        }
        // Defaults are not saved, so each later preview or print starts again from
        // createPrintAttributes.
        dialog.setSavingPrintDefaults(false);
        // The cursor is restored before the dialog is shown, so the wait cursor covers only the
        // setup.
        restoreCursor();
        dialog.setVisible(true);
    }

  /**
   * Reloads the current page.
   */
    public void reload() {
        try {
            viewer.reload();
        } catch (Exception e) {
            DemoApplication.handleException(e);
        }
    }

  /**
   * Determines if the text can be scaled to fit the available space.
   * Defaults to true (scalable).
   * @return false if the text cannot be scaled; else true.
   */
    protected boolean isScalable() {
        return scalable;
    }

    private AbstractComponentPrinter createPrinter(
            PrintRequestAttributeSet printAttributes) {
        EditorPanePrinter printer = null;
        // Subclasses can override isScalable to switch to the unscalable printer; the scalable
        // field itself is never changed here.
        if (isScalable()) {
            printer = new EditorPanePrinter(viewer, "Info Panel");
        } else {
            printer = new UnscalableEditorPanePrinter(
                    viewer, "Info Panel");
        }
        printer.setAttributeSet(printAttributes);
        printer.setMargin(PRINT_MARGIN);
        printer.setToAdjustPageBreaks();
        return printer;
    }

    /**
     * Each call returns a new set, so callers may change it without affecting PRINT_ATTRIBUTES,
     * which the help displays share.
     */
    private static PrintRequestAttributeSet createPrintAttributes() {
        PrintRequestAttributeSet attributes = new HashPrintRequestAttributeSet();
        PrintUtility.updateAttributeSet(
                false, 0.5F,  0.4F, 0.3F, 0.3F, attributes, false);
        // Try to set the job name:
        attributes.add(new JobName("JPDF Demo", Locale.getDefault()));
        // Test mode is read when the set is built, so PRINT_ATTRIBUTES reflects the mode at class
        // initialization.
        if (DemoApplication.isInTestMode()) {
            attributes.add(new ScaleFactor(1.0F));
            attributes.add(UseBackgroundColor.TRUE);
            attributes.add(new PageFootNotes(
                    "Copyright \u00a9 2003-2008 Example Vendor Inc.  " +
                            "All rights reserved.", "", "[-s-]", Color.RED));
        } else {
            attributes.add(new ScaleFactor(0.85F));
            attributes.add(UseBackgroundColor.FALSE);
            attributes.add(new PageFootNotes(
                    "Copyright \u00a9 2003-2008 Example Vendor Inc.  " +
                            "All rights reserved.", "", "www.vendor.example", Color.GRAY));
        }
        return attributes;
    }

// Helper Methods:

    private boolean loadUrl(String urlName, Color bg) {
        // If the same URL string is already shown, nothing is reloaded and the background is left
        // unchanged; the call still returns true.
        URL page = viewer.getPage();
        if (page != null &&
                page.toString().equals(urlName)) {
            return true;
        }
        boolean enabled = false;
        viewer.setBackground(bg);
        // On failure, showInfoMessage restores the cursor through showText; on success,
        // loadedHtmlPage restores it.
        showWaitCursor();
        try {
            viewer.loadPage(new URL(urlName));
            enabled = true;
        } catch (Exception e) {
            showInfoMessage(e.toString(), Color.RED);
            DemoApplication.handleException(e);
        }
        return (enabled);
    }

    /**
     * This searches up the parent chain for the nearest LinkPanelHolder and returns null if there
     * is none or the name is unknown.
     */
    private InfoItem findLinkPanel(String panelName) {
        InfoItem panel = null;
        LinkPanelHolder resources = null;
        Container container = getParent();
        while (container != null) {
            if (container instanceof LinkPanelHolder) {
                resources = (LinkPanelHolder) container;
                break;
            }
            container = container.getParent();
        }
        if (resources != null) {
            panel = resources.getLinkPanel(panelName);
        }
        return panel;
    }

    private void setupLayout(Color parentBg, Color bg) {
        setLayout(new BorderLayout());
        if (bg != null) {
            setBorder(BorderFactory.createLineBorder(bg, 2));
        }
        add(viewer.getScrollPane(), BorderLayout.CENTER);
        viewer.setBackground(parentBg);
    }

    /**
     * This resets both the panel's own window and the main frame; the frame is skipped when it is
     * that window, to avoid a second call.
     */
    private void restoreCursor() {
        DemoDriverFrame frame = DemoDriverFrame.getInstance();
        Container container = getTopLevelAncestor();
        if (container instanceof WaitCursorable) {
            ((WaitCursorable) container).setDefaultCursor();
        }
        if (container != frame) {
            frame.setDefaultCursor();
        }
    }

    private void showWaitCursor() {
        DemoDriverFrame frame = DemoDriverFrame.getInstance();
        Container container = getTopLevelAncestor();
        if (container instanceof WaitCursorable) {
            ((WaitCursorable) container).setWaitCursor();
        }
        if (container != frame) {
            frame.setWaitCursor();
        }
    }

// Inner Classes:

    private class LinkListener extends HyperlinkHandler {

        protected void linkActivated(URL linkUrl) {
            String linkPanelName = null;
            String protocol = linkUrl.getProtocol();
            String host = linkUrl.getHost();
            String fileName = linkUrl.getFile();
            if (!protocol.equalsIgnoreCase("file")) {
                String reason = "Invalid Protocol: " + protocol;
                reportInvalidLink(linkUrl, reason);
            } else if (host.length() >= 9 &&
                    host.substring(0, 9).equalsIgnoreCase("demolink.")) {
                linkPanelName = host.substring(9);
            // Remove leading slash from local file name:
                if (fileName.charAt(0) == '/') {
                    fileName = fileName.substring(1);
                }
                InfoItem panel = null;
                // The name "helpTopic", in any case, goes to the help link panel instead of an
                // enclosing holder.
                if (linkPanelName.equalsIgnoreCase("helpTopic")) {
                    panel = HelpDisplayer.getLinkPanel();
                } else {
                    panel = findLinkPanel(linkPanelName);
                }
                if (panel != null) {
                    if (!panel.showInfoFile(fileName)) {
                        String reason = "Invalid Info File: " + fileName;
                        reportInvalidLink(linkUrl, reason);
                    }
                } else {
                    String reason = "Invalid Link Panel Name: " + linkPanelName;
                    reportInvalidLink(linkUrl, reason);
                }
            } else {
                try {
                    viewer.loadPage(linkUrl);
                } catch (Exception e) {
                    DemoApplication.handleException(e);
                }
            }
        }

        private void reportInvalidLink(URL linkUrl, String reason) {
            String message = "Invalid link URL: " + linkUrl + "\n  " + reason;
            MessageDialogs.showMessage("Invalid Link URL", message);
        }
    }
}
