/*
 * Builds a labelled row holding a pages-wide spinner, a pages-high spinner or both, and mirrors
 * their values into the FitToPages print attribute. The constructor chain lays out the row once;
 * each spinner is created only when requested, so its getter returns null otherwise, and the read
 * and write paths skip a missing spinner. initializePrintOptions copies the stored width and
 * height into the spinners, while updatePrintOptions builds a FitToPages from the spinners,
 * falling back to the stored attribute for a missing dimension, and adds it only when it differs.
 */
package jpdf.gui.controller;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.util.Locale;

import javax.print.attribute.PrintRequestAttributeSet;
import javax.swing.JLabel;
import javax.swing.JPanel;

import jpdf.attribute.FitToPages;
import jpdf.gui.PrintInfoHolder;
import jpdf.manage.ResourceAdministrator;

import priritec.gui.component.spinner.NumericSpinner;

public class FitToPagesPanel extends AbstractPrintOptionsControllerPanel
{
	/**
	 * One preferred size shared by both spinners.
	 */
	private final Dimension spinnerSize=new Dimension(45, 25);
	private PrintInfoHolder printInfoHolder=null;
	private NumericSpinner pagesWideSpinner=null;
	private NumericSpinner pagesHighSpinner=null;
	private JLabel spinnerLabel=null;
	
	
	public FitToPagesPanel(boolean enabled)
	{
		this(null, "Fit To Pages", enabled, true, true);
	}
	public FitToPagesPanel(boolean enabled, boolean includeWide, boolean includeHigh)
	{
		this(null, "Fit To Pages", enabled, includeWide, includeHigh);
	}
	public FitToPagesPanel(Locale l, boolean enabled)
	{
		this(l, ResourceAdministrator.getLocalizedString("fitPages"), enabled, true, true);
	}
	public FitToPagesPanel(Locale l, boolean enabled, boolean includeWide, boolean includeHigh)
	{
		this(l, ResourceAdministrator.getLocalizedString("fitPages"), enabled, includeWide, includeHigh);
	}
	public FitToPagesPanel(Locale l, String title, boolean enabled)
	{
		this(l, title, enabled, true, true);
	}
	public FitToPagesPanel(Locale l, String title, boolean enabled, boolean includeWide, boolean includeHigh)
	{
		super(title);
		// At least one dimension is required; FitOrScalePanel relies on this to always have a fit
		// spinner to focus.
		if(!(includeWide||includeHigh))
			throw new IllegalArgumentException("Either Fit Wide and/or Fit High must be included.");
		layoutSpinnerRow(l, title, enabled, includeWide, includeHigh, BorderLayout.CENTER);
	}
	public void initializePrintOptions(PrintInfoHolder p)
	{
		PrintRequestAttributeSet attributeSet = p.getAttributeSet();
		FitToPages fitToPages=null;
		NumericSpinner pagesWideSpinner=null;
		NumericSpinner pagesHighSpinner=null;
		storePrintInfoHolder(p);
		fitToPages=(FitToPages)attributeSet.get(jpdf.attribute.FitToPages.class);
		// Without a stored FitToPages the spinners keep the values they were created with.
		if(fitToPages!=null)
		{
			if((pagesWideSpinner=getPagesWideSpinner())!=null)
				pagesWideSpinner.setValue(new Integer(fitToPages.getWidth()));
			if((pagesHighSpinner=getPagesHighSpinner())!=null)
				pagesHighSpinner.setValue(new Integer(fitToPages.getHeight()));
		}
		initializeUpdatableContainer(p);
	}
	public boolean updatePrintOptions(PrintInfoHolder p)
	{
		PrintRequestAttributeSet attributeSet = p.getAttributeSet();
		FitToPages fitToPages=null;
		NumericSpinner pagesWideSpinner=null;
		NumericSpinner pagesHighSpinner=null;
		int pagesWide=1, pagesHigh=1;
		fitToPages=(FitToPages)attributeSet.get(jpdf.attribute.FitToPages.class);
		// A missing dimension keeps the stored value, or 1 wide and 999 high when nothing is
		// stored. Example: only a wide spinner showing 4 with stored FitToPages(2,3) gives
		// FitToPages(4,3); with nothing stored it gives FitToPages(4,999).
		if((pagesWideSpinner=getPagesWideSpinner())!=null)
			pagesWide=((Integer)pagesWideSpinner.getValue()).intValue();
		else
			pagesWide=fitToPages!=null?fitToPages.getWidth():1;
		if((pagesHighSpinner=getPagesHighSpinner())!=null)
			pagesHigh=((Integer)pagesHighSpinner.getValue()).intValue();
		else
			pagesHigh=fitToPages!=null?fitToPages.getHeight():999;
		// An equal-sized stored attribute is left in place; otherwise the new one replaces it in
		// the set.
		if((fitToPages==null)||(!fitToPages.isEqualSize(pagesWide, pagesHigh)))
			attributeSet.add(new FitToPages(pagesWide, pagesHigh));
		updateUpdatableContainer(p);
		return true;
	}
	protected NumericSpinner getPagesHighSpinner()
	{
		return pagesHighSpinner;
	}
	protected NumericSpinner getPagesWideSpinner()
	{
		return pagesWideSpinner;
	}
	protected PrintInfoHolder getPrintInfoHolder()
	{
		return printInfoHolder;
	}
	protected JLabel getSpinnerLabel()
	{
		return spinnerLabel;
	}
	private NumericSpinner createPagesWideSpinner(boolean enabled)
	{
		// Assigns the field as well as returning it, which is why getPagesWideSpinner is non-null
		// only when the wide spinner was included.
		pagesWideSpinner=createNumericSpinner(1, 1, 99, 1, enabled, spinnerSize);
		return pagesWideSpinner;
	}
	private NumericSpinner createPagesHighSpinner(boolean enabled)
	{
		pagesHighSpinner=createNumericSpinner(1, 1, 99, 1, enabled, spinnerSize);
		return pagesHighSpinner;
	}
	private JLabel createSpinnerLabel(String title)
	{
		// Kept so FitOrScalePanel can attach a click listener that selects the fit radio button.
		spinnerLabel=new JLabel(title+": ");
		return spinnerLabel;
	}
	private JPanel buildSpinnerRow(Locale l, String title, boolean enabled, boolean includeWide, boolean includeHigh)
	{
		JPanel rowPanel=null;
		JLabel label=null;
		NumericSpinner spinner=null;
		String wideText=null;
		String highText=null;
		rowPanel=new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
		wideText=null;
		highText=null;
		// A null locale gives the English texts; otherwise the wide and high texts come from
		// ResourceAdministrator, padded the same way.
		if(l==null)
		{
			wideText=" Wide   ";
			highText=" High";
		}
		else
		{
			wideText=" "+ResourceAdministrator.getLocalizedString("wide")+"   ";
			highText=" "+ResourceAdministrator.getLocalizedString("high");
		}
		rowPanel.add(createSpinnerLabel(title));
		if(includeWide)
		{
			spinner=createPagesWideSpinner(enabled);
			label=new JLabel(wideText);
			rowPanel.add(spinner);
			rowPanel.add(label);
			// Ties each unit label to its spinner's editor component.
			label.setLabelFor(spinner.getEditorComponent());
		}
		if(includeHigh)
		{
			spinner=createPagesHighSpinner(enabled);
			label=new JLabel(highText);
			rowPanel.add(spinner);
			rowPanel.add(label);
			label.setLabelFor(spinner.getEditorComponent());
		}
		return rowPanel;
	}
	private void layoutSpinnerRow(Locale l, String title, boolean enabled, boolean includeWide, boolean includeHigh,
			String layoutDirective)
	{
		JPanel rowPanel=null;
		setLayout(new BorderLayout(7,7));
		rowPanel=buildSpinnerRow(l, title, enabled, includeWide, includeHigh);
		add(rowPanel, layoutDirective);
	}
	private void storePrintInfoHolder(PrintInfoHolder p)
	{
		printInfoHolder=p;
	}
}
