package jpdf.gui;

import javax.print.DocFlavor;
import javax.print.PrintService;
import javax.print.attribute.PrintRequestAttributeSet;

import jpdf.gui.controller.AbstractPrintServiceSetterPanel;
import jpdf.gui.dialog.AbstractPrintDialog;

/**
 * The Print Info Holder provides a means of containing the related 
 * print information.
 * <p>The Print Info Holder provides accessible information sharing 
 * between Components related by a Printable.</p>
 */
public class PrintInfoHolder
	{
	private final Object additionalInfo;
	private final AbstractPrintDialog.DialogState printDialogState;
	private PrintRequestAttributeSet attributeSet;
	private DocFlavor docFlavor;
	private PrintServiceSetter printServiceSetter;

	/*
	 * Static Classes
	 */

	/**
	 * <p>The default Print Service Setter used when no Print Service 
	 * Setter is specified.</p>
	 */
	private static class DefaultPrintServiceSetterPanel extends AbstractPrintServiceSetterPanel
		{
		/**
		 * Constructs a Default Print Service Setter Panel initialized 
		 * with the given Print Info Holder.
		 *
		 * @param  printInfoHolder  the information holder for the print envionment.
		 */
		private DefaultPrintServiceSetterPanel(PrintInfoHolder printInfoHolder)
			{
			// The fixed name is what getName returns for this default setter.
			super("Default Print Service Setter");

			// Runs while the holder is still inside setValues: the attribute set and doc flavor
			// are already stored, but the holder's own printServiceSetter field is not yet set.
			initializePrintOptions(printInfoHolder);
			} // end of DefaultPrintServiceSetterPanel constructor

		} // end of inner class DefaultPrintServiceSetterPanel

	/*
	 * Constructors
	 */

	/**
	 * Constructs a minimal Print Info Holder.
	 */
	public PrintInfoHolder()
		{
		// Holders built this way have no print service setter until setValues runs, so
		// getSelectedPrintService and setSelectedPrintService throw before that.
		this.additionalInfo = null;
		this.printDialogState = null;
		} // end of PrintInfoHolder()

	/**
	 * Constructs a Print Info Holder which contains the information 
	 * from the specified <code>Object additionalInfo</code> and 
	 * the given Print Dialog state.
	 * <p>The attribute set and selected print service are expected 
	 * to be set through calling <code>setValues( ... )</code>.</p>
	 *
	 * @param  additionalInfo
	 *          the information in the holder for working with the 
	 *          print environment.
	 * @param  printDialogState
	 *          the state of the print dialog.
	 */
	public PrintInfoHolder(Object additionalInfo, AbstractPrintDialog.DialogState printDialogState)
		{
		this.additionalInfo = additionalInfo;
		this.printDialogState = printDialogState;
		} // end of PrintInfoHolder()

	/**
	 * Constructs a Print Info Holder with the specified print values.
	 *
	 * @param  attributeSet
	 *          the Print Request Attribute Set to be used.
	 * @param  docFlavor
	 *          the Doc Flavor value for this print environment.
	 * @param  printServiceSetter
	 *          the <code>PrintServiceSetter</code> instance, or 
	 *          <code>null</code> to use a Default Print Service Setter.
	 * @param  printService
	 *          the selected print service.
	 */
	public PrintInfoHolder(PrintRequestAttributeSet attributeSet, DocFlavor docFlavor
			, PrintServiceSetter printServiceSetter, PrintService printService
			)
		{
		this.additionalInfo = null;
		this.printDialogState = null;

		// Throws IllegalArgumentException when printService or attributeSet is null.
		setValues(attributeSet, docFlavor, printServiceSetter, printService);
		} // end of PrintInfoHolder(PrintRequestAttributeSet, DocFlavor, PrintServiceSetter, PrintService)

	/**
	 * Constructs a Print Info Holder which contains the information 
	 * from the specified <code>Object additionalInfo</code> with 
	 * the specified print values.
	 *
	 * @param  attributeSet
	 *          the Print Request Attribute Set to be used.
	 * @param  docFlavor
	 *          the Doc Flavor value for this print environment.
	 * @param  printServiceSetter
	 *          the <code>PrintServiceSetter</code> instance, or 
	 *          <code>null</code> to use a Default Print Service Setter.
	 * @param  printService
	 *          the selected print service.
	 * @param  additionalInfo
	 *          the information in the holder for working with the 
	 *          print environment.
	 */
	public PrintInfoHolder(PrintRequestAttributeSet attributeSet, DocFlavor docFlavor
			, PrintServiceSetter printServiceSetter, PrintService printService
			, Object additionalInfo
			)
		{
		this.additionalInfo = additionalInfo;
		this.printDialogState = null;

		setValues(attributeSet, docFlavor, printServiceSetter, printService);
		} // end of PrintInfoHolder(PrintRequestAttributeSet, DocFlavor, PrintServiceSetter, PrintService, Object)

	/*
	 * Public Methods
	 */

	/**
	 * <p>Returns the additional information as an instance of Object.</p>
	 */
	public Object getAdditionalInfoObject()
		{
		return (additionalInfo);
		} // end of getAdditionalInfoObject()

	/**
	 * Returns the Print Request Attribute Set of this holder.
	 */
	public PrintRequestAttributeSet getAttributeSet()
		{
		return (attributeSet);
		} // end of getAttributeSet()

	/**
	 * Returns the selected Doc Flavor.
	 */
	public DocFlavor getDocFlavor()
		{
		return (docFlavor);
		} // end of getDocFlavor()

	/**
	 * Returns the <code>DialogState</code> instance of the print dialog.
	 */
	public AbstractPrintDialog.DialogState getPrintDialogState()
		{
		return (printDialogState);
		} // end of getPrintDialogState()

	/**
	 * Returns the Print Service Setter to use for this print environment.
	 */
	public PrintServiceSetter getPrintServiceSetter()
		{
		return (printServiceSetter);
		} // end of getPrintServiceSetter()

	/**
	 * Convenience method returns the selected Print Service.
	 */
	public PrintService getSelectedPrintService()
		{
		// Null-unsafe: this fails until setValues has given the holder a setter.
		return (getPrintServiceSetter().getSelectedPrintService());
		} // end of getSelectedPrintService()

	/**
	 * Accessor to allow setting of the Print Attributes.
	 * <p>A reference is passed, rather than a copy.</p>
	 *
	 * @param  atts     the Print Request Attribute Set to use.
	 */
	public void setAttributeSet(PrintRequestAttributeSet atts)
		{
		// The set is stored by reference, so later changes made by any holder of it show up here
		// too.
		if (atts == null)
			{
			// The attribute set is required.
			throw new IllegalArgumentException("The Print Request Attribute Set must be specified.");
			}
		this.attributeSet = atts;
		} // end of setAttributeSet(PrintRequestAttributeSet)

	/**
	 * Convenience method which updates the Selected Print Service through 
	 * the Print Service Setter.
	 *
	 * @see  AbstractPrintServiceSetterPanel#setSelectedPrintService(PrintService)
	 */
	public void setSelectedPrintService(PrintService printService)
		{
		getPrintServiceSetter().setSelectedPrintService(printService);
		} // end of setSelectedPrintService(PrintService)

	/**
	 * Specifies the values for the print data of this Holder.
	 *   
	 * @param  attributeSet
	 *          the Print Request Attributes for the options dedicated to 
	 *          the related printable.
	 * @param  docFlavor
	 *          the Doc Flavor for this print environment.
	 * @param  printServiceSetter
	 *          the Print Service Setter Panel to use, or <code>null</code> 
	 *          to use a new instance of the Default Print Service Setter.
	 * @param  printService
	 *          the selected print service.
	 */
	public void setValues(PrintRequestAttributeSet attributeSet, DocFlavor docFlavor
			, PrintServiceSetter printServiceSetter, PrintService printService
			)
		{
		// Both null checks come before any field is assigned, so a rejected call leaves the holder
		// as it was.
		if (printService == null)
			{
			// The selected print service is required.
			throw new IllegalArgumentException("The Selected Print Service must be specified.");
			}
		setAttributeSet(attributeSet); // Checks the requirement of its param.
		// The doc flavor is stored before the default setter is built, so that setter sees it
		// during its initialization.
		this.docFlavor = docFlavor;
		this.printServiceSetter = ((printServiceSetter == null)
				? (new DefaultPrintServiceSetterPanel(PrintInfoHolder.this))
				: (printServiceSetter)
				);

		// The selection is applied only after the setter is stored, whether it was supplied or
		// created as the default.
		this.printServiceSetter.setSelectedPrintService(printService);

		return;
		} // end of setValues(PrintRequestAttributeSet, DocFlavor, PrintServiceSetter, PrintService)

	} // end of class PrintInfoHolder
