/*
 * Lets the user choose among three header/footer styles (Fields, Text Pane, HTML) with radio
 * buttons and keeps, per style, a header and footer attribute in a static table. Switching style
 * saves the header and footer now in the default print attributes into the old style's row, then
 * copies the chosen row into both the default attributes and the shared demo attributes. A
 * preference records whether Text Pane is the active style. The constructor fills the table before
 * building the buttons, because building reads the current style to pick the selected button.
 */
package bellator.gui.control;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.print.attribute.Attribute;
import javax.print.attribute.PrintRequestAttributeSet;
import javax.swing.ButtonGroup;
import javax.swing.JRadioButton;

import jpdf.attribute.PageFootDocument;
import jpdf.attribute.PageFootHtml;
import jpdf.attribute.PageFootNotes;
import jpdf.attribute.PageFooterAttribute;
import jpdf.attribute.PageHeadDocument;
import jpdf.attribute.PageHeadFirst2Last;
import jpdf.attribute.PageHeadHtml;
import jpdf.attribute.PageHeadNotes;
import jpdf.attribute.PageHeadTwin;
import jpdf.attribute.PageHeaderAttribute;
import jpdf.gui.dialog.PrintDialogPreferences;
import jpdf.manage.PrintManager;

import bellator.DemoApplication;
import bellator.attribute.DemoAttributes;
import bellator.attribute.DemoDecorations;
import bellator.gui.HelpTopicButton;

public class HeadFootNotesControl extends TitledPanel implements ActionListener 
{
  /**
   * Position in this array is the style's type index: the row in attributeTable and the button's
   * position among the panel's children.
   */
  private static final String[]     tabTitles = { "Fields", "Text Pane", "HTML" };
  /**
   * Row is the type index (0 Fields, 1 Text Pane, 2 HTML); column 0 holds the header, column 1 the
   * footer; static, so every instance and the static accessors share one table.
   */
  private static final Attribute[][] attributeTable = new Attribute[3][2];

  public HeadFootNotesControl() 
  {
    super("Head/Foot Notes");
    
    captureDefaultAttributes();
    
    buildControls();
  }

  public void actionPerformed(ActionEvent e) 
  {
    String topic = ((JRadioButton) e.getSource()).getText();
    // If no title matches, the Fields style (0) is used.
    int index = 0;
  
    // Determine which button was selected.
    for (int i = 0; i < tabTitles.length; i++)
    {
      if (topic == tabTitles[i])
      {
        index = i;
        break;
      }
    }
    
    // Applies the style before the preference is stored, so the attribute sets and the preference
    // change together on each click.
    applyType(index);

    // Record the current setting in preferences.
    PrintDialogPreferences.setToUseTextPaneHeadersFooters(index == 1);
  }
  
	/**
	 * Hands out the shared table itself, so a caller's writes change the stored attributes
	 * directly.
	 */
	public static Attribute[][] getAttributeTable() 
	{
		return attributeTable;
	}

	/**
	 * The style is derived from the header in the default print attributes, falling back to the
	 * stored preference when no header is set.
	 */
	public static void applyTextPaneSetting()
	{
		PrintDialogPreferences.setToUseTextPaneHeadersFooters(currentTypeIndex() == 1);
	}

	/**
	 * Clearing first makes capture reload rows 0 and 1 from the current default attributes instead
	 * of keeping stale entries; setSelected then marks the matching button without firing
	 * actionPerformed, so applyType is not called.
	 */
	public void refresh()
	{
		clearAttributeTable();	
		captureDefaultAttributes();
		selectTab(currentTypeIndex());
	}

	/**
	 * Copies columns 0 and 1 of each incoming row; the argument may have at most three rows of at
	 * least two entries each, or the array access throws. Nulls in rows 0 and 1 are then replaced
	 * by demo defaults, while row 2 nulls stay.
	 */
	public static void setAttributeTable(Attribute[][] attributeTable_) 
	{
		for (int i = 0; i < attributeTable_.length; i++) 
		{
			attributeTable[i][0] = attributeTable_[i][0];
			attributeTable[i][1] = attributeTable_[i][1];
		}
		
		fillMissingDefaults();
	}  

	/**
	 * Example: a PageHeadFirst2Last header is neither notes nor document, so it maps to 2; only a
	 * null header consults the preference.
	 */
	private static int typeIndexOf(Attribute attrib)
	{
		int	index = 0;

		if (attrib instanceof PageHeadNotes)
		{
			index = 0; //"Fields";
		}
		else if (attrib instanceof PageHeadDocument)
		{
			index = 1; //"Text Pane";
		}		
		else if (attrib != null)
		{
			index = 2; //"HTML";
		} 
		else // Unable to determine type from current attributes, so use preferences.
		{
			index = ( PrintDialogPreferences.isToUseTextPaneHeadersFooters()? 1 : 0);
		}
		
		return index;
	}
	
	/**
	 * Only the header decides the style; the footer is not consulted.
	 */
	private static int currentTypeIndex()
	{
		PrintRequestAttributeSet attribs = PrintManager.getDefaultPrintAttributes();

  	return typeIndexOf( attribs.get( PageHeaderAttribute.class ) );
	}

  private void buildControls() 
  {
    JRadioButton btn = null;

    // Create a radio button for each page description type
    ButtonGroup bg = new ButtonGroup();
    // Buttons are added first and in title order, because selectTab finds a button by child index
    // equal to its type index.
    for (int i = 0; i < 3; i++) 
    {
      btn = new JRadioButton(tabTitles[i]);
      bg.add(btn);
      add(btn);
      btn.addActionListener(this);
    }
    
    int	index = currentTypeIndex();

    selectTab(index);

    // Record the current setting in preferences.
    PrintDialogPreferences.setToUseTextPaneHeadersFooters(index == 1);

    // Added after the buttons so it does not shift their child indexes.
    add(new HelpTopicButton(1));
  }

  private static void captureDefaultAttributes()
  {
    PrintRequestAttributeSet pras = PrintManager.getDefaultPrintAttributes();
    PageHeaderAttribute hdrAttrib = null;
    PageFooterAttribute footAttrib = null;
    PageHeadHtml hdrHtml = null;
    PageFootHtml footHtml = null;
    PageHeadTwin hdrTwin = null;

    // Only document and notes headers are kept here; any other header type is not stored, because
    // row 2 is rebuilt from the samples below.
    hdrAttrib = (PageHeaderAttribute) pras.get(PageHeaderAttribute.class);
    if (hdrAttrib instanceof PageHeadDocument)
    {
      attributeTable[1][0] = hdrAttrib;
    }
    else if (hdrAttrib instanceof PageHeadNotes)
    {
      attributeTable[0][0] = hdrAttrib;
    }

    footAttrib = (PageFooterAttribute) pras.get(PageFooterAttribute.class);
    if (footAttrib instanceof PageFootDocument)
    {
      attributeTable[1][1] = footAttrib;
    }
    else if (footAttrib instanceof PageFootNotes)
    {
      attributeTable[0][1] = footAttrib;
    }

    // After this, rows 0 and 1 are never null; row 2 is filled unconditionally below.
    fillMissingDefaults();

    // Construct sample header for first page
    String html =
      "<HTML><BODY bgcolor='#9999FF'>"
      + "<TABLE cellpadding='0' cellspacing='0' width='100%' "
      + "style='margin-top: 0px;'>"
      + "<TR bgcolor='#000080'>"
      + "<TD colspan='2'>"
      + " <IMG SRC='" + DemoApplication.imagePath + "sfw_herald_large.png'>"
      + "</TD> "
      + "</TR>"
      + "</TABLE> "
      + "</BODY>"
      + "</HTML>";
    hdrHtml = new PageHeadHtml(html);

    // Construct sample header for rest of pages
    html =
      "<HTML><BODY bgcolor='#FFFF99'>"
      + "<TABLE cellpadding='0' cellspacing='0' width='100%' "
      + "style='margin-top: 0px;'>"
      + "<TR style='margin-top: 0px; margin-bottom: 2px'>"
      + "<TD style='padding-left: 4px;'>"
      + " <FONT size='+1'> [-T-] </FONT></TD> "
      + "<TD align='right'>"
      + " <FONT size='+1'> [-d-] [-t-] </FONT></TD> "
      + "</TR></TABLE> </BODY></HTML>";
    PageHeadHtml nextHdrHtml = new PageHeadHtml(html);

    // Construct combined header to use for first page and rest of pages
    hdrTwin = new PageHeadTwin(hdrHtml, nextHdrHtml);
    // Row 2's header is always overwritten with this new sample, so an HTML header saved there
    // earlier does not survive a capture.
    attributeTable[2][0] = new PageHeadFirst2Last(hdrTwin, nextHdrHtml);

    // Construct sample footer for all pages
    html =
      "<HTML><BODY bgcolor='#FFFF99'>"
      + "<TABLE cellpadding='0' cellspacing='0' width='100%' "
      + "style='margin-top: 0px;'>"
      + "<TR><TD align='center' style='margin-top: 0px; "
      + "margin-bottom: 2px; ' > "
      + "<FONT size='+1'> Page [-p-] of [-n-] </FONT></TD> "
      + "</TR></TABLE> </BODY></HTML>";
    footHtml = new PageFootHtml(html);
    // The HTML footer is likewise replaced on every capture.
    attributeTable[2][1] = footHtml;
  }

  /**
   * Fills only rows 0 and 1, each cell independently, so a stored header keeps its place while a
   * missing footer gets a default.
   */
  private static void fillMissingDefaults()
  {
    if (attributeTable[0][0] == null)
    {
      attributeTable[0][0] = DemoDecorations.createPageHeadNotes();
    }
    if (attributeTable[0][1] == null)
    {
      attributeTable[0][1] = DemoDecorations.createPageFootNotes();
    }

    if (attributeTable[1][0] == null)
    {
      attributeTable[1][0] = DemoDecorations.createPageHeadDocument();
    }
    if (attributeTable[1][1] == null)
    {
      attributeTable[1][1] = DemoDecorations.createPageFootDocument();
    }
  }

  /**
   * Nulls every cell, including the HTML row, so the next capture starts from the default print
   * attributes alone.
   */
  private void clearAttributeTable()
  {
    int	nRows = attributeTable.length;
    
    for (int row = 0; row < nRows; row++)
    {
      attributeTable[row][0] = null;
      attributeTable[row][1] = null;
    }
  }

  /**
   * Index must be 0 to 2; any other value reaches a non-button child or no child at all.
   */
  private void selectTab(int index)
  {
    ((JRadioButton) getComponent(index)).setSelected(true);
  }
  
	/**
	 * Swaps the header and footer in the default and shared attribute sets for those stored for
	 * typeIndex, keeping the outgoing style's values in its row.
	 */
	private void applyType(int typeIndex) 
	{
	  Attribute hdrAttribute = null;
	  Attribute footAttribute = null;
	  PrintRequestAttributeSet pras = null, defaultPras = null;
	  int		oldIndex = 0;

	  defaultPras = PrintManager.getDefaultPrintAttributes();
	  pras = DemoAttributes.getSharedAttributes();

    hdrAttribute = defaultPras.get(PageHeaderAttribute.class);
    footAttribute = defaultPras.get(PageFooterAttribute.class);

	  // Update attributestable with any changes for this page description type.
	  if ((oldIndex = typeIndexOf(hdrAttribute)) == typeIndex)
	  {
	  	// Selected type is already current type.
	  	return;
	  }

		// Save current attribute settings for the current page description type.
	  attributeTable[oldIndex][0] = hdrAttribute;
	  // Example: going from Fields to HTML stores the current header and footer in row 0; a null
	  // stored here later removes that category when switching back.
	  attributeTable[oldIndex][1] = footAttribute;

	  // Copy attributes for this page description type into PrintRequestAttributeSet
	  if (attributeTable[typeIndex][0] != null)
	  {
	    // Both sets get the same attribute so the default and shared attributes stay in step.
	    defaultPras.add(attributeTable[typeIndex][0]);
	    pras.add(attributeTable[typeIndex][0]);
	  }
	  else
	  {
	    // A null cell removes the header category from both sets instead of leaving the previous
	    // style's header in place.
	    defaultPras.remove(PageHeaderAttribute.class);
	    pras.remove(PageHeaderAttribute.class);
	  }

	  if (attributeTable[typeIndex][1] != null)
	  {
	    defaultPras.add(attributeTable[typeIndex][1]);
	    pras.add(attributeTable[typeIndex][1]);	
	  }
	  else
	  {
	    defaultPras.remove(PageFooterAttribute.class);
	    pras.remove(PageFooterAttribute.class);
	  }
	}
}
