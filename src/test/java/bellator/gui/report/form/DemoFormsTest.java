/*
 * Tests the sample forms by printing each one and checking its squashed PDF text, and by reading
 * the labels and named fields the form panels hold. Forms that are only panels are wrapped as the
 * single component section of a report, as the tab wraps them. Each job gets a job name and is
 * awaited before the next one starts. Fixed orders and a customer built here show how the invoice
 * reads and totals its order. The last tests change the default print attributes through the
 * demo's setup and restore them in a finally block.
 */
package bellator.gui.report.form;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.print.attribute.HashPrintRequestAttributeSet;
import javax.print.attribute.PrintRequestAttributeSet;
import javax.print.attribute.standard.JobName;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import jpdf.PrintedPdf;
import jpdf.manage.PrintManager;
import jpdf.report.AbstractSectionOptions;
import jpdf.report.ComponentSectionOptions;
import jpdf.report.ReportFactory;
import jpdf.report.ReportPrinter;
import jpdf.report.form.NamedFormFieldPanel;
import jpdf.utility.PrintUtility;
import priritec.system.manage.BasicApplicationManager;

import bellator.DemoApplication;
import bellator.attribute.AttributeSetup;
import bellator.gui.info.SampleFormPanel;
import bellator.gui.report.copyright.CopyrightFormData;
import bellator.gui.report.copyright.ShortFormReport;
import bellator.gui.report.data.CustomerInfo;
import bellator.gui.report.data.LibraryData;
import bellator.gui.report.data.OrderInfo;

/**
 * The demo's sample forms, printed as the "Sample: Form" tab prints them (the three panel-only forms as the one
 * component section of a report); then the rules they rest on: the invoice reads its order and adds it up, the
 * customer's address lines, the request number choosing the pickup request, the library values in their fields, and
 * the form fitting the page.
 */
public class DemoFormsTest {
    @BeforeAll
    public static void environment() throws Exception {
        // Sets up the print environment once, only if no earlier test class has done so.
        if (!BasicApplicationManager.isInitialized()) {
            PrintManager.initializeEnvironment();
        }
    }

    /** A panel-only form as the tab wraps it: the one component section of a report. */
    static BaseReportForm panelForm(final String title, final JComponent form) {
        // The anonymous form builds a report whose only section wraps the panel, using the
        // reportAttributes the form inherits.
        return new BaseReportForm(title) {
            public ReportPrinter createPrinter() {
                return ReportFactory.createReportPrinter(title,
                    new AbstractSectionOptions[] { new ComponentSectionOptions(reportAttributes, form) }, 0);
            }
        };
    }

    static void start(final BaseReportForm form, final String job) {
        // A fresh printer for each call, so the job name is set only on that printer's attributes.
        final ReportPrinter printer = form.createPrinter();
        printer.getAttributeSet().add(new JobName(job, null));
        PrintManager.printPrintable(printer);
    }

    static String print(final BaseReportForm form, final String job) throws Exception {
        final Set<String> before = PrintedPdf.before();
        start(form, job);
        // Returns the squashed text of all pages together, so callers test it with assertHas.
        return squash(PrintedPdf.await(job, before).text());
    }

    /** The text without white space (pdftotext spaces letters out), with plain hyphens. */
    static String squash(final String text) {
        return text.replaceAll("\\s+", "").replace('\u2212', '-');
    }

    static void assertHas(final String text, final String... parts) {
        for (final String part : parts) {
            // Each part is squashed too, so callers can write expected text with its normal
            // spaces.
            assertTrue(text.contains(squash(part)), part + " in " + text);
        }
    }

    /** The first heading of an instructions page of the 401K form. */
    static String heading(final String page) throws Exception {
        // Reads the page from the acme resources and returns the raw text of its first H3 heading.
        // The lazy match stops at the first closing tag, and the test fails if the page has no
        // heading.
        try (InputStream in = DemoApplication.getResourceUrl("acme/" + page).openStream()) {
            final String html = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            final Matcher h3 = Pattern.compile("<H3>(.*?)</H3>").matcher(html);
            assertTrue(h3.find(), page);
            return h3.group(1);
        }
    }

    /**
     * A fixed customer with a chosen second street line and order items, under order number ZZ-77
     * dated now.
     */
    static OrderInfo order(final String street2, final Object[][] items) {
        final CustomerInfo customer = new CustomerInfo();
        customer.firstName = "Ada";
        customer.lastName = "Lovelace";
        customer.company = "Analytical Engines";
        customer.street = "9 Elm Row";
        customer.street2 = street2;
        customer.city = "Leesburg";
        customer.state = "VA";
        customer.zip = "20175";
        customer.phone = "703-555-0199";
        return new OrderInfo("ZZ-77", customer, new Date(), items);
    }

    /** The texts of the labels in the component, depth first. */
    static String labels(final Container container) {
        // Appends each label's text followed by '|', then recurses into the child. A checked value
        // wrapped in '|' on both sides must therefore not come from the first label.
        final StringBuilder texts = new StringBuilder();
        for (final Component child : container.getComponents()) {
            if (child instanceof JLabel) {
                texts.append(((JLabel) child).getText()).append('|');
            }
            if (child instanceof Container) {
                texts.append(labels((Container) child));
            }
        }
        return texts.toString();
    }

    /** Each named field's name and value. */
    static void fields(final Container container, final Map<String, String> values) {
        for (final Component child : container.getComponents()) {
            // A field panel's name and value must both be JLabels. The panel is not searched
            // further, and a later field with the same name overwrites the earlier one.
            if (child instanceof NamedFormFieldPanel) {
                final NamedFormFieldPanel field = (NamedFormFieldPanel) child;
                values.put(((JLabel) field.getFieldNameComponent()).getText(),
                    ((JLabel) field.getFieldValueComponent()).getText());
            } else if (child instanceof Container) {
                fields((Container) child, values);
            }
        }
    }

    @Test
    public void eachFormPrintsItsTitleAndItsData() throws Exception {
        // one job at a time, as the tab's buttons print them
        final Set<String> before = PrintedPdf.before();
        start(new ShortFormReport(), "t12-copyright");
        final PrintedPdf shortForm = PrintedPdf.await("t12-copyright", before);
        final CopyrightFormData copyright = new CopyrightFormData();
        // The short form must print exactly two pages: the form itself, then its instructions.
        assertEquals(2, shortForm.pages.length);
        assertHas(squash(shortForm.pages[0]), "Short Form TX", copyright.workTitle, copyright.registrationNumber);
        assertHas(squash(shortForm.pages[1]), "Instructions for Short Form TX");
        // print waits for each job before returning, so each form starts only after the one before
        // it is done.
        assertHas(print(new ParticipationForm(), "t12-marls"), "MARLS Participation",
            "Metrowest Massachusetts Regional Library System", LibraryData.getLibrary(0).name, "713");
        assertHas(print(new WorkOrderForm(), "t12-workorder"), "Facilities Work Order", "FM-1539",
            "Dr. Otto Von Nostrum");
        assertHas(print(panelForm("Chemical Pickup Request", new ChemicalPickupForm("F-2317")), "t12-pickup"),
            "Chemical Pickup Req", "F-2317", "Shipping and Receiving", "Lakisha S. Johnson");
        // The instruction headings are read from the resource pages themselves, so the test
        // follows their text.
        assertHas(print(panelForm("401K Plan Employee Enrollment Form - Instructions", new EnrollmentInstructionsForm()),
            "t12-401k"), "401K Plan Employee Enrollment Form - Instructions", heading("401KFormInstructions_1.html"),
            heading("401KFormInstructions_2.html"));
        assertHas(print(panelForm("Invoice", new InvoiceForm(CustomerInfo.getSampleOrder())), "t12-invoice"),
            "INVOICE", "Walter Brennan", "AC-10472",
            "Digital Pipette");
    }

    @Test
    public void theInvoiceListsItsOrderAndItsTotalsAddUp() throws Exception {
        // Each item is quantity, part number, description, unit price and line total: 2 × 12.50 =
        // 25.00 and 5 × 7.00 = 35.00.
        final Object[][] items = {
            { 2, "ZZ-10", "Test Tube Rack", 12.50F, 25.00F },
            { 5, "ZZ-20", "Glass Funnel, 100 mm", 7.00F, 35.00F },
        };
        final String text = print(panelForm("Invoice", new InvoiceForm(order("Unit 4", items))), "t12-totals");
        assertHas(text, "Name: Ada Lovelace", "Address: 9 Elm Row Unit 4", "Order No: ZZ-77");
        assertHas(text, "2 Test Tube Rack (ZZ-10) $12.50 $25.00", "5 Glass Funnel, 100 mm (ZZ-20) $7.00 $35.00");
        // The subtotal is 25.00 + 35.00 = 60.00. The expected taxes and total are the fixed
        // amounts this order must print.
        assertHas(text, "SubTotal: $60.00", "State Taxes: $3.00", "TOTAL: $113.00");
        // The sample order's item must not appear, which shows the invoice prints the order it is
        // given.
        assertFalse(text.contains("Digital Pipette"), text);
    }

    @Test
    public void theRequestNumberChoosesThePickupRequest() {
        // The request number picks the request: "F-1001" must bring Shipping and Receiving, and
        // "P-5120" Product Evaluation with its contact.
        final String shipping = labels(new ChemicalPickupForm("F-1001"));
        final String evaluation = labels(new ChemicalPickupForm("P-5120"));
        assertTrue(shipping.contains("|F-1001|") && shipping.contains("|Shipping and Receiving|"), shipping);
        assertTrue(evaluation.contains("|P-5120|") && evaluation.contains("|Product Evaluation|")
            && evaluation.contains("|Dr. Otto Von Nostrum|"), evaluation);
        assertFalse(evaluation.contains("Shipping and Receiving"), evaluation);
    }

    @Test
    public void theParticipationFormPutsEachLibraryValueInItsField() {
        final FormValues form = new FormValues();
        // Fills the form from the library at index 1, whose values the expected map lists.
        form.setFormValues(LibraryData.getLibrary(1));
        final Map<String, String> values = new LinkedHashMap<>();
        fields(form, values);
        final Map<String, String> expected = new LinkedHashMap<>();
        // Fields without a value must show the empty string. A field missing from the form gives
        // null from the map and fails the check.
        expected.put("Member Division", "");
        expected.put("Library Name", "Chelsea Public Library");
        expected.put("Institution", "");
        expected.put("Street", "569 Broadway");
        expected.put("City", "Chelsea");
        expected.put("ZIP", "02150-2991");
        expected.put("Recipient of Mailings", "Robert Redford");
        expected.put("Contact Person", "Mary Pickford");
        expected.put("Phone", "617-321-7722");
        for (final Map.Entry<String, String> field : expected.entrySet()) {
            assertEquals(field.getValue(), values.get(field.getKey()), field.getKey());
        }
    }

    /** The tab's Print button gives the pages its preview shows: the demo adds no page head and foot notes. */
    @Test
    public void theTabsPrintButtonPrintsThePagesOfThePreview() throws Exception {
        // A copy of the current defaults, so the finally block can load them back after
        // AttributeSetup changes them.
        final PrintRequestAttributeSet defaults = new HashPrintRequestAttributeSet(PrintManager.getDefaultPrintAttributes());
        AttributeSetup.initialize(); // the demo's default page head and foot notes, as its main window sets them
        try {
            // Built before the click and paginated with its own attributes, to give the page count
            // the preview would show.
            final ReportPrinter previewed = new ShortFormReport().createPrinter();
            final Set<String> before = PrintedPdf.before();
            printButton(new SampleFormPanel()).doClick(); // the first entry's: Short Form TX
            // The Print button's job runs under the form's title, which is how await finds it.
            assertEquals(previewed.computePageCount(PrintUtility.createPageFormat(previewed.getAttributeSet())),
                PrintedPdf.await("Short Form TX", before).pages.length);
        } finally {
            PrintManager.loadDefaultPrintAttributes(defaults, true);
        }
    }

    static JButton printButton(final Container container) {
        // Searches depth first and returns the first JButton whose text is exactly "Print", or
        // null if there is none.
        for (final Component child : container.getComponents()) {
            final JButton button = child instanceof JButton && "Print".equals(((JButton) child).getText())
                ? (JButton) child : child instanceof Container ? printButton((Container) child) : null;
            if (button != null) {
                return button;
            }
        }
        return null;
    }

    /** On A4, the default paper here, too. */
    @Test
    public void aFormPrintsWithinTheWidthOfThePage() throws Exception {
        // Both amounts sit in the form's printed text only if its full width fits on the page.
        assertHas(print(new WorkOrderForm(), "t12-fit"), "$195.00", "$441.25");
    }
}
