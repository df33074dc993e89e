/*
 * Builds the instruction page of the Short Form TX as a fixed layout: a logo painted in the
 * background, a title ruled off by a shaded line, and the instructions split into two HTML
 * columns. Every part is placed by an absolute rectangle, so the title band from y 4, the rule at
 * y 50 and the column panel from y 60 must stay in that top to bottom order or they overlap.
 */
package bellator.gui.report.copyright;

import java.awt.Rectangle;

import jpdf.report.form.FormPanel;
import jpdf.report.form.text.HtmlFormEditorPane;

/**
 * The detail page of the Short Form TX: the instructions for filling in the form.
 */
public class DetailComponentProvider extends CopyrightFormComponents
{
   /**
    * Spaces 1 to 4 go in the left column; the text is HTML, so sections are separated by <P> tags,
    * not newlines.
    */
   private static final String LEFT_TEXT =
      "<B>Who may use this form:</B> the author and owner of the copyright in a new literary work "
      + "that is not a work made for hire, written by one living author."
      + "<P><B>Space 1, Title:</B> give the title as it appears on the work."
      + "<P><B>Space 2, Name and Address:</B> give the author's legal name and mailing address, "
      + "and the phone, fax and e-mail at which the Copyright Office may reach the author."
      + "<P><B>Space 3, Year of Creation:</B> the year the work was completed."
      + "<P><B>Space 4, Publication:</B> if the work has been published, give the date and nation of first publication.";

   /**
    * Spaces 5 to 9 and the mailing instructions go in the right column, continuing the numbering
    * of the left one.
    */
   private static final String RIGHT_TEXT =
      "<B>Space 5, Type of Authorship:</B> check every kind of material the author created."
      + "<P><B>Space 6, Signature:</B> the author or an authorized agent must sign the certification."
      + "<P><B>Space 7, Person to Contact:</B> optional; check the box if the contact is the author."
      + "<P><B>Spaces 8 and 9:</B> the address the certificate is mailed to, and the deposit account, if any."
      + "<P><B>Send in one envelope:</B> the completed form, the filing fee and one copy of the work.";

   public DetailComponentProvider()
   {
      super();

      // Painted behind the components at the page origin.
      addBackgroundPainter(new LogoPainter(0, 0));

      // The title starts 50 units in, clear of the top left corner, and its width is cut by the
      // same 50 so it ends at the form's right edge.
      add(new HtmlFormEditorPane("<H2 style='MARGIN-TOP: 0px; '>Instructions for Short Form TX</H2>", SUBTITLE_FONT),
          new Rectangle(50, 4, FORM_WIDTH - 50, 40));
      addBackgroundDrawLine(SHADED_COLOR, LINE_STROKE_4, 0, 50, FORM_WIDTH, 50);

      // Both columns share one panel 300 high, starting 10 below the rule.
      add(FormPanel.buildTwoColumnDisplayPanel(new HtmlFormEditorPane(LEFT_TEXT, SUBTITLE_FONT),
                                               new HtmlFormEditorPane(RIGHT_TEXT, SUBTITLE_FONT),
                                               OFFSET_ALL_BORDER, 20),
          new Rectangle(0, 60, FORM_WIDTH, 300));
   }
}
