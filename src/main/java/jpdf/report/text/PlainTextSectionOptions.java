package jpdf.report.text;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Toolkit;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;

import javax.print.attribute.PrintRequestAttributeSet;
import javax.swing.JPanel;
import javax.swing.text.StyleConstants;
import javax.swing.text.TabExpander;

import jpdf.report.AbstractSectionOptions;
import jpdf.report.ReportStandardizer;
import jpdf.report.decoration.ReportDecorationBuilder;

import priritec.system.utility.TextFiles;
import priritec.system.utility.TextWrapper;

/**
 * Section options for plain text lines. They are drawn by a wrapping panel, or by a non-wrapping
 * line panel when wrapping is off.
 */
public class PlainTextSectionOptions
extends AbstractSectionOptions {




   /**
    * Gives the nested panels the tab expander. It stays null unless setTabStops was called.
    */
   static TabExpander tabExpanderOf(PlainTextSectionOptions sectionOptions) {
      return sectionOptions.getTabExpander();
   }

   public final String[] SECTION_TEXT_LINE;

   private Font sectionFont = ReportStandardizer.getDefaultSectionContentFont();

   private Color sectionTextColor = Color.BLACK;

   private boolean toWrapText = true;

   /**
    * -1 means unset. getLineHeight then derives the height from the section font.
    */
   private int lineHeight = -1;

   private int pageBottomAdjustment = 0;

   private TabExpander tabExpander = null;

   private int textAlignment = StyleConstants.ALIGN_LEFT;

   /**
    * Smallest spacing between tab stops, in points, accepted by both tab expanders.
    */
   public static final int MINIMUM_TAB_STOP_INTERVAL = 8;








   public PlainTextSectionOptions(PrintRequestAttributeSet attributes, String title, File fileForText)
   throws IOException {
      // FileReader reads with the platform default character encoding.
      this(attributes, title, TextFiles.readLines(new FileReader(fileForText)));
   }

   public PlainTextSectionOptions(PrintRequestAttributeSet attributes, String title, String sectionText ) {
      this(attributes, title, TextWrapper.splitLines(sectionText));
   }

   public PlainTextSectionOptions(PrintRequestAttributeSet attributes, String title, String[] textLines) {
      super(attributes, title);

      this.SECTION_TEXT_LINE = textLines;
   }

   public PlainTextSectionOptions(PrintRequestAttributeSet attributes
                                ,ReportDecorationBuilder headerBuilder
                                ,ReportDecorationBuilder footerBuilder
                                ,File fileForText)
   throws IOException {
      this(attributes, headerBuilder, footerBuilder, TextFiles.readLines(new FileReader(fileForText)));
   }

   public PlainTextSectionOptions( PrintRequestAttributeSet attributes
                                 ,ReportDecorationBuilder headerBuilder
                                 ,ReportDecorationBuilder footerBuilder
                                 ,String sectionText) {
      this(attributes, headerBuilder, footerBuilder, TextWrapper.splitLines(sectionText));
   }

   public PlainTextSectionOptions( PrintRequestAttributeSet attributes
                                 ,ReportDecorationBuilder headerBuilder
                                 ,ReportDecorationBuilder footerBuilder
                                 ,String[] textLines ) {
      super(attributes, headerBuilder, footerBuilder);

      this.SECTION_TEXT_LINE = textLines;
   }

   ////////////////////////////////////////////////////////////
   // instance methods
   ////////////////////////////////////////////////////////////
   /**
    * The resulting line height must be greater than 4.
    */
   public int addToLineHeight(int delta) {
      // The first call adds to the font-derived height, e.g. 14 + (-2) = 12. A result of 4 or less
      // throws and leaves the height unchanged.
      int newVal = this.getLineHeight() + delta;
      this.setLineHeight(newVal);
      return newVal;
   }

   public int addSectionComponents(ArrayList toList) {
      return this.addSectionComponents(toList, buildSectionTextPanel());
   }

   /**
    * Return the Height of Lines to print, in points. This number will 
    * be used from line-to-line. Defaults to the height of the section font.
    */
   public int getLineHeight() {
      int lineHeight = this.lineHeight;

      // Not cached: the font is measured again on every call, so changing the section font also
      // changes the default height.
      if (lineHeight < 0) {
         Toolkit defaultToolkit = Toolkit.getDefaultToolkit();
         FontMetrics fontMetrics = defaultToolkit.getFontMetrics(this.getSectionFont());

         lineHeight = fontMetrics.getHeight();
      }

      return lineHeight;
   }

   public int getPageBottomAdjustment() {
      return this.pageBottomAdjustment;
   }

   public Font getSectionFont() {
      return this.sectionFont;
   }

   public Color getSectionTextColor() {
      return this.sectionTextColor;
   }

   public int getTextAlignment() {
      return this.textAlignment;
   }

   public boolean isToWrapText() {
      return this.toWrapText;
   }

   public void setLineHeight(int lineHeight) {

      // Once a height is set, there is no way back to the font-derived default.
      if (lineHeight <= 4) {
         throw new IllegalArgumentException("The Line Height must be greater than 4.");
      }

      this.lineHeight = lineHeight;
   }

   public void setPageBottomAdjustment(int adjustment) {
      this.pageBottomAdjustment = adjustment;
   }

   public void setSectionFont( Font font ) {
      this.sectionFont = font;
   }

   public void setSectionTextColor( Color color ) {
      this.sectionTextColor = color;
   }

   /**
    * Specifies that the Tab Stops be positioned <code>interval</code> 
    * points apart.
    *
    * @param interval The number of points between tab stops.  For example,
    *     <code>8</code> will set the tab stops at 8, 16, 24, etc.
    *
    * @throws IllegalArgumentException if interval is less than 
    *     <code>MINIMUM_TAB_STOP_INTERVAL</code>.
    */
   public void setTabStops(int interval) {

      // The interval is validated in the expander constructor, so a bad value throws before the
      // current expander is replaced.
      BasicTabExpander expander = new BasicTabExpander(interval);

      this.setTabExpander(expander);
   }

   public void setTabStops(int[] stopList) {

      // Neighbouring stops must ascend by at least the minimum. The array is kept rather than
      // copied, so later edits to it change the stops.
      ListTabExpander expander = new ListTabExpander(stopList);

      this.setTabExpander(expander);
   }

   public void setToWrapText(boolean toWrapText) {

      String msg = null;

      // Unwrapped text must be left-aligned. Together with setTextAlignment, this means the
      // alignment must be LEFT before wrapping is turned off.
      if (!toWrapText && (this.getTextAlignment() != StyleConstants.ALIGN_LEFT)) {
         msg = "The text must be wrapped for the currently specified alignment: " + 
               this.alignmentName() + ".  The alignment must be set to LEFT " + 
               "before Wrap Text can be set to FALSE.";
         throw new IllegalArgumentException(msg);
      }

      this.toWrapText = toWrapText;
   }

   public void setTextAlignment(int textAlignment) {

      String msg = null;

      // Throws only when the value matches none of the four StyleConstants alignments.
      if (textAlignment != StyleConstants.ALIGN_CENTER) {
      if (textAlignment != StyleConstants.ALIGN_JUSTIFIED) {
      if (textAlignment != StyleConstants.ALIGN_LEFT) {
      if (textAlignment != StyleConstants.ALIGN_RIGHT) {
         msg = "Invalid Alignment value (" + textAlignment + ").  Must be equal to one of " + 
               "the constants defined in javax.swing.text.StyleConstants.";
         throw new IllegalArgumentException(msg);
      }}}}

      // Any alignment, even LEFT, is rejected while wrapping is off. Turn wrapping on before
      // changing the alignment.
      if (!this.isToWrapText()) {
         msg = "The Text Alignemnt cannot be set for unwrapped text.";
         throw new IllegalArgumentException(msg);
      }

      this.textAlignment = textAlignment;
   }

   protected JPanel buildSectionTextPanel() {

      // Alignment takes effect only in the wrapping panel. The unwrapped panel never receives it.
      if (this.isToWrapText()) {
         return new ReportWrappedTextPanel(this);
      }

      return new ReportTextPanel(this);
   }

   private String alignmentName() {

      String name;

      int textAlignment = this.getTextAlignment();

      if (textAlignment == StyleConstants.ALIGN_LEFT) {
         name = "Left";
      } else if (textAlignment == StyleConstants.ALIGN_CENTER) {
         name = "Center";
      } else if (textAlignment == StyleConstants.ALIGN_RIGHT) {
         name = "Right";
      } else if (textAlignment == StyleConstants.ALIGN_JUSTIFIED) {
         name = "Justify";
      } else {
         // Fallback for values outside the four constants. setTextAlignment never stores such a
         // value.
         name = "???";
      }

      return name;
   }

   private TabExpander getTabExpander() {
      return this.tabExpander;
   }

   private void setTabExpander(TabExpander tabExpander) {
      this.tabExpander = tabExpander;
   }

   ////////////////////////////////////////////////////////////
   // inner classes 
   ////////////////////////////////////////////////////////////
   /**
    * Defines a Tab Expander that takes into consideration the
    * current right X position, and returns the proper next
    * X position.
    * 
    */
   private static class BasicTabExpander
   implements TabExpander {




      private final int tabInterval;

      private BasicTabExpander(int interval) {

         if (interval < PlainTextSectionOptions.MINIMUM_TAB_STOP_INTERVAL) {

            String msg = "Invalid Tab Stop Interval: " + interval + ".  Must " + 
               "be at least " + PlainTextSectionOptions.MINIMUM_TAB_STOP_INTERVAL + 
               ". ";

            throw new IllegalArgumentException(msg);
         }

         this.tabInterval = interval;
      } 

      ////////////////////////////////////////////////////////////
      // TabExcpander methods
      ////////////////////////////////////////////////////////////
      /**
       * Returns the next tab stop on the current line.  To find the
       * next tab stop on this line, this method will find the first
       * multiple m of the tab interval such that x < m.
       * 
       * @param rightX The x position of the right of the current text.
       *
       * @param characterCount The number of characters in the current line.
       *     Is typically ignored in basic TabExpanders.
       *
       * @return The position of the next tab stop.
       */
      public float nextTabStop(float rightX, int characterCount) {

         float nextX;
         // With interval 8, x 13.5 gives multiple 1 and a stop at 16. x 16 gives 24, so a position
         // exactly on a stop moves on to the next one.
         int multiple = (int) (rightX / this.tabInterval);

         nextX = (multiple + 1) * this.tabInterval;

         return nextX;
      }
   }

   /**
    * Defines a Tab Expander that takes into consideration the
    * current right X position, and returns the proper next
    * X position.
    * 
    */
   private static class ListTabExpander
   implements TabExpander {




      private final int[] tabStops;

      private ListTabExpander(int[] stopList) {

         int interval;

         // Only spacing between neighbours is checked, not the first stop. A descending pair gives
         // a negative interval and throws. Empty or single-stop arrays pass.
         for (int i = 1; i < stopList.length; i++) {

            interval = stopList[i] - stopList[i-1];

            if (interval < PlainTextSectionOptions.MINIMUM_TAB_STOP_INTERVAL) {

               String msg = "Invalid Tab Stop Interval: " + interval + ".  Must " + 
                  "be at least " + PlainTextSectionOptions.MINIMUM_TAB_STOP_INTERVAL + 
                  ". ";

               throw new IllegalArgumentException(msg);
            }
         }

         this.tabStops = stopList;
      } 

      ////////////////////////////////////////////////////////////
      // TabExcpander methods
      ////////////////////////////////////////////////////////////
      /**
       * Returns the next tab stop on the current line: the first
       * tab stop in the list that lies right of the current position.
       *
       * <p>If there is no tab stop right of the current position,
       * returns the <code>currentPositionX</code> value.
       * 
       * @param currentPositionX The the current horizontal position,
       *     in points.
       *
       * @param characterCount The number of characters in the current line.
       *     Is typically ignored in basic TabExpanders.
       *
       * @return The position of the next tab stop.
       */
      public float nextTabStop(float currentPositionX, int characterCount) {

         float nextX = currentPositionX;

         // The first stop strictly to the right wins. With stops {10, 30}, x 10 gives 30, while x
         // 35 stays at 35.
         for (int i = 0; i < this.tabStops.length; i++) {

            if (this.tabStops[i] > currentPositionX) {
               nextX = this.tabStops[i];
               break;
            } 
         }

         return nextX;
      }
   }



   public static class ReportTextPanel
   extends TextLinePanel {

      public ReportTextPanel(PlainTextSectionOptions options) {
         // The options are read once, at construction. Later changes to them do not affect a panel
         // already built.
         super( options.SECTION_TEXT_LINE, 
                options.getSectionFont(), 
                options.getLineHeight(), 
                options.getPageBottomAdjustment() );

         this.setName(options.computeContentComponentName(this));
         this.setForeground(options.getSectionTextColor());
         // The expander is null when no tab stops were set.
         this.setTabExpander(PlainTextSectionOptions.tabExpanderOf(options));
      }
   }

   public static class ReportWrappedTextPanel
   extends WrappedLinesPanel {

      public ReportWrappedTextPanel(PlainTextSectionOptions options) {
         super( options.SECTION_TEXT_LINE, 
                options.getSectionFont(), 
                options.getLineHeight(), 
                options.getPageBottomAdjustment() );

         this.setName(options.computeContentComponentName(this));
         this.setForeground(options.getSectionTextColor());
         this.setTabExpander(PlainTextSectionOptions.tabExpanderOf(options));
         // Only the wrapping panel takes an alignment.
         this.setTextAlignment(options.getTextAlignment());
      }
   }
}
