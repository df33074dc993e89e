/*
 * Options for a report section shown in a JTextArea holding one String, given directly or read
 * whole from a file. The wrap flag, font and color are read when addSectionComponents builds the
 * area, so they must be set before that call. With wrapping on, lines break at word boundaries.
 * With it off, the area is tagged with the JPDF_NoFitWidthScale client property instead.
 */
package jpdf.report.text;

import java.awt.Color;
import java.awt.Font;
import java.io.File;
import java.util.ArrayList;

import javax.print.attribute.PrintRequestAttributeSet;
import javax.swing.JTextArea;

import jpdf.report.AbstractSectionOptions;
import jpdf.report.ReportStandardizer;
import jpdf.report.decoration.ReportDecorationBuilder;

import priritec.system.utility.TextFiles;

public class TextSectionOptions
extends AbstractSectionOptions {




   private Font sectionFont = ReportStandardizer.getDefaultSectionContentFont();

   private Color sectionTextColor = Color.BLACK;

   /**
    * Defaults to true; unlike the plain-text options class in this package, changing it here has
    * no link to any alignment setting.
    */
   private boolean toWrapText = true;

   public final String SECTION_TEXT;








   public TextSectionOptions(PrintRequestAttributeSet attributes, String title, File fileForText)
   throws Exception {
      // Reads the whole file with TextFiles.readFile and passes the result to the String
      // constructor.
      this(attributes, title, TextFiles.readFile(fileForText.getPath()));
   }

   public TextSectionOptions(PrintRequestAttributeSet attributes, String title, String sectionText) {
      super(attributes, title);
      this.SECTION_TEXT = sectionText;
   }

   public TextSectionOptions(PrintRequestAttributeSet attributes
                            ,ReportDecorationBuilder headerBuilder
                            ,ReportDecorationBuilder footerBuilder
                            ,File fileForText)
   throws Exception {
      this(attributes, headerBuilder, footerBuilder, TextFiles.readFile(fileForText.getPath()));
   }

   public TextSectionOptions( PrintRequestAttributeSet attributes
                                 ,ReportDecorationBuilder headerBuilder
                                 ,ReportDecorationBuilder footerBuilder
                                 ,String sectionText) {
      super(attributes, headerBuilder, footerBuilder);
      this.SECTION_TEXT = sectionText;
   }

   ////////////////////////////////////////////////////////////
   // AbstractSectionOptions methods
   ////////////////////////////////////////////////////////////
   public int addSectionComponents(ArrayList toList) {
      // Builds a fresh text area on every call, so settings changed in between apply to the next
      // area only.
      return this.addSectionComponents(toList, buildSectionTextArea());
   }

   ////////////////////////////////////////////////////////////
   // instance methods 
   ////////////////////////////////////////////////////////////
   public Font getSectionFont() {
      return this.sectionFont;
   }

   public Color getSectionTextColor() {
      return this.sectionTextColor;
   }

   public boolean isToWrapText() {
      return this.toWrapText;
   }

   public void setSectionFont(Font font) {
      this.sectionFont = font;
   }

   public void setSectionTextColor(Color color) {
      this.sectionTextColor = color;
   }

   public void setToWrapText(boolean toWrapText) {
      this.toWrapText = toWrapText;
   }

   protected ReportTextArea buildSectionTextArea() {
      return new ReportTextArea(this);
   }

   ////////////////////////////////////////////////////////////
   // inner classes 
   ////////////////////////////////////////////////////////////
   protected static class ReportTextArea
   extends JTextArea {

      public ReportTextArea(TextSectionOptions options) {
         super(options.SECTION_TEXT);

         // Wrapped text breaks at word boundaries within the area's width. Unwrapped text keeps
         // its own line lengths and is marked with the JPDF_NoFitWidthScale client property.
         if (options.isToWrapText()) {
            this.setLineWrap(true);
            this.setWrapStyleWord(true);
         } else {
            this.putClientProperty("JPDF_NoFitWidthScale", Boolean.TRUE);
         }

         // Font and color are applied after the text is set, so they cover all of it.
         this.setFont(options.getSectionFont());
         this.setForeground(options.getSectionTextColor());
         // The name comes from the options object, the same way the other section components are
         // named.
         this.setName(options.computeContentComponentName(this));
      }
   }
}
