/*
 * A combo panel for choosing a Printable from a table of eight slots shared by the whole class.
 * Four slots are filled at class load: an info panel entry, a printer for a bundled text file, an
 * HTML-labelled sample component entry with no printable, and a Wonderland images entry. The
 * selected index is shared across instances and starts at 3; each selection change stores the new
 * index, and addPrintable fills free slots.
 */
package bellator.gui.control;

import java.awt.Graphics;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.print.PageFormat;
import java.awt.print.Printable;

import jpdf.printer.TextPrinter;

import bellator.DemoApplication;

public class PrintableChooser
 extends ComboChoicePanel
 implements ItemListener
 {
    /**
     * Keeps a title for its subclasses; print returns NO_SUCH_PAGE for every page number, which
     * tells the print system that no page exists at that index.
     */
    private abstract static class AbstractPrintableFactory implements Printable {
        protected final String title;

        public AbstractPrintableFactory(String title) {
            this.title = title;
        }

        public int print(Graphics graphics, PageFormat pageFormat, int pageNumber) {
            return(Printable.NO_SUCH_PAGE);
        }
    }

    private static class InfoPanelPrintableFactory extends AbstractPrintableFactory {
        private InfoPanelPrintableFactory(String title) {
            super(title);
        }
    }// end-of InfoPanelPrintableFactory

    private static class WonderlandImagePrintableFactory extends AbstractPrintableFactory {
        private WonderlandImagePrintableFactory(String title) {
            super(title);
        }
    }// end-of WonderlandImagePrintableFactory

    //Some private classes
    private static class PrintableInfo
   {
        public final String name;
        public final Printable printable;

        private PrintableInfo(String name, Printable printable) {
            this.name = name;
            this.printable = printable;
            return;
        }

        public String toString() {
            return(this.name);
        }
    }

    // Class variables
    private static PrintableInfo[] printables = null;
    private static int selectedIndex = 0;

    //Static initializer
    static  {
        Printable xFile = null;
        int x = 0;
        String title = null;

        // The text printer is built before the table and carries the same title as its table
        // entry.
        xFile = TextPrinter.createFileTextPrinter
                 (DemoApplication.getResourceUrl("sample/liberty.txt"),
                  "Liberty Text File");

        printables = null;
        selectedIndex = 0;

        x = 0;
        printables = new PrintableInfo[8];

        //Add some standard printables
        title = "Demo Info Panel";
        printables[x++] =
          new PrintableInfo(title,  new InfoPanelPrintableFactory(title));

        title = "Liberty Text File";
        printables[x++] =
          new PrintableInfo(title, xFile);

        // The label is HTML, so the combo box's default label renderer shows it in bold.
        title = "<HTML><B>Sample Component</B></HTML>";
        printables[x++] =
          new PrintableInfo(title, null);

        title = "Wonderland Images";
        printables[x++] =
          new PrintableInfo(title,  new WonderlandImagePrintableFactory(title));

        // Overrides the earlier 0 so the first chooser opens on Wonderland Images.
        PrintableChooser.selectedIndex = 3;
    }// end-of static initializer

    // Constructor
    public PrintableChooser(String label) {
        super(label, "Printable:", PrintableChooser.getPrintables(),
                PrintableChooser.getStoredIndex());
    }

    // Pubic methods
    public static boolean addPrintable(String printableName, Printable printable) {
        // Four of the eight slots are filled at load, so up to four more can be added; the method
        // returns false when the table is full and does not check for duplicate names.
        PrintableInfo[] printableArray = PrintableChooser.getPrintables();
        boolean augmented = false;

        for (int x = 0; x < printableArray.length; x++) {
            if (printableArray[x] == null)  {
                printableArray[x] = new PrintableInfo(printableName, printable);
                augmented = true;
                break;
            }
        }
        return(augmented);
    }

    // Overridden methods
    public void itemStateChanged(ItemEvent e) {
        // Stores the current index for every item event, so the shared value ends at the combo's
        // new selection.
        int selectedIndex = this.getCombo().getSelectedIndex();
        PrintableChooser.setCurrentIndex(selectedIndex);
        return;
    }

    // Private methods
    private static PrintableInfo[] getPrintables() {
        return printables;
    }

    private static int getStoredIndex() {
        return selectedIndex;
    }

    private static void setCurrentIndex(int currentIndex) {
        PrintableChooser.selectedIndex = currentIndex;
    }
}
