/*
 * Options for a report section whose content is HTML, given either as a string or as a URL; each
 * constructor sets one of the two fields and nulls the other. When components are requested, it
 * builds a read-only, transparent HTML editor pane using the current default font. It then passes
 * the pane to the inherited addSectionComponents. If reading the URL fails, the IOException goes
 * to PrintManager.handleException and the section contributes no component.
 */
package jpdf.report.text;

import java.awt.Font;
import java.io.IOException;
import java.net.URL;
import java.util.ArrayList;

import javax.print.attribute.PrintRequestAttributeSet;

import jpdf.manage.PrintManager;
import jpdf.report.AbstractSectionOptions;
import jpdf.report.ReportStandardizer;

import priritec.gui.component.html.HtmlEditorPane;

public class HtmlSectionOptions
extends AbstractSectionOptions {




   /**
    * buildSectionEditorPane checks this first; only when it is null is the URL used.
    */
   public final String SECTION_HTML_TEXT;

   public final URL SECTION_HTML_URL;

   private Font defaultFont = ReportStandardizer.getDefaultSectionContentFont();








   public HtmlSectionOptions(PrintRequestAttributeSet attributes, URL url)
   throws Exception {
      super(attributes);

      this.SECTION_HTML_URL  = url;
      this.SECTION_HTML_TEXT = null;
   }

   public HtmlSectionOptions(PrintRequestAttributeSet attributes, String htmlText) {

      super(attributes);

      this.SECTION_HTML_URL  = null;
      this.SECTION_HTML_TEXT = htmlText;
   }

   ////////////////////////////////////////////////////////////
   // AbstractSectionOptions methods
   ////////////////////////////////////////////////////////////
   /**
    * Adds nothing and returns 0 if no editor pane could be built.
    */
   public int addSectionComponents(ArrayList toList) {
      ReportHtmlEditorPane editorPane = null;

      editorPane = this.buildSectionEditorPane();

      // A null pane means reading the URL threw an IOException, which was already handed to
      // PrintManager.
      if (editorPane == null) {
         return 0;
      }

      int count = this.addSectionComponents(toList, editorPane);

      return count;
   }

   ////////////////////////////////////////////////////////////
   // instance methods 
   ////////////////////////////////////////////////////////////
   public Font getDefaultFont() {
      return this.defaultFont;
   }

   public void setDefaultFont(Font font) {
      this.defaultFont = font;
   }

   /**
    * Text takes priority over the URL; an IOException from the URL is passed on to
    * PrintManager.handleException and null is returned.
    */
   protected ReportHtmlEditorPane buildSectionEditorPane() {

      ReportHtmlEditorPane editorPane = null;

      if (this.SECTION_HTML_TEXT != null) {
         editorPane = new ReportHtmlEditorPane(this, this.SECTION_HTML_TEXT);
      } else {
         try {
            editorPane = new ReportHtmlEditorPane(this, this.SECTION_HTML_URL);
         } catch (IOException ioex) {
            PrintManager.handleException(ioex);
         }
      }

      return editorPane;
   }

   ////////////////////////////////////////////////////////////
   // inner classes
   ////////////////////////////////////////////////////////////
   /**
    * A read-only, transparent HTML pane for the section content.
    */
   protected static class ReportHtmlEditorPane
   extends HtmlEditorPane {

      public ReportHtmlEditorPane(HtmlSectionOptions options, String htmlText) {
         // The font is read here, when the pane is built, so setDefaultFont must be called before
         // addSectionComponents to take effect.
         super(htmlText, options.getDefaultFont());

         this.setEditable(false);
         this.setOpaque(false);
         // The name comes from the options object and is computed for this pane once its content
         // is loaded.
         this.setName(options.computeContentComponentName(this));

      }

      public ReportHtmlEditorPane(HtmlSectionOptions options, URL url)
      throws IOException {
         super(url, options.getDefaultFont());

         this.setEditable(false);
         this.setOpaque(false);
         this.setName(options.computeContentComponentName(this));
      }

   }
}
