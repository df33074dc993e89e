package bellator.gui.sample;

import jpdf.printable.FullyNavigableAttributeSetPrintable;

/**
 * A sample component that can build a printer for its content.
 */
public interface PrintableSample {

   /**
    * Builds the printer of this sample.
    * @return the printer, or null when there is nothing to print.
    */
   public FullyNavigableAttributeSetPrintable buildPrinter();

}
