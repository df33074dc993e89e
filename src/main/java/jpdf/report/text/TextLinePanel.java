package jpdf.report.text;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.Rectangle;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;

import javax.swing.JPanel;
import javax.swing.text.Segment;
import javax.swing.text.TabExpander;

import jpdf.ability.PageBreakAdjuster;
import jpdf.printer.text.PrintTextUtility;

import priritec.system.utility.TextFiles;
import priritec.system.utility.TextWrapper;

/*
 * The TextLinePanel is a JPanel implementation that is used to display and
 * paginate text.  It is responsible for implementing vertical paging
 * computations.
 *
 */

class TextLinePanel extends JPanel implements PageBreakAdjuster
{


/*
 * Declare all Panel constants.  The font used to display and print text is
 * public for retrieval.
 *
 */

public final Font TEXT_FONT;

/*
 * Declare all Instance Variables.  The preferredSize is set when the current
 * text lines and the panel insets are known.
 *
 */

private final Dimension preferredSize = new Dimension();
/**
 * For the char[][] constructor the caller's array is kept by reference, so later changes to it
 * show up in painting and paging. The other constructors build a fresh array.
 */
private final char [][]  lines;
private final int        pageBottomAdjustment;
private final int        textWidth;

/**
 * Null until setTabExpander is called. paintText passes the current value, null or not, to the
 * glyph vector builder.
 */
private TabExpander      tabExpander = null;
/**
 * Stays 0 only until the constructor calls setLineHeight. After that it is always greater than 4.
 */
private int              lineHeight = 0;


/**
 * Constructs a TextLinePanel that displays the text lines read from a file.
 *
 * @param fileName        The File instance.
 * @param textFont        The Font used to display and print the text.
 * @param pageBreakHeight The text line height.
 * @param pageBottomAdj   The page bottom adjustment in points, subtracted
 *                        from each adjusted page break offset.
 * 
 * @exception             java.io.IOException
 *
 */
 
public TextLinePanel(  File  fileName,
                       Font  textFont,
                       int   pageBreakHeight,
                       int   pageBottomAdj )
throws IOException
  { this( TextFiles.readCharLines( new FileReader( fileName ) ),
          textFont, pageBreakHeight, pageBottomAdj          );
  }


/**
 * Constructs a TextLinePanel that displays the text lines of a String.
 *
 * @param inputText       A String that represents the text to be displayed.
 * @param textFont        The Font used to display and print the text.
 * @param pageBreakHeight The text line height.
 * @param pageBottomAdj   The page bottom adjustment in points, subtracted
 *                        from each adjusted page break offset.
 *
 */
 
public TextLinePanel(  String  inputText,
                       Font    textFont,
                       int     pageBreakHeight,
                       int     pageBottomAdj )
  { this( TextWrapper.toCharLines( inputText ), textFont,
          pageBreakHeight, pageBottomAdj        );
  }


/**
 * Constructs a TextLinePanel that displays the specified text lines.
 *
 * @param lines           A String array that represents the text lines.
 * @param textFont        The Font used to display and print the text.
 * @param pageBreakHeight The text line height.
 * @param pageBottomAdj   The page bottom adjustment in points, subtracted
 *                        from each adjusted page break offset.
 *
 */
 
public TextLinePanel(  String  lines[],
                       Font    textFont,
                       int     pageBreakHeight,
                       int     pageBottomAdj )
  { this( convertToCharArrays( lines ), textFont, pageBreakHeight, pageBottomAdj );
  }


/**
 * Constructs a TextLinePanel that displays the specified text lines.
 *
 * @param lineArrays      A two dimensional character array that represents
 *                        the text lines.
 * @param textFont        The Font used to display and print the text.
 * @param pageBreakHeight The text line height.
 * @param pageBottomAdj   The page bottom adjustment in points, subtracted
 *                        from each adjusted page break offset.
 *
 * @exception             java.lang.IllegalArgumentException
 *
 */
 
public TextLinePanel(  char []  lineArrays[],
                       Font     textFont,
                       int      pageBreakHeight,
                       int      pageBottomAdj )
  {
    // Validate the arguments.

    if( lineArrays == null )
      throw new IllegalArgumentException (
        "The Line Char Array array cannot be NULL." );
    else if( textFont == null )
      throw new IllegalArgumentException (
        "The Text Font cannot be NULL." );
    else if( pageBreakHeight <= 4 )
      throw new IllegalArgumentException (
        "The Line Height must be greater than 4." );
    else if( Math.abs( pageBottomAdj )  >= pageBreakHeight )
      { String  message;

        // Equal absolute values are rejected as well, so the adjustment is always strictly smaller
        // than one line.
        message = new StringBuffer()
                             .append("The Page Bottom Adjustment (")
                             .append(pageBottomAdj)
                             .append(") must ")
                             .append("be less than the Line Height (")
                             .append(pageBreakHeight)
                             .append(").").toString();

        // The argument checks run before any field is set, so a rejected call leaves no half-built
        // panel.
        throw new IllegalArgumentException( message );
      }

    // Set the input fields.

    lines       = lineArrays;
    TEXT_FONT   = textFont;
    // pageBottomAdjustment must be assigned before setLineHeight runs, because setLineHeight
    // checks the line height against it. Moving this line below the call would check against the
    // default 0.
    pageBottomAdjustment = pageBottomAdj;
    
    // Set the line height.  The lineHeight field is set here and is used to increment the
    // y-coordinate within the paintText method.

    setLineHeight( pageBreakHeight );

    // Get the text width as computed by the PrintTextUtility class method.

    textWidth = PrintTextUtility.computeRequiredWidth( TEXT_FONT, lines );

    // Set the default foreground and background colors.

    setForeground( Color.BLACK );
    // isOpaque always returns true, so super.paintComponent fills the panel with this background
    // before the text is drawn.
    setBackground( Color.WHITE );
  }


/*
 * Returns the distance between the candidate page break offset and the last
 * whole text line boundary above it (measured below the top inset),
 * converted back into unscaled units and reduced by the page bottom
 * adjustment set in the constructor.
 *
 * @param marginTop                     Not used.
 * @param authorizedDesiredBreakOffset  The candidate page break offset in
 *                                      scaled units.
 * @param userToPointScaling            The scaling factor.
 * @param defaultPageBottomAdjustment   Not used.
 *
 * @return  The rounded page break adjustment in unscaled units.
 *
 * @see jpdf.ability.PageBreakAdjuster
 *
 */

public int adjustCandidatePageBreakOffset( int    marginTop,
                             final int    authorizedDesiredBreakOffset,
                                   float  userToPointScaling,
                                   int    defaultPageBottomAdjustment )
  { float  topInsetOffset,
           offsetWithoutMargin,
           actualDesiredBreakOffset,
           actualBreakSpacing;

    // Compute the top inset in scaled units.

    topInsetOffset           = getInsets().top * userToPointScaling;

    // Determine the actual page break spacing in agreement with the total height
    // of each text lines.

    actualBreakSpacing       = getLineHeight() * userToPointScaling;

    // Remove the top inset from the candidate break offset.

    offsetWithoutMargin      = authorizedDesiredBreakOffset - topInsetOffset;

    // Compute the offset past the last whole text line.

    actualDesiredBreakOffset =  offsetWithoutMargin - (int) ( offsetWithoutMargin / actualBreakSpacing ) * actualBreakSpacing;
    
    // The remainder is converted back to unscaled units and reduced by the page bottom adjustment.
    // Adding 0.5F before the (int) cast rounds non-negative results to the nearest integer and
    // truncates negative ones toward zero. Example: top inset 10, scaling 2.0, line height 12,
    // candidate offset 200, adjustment 2: 200 - 20 = 180, 180 / 24 = 7.5 so 7 whole lines (168),
    // remainder 12, 12 / 2 - 2 + 0.5 = 4.5, result 4.
    return (int) (actualDesiredBreakOffset/userToPointScaling - pageBottomAdjustment + 0.5F);
  }


/**
 * Utility method that converts a String array into a two dimensional
 * character array.
 *
 */
 
public static char [][] convertToCharArrays( String  lines[] )
  { char [][]  charArrays = new char [ lines.length ][];

    // An empty input gives an empty result. A null array or a null element throws
    // NullPointerException.
    for( int  i = 0; i < lines.length; i++ )
       charArrays[ i ] = lines[ i ].toCharArray();

    return charArrays;
  }


/**
 * Returns the current number of text lines that comprise the displayed text.
 * If lineCount is equal to 0, then the text contains no lines.  Else the
 * text will have at least one string line.
 *
 * @return The current number of text lines.
 *
 */

public int getLineCount()
  { return lines.length;
  }


/**
 * Returns the current text line height.
 *
 * @return The current text line height.
 *
 */

public int getLineHeight()
  { return  lineHeight;
  }


/**
 * Returns a reference to a string line.
 *
 * @param index    The index of the line to be returned.
 *
 * @return A reference to the line associated with index.
 *
 * @exception java.lang.ArrayIndexOutOfBoundsException
 *
 */
    
public String getLineString( int  index )
  { return new String( lines[ index ] );
  }


/** 
 * Returns the computed size of the this panel
 *
 *
 * @return A Dimension instance that specifies the required height and
 *         width of this panel.
 *
 */

public Dimension getPreferredSize()
  { Insets  insets = getInsets();

    // The same Dimension instance is returned and overwritten on every call, so a caller that
    // keeps or changes it sees the panel's next values.
    preferredSize.width  = insets.left + insets.right  +
                           getRequiredTextWidth ();
    preferredSize.height = insets.top  + insets.bottom +
                           getRequiredTextHeight();

    return preferredSize;
  }


/**
 * Returns the current required text height.
 *
 *
 * @return   The required text height.
 *
 */
 
public int getRequiredTextHeight()
  { return getLineHeight() * getLineCount();
  }


/**
 * Returns the current required text width.
 *
 *
 * @return   The computed required text width.
 *
 */
 
public int getRequiredTextWidth()
  {  return textWidth;
  }


/**
 * Returns the current Tab Expander for the displayed text.
 *
 *
 * @return A TabExpander instance that is used to manage horizontal tabs.
 *
 */
 
public TabExpander getTabExpander()
  { return tabExpander;
  }


/**
 * Returns true for an opaque panel that has an opaque background color.
 *
 *
 * @return   The boolean value true.
 *
 */

public boolean isOpaque()
  { return true;
  }

    
/**
 * Sets the Line Height for this Text Panel.  The line height must be greater
 * than 4 and greater than the absolute page bottom adjustment.
 *
 * @param lineHeight   The new line height value for this panel.
 *
 * @exception java.lang.IllegalArgumentException
 *
 */

public void setLineHeight( int  lineHeight )
  { if( lineHeight <= 4 )
      throw new IllegalArgumentException(
        "The Line Height must be greater than 4." );
    else if( Math.abs( pageBottomAdjustment ) >= lineHeight )
      { String  message;

        // The check uses the adjustment fixed at construction, so any later line height must still
        // exceed its absolute value.
        message = new StringBuffer()
                       .append( "The Line Height must be greater " )
                       .append( "then the Page Bottom Adjustment " )
                       .append( "(" ).append( pageBottomAdjustment )
                       .append( ")."                             ).toString();
        throw new IllegalArgumentException( message );
      }

    // Set the new line height.

    this.lineHeight = lineHeight;
  }
    

/**
 * Sets the current Tab Expander for this text panel.
 *
 * @param tabExpander   The new Tab Expander instance.
 *
 * @see                 javax.swing.text.TabExpander
 *
 */
 
public void setTabExpander( TabExpander  tabExpander )
  { this.tabExpander = tabExpander;
  }


/**
 * Protected Component Addition methods follow.
 *
 */

/*
 * Prevents components from being added to this container.  This method always
 * throws an UnsupportedOperationException.  The addImpl method is used to add
 * a Component instance to a container.  The other add method will call the
 * addImpl method so as to add a component to a container.
 *
 *
 */
    
protected void addImpl( Component  component,
                        Object     constraints,
                        int        index )
  { Object  obj = null;
    // Every add overload reaches addImpl, so this panel can never hold child components.
    throw new UnsupportedOperationException(
      "Components cannot be added to this panel." );
  }


/**
 * Protected Painter method follows.
 *
 *
 */

/*
 * Overides the default JPanel paintComponent method.  The background of
 * this panel is painted first, then this method determines the line range
 * to be painted from the clipping bounds.
 *
 * The starting line to be painted is the y value of the clipping bounds
 * divided by the line height, minus 1 when positive.  The last line to be
 * painted is the minimum of two values: the last line index and the
 * starting line plus the number of lines within the clipping height plus 2.
 *
 *
 */

protected void paintComponent( Graphics  graphic )
 { Rectangle  clip = graphic.getClipBounds();
   int        lastLine,
              lineY1     = 0,
              lineY2     = 0,
              lineHeight = 0;

   // Get the last line index and the line height

   lastLine   = getLineCount() - 1;
   lineHeight = getLineHeight();

   // Paint the background

   super.paintComponent( graphic );

   // Get the first line index for the clipping bounds.

   lineY1     = 0;

   // With a line height of at least 5 the divisions cannot divide by zero. Stepping back one line
   // repaints a line that only partly overlaps the top of the clip.
   if( clip.y > 0 )
    { lineY1 = clip.y/lineHeight;

      if( lineY1 > 0  )
         lineY1--;
    }

   // Compute the index of the last line to be painted.

   lineY2  = lineY1 + clip.height/lineHeight + 2;

   if( lineY2 > lastLine )
      lineY2 = lastLine;

   // Paint the text limited by the lines as explained above.

   graphic.setColor( getForeground() );
   // This cast assumes the context Swing passes is a Graphics2D; any other Graphics raises
   // ClassCastException.
   paintText( (Graphics2D) graphic, lineY1, lineY2 );
 }


/**
 * Paints the specified text range of lines.
 *
 * @param graphic     The Graphics2D rendering context for the paint method.
 * @param startLine   The index of the lower bound text line.
 * @param endLine     The index of the upper bound text line.
 *
 */

protected void paintText( Graphics2D  graphic, int  startLine, int  endLine )
  { TabExpander        tabExpander = getTabExpander();
    FontMetrics        fontMetrics = graphic.getFontMetrics( TEXT_FONT );
    // One Segment is reused for every painted line. fillSegment points it at the stored array
    // without copying.
    Segment            segment     = new Segment();

    // Local variables.  The Insets are used to determine the x and y starting
    // text paint coordinates.  The text y is the font ascent plus the top insets
    // and the x coordinate is determined as the left inset.
 
    Insets   insets = getInsets();
    int      baseX,                  // x-coordinate text starting location
             baseY,                  // y-coordinate text starting location
             lineHeight,
             lineDepth;
    int      x, y;                   // x,y coordinate locations

    // Compute the base text coordinates from the text font ascent.
    
    lineDepth = fontMetrics.getAscent();
    baseX     = insets.left;
    baseY     = insets.top + lineDepth;

    // Adjust the x and y text starting layout coordinates to reflect the
    // line range to be printed.
    
    lineHeight = getLineHeight();
    baseY      = baseY + startLine * lineHeight; // update base y
    x          = baseX;                          // x coordinate is a constant
    y          = baseY;                          // y coordinate with line range
    
    // Process each line within the text display area

    for( int  i = startLine; i <= endLine; i++ )
      { fillSegment( i, segment );
        // A new glyph vector is built for every line on every paint. The tab expander may still be
        // null here.
        PrintTextUtility.drawGlyphVector( PrintTextUtility.createGlyphVector( TEXT_FONT, segment, tabExpander ),
                                          x, y, graphic );
        y += lineHeight;
      }
  }


/*
 * Method used to fill a segment with the line of a given index.
 *
 * @param lineIndex    The index of the line to be set in the segment.
 * @param segment      The segment.
 *
 */
    
private void fillSegment( int      lineIndex,
                          Segment  segment )
  { segment.array  = lines[ lineIndex ];      // set the segment starting point and 
    // Every stored line is used from its first character, so the offset is always 0.
    segment.offset = 0;       
    segment.count  = lines[ lineIndex ].length;  // length
  }


/**
 * This is a package private utility method that is used to query this Text
 * Line panel and return the associated character array.
 *
 * @param index   The index of the character array to be returned
 *
 * @return        The referenced character array.
 *
 */

char [] getLine( int  index )
  { return lines[ index ];
  }
}
