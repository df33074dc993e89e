package bellator.gui.report.form;

import javax.print.attribute.HashPrintRequestAttributeSet;
import javax.print.attribute.PrintRequestAttributeSet;
import javax.print.attribute.standard.Media;

import jpdf.report.ReportPrinter;
import jpdf.report.ReportStandardizer;

import bellator.attribute.DemoAttributes;

/**
 * Base of a sample form printed as a report: it holds the title, the report
 * name and the print attributes of the report and of its form sections.
 */
public abstract class BaseReportForm
{
    /** user visible title */
    public final String title;

    /** The report and print job name: the title and the paper size of the attributes */
    protected final String paperSize;

    /** The attributes of the report, with the form attributes applied */
    protected final PrintRequestAttributeSet reportAttributes;

    /** The attributes of the form (detail) sections, a copy of the report attributes */
    protected final PrintRequestAttributeSet detailSection;

    /**
     * Creates the form and applies its form attributes.
     * @param title user visible title
     */
    public BaseReportForm( String title )
    {
        this.title = title;

        reportAttributes = DemoAttributes.createTransientAttributeSet();

        // The print service may set no media. The name is then just the title.
        final Object media = reportAttributes.get( Media.class );

        paperSize = ( media == null ) ? title : title + " (" + media + ")";

        // paperSize must be set before this call, because applyFormAttributes passes it on. An
        // override runs before a subclass's constructor body, so it sees only the fields of this
        // class.
        applyFormAttributes( reportAttributes );

        // The copy is taken after the form attributes are applied, so detail sections start with
        // the same values. Later additions to one set do not show in the other.
        detailSection = new HashPrintRequestAttributeSet( reportAttributes );
    } // constructor

    /**
     * Creates the report printer of the form.
     * @return the report printer to preview and/or print.
     */
    public abstract ReportPrinter createPrinter();

    /**
     * Adds the form attributes: portrait page, 1/2 inch margins at top and bottom,
     * 1/4 inch at the left and 0.3 inch at the right, so that the forms fit A4 too.
     * @param attributes the attributes of the report.
     */
    protected void applyFormAttributes( PrintRequestAttributeSet attributes )
    {
        // Letter width less 0.25 and 0.3 inch is 7.95 inches, 572.4 units, enough for the 540-wide
        // form. A4 leaves 7.72 inches by 10.69 inches, also enough for 540 by 720.
        ReportStandardizer.addFormAttributes( attributes, paperSize, false, 0.5F, 0.25F, 0.5F, 0.3F );
    }
} // class BaseReportForm
