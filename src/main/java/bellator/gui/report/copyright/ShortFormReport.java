package bellator.gui.report.copyright;

import javax.print.attribute.PrintRequestAttributeSet;
import javax.print.attribute.standard.Media;
import javax.print.attribute.standard.MediaSizeName;

import jpdf.report.AbstractSectionOptions;
import jpdf.report.ComponentSectionOptions;
import jpdf.report.ReportFactory;
import jpdf.report.ReportPrinter;
import jpdf.report.ReportStandardizer;

import bellator.gui.report.form.BaseReportForm;

/**
* Short Form TX Report
*
*/
public class ShortFormReport extends BaseReportForm
{
   /**
    * The constructor.
    */
   public ShortFormReport() {
      super("Short Form TX");
   }

   /**
    * Create the report printer.
    * @return the report printer to preview and/or print.
    */
   public ReportPrinter createPrinter() {
      CopyrightFormData formBean = new CopyrightFormData();

      //define form section
      AbstractSectionOptions detailDef1
         = new ComponentSectionOptions(detailSection,
                                       new ShortFormTxPanel(formBean));
      //define detail section
      AbstractSectionOptions detailDef2
            = new ComponentSectionOptions(detailSection,
                                          new DetailComponentProvider());

      // The form panel section comes first in the array and the detail section second; both use
      // detailSection. A new printer is built on every call.
      return ReportFactory.createReportPrinter( paperSize,
                                                new AbstractSectionOptions[]{detailDef1, detailDef2}, //section definitions
                                                 0 );
   }

   /**
    * Define the short form forms attributes.
    * @param attributes - attributes applied to a print or preview job.
    */
   protected void applyFormAttributes(PrintRequestAttributeSet attributes) {
      //get defined paper size
      Media name = (Media)attributes.get(Media.class);

      //define margins
      float marginTop, marginBottom;
      // Compared by identity, so only the shared ISO_A4 constant matches. Any other media, or none
      // set (null), gets the else margins.
      if (name == MediaSizeName.ISO_A4) {
         marginTop = 0.5f;
         marginBottom = 0.3f;
      }
      else {
         marginTop = 0.3f;
         marginBottom = 0.4f;
      }
      // Margins depend on the media read above, but the size passed is still paperSize.
      ReportStandardizer.addFormAttributes(attributes,
                                           paperSize,
                                           false, //landscape
                                           marginTop, //marginTop
                                           marginBottom, //marginBottom
                                           0.25f, //marginLeft
                                           0.3f); //marginRight
   }

}
