package jpdf.diagnostics;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.print.DocFlavor;
import javax.print.PrintService;
import javax.print.attribute.standard.Media;
import javax.print.attribute.standard.MediaSize;
import javax.print.attribute.standard.MediaSizeName;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JToolBar;
import javax.swing.SwingUtilities;

import jpdf.manage.PrintManager;
import jpdf.manage.PrintServiceRegistry;

import priritec.gui.manage.MessageDialogs;
import priritec.system.constant.SystemConstants;
import priritec.system.manage.ErrorHandler;
import priritec.system.utility.ThrowableUtility;

/**
 * A panel that shows a log of messages and errors, with a bar of log
 * operations: erase and copy the log, and log the printers and what the
 * selected printer supports.  As an ErrorHandler it logs every error and
 * shows it to the user as a BasicErrorHandler does.
 */
public class LogPanel extends JPanel implements ErrorHandler {

    private final JTextArea logArea = new JTextArea();

    private final JToolBar operationBar = new JToolBar();

    private final BasicErrorHandler dialogHandler = new BasicErrorHandler(true);

    /**
     * False by default, so only errors meant for the user are shown in a dialog.
     */
    private boolean displayAllErrors = false;

    public LogPanel() {
        super(new BorderLayout());

        logArea.setEditable(false);
        logArea.setFont(new Font("Monospaced", Font.PLAIN, 12));

        operationBar.setFloatable(false);
        // The button names are the action commands that performOperation() compares. Renaming one
        // here needs the same change there. "Doc Flavors" is handled by its final else.
        addOperation("Erase", "Erase the log");
        addOperation("Copy", "Copy the log to the clipboard");
        addOperation("Printers", "Log the printer list");
        addOperation("Attributes", "Log the attributes the selected printer supports");
        addOperation("Media", "Log the media the selected printer supports");
        addOperation("Doc Flavors", "Log the doc flavors the selected printer supports");
        addOperation("Print Attributes", "Log the default print attributes");

        add(operationBar, BorderLayout.NORTH);
        add(new JScrollPane(logArea), BorderLayout.CENTER);
    }

    /**
     * Creates a label for the operation bar that shows a state, e.g. a mode.
     *
     * @param highlighted true to draw it in warning colors.
     */
    public static JLabel createStatusLabel(String text, boolean highlighted) {
        JLabel label = new JLabel(text);

        label.setOpaque(true);
        label.setFont(label.getFont().deriveFont(Font.BOLD));
        label.setForeground(highlighted ? Color.RED.darker() : Color.BLACK);
        // A highlighted label is dark red on pale yellow. Otherwise it keeps the default
        // background, now drawn opaque.
        label.setBackground(highlighted ? new Color(255, 255, 190) : label.getBackground());
        label.setBorder(BorderFactory.createLineBorder(Color.GRAY));
        return label;
    }

    /**
     * Builds the list of the print services, one line each.
     */
    public static String buildPrinterListString() {
        PrintService[] services = PrintServiceRegistry.lookupPrintServices(null, null);
        PrintService defaultService = PrintServiceRegistry.lookupDefaultPrintService();
        StringBuffer sb = new StringBuffer();

        // Each entry starts with a line separator, so the text fits after a heading, and no
        // services give an empty string.
        for (int i = 0; i < services.length; i++) {
            sb.append(SystemConstants.LINE_SEPARATOR).append("  ").append(services[i].getName());
            // When there is no default service this is never true.
            if (services[i].equals(defaultService)) {
                sb.append("  (default)");
            }
        }
        return sb.toString();
    }

    /**
     * Builds the list of the attribute categories the print service supports,
     * with their supported and default values (media: see
     * {@link #buildPrinterSupportedMediaString}).
     *
     * @param withTitle true to start with a line naming the printer.
     */
    public static String buildPrinterSupportedAttributesString(PrintService ps, boolean withTitle) {
        StringBuffer sb = new StringBuffer(buildTitle("Supported attributes", ps, withTitle));
        Class[] categories = ps.getSupportedAttributeCategories();

        for (int i = 0; i < categories.length; i++) {
            // Media is listed by buildPrinterSupportedMediaString() instead.
            if (categories[i] == Media.class) {
                continue;
            }
            Object values = ps.getSupportedAttributeValues(categories[i], null, null);
            String name = categories[i].getName();

            // Only the simple class name is shown, e.g. "javax.print.attribute.standard.Copies"
            // becomes "Copies".
            sb.append(SystemConstants.LINE_SEPARATOR).append("  ").append(name.substring(name.lastIndexOf('.') + 1)).append(": ");
            // The supported values may be an array, a single object or null; null is appended as
            // "null".
            if (values instanceof Object[]) {
                Object[] valueList = (Object[]) values;
                for (int j = 0; j < valueList.length; j++) {
                    sb.append((j == 0) ? "" : ", ").append(valueList[j]);
                }
            } else {
                sb.append(values);
            }
            sb.append("  [default: ").append(ps.getDefaultAttributeValue(categories[i])).append(']');
        }
        return sb.toString();
    }

    /**
     * Builds the list of the media the print service supports, with the
     * sizes of the named media.
     *
     * @param withTitle true to start with a line naming the printer.
     */
    public static String buildPrinterSupportedMediaString(PrintService ps, boolean withTitle) {
        StringBuffer sb = new StringBuffer(buildTitle("Supported media", ps, withTitle));
        Object values = ps.getSupportedAttributeValues(Media.class, null, null);

        // Any other result, including null, leaves only the title.
        if (values instanceof Media[]) {
            Media[] media = (Media[]) values;
            for (int i = 0; i < media.length; i++) {
                sb.append(SystemConstants.LINE_SEPARATOR).append("  ").append(media[i]);
                if (media[i] instanceof MediaSizeName) {
                    // A size is shown only for named media whose size is known, in millimetres.
                    MediaSize size = MediaSize.getMediaSizeForName((MediaSizeName) media[i]);
                    if (size != null) {
                        sb.append("  (").append(size.toString(MediaSize.MM, "mm")).append(')');
                    }
                }
            }
        }
        return sb.toString();
    }

    /**
     * Builds the list of the doc flavors the print service supports.
     *
     * @param withTitle true to start with a line naming the printer.
     */
    public static String buildPrinterSupportedDocFlavorsString(PrintService ps, boolean withTitle) {
        StringBuffer sb = new StringBuffer(buildTitle("Supported doc flavors", ps, withTitle));
        DocFlavor[] flavors = ps.getSupportedDocFlavors();

        for (int i = 0; i < flavors.length; i++) {
            sb.append(SystemConstants.LINE_SEPARATOR).append("  ").append(flavors[i]);
        }
        return sb.toString();
    }

    /** Adds a component, e.g. a status label, to the operation bar. */
    public void addControl(JLabel control) {
        operationBar.add(control);
    }

    /** Adds a separator to the operation bar. */
    public void addLogOperationMenuSeparator() {
        operationBar.addSeparator();
    }

    public void eraseLog() {
        logArea.setText("");
    }

    /** Appends the message as a line to the log; may be called from any thread. */
    public void logMessage(final String msg) {
        // Off the event thread, the call is posted to run on it. invokeLater keeps the posted
        // messages in order.
        if (!SwingUtilities.isEventDispatchThread()) {
            SwingUtilities.invokeLater(new Runnable() {
                public void run() {
                    logMessage(msg);
                }
            });
            return;
        }
        logArea.append(msg + "\n");
        // Moves the caret to the end, so the area scrolls to the newest line.
        logArea.setCaretPosition(logArea.getDocument().getLength());
    }

    /**
     * Sets whether every error is shown to the user, not only those meant
     * for the user.
     */
    public void setToDisplayAllErrors(boolean displayAll) {
        displayAllErrors = displayAll;
    }

    public void displayErrorMessage(String title, String message) {
        logMessage(" " + title + ": " + message);
        MessageDialogs.showMessage(title, message);
    }

    public void handleError(Throwable t, boolean forUser) {
        // Every error is logged, whether it is shown or not.
        logMessage(" Error: " + ThrowableUtility.getStackTraceString(t, 10, true));
        // The error is shown in a dialog when it is meant for the user or every error is to be
        // shown.
        dialogHandler.handleError(t, forUser || displayAllErrors);
    }

    public void handleUncaughtError(Throwable t) {
        logMessage(" Uncaught error: " + ThrowableUtility.getStackTraceString(t, 10, true));
        // An uncaught error is only logged, unless every error is to be shown.
        if (displayAllErrors) {
            dialogHandler.handleUncaughtError(t);
        }
    }

    private void addOperation(String name, String toolTip) {
        JButton button = new JButton(name);

        button.setToolTipText(toolTip);
        button.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // The action command is the button text, which performOperation() compares.
                performOperation(e.getActionCommand());
            }
        });
        operationBar.add(button);
    }

    private void performOperation(String name) {
        // Looked up for every operation, though only those after the null check use it.
        PrintService ps = PrintManager.getDefaultPrintService();

        if (name.equals("Erase")) {
            eraseLog();
        } else if (name.equals("Copy")) {
            DiagnosticsManager.copyToClipboard(logArea.getText());
        } else if (name.equals("Printers")) {
            logMessage(" Printers:" + buildPrinterListString());
        } else if (name.equals("Print Attributes")) {
            logMessage(" Default print attributes:"
                + PrintDebugger.buildPrintAttributeSetMessage(PrintManager.getDefaultPrintAttributes(), true));
        } else if (ps == null) {
            // The operations above need no printer; those below do.
            logMessage(" No printer is selected.");
        } else if (name.equals("Attributes")) {
            logMessage(buildPrinterSupportedAttributesString(ps, true));
        } else if (name.equals("Media")) {
            logMessage(buildPrinterSupportedMediaString(ps, true));
        } else {
            logMessage(buildPrinterSupportedDocFlavorsString(ps, true));
        }
    }

    // A line naming the printer, or nothing.
    private static String buildTitle(String subject, PrintService ps, boolean withTitle) {
        // An empty title makes the list start with its first line separator.
        return withTitle ? (" " + subject + " of \"" + ps.getName() + "\":") : "";
    }
}
