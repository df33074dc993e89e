package bellator.gui.sample.us_states;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.util.Set;

import javax.print.attribute.HashPrintRequestAttributeSet;
import javax.print.attribute.PrintRequestAttributeSet;
import javax.print.attribute.standard.JobName;
import javax.swing.JFrame;
import javax.swing.JList;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import jpdf.PrintedPdf;
import jpdf.manage.PrintManager;
import jpdf.printable.FullyNavigableAttributeSetPrintable;
import jpdf.utility.PrintUtility;
import priritec.system.manage.BasicApplicationManager;

/**
 * The "U.S. States" sample of the "Sample: Swing" tab: shown with a state chosen, then laid out for its preview and
 * printed (a copy of the panel with the state table, which shares the shown table's columns, and the colonies'
 * history); without the table there is nothing to print.
 */
public class USStatesPanelTest {
    @BeforeAll
    public static void environment() throws Exception {
        if (!BasicApplicationManager.isInitialized()) {
            PrintManager.initializeEnvironment();
        }
    }

    /**
     * This is a depth-first search that returns the first JList in the component tree, or null if
     * there is none.
     */
    private static JList<?> list(final Container container) {
        for (final Component child : container.getComponents()) {
            final JList<?> found = (child instanceof JList) ? (JList<?>) child
                : (child instanceof Container) ? list((Container) child) : null;
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void theStatesPanelShowsAndPrintsTheStateChosen() throws Exception {
        final JFrame frame = new JFrame("U.S. States");
        final FullyNavigableAttributeSetPrintable[] printer = new FullyNavigableAttributeSetPrintable[1];
        try {
            // The panel is passed out of the event-thread lambda through this array.
            final USStatesPanel[] panel = new USStatesPanel[1];
            SwingUtilities.invokeAndWait(() -> {
                panel[0] = new USStatesPanel(true);
                panel[0].setName("U.S. States");
                frame.getContentPane().add(new JScrollPane(panel[0]));
                frame.setSize(700, 600);
                frame.setVisible(true);
            });
            // Choosing the state and building the printer run as a separate event, after the frame
            // from the first task is showing.
            SwingUtilities.invokeAndWait(() -> {
                list(panel[0]).setSelectedValue("Texas", true);
                printer[0] = panel[0].buildPrinter();
                final PrintRequestAttributeSet attributes =
                    new HashPrintRequestAttributeSet(printer[0].getAttributeSet());
                attributes.add(new JobName("t12-states", null));
                printer[0].setAttributeSet(attributes);
                // Counting the pages lays the copy out as its preview would, before the job is
                // printed.
                printer[0].computePageCount(PrintUtility.createPageFormat(attributes));
            });
            // the shown table lays out the columns it shares with the copy
            SwingUtilities.invokeAndWait(() -> { });
            // The snapshot of existing PDFs is taken only after the layout events have run.
            final Set<String> before = PrintedPdf.before();
            PrintManager.printPrintable(printer[0]);
            final String text = PrintedPdf.await("t12-states", before).text().replaceAll("\\s+", "");
            assertTrue(text.contains("USStates") && text.contains("Austin") && text.contains("Dec.29,1845")
                && text.contains("Friendship"), text);
            assertTrue(text.contains("1DelawareDEDoverDec.7,1787") && text.contains("13RhodeIslandRIProvidenceMay29,1790"),
                text);
            assertTrue(text.contains("The13OriginalColonies") && text.contains("Jamestown"), text);
            // A panel built with false has no state table, so buildPrinter returns null.
            assertNull(new USStatesPanel(false).buildPrinter());
        } finally {
            SwingUtilities.invokeAndWait(frame::dispose);
        }
    }

    @Test
    public void aStateKeepsItsVisitsWhenThePanelIsCopiedForPrintingAndWhenAStateAboveARangeIsChosen() throws Exception {
        // The whole test runs on the event thread, because it drives Swing components directly.
        SwingUtilities.invokeAndWait(() -> {
            final USStatesPanel panel = new USStatesPanel(true);
            final JList<?> states = list(panel);
            // Delaware, chosen at the start, visited twice; then Texas is chosen and the panel is copied for printing
            USStatesPanel.getVisitedBox(panel).doClick();
            USStatesPanel.getTimesSpinner(panel).setValue(2);
            states.setSelectedValue("Texas", false);
            panel.buildPrinter();
            assertTrue(panel.visited[0]);
            assertEquals(2, panel.timesVisited[0]);
            // a range from the fourth state shows the fourth; visited four times; then the second state is chosen
            states.setSelectionInterval(3, 6);
            USStatesPanel.getVisitedBox(panel).doClick();
            USStatesPanel.getTimesSpinner(panel).setValue(4);
            // Choosing index 1, above the range, must not move the four visits away from index 3.
            states.setSelectedIndex(1);
            assertTrue(panel.visited[3]);
            assertEquals(4, panel.timesVisited[3]);
            assertFalse(panel.visited[6]);
        });
    }
}
