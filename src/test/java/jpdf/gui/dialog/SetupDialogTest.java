/*
 * Opens the page setup dialogs from several factories and changes orientation, margins and content
 * scale through their controls, then reads the result back from the shared attribute set. Margins
 * are compared both as the spinners show them and as the page geometry the set yields, converting
 * between millimeters or inches and the 72-points-per-inch page units. The page format is rebuilt
 * from the set while the dialog is still open, so the checks also show that changes reach the set
 * before OK; Cancel and refused input must leave it as before.
 */
package jpdf.gui.dialog;

import static jpdf.gui.dialog.DialogDriver.all;
import static jpdf.gui.dialog.DialogDriver.button;
import static jpdf.gui.dialog.DialogDriver.call;
import static jpdf.gui.dialog.DialogDriver.click;
import static jpdf.gui.dialog.DialogDriver.close;
import static jpdf.gui.dialog.DialogDriver.find;
import static jpdf.gui.dialog.DialogDriver.message;
import static jpdf.gui.dialog.DialogDriver.open;
import static jpdf.gui.dialog.DialogDriver.run;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Color;
import java.awt.EventQueue;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.util.List;
import java.util.Locale;

import javax.print.DocFlavor;
import javax.print.attribute.HashPrintRequestAttributeSet;
import javax.print.attribute.PrintRequestAttributeSet;
import javax.print.attribute.standard.OrientationRequested;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JRadioButton;
import javax.swing.JSpinner;
import javax.swing.JTabbedPane;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import jpdf.attribute.ScaleFactor;
import jpdf.gui.container.ContentContainerPanel;
import jpdf.gui.controller.PageMarginsPanel;
import jpdf.gui.dialog.factory.SetupContentPrintDialogFactory;
import jpdf.gui.dialog.factory.SetupDialogFactory;
import jpdf.gui.dialog.factory.SetupFixedContentPrintDialogFactory;
import jpdf.gui.dialog.factory.SetupNoPrintDialogFactory;
import jpdf.gui.dialog.factory.SetupPrintDialogFactory;
import jpdf.manage.PrintManager;
import jpdf.manage.ResourceAdministrator;
import jpdf.printer.AbstractTextComponentPrinter;
import jpdf.utility.PrintUtility;

/**
 * The page setup dialogs of the dialog factories driven as a user: orientation and margins go into the attribute set
 * (the margins kept when the orientation changes, uniform when asked), Cancel gives the set back, and the content
 * setup dialogs add the content tab whose scale goes into the set.
 */
class SetupDialogTest {
    private JFrame owner;

    @BeforeAll
    static void initialize() throws Exception {
        DialogDriver.initialize();
    }

    @BeforeEach
    void createOwner() throws Exception {
        owner = DialogDriver.owner();
    }

    @AfterEach
    void disposeOwner() throws Exception {
        run(owner::dispose);
    }

    /**
     * The printable may be null; only the content test passes one, for the factories that add a
     * content tab.
     */
    private AbstractPrintDialog build(final SetupDialogFactory factory, final PrintRequestAttributeSet set,
        final Printable printable) throws Exception {
        return call(() -> factory.buildPageSetupDialog(owner, Locale.getDefault(), set,
            PrintManager.getDefaultPrintService(), DocFlavor.SERVICE_FORMATTED.PRINTABLE, printable));
    }

    /** The spinners of the margins, top, left, bottom, right, in the units the dialog shows. */
    private static List<JSpinner> margins(final AbstractPrintDialog dialog) throws Exception {
        // Collects the spinners depth first inside any PageMarginsPanel; the tests depend on this
        // order being top, left, bottom, right.
        return all(dialog, JSpinner.class, s -> SwingUtilities.getAncestorOfClass(PageMarginsPanel.class, s) != null);
    }

    /** A margin as the dialog shows it: in whole millimeters, or in inches to two places. */
    private static Number shown(final double inches) {
        // Rounds the way the dialog does. 30 mm is 1.1811 in: in inches mode round(118.11) = 118
        // gives 1.18f; in millimeter mode round(1.1811 * 25.4) = 30. The boxed type matters too,
        // since assertEquals compares a spinner value of one type with a value of the other as
        // unequal.
        return ResourceAdministrator.isUsingInches() ? (Number) Float.valueOf(Math.round(inches * 100) / 100f)
            : (Number) Integer.valueOf((int) Math.round(inches * 25.4));
    }

    private static double inches(final Number shown) {
        // The inverse of shown: 30 in millimeter mode gives 30 / 25.4 = 1.1811 in.
        return ResourceAdministrator.isUsingInches() ? shown.doubleValue() : shown.doubleValue() / 25.4;
    }

    /** The margins, in inches, of the page the set describes, as seen on the page: top, left, bottom, right. */
    private static double[] pageMargins(final PrintRequestAttributeSet set) {
        // The page format is in points, 72 per inch; the bottom and right margins are what remains
        // after the imageable origin and size are taken from the page height and width.
        final PageFormat page = PrintUtility.createPageFormat(set);
        return new double[] {page.getImageableY() / 72, page.getImageableX() / 72,
            (page.getHeight() - page.getImageableY() - page.getImageableHeight()) / 72,
            (page.getWidth() - page.getImageableX() - page.getImageableWidth()) / 72};
    }

    private static void assertMargins(final double top, final double others, final PrintRequestAttributeSet set,
        final String when) {
        // Tolerance of 0.01 in; index 0 is the top, and indexes 1 to 3 (left, bottom, right) must
        // all equal others.
        final double[] margins = pageMargins(set);
        assertEquals(top, margins[0], 0.01, "top " + when);
        for (int i = 1; i < 4; i++) {
            assertEquals(others, margins[i], 0.01, "margin " + i + " " + when);
        }
    }

    @Test
    void okSetsTheOrientationAndKeepsTheMarginsChosenOnTheTurnedPage() throws Exception {
        final PrintRequestAttributeSet set = PrintDialogTest.printable().getAttributeSet();
        final AbstractPrintDialog dialog = build(new SetupPrintDialogFactory(), set, null);
        assertInstanceOf(SetupDialog.class, dialog);
        open(dialog);
        assertTrue(find(dialog, JRadioButton.class, b -> "Portrait".equals(b.getText())).isSelected());
        final List<JSpinner> spinners = margins(dialog);
        // The set's left margin, rounded as the dialog would show it.
        final Number side = shown(pageMargins(set)[1]);
        assertEquals(side, spinners.get(1).getValue(), "the dialog shows the set's margins");

        // The top is set to 30 mm while the page is still portrait.
        run(() -> spinners.get(0).setValue(shown(30 / 25.4)));
        click(find(dialog, JRadioButton.class, b -> "Landscape".equals(b.getText())));
        // The set is read while the dialog is open: after the turn, the top stays at 30 mm and the
        // other sides keep their earlier value, measured on the landscape page.
        assertMargins(inches(shown(30 / 25.4)), inches(side), set, "at once, on the turned page");
        close(dialog, "OK");

        assertEquals(OrientationRequested.LANDSCAPE, set.get(OrientationRequested.class));
        assertMargins(inches(shown(30 / 25.4)), inches(side), set, "after OK");
    }


    @Test
    void uniformMarginsFollowOneSpinnerAndCancelGivesTheSetBack() throws Exception {
        final PrintRequestAttributeSet set = PrintDialogTest.printable().getAttributeSet();
        // A copy taken before the dialog opens, for the comparison after Cancel.
        final PrintRequestAttributeSet original = new HashPrintRequestAttributeSet(set);
        final AbstractPrintDialog dialog = build(new SetupNoPrintDialogFactory(), set, null);
        open(dialog);
        final List<JSpinner> spinners = margins(dialog);
        // The top is changed first so that it differs from the value Uniform later spreads.
        run(() -> spinners.get(0).setValue(shown(20 / 25.4)));

        click(find(dialog, JCheckBox.class, c -> "Uniform".equals(c.getText())));
        // With Uniform on, changing the right spinner moves all four, including the top that was
        // 20 mm.
        run(() -> spinners.get(3).setValue(shown(25 / 25.4)));
        for (final JSpinner spinner : spinners) {
            assertEquals(shown(25 / 25.4), spinner.getValue());
        }
        assertMargins(inches(shown(25 / 25.4)), inches(shown(25 / 25.4)), set, "at once");
        // The orientation change is also expected to be undone by Cancel.
        click(find(dialog, JRadioButton.class, b -> "Landscape".equals(b.getText())));
        close(dialog, "Cancel");

        assertFalse(dialog.isActionButtonPressed());
        assertEquals(original, set);
    }

    @Test
    void aMarginThatLeavesNoRoomIsRefusedMarkedAndShownAsTheMarginInForce() throws Exception {
        final PrintRequestAttributeSet set = PrintDialogTest.printable().getAttributeSet();
        final AbstractPrintDialog dialog = build(new SetupPrintDialogFactory(), set, null);
        open(dialog);
        final List<JSpinner> spinners = margins(dialog);
        // The bottom as shown before the refused change, compared after the refusal.
        final Object bottom = call(() -> spinners.get(2).getValue());
        // A 150 mm top alone still leaves room on the page.
        run(() -> spinners.get(0).setValue(shown(150 / 25.4)));
        // Taken after the top change, since the set follows the spinners at once.
        final PrintRequestAttributeSet before = new HashPrintRequestAttributeSet(set);
        // Posted with invokeLater because this change opens a modal message, which would block
        // invokeAndWait. Top and bottom of 150 mm each make 300 mm, more than the 297 mm height of
        // the A4 page.
        EventQueue.invokeLater(() -> spinners.get(2).setValue(shown(150 / 25.4)));
        final JDialog refusal = message(ResourceAdministrator.getLocalizedString("title.invalidDataInput"));
        assertEquals(ResourceAdministrator.getLocalizedString("msg.notEnoughPageSpace"),
            find(refusal, JOptionPane.class, p -> true).getMessage());
        // The spinner's editor field is read while the message is still showing.
        assertEquals(Color.YELLOW, call(() -> ((JSpinner.DefaultEditor) spinners.get(2).getEditor()).getTextField().getBackground()),
            "the refused spinner is marked");
        close(refusal, "OK");
        assertEquals(bottom, call(() -> spinners.get(2).getValue()), "the refused spinner shows the margin in force");
        // The refused bottom never reached the set, and OK afterwards keeps it as it was.
        assertEquals(before, set);
        close(dialog, "OK");
        assertEquals(before, set);
    }

    @Test
    void contentSetupDialogsAddTheContentTabAndApplyItsScale() throws Exception {
        final AbstractTextComponentPrinter printable = PrintDialogTest.printable();
        final PrintRequestAttributeSet set = printable.getAttributeSet();
        // This factory is given the printable, since its content tab works on it.
        final AbstractPrintDialog dialog = build(new SetupContentPrintDialogFactory(), set, printable);
        open(dialog);
        final JTabbedPane tabs = find(dialog, JTabbedPane.class, t -> true);
        assertEquals("Content", call(() -> tabs.getTitleAt(1)));
        find(dialog, JCheckBox.class, c -> "Wrap to fit page".equals(c.getText()));
        // The scale spinner is found as the one showing 100; setting it to 80 is expected to give
        // a scale factor of 0.8.
        final JSpinner scale = find(dialog, JSpinner.class, s -> Integer.valueOf(100).equals(s.getValue()));
        run(() -> scale.setValue(80));
        close(dialog, "OK");
        assertEquals(0.8f, ((ScaleFactor) set.get(ScaleFactor.class)).getValue(), 0.001f);

        // Built only, not shown; its tabs exist without opening it.
        final AbstractPrintDialog fixed = build(new SetupFixedContentPrintDialogFactory(
            new ContentContainerPanel.ExtendedConstructionOptions("Printable")), set, printable);
        assertInstanceOf(SetupContentDialog.class, fixed);
        assertEquals("Content", call(() -> find(fixed, JTabbedPane.class, t -> true).getTitleAt(1)));
        // SetupNoPrintDialogFactory builds no print dialog and reports that none was built.
        assertNull(new SetupNoPrintDialogFactory().buildPrintDialog(owner, Locale.getDefault(), set,
            PrintManager.getDefaultPrintService(), DocFlavor.SERVICE_FORMATTED.PRINTABLE), "no print dialog");
        assertFalse(new SetupNoPrintDialogFactory().isPrintDialogBuilt());
    }
}
