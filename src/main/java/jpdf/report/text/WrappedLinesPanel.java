package jpdf.report.text;

import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.font.GlyphVector;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;

import javax.swing.text.Segment;
import javax.swing.text.StyleConstants;
import javax.swing.text.TabExpander;

import jpdf.printer.text.JustifyTextUtility;
import jpdf.printer.text.PrintTextUtility;
import jpdf.printer.text.WrapTextUtility;

import priritec.system.utility.TextFiles;
import priritec.system.utility.TextWrapper;

/**
 * A Panel displaying one or more lines of text (or blank Strings). 
 * Each line can be automatically wrapped at whitespace forward, 
 * if necessary.
 *
 * <p>This class overrides the TextLinePanel methods paintText() and
 * getRequiredTextWidth().  When the doLayout() method is called, it
 * checks to see if the Panel's width has changed;  if so, it
 * recomputes the text layout.
 */
class WrappedLinesPanel
extends TextLinePanel {




   /**
    * The minimum width used to wrap the lines. In points, of course.
    */
   private final int minimumWidth = 180;

   /**
    * The wrapped lines, as instances of WrapTextUtility.LogicalLineInfoHolder.
    */
   private final ArrayList lines2;

   /**
    * The width used for the current set of lines; -1 before the first layout.
    */
   private int cachedWidth = -1;

   private int textAlignment = StyleConstants.ALIGN_LEFT;






















   public WrappedLinesPanel(File textFile, Font font, int lineHeight, int bottomAdjustment)
   throws IOException {

      this(TextFiles.readLines(new FileReader(textFile)), font, lineHeight, bottomAdjustment);
   }

   public WrappedLinesPanel(String text, Font font, int lineHeight, int bottomAdjustment) {

      this(TextWrapper.splitLines(text), font, lineHeight, bottomAdjustment);
   }

   public WrappedLinesPanel(String[] textLines, Font font, int lineHeight, int bottomAdjustment) {

      super(textLines, font, lineHeight, bottomAdjustment);

      // Starts empty and is filled on the first doLayout. Until then getLineCount is 0 and there
      // is nothing to paint.
      this.lines2 = new ArrayList(textLines.length);

      // Layout is recomputed whenever the width changes.
   }

   ////////////////////////////////////////////////////////////
   // layout methods
   ////////////////////////////////////////////////////////////
   public void doLayout() {

      // Re-wrap the lines only when the usable width changes;
      // the width is never taken below the minimum.

      Insets insets = this.getInsets();
      // Usable width excludes the insets and is floored at minimumWidth. A 150-wide panel with 10
      // on each side gives 130, which is raised to 180.
      int width = this.getWidth() - ( insets.left + insets.right );
      int oldWidth = this.getCachedWidth();

      if (width < this.minimumWidth) {
         width = this.minimumWidth;
      }

      // Compared after flooring, so all widths below 180 share one layout. Changing the font or
      // tab stops alone does not re-wrap.
      if (oldWidth != width) {
         this.setCachedWidth(width);
         this.layoutLines(width);
      }
   }

   public int getRequiredTextWidth() {

      int newWidth = this.getCachedWidth();

      // Not laid out yet
      if (newWidth < 0) {
         // cachedWidth is -1 until doLayout has run.
         return super.getRequiredTextWidth();
      }

      return newWidth;
   }

   /**
    * Returns the number of wrapped lines.
    */
   public int getLineCount() {
      // Counts wrapped lines. super.getLineCount still counts source lines, and layoutLines relies
      // on that.
      return this.lines2.size();
   }

   /**
    * Returns the text of the wrapped line at the given index.
    */
   public String getLineString(int index) {

      Segment segment = this.getLogicalLineSegment(index);
      String lineString = segment.toString();

      return lineString;
   }

   public int getTextAlignment() {
      return this.textAlignment;
   }

   public void setTextAlignment(int textAlignment) {

      String msg = null;

      if (textAlignment != StyleConstants.ALIGN_CENTER) {
      if (textAlignment != StyleConstants.ALIGN_JUSTIFIED) {
      if (textAlignment != StyleConstants.ALIGN_LEFT) {
      if (textAlignment != StyleConstants.ALIGN_RIGHT) {
         msg = "Invalid Alignment value (" + textAlignment + ").  Must be equal to one of " + 
               "the constants defined in javax.swing.text.StyleConstants.";
         throw new IllegalArgumentException(msg);
      }}}}

      this.textAlignment = textAlignment;
   }

   ////////////////////////////////////////////////////////////
   // instance methods
   ////////////////////////////////////////////////////////////
   /**
    * @param g0 the Graphics2D graphics context.
    * @param startLine the first line to be printed.
    * @param endLine the last line to be printed.
    */
   protected void paintText(Graphics2D g0, int startLine, int endLine) {

      // Font size passed on to justifyGlyphVector.
      final int size = TEXT_FONT.getSize(); // used to justify spaces

      GlyphVector glyphVector = null;
      TabExpander tabExpander = this.getTabExpander();

      WrapTextUtility.LogicalLineInfoHolder info = null;

      FontMetrics metrics = g0.getFontMetrics(TEXT_FONT);
      Insets insets = this.getInsets();

      int align = this.getTextAlignment(); // cache
      int textX = insets.left; // default
      int ascent = metrics.getAscent();
      int x0 = textX;
      int y0 = insets.top + ascent;

      int textPanelWidth = this.getCachedWidth();

      int lineHeight = this.getLineHeight();
      int nextLineY  = 0;

      // startLine and endLine index wrapped lines, inclusive. endLine must be below getLineCount.
      nextLineY = y0 + ( startLine * lineHeight );

      if (align == StyleConstants.ALIGN_LEFT) {

         for ( int i = startLine; i <= endLine; i++ ) {

            info = (WrapTextUtility.LogicalLineInfoHolder) this.lines2.get(i);

            // Zero-width lines draw nothing but still advance y by one line height.
            if (info.lineWidth > 0) {

               glyphVector = PrintTextUtility.createGlyphVector(TEXT_FONT
                                                               ,info.logicalLineSegment
                                                               ,tabExpander);

               PrintTextUtility.drawGlyphVector(glyphVector, x0, nextLineY, g0);
            }

            nextLineY += lineHeight;
         } // each line
      } else if (align == StyleConstants.ALIGN_CENTER) {

         for ( int i = startLine; i <= endLine; i++ ) {

            info = (WrapTextUtility.LogicalLineInfoHolder) this.lines2.get(i);

            if (info.lineWidth > 0) {

               glyphVector = PrintTextUtility.createGlyphVector( TEXT_FONT
                                                               ,info.logicalLineSegment
                                                               ,tabExpander);
               // Positions come from the cached wrap width, not the panel's current width.
               textX = this.centeredX( i, insets.left, info.lineWidth, textPanelWidth);

               PrintTextUtility.drawGlyphVector(glyphVector, textX, nextLineY, g0);
            }

            nextLineY += lineHeight;
         } // each line
      } else if (align == StyleConstants.ALIGN_RIGHT) {

         for ( int i = startLine; i <= endLine; i++ ) {

            info = (WrapTextUtility.LogicalLineInfoHolder) this.lines2.get(i);

            if (info.lineWidth > 0) {

               glyphVector = PrintTextUtility.createGlyphVector(
                                                             TEXT_FONT, 
                                                             info.logicalLineSegment, tabExpander); 
               textX = this.rightAlignedX( i, insets.left, info.lineWidth, textPanelWidth); 

               PrintTextUtility.drawGlyphVector(glyphVector, textX, nextLineY, g0);
            }

            nextLineY += lineHeight;
         } // each line
      } else { 
         // StyleConstants.ALIGN_JUSTIFIED

         Segment segment = null;

         for ( int i = startLine; i <= endLine; i++ ) {

            info = (WrapTextUtility.LogicalLineInfoHolder) this.lines2.get(i);

            if (info.lineWidth > 0) {

               glyphVector = PrintTextUtility.createGlyphVector(
                                                             TEXT_FONT, 
                                                             info.logicalLineSegment, tabExpander); 
               segment = info.logicalLineSegment;

               // The last line of a paragraph, and lines of 10 characters or fewer, stay
               // left-aligned instead of being stretched.
               if (!info.lastLogicalLine && segment.count > 10) {
                  JustifyTextUtility.justifyGlyphVector(segment, glyphVector, textPanelWidth, size);
               }

               PrintTextUtility.drawGlyphVector(glyphVector, x0, nextLineY, g0);
            }

            nextLineY += lineHeight;
         } // each line
      }
   }

   private int centeredX(int lineNo, int marginLeft, int lineWidth, int maxWidth) {

      int newX = marginLeft;
      float adjustWidth;

      if (lineWidth < maxWidth) {

         adjustWidth = (maxWidth - lineWidth) / 2.0f;

         newX = (int) (newX + adjustWidth);
      }

      return newX;
   }

   private int rightAlignedX(int lineNo, int marginLeft, int lineWidth, int maxWidth) {

      int newX = marginLeft;

      if (lineWidth < maxWidth) {
         newX += (maxWidth - lineWidth);
      }

      return newX;
   }

   private void layoutLines(int newWidth) {

      TabExpander tabExpander = this.getTabExpander();
      char[] line = null;
      int lineCount = super.getLineCount();

      // The ArrayList will be overwritten
      this.lines2.clear();

      for (int i = 0; i < lineCount; i++) {
         line = this.getLine(i);

         // Iterates source lines in order, so the wrapped lines keep the source order.
         WrapTextUtility.breakString( TEXT_FONT, line, tabExpander
                                     ,newWidth, this.lines2);
      }
   }

   private Segment getLogicalLineSegment(int index) {

      Segment segment = null;
      WrapTextUtility.LogicalLineInfoHolder info = (WrapTextUtility.LogicalLineInfoHolder) this.lines2.get(index);

      segment = info.logicalLineSegment;

      return segment;
   }

   private int getCachedWidth() {
      return this.cachedWidth;
   }

   private void setCachedWidth(int newWidth) {
      this.cachedWidth = newWidth;
   }

}
