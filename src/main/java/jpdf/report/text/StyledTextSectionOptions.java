/*
 * Options for a report section shown in a JTextPane. The content is given as a string, as a file
 * read whole into a string, or as a ready StyledDocument. Each constructor sets exactly one of
 * text and styledDocument and leaves the other null. ReportTextPane installs the text when it is
 * present and the document otherwise, then applies the section font and color to the whole pane.
 * addSectionComponents builds a new pane on each call and hands it to the inherited
 * addSectionComponents.
 */
package jpdf.report.text;

import java.awt.Color;
import java.awt.Font;
import java.io.File;
import java.util.ArrayList;

import javax.print.attribute.PrintRequestAttributeSet;
import javax.swing.JTextPane;
import javax.swing.text.StyledDocument;

import jpdf.report.AbstractSectionOptions;
import jpdf.report.ReportStandardizer;
import jpdf.report.decoration.ReportDecorationBuilder;

import priritec.system.utility.TextFiles;

public class StyledTextSectionOptions
extends AbstractSectionOptions {




   /**
    * ReportTextPane uses these static accessors to read the two content fields.
    */
   static String textOf(StyledTextSectionOptions options) {
      return options.text;
   }

   static StyledDocument styledDocumentOf(StyledTextSectionOptions options) {
      return options.styledDocument;
   }

   /**
    * Non-null only when a StyledDocument constructor was used.
    */
   private final StyledDocument styledDocument;

   /**
    * Non-null only when a String or File constructor was used, and the pane prefers it over the
    * document.
    */
   private final String text;

   private Font sectionFont = ReportStandardizer.getDefaultSectionContentFont();

   private Color sectionTextColor = Color.BLACK;








   /**
    * @param attributes the attributes for printing the section.
    * @param fileForText the file whose text is printed; it will be
    *     applied to a JTextPane.
    */
   public StyledTextSectionOptions(PrintRequestAttributeSet attributes, String title, File fileForText)
   throws Exception {
      // The file becomes one String through TextFiles.readFile, so it takes the plain-text path,
      // not the StyledDocument path.
      this(attributes, title, TextFiles.readFile(fileForText.getPath()));
   }

   public StyledTextSectionOptions( PrintRequestAttributeSet attributes, String title, String sectionText ) {
      super(attributes, title);

      this.text = sectionText;
      this.styledDocument = null;
   }

   public StyledTextSectionOptions( PrintRequestAttributeSet attributes, String title, StyledDocument styledDocument ) {
      super(attributes, title);

      this.styledDocument = styledDocument;
      this.text = null;
   }

   public StyledTextSectionOptions(PrintRequestAttributeSet attributes
                                  ,ReportDecorationBuilder headerBuilder
                                  ,ReportDecorationBuilder footerBuilder
                                  ,File fileForText)
   throws Exception {
      this(attributes, headerBuilder, footerBuilder, TextFiles.readFile(fileForText.getPath()));
   }

   public StyledTextSectionOptions( PrintRequestAttributeSet attributes
                                 ,ReportDecorationBuilder headerBuilder
                                 ,ReportDecorationBuilder footerBuilder
                                 ,String sectionText) {
      super(attributes, headerBuilder, footerBuilder);

      this.text = sectionText;
      this.styledDocument = null;
   }

   public StyledTextSectionOptions( PrintRequestAttributeSet attributes
                                 ,ReportDecorationBuilder headerBuilder
                                 ,ReportDecorationBuilder footerBuilder
                                 ,StyledDocument styledDocument ) {
      super(attributes, headerBuilder, footerBuilder);

      this.styledDocument = styledDocument;
      this.text = null;
   }

   ////////////////////////////////////////////////////////////
   // AbstractSectionOptions methods
   ////////////////////////////////////////////////////////////
   public int addSectionComponents(ArrayList toList) {
      // A new pane is built on every call, so font and color set beforehand are used.
      return this.addSectionComponents(toList, buildSectionTextPane());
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

   /**
    * Takes effect only for panes built after this call, since ReportTextPane reads the font when
    * it is constructed.
    */
   public void setSectionFont( Font font ) {

      this.sectionFont = font;
   }

   public void setSectionTextColor( Color color ) {

      this.sectionTextColor = color;
   }

   protected ReportTextPane buildSectionTextPane() {
      return new ReportTextPane(this);
   }

   ////////////////////////////////////////////////////////////
   // inner classes 
   ////////////////////////////////////////////////////////////
   protected static class ReportTextPane
   extends JTextPane {

      public ReportTextPane(StyledTextSectionOptions options) {

         // The text wins whenever it is non-null; the styled document is installed only when there
         // is no text.
         if (StyledTextSectionOptions.textOf(options) != null) {

            this.setText(StyledTextSectionOptions.textOf(options));
         } else {

            this.setStyledDocument(StyledTextSectionOptions.styledDocumentOf(options));
         }

         // It might be better to use the document's font and
         // text color?! 
         this.setFont(options.getSectionFont());
         // Set after the content is installed, so the color applies to the whole pane.
         this.setForeground(options.getSectionTextColor());

         // Not opaque, so the pane paints no background of its own behind the text.
         this.setOpaque(false);
         // The name comes from the options object, the same way the other section components in
         // this package are named.
         this.setName(options.computeContentComponentName(this));
      }
   }
}
