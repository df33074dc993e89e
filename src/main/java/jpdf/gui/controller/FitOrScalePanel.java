/*
 * Pairs a scale-factor panel and a fit-to-pages panel under two mutually exclusive radio buttons,
 * and keeps the FitToPagesSelected print attribute in step with the choice. Button index 0 always
 * means fit to pages and index 1 means scale, though both layouts put the scale row first on
 * screen. initializePrintOptions reads the flag, selects the matching button and enables only that
 * side's spinners; updatePrintOptions writes the flag back. A radio click, or a click on either
 * child panel's label, re-enables the spinners and, when UPDATED_IMMEDIATELY is set, writes the
 * flag at once through the holder stored by initializePrintOptions.
 */
package jpdf.gui.controller;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Locale;

import javax.print.attribute.PrintRequestAttributeSet;
import javax.swing.ButtonGroup;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

import jpdf.attribute.FitToPagesSelected;
import jpdf.gui.PrintInfoHolder;
import jpdf.manage.ResourceAdministrator;

import priritec.gui.component.spinner.NumericSpinner;
import priritec.gui.layout.RowLayout;

public class FitOrScalePanel extends AbstractRadioButtonPanel
{
	//Don't change these!  They are set by the subclasses
	protected final boolean UPDATED_IMMEDIATELY;
	/**
	 * Captured by initializePrintOptions and reused by the selection listener for immediate
	 * updates, so it is null until that first call.
	 */
	private PrintInfoHolder printInfoHolder=null;
	private FitToPagesPanel fitPanel=null;
	private ScaleFactorPanel scalePanel=null;
	
	
	/**
	 * Private, so only the nested layouts can build one; the label listeners look up the radio
	 * buttons at click time, because the buttons are only created later when the subclass builds
	 * its rows.
	 */
	private FitOrScalePanel(String title, FitToPagesPanel fitPanel, ScaleFactorPanel scalePanel, boolean updatedImmediately)
	{
		super(title);
		UPDATED_IMMEDIATELY=updatedImmediately;
		scalePanel.getSpinnerLabel().addMouseListener(new ScaleLabelClickListener());
		fitPanel.getSpinnerLabel().addMouseListener(new FitLabelClickListener());
	}
	public void initializePrintOptions(PrintInfoHolder p)
	{
		PrintRequestAttributeSet attributeSet = p.getAttributeSet();
		FitToPagesSelected fitToPagesSelected=null;
		boolean fitToPagesIsSelected=false;
		storePrintInfoHolder(p);
		// With no stored FitToPagesSelected the radio selection is left as created and the flag
		// stays false, so the spinners are set for scale mode.
		fitToPagesSelected=(FitToPagesSelected)attributeSet.get(jpdf.attribute.FitToPagesSelected.class);
		if(fitToPagesSelected!=null)
		{
			fitToPagesIsSelected=fitToPagesSelected.getValue();
			// Example: a stored true selects index 0 (fit); false selects index 1 (scale).
			getButtonList()[fitToPagesIsSelected?0:1].setSelected(true);
		}
		updateSpinnerStates(fitToPagesIsSelected);
		initializeUpdatableContainer(p);
	}
	public boolean updatePrintOptions(PrintInfoHolder p)
	{
		PrintRequestAttributeSet attributeSet = p.getAttributeSet();
		// Writes the flag on every call, changed or not; index 0 selected yields TRUE.
		attributeSet.add(getButtonList()[0].isSelected()?FitToPagesSelected.TRUE:FitToPagesSelected.FALSE);
		updateUpdatableContainer(p);
		return true;
	}
	protected JPanel createFitOrScalePanel(JRadioButton radio, JPanel c)
	{
		JPanel p=new JPanel(new BorderLayout());
		p.add(radio, BorderLayout.WEST);
		p.add(c, BorderLayout.CENTER);
		return p;
	}
	protected JRadioButton[] createFitOrScaleRadioButtons()
	{
		FitOrScaleSelectionActionListener fitOrScaleSelectionActionListener=
			new FitOrScaleSelectionActionListener();
		JRadioButton[] radios=new JRadioButton[2];
		ButtonGroup group=getButtonGroup();
		// Both buttons start from the attribute's default value, so exactly one is selected before
		// any options are loaded.
		boolean fitToPages=jpdf.attribute.FitToPagesSelected.getDefaultValue();
		radios[0]=new JRadioButton("", fitToPages);								//Fit To Pages Button
		radios[1]=new JRadioButton("", !fitToPages);							//Scale Factor Button
		for(int i=0;i<radios.length;i++)
		{
			// Not focusable, so focus can go to a spinner; the shared group keeps the two buttons
			// exclusive.
			radios[i].setFocusable(false);
			radios[i].addActionListener(fitOrScaleSelectionActionListener);
			group.add(radios[i]);
		}
		return radios;
	}
	protected PrintInfoHolder getPrintInfoHolder()
	{
		return printInfoHolder;
	}
	protected void setFitPanel(FitToPagesPanel fitPanel)
	{
		this.fitPanel=fitPanel;
	}
	protected void setScalePanel(ScaleFactorPanel scalePanel)
	{
		this.scalePanel=scalePanel;
	}
	/**
	 * Enables the chosen side, disables the other, and focuses the first enabled spinner,
	 * preferring pages wide over pages high.
	 */
	private void updateSpinnerStates(boolean fitSelected)
	{
		FitToPagesPanel fitLayout=getFitPanel();
		ScaleFactorPanel scaleLayout=getScalePanel();
		NumericSpinner currentSpinner=null;
		NumericSpinner pagesWideSpinner=null;
		NumericSpinner pagesHighSpinner=null;
		if(fitSelected)
		{
			scaleLayout.getNumericSpinner().setEnabled(false);
			if((pagesWideSpinner=fitLayout.getPagesWideSpinner())!=null)
			{
				pagesWideSpinner.setEnabled(true);
				currentSpinner=pagesWideSpinner;
			}
			if((pagesHighSpinner=fitLayout.getPagesHighSpinner())!=null)
			{
				pagesHighSpinner.setEnabled(true);
				// Only the first fit spinner found gets focus; FitToPagesPanel refuses to build
				// with neither spinner, so currentSpinner is set here.
				if(currentSpinner==null)
					currentSpinner=pagesHighSpinner;
			}
		}
		else
		{
			currentSpinner=scaleLayout.getNumericSpinner();
			currentSpinner.setEnabled(true);
			if((pagesWideSpinner=fitLayout.getPagesWideSpinner())!=null)
				pagesWideSpinner.setEnabled(false);
			if((pagesHighSpinner=fitLayout.getPagesHighSpinner())!=null)
				pagesHighSpinner.setEnabled(false);
		}
		currentSpinner.requestFocus();
	}
	private FitToPagesPanel getFitPanel()
	{
		return fitPanel;
	}
	private ScaleFactorPanel getScalePanel()
	{
		return scalePanel;
	}
	private void storePrintInfoHolder(PrintInfoHolder p)
	{
		printInfoHolder=p;
	}
	private class FitLabelClickListener extends MouseAdapter
	{
		public void mouseClicked(MouseEvent e)
		{
			// doClick fires the action listener, so a label click acts like a click on the fit
			// button, including any immediate update.
			getButtonList()[0].doClick();
		}
	}
	private class ScaleLabelClickListener extends MouseAdapter
	{
		public void mouseClicked(MouseEvent e)
		{
			getButtonList()[1].doClick();
		}
	}
	private class FitOrScaleSelectionActionListener implements ActionListener
	{
		public void actionPerformed(ActionEvent e)
		{
			JRadioButton currentButton=(JRadioButton)e.getSource();
			// The event source is compared by identity with button 0 to decide fit versus scale.
			updateSpinnerStates(currentButton==getButtonList()[0]);
			// Relies on initializePrintOptions having stored the holder first.
			if(UPDATED_IMMEDIATELY)
				updatePrintOptions(getPrintInfoHolder());
		}
	}
	public static class TwoRowLayout extends FitOrScalePanel
	{
		public TwoRowLayout(FitToPagesPanel fitPanel, ScaleFactorPanel scalePanel, boolean updatedImmediately)
		{
			this("Size", fitPanel, scalePanel, updatedImmediately);
		}
		public TwoRowLayout(Locale l, FitToPagesPanel fitPanel, ScaleFactorPanel scalePanel, boolean updatedImmediately)
		{
			this(ResourceAdministrator.getLocalizedString("size"), fitPanel, scalePanel, updatedImmediately);
		}
		public TwoRowLayout(String title, FitToPagesPanel fitPanel, ScaleFactorPanel scalePanel, boolean updatedImmediately)
		{
			super(title, fitPanel, scalePanel, updatedImmediately);
			setFitPanel(fitPanel);
			setScalePanel(scalePanel);
			// Stores the child panels for updateSpinnerStates, then builds the rows, which also
			// creates and registers the radio buttons.
			initializeBorderLayoutContents(buildRows(fitPanel, scalePanel), title);
		}
		private JPanel buildRows(FitToPagesPanel fitPanel, ScaleFactorPanel scalePanel)
		{
			final int VERTICAL_GAP=7, COLUMN_COUNT=1, ROW_COUNT=2, HORIZONTAL_GAP=0;
			JPanel rowPanel=null;
			JRadioButton[] radios=null;
			radios=createFitOrScaleRadioButtons();
			// One column of two rows with a 7 pixel vertical gap: scale on top, fit below.
			rowPanel=new JPanel(new GridLayout(ROW_COUNT, COLUMN_COUNT, HORIZONTAL_GAP,VERTICAL_GAP));
			setButtonList(radios);
			rowPanel.add(createFitOrScalePanel(radios[1], scalePanel));
			rowPanel.add(createFitOrScalePanel(radios[0], fitPanel));
			return rowPanel;
		}
	}
	public static class OneRowLayout extends FitOrScalePanel
	{
		public OneRowLayout(FitToPagesPanel fitPanel, ScaleFactorPanel scalePanel, boolean updatedImmediately)
		{
			this("Size", fitPanel, scalePanel, updatedImmediately);
		}
		public OneRowLayout(Locale l, FitToPagesPanel fitPanel, ScaleFactorPanel scalePanel, boolean updatedImmediately)
		{
			this(ResourceAdministrator.getLocalizedString("size"), fitPanel, scalePanel, updatedImmediately);
		}
		public OneRowLayout(String title, FitToPagesPanel fitPanel, ScaleFactorPanel scalePanel, boolean updatedImmediately)
		{
			super(title, fitPanel, scalePanel, updatedImmediately);
			setFitPanel(fitPanel);
			setScalePanel(scalePanel);
			initializeBorderLayoutContents(buildRow(fitPanel, scalePanel), title);
		}
		private JPanel buildRow(FitToPagesPanel fitPanel, ScaleFactorPanel scalePanel)
		{
			JPanel rowPanel=null;
			JRadioButton[] radios=null;
			radios=createFitOrScaleRadioButtons();
			// Same content as the two-row layout, but both sub-panels go side by side in a
			// RowLayout.
			rowPanel=new JPanel(new RowLayout(2, 21));
			setButtonList(radios);
			rowPanel.add(createFitOrScalePanel(radios[1], scalePanel));
			rowPanel.add(createFitOrScalePanel(radios[0], fitPanel));
			return rowPanel;
		}
	}
}
