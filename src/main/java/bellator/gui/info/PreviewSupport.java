package bellator.gui.info;

import javax.print.attribute.Attribute;
import javax.print.attribute.HashPrintRequestAttributeSet;
import javax.print.attribute.PrintRequestAttributeSet;

import jpdf.gui.preview2.PreviewPrintableDialog;
import jpdf.manage.PrintManager;
import jpdf.printable.FullyNavigableAttributeSetPrintable;
import jpdf.utility.PrintUtility;

import priritec.gui.manage.BasicOptionPaneManager;

import bellator.DemoApplication;
import bellator.gui.DemoDriverFrame;

/**
 * Helps the demo's tabs preview and print their samples: it completes the
 * print attributes of a printable, shows the preview dialog and confirms
 * large print jobs.
 */
public class PreviewSupport
{
  /** Jobs of more pages are confirmed first, when the demo confirms large jobs. */
  private static final int LARGE_JOB_PAGE_COUNT = 10;

  /**
   * Only static methods; never instantiated.
   */
  private PreviewSupport()
  {
  }

  /**
   * Completes the print attributes of a printable from the default print
   * attributes: a printable without attributes gets a copy of them, others
   * get the default of each category they lack.
   * @param attributes the attributes of the printable, or null.
   */
  public static void prepareAttributes(PrintRequestAttributeSet attributes,
                                       FullyNavigableAttributeSetPrintable printable)
  {
    PrintRequestAttributeSet defaults = PrintManager.getDefaultPrintAttributes();
    // A printable without attributes gets its own copy, so later changes to its set leave the
    // default attributes as they are.
    if (attributes == null)
    {
      printable.setAttributeSet(new HashPrintRequestAttributeSet(defaults));
      return;
    }
    Attribute[] defaultAttributes = defaults.toArray();
    for (int i = 0; i < defaultAttributes.length; i++)
    {
      // A set holds one attribute per category, so only the missing categories are filled; values
      // the printable already has are kept.
      if (!attributes.containsKey(defaultAttributes[i].getCategory()))
      {
        attributes.add(defaultAttributes[i]);
      }
    }
  }

  /**
   * Shows the (modal) preview dialog, after removing the frame's wait cursor.
   */
  public static void displayDialog(DemoDriverFrame frame, PreviewPrintableDialog dialog)
  {
    // The wait cursor is removed first: setVisible on a modal dialog returns only once the dialog
    // is closed.
    frame.setDefaultCursor();
    dialog.setVisible(true);
  }

  /**
   * Tells whether a print job of the given size is to be printed: when the
   * demo confirms large print jobs, the user is asked about them.
   */
  static boolean confirmPrint(int pageCount)
  {
    // 10 pages or fewer print without asking; 11 pages asks. When confirmation is off, every job
    // prints.
    if (!DemoApplication.isToConfirmLargePrintJobs() || pageCount <= LARGE_JOB_PAGE_COUNT)
    {
      return true;
    }
    return BasicOptionPaneManager.displayYesNoDialog(DemoDriverFrame.getInstance(), "Large Print Job",
        "This print job has " + pageCount + " pages.\nDo you want to print it?", true);
  }

  /**
   * Prints the printable with its attributes, on the default printer.
   */
  static void print(FullyNavigableAttributeSetPrintable printable)
  {
    PrintRequestAttributeSet attributes = printable.getAttributeSet();
    // The page count comes from the printable's own attributes, so it is the count that will be
    // printed.
    if (confirmPrint(printable.computePageCount(PrintUtility.createPageFormat(attributes))))
    {
      PrintManager.printPrintable(printable, attributes);
    }
  }
}
