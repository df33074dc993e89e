package jpdf.manage;

import java.awt.print.Printable;

import javax.print.PrintService;
import javax.print.attribute.PrintRequestAttributeSet;

/**
 * The CoverPagePrintableFactory interface is implemented by classes which
 * build a Printable for generating a cover page.
 */
public interface CoverPagePrintableFactory {

  /**
   * Invoked to build the Printable for the cover page.
   *
   * @param jobName The name assigned to the Print Job.
   * @param printTarget An object which identifies the print target.
   * @param attributes The PrintRequestAttributeSet used to configure the
   *                   Print Job.
   * @param pService The PrintService used to perform the print job.
   *
   * @return A Printable for the cover page.
   */
  public Printable buildCoverPagePrintable(String jobName, Object printTarget,
      PrintRequestAttributeSet attributes, PrintService pService);

} // interface CoverPagePrintableFactory.
