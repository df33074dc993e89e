/*
 * Builds sample page header and footer decorations. Two of them are styled documents typed into a
 * throwaway JTextPane. The other two are note objects built from plain strings, a colour and a
 * font size. Bracketed tokens such as [-d-], [-t-], [-p-], [-n-] and [-T-] are inserted as
 * ordinary text. Each method builds new objects and shares no state with the others.
 * createDecorationStyle supplies a fresh base style of italic, blue, 14 point text on each call.
 */
package bellator.attribute;

import java.awt.Color;

import javax.swing.JTextPane;
import javax.swing.text.AttributeSet;
import javax.swing.text.DefaultStyledDocument;
import javax.swing.text.Document;
import javax.swing.text.SimpleAttributeSet;
import javax.swing.text.StyleConstants;

import jpdf.attribute.PageFootDocument;
import jpdf.attribute.PageFootNotes;
import jpdf.attribute.PageHeadDocument;
import jpdf.attribute.PageHeadNotes;

/** Some sample demo decorations with examples of
  *  the use of each of the dynamic field properties.
  */
public class DemoDecorations {

  /**
   * Each run of text is written in three steps. With no selection, setCharacterAttributes sets the
   * input attributes used for the next insertion. The caret is kept at the end of the document,
   * and replaceSelection then inserts the text there. Passing false merges the style into the
   * input attributes; passing true with defaultAttribs restores the plain style.
   */
  public static PageFootDocument createPageFootDocument() {
    JTextPane component = null;
    Document textDocument = null;
    AttributeSet defaultAttribs = null;
    SimpleAttributeSet attribs = createDecorationStyle();
    
    component = new JTextPane();
    textDocument = component.getDocument();
    // These attributes are read before any styling is applied, so they hold the pane's plain style
    // and can be used to reset it between styled runs.
    defaultAttribs = component.getCharacterAttributes();
    component.replaceSelection("This material was printed on ");
    component.setCharacterAttributes(attribs, false);
    component.setCaretPosition(textDocument.getLength());
    component.replaceSelection("[-d-]"); // date field
    component.setCharacterAttributes(defaultAttribs, true);
    component.setCaretPosition(textDocument.getLength());
    component.replaceSelection("  at ");
    component.setCharacterAttributes(attribs, false);
    component.setCaretPosition(textDocument.getLength());
    component.replaceSelection("[-t-]"); // time field
    component.setCharacterAttributes(defaultAttribs, true);
    component.setCaretPosition(textDocument.getLength());
    component.replaceSelection("  using the ");
    // Changing the shared attribs here affects only the runs inserted after this point. Because
    // the style is merged, italic set to false cancels the italic from the base style.
    StyleConstants.setItalic(attribs, false);
    StyleConstants.setBold(attribs, true);
    StyleConstants.setForeground(attribs, Color.RED);
    component.setCharacterAttributes(attribs, false);
    component.setCaretPosition(textDocument.getLength());

    // Only the letter J is red and bold; the "ava " that follows goes back to plain style, and the
    // same is done below for the green P of Print.
    component.replaceSelection("J");
    component.setCharacterAttributes(defaultAttribs, true);
    component.setCaretPosition(textDocument.getLength());
    component.replaceSelection("ava ");
    // The set is still bold and no longer italic; only the colour changes, to a medium green.
    StyleConstants.setForeground(attribs, new Color(0, 128, 0));
    component.setCharacterAttributes(attribs, false);
    component.setCaretPosition(textDocument.getLength());

    component.replaceSelection("P");
    component.setCharacterAttributes(defaultAttribs, true);
    component.setCaretPosition(textDocument.getLength());
    component.replaceSelection("rint Dialog Framework Demo -- version 2.0.0.");

    // A JTextPane's default styled document is a DefaultStyledDocument, so this cast holds for a
    // pane created as above.
    return(new PageFootDocument((DefaultStyledDocument)component.getStyledDocument()));
  }
  
  
  public static PageFootNotes createPageFootNotes() {
    String pgSuffix = "";
    // The values are passed by position after the date and time string, so the variable names need
    // not match the meaning of the constructor's parameters.
    String pgPrefix = "Page [-p-] of [-n-]";
    Color pgColor = Color.blue;
    float pgSize = 12.0F;
    return(new PageFootNotes(
             "[-d-] [-t-]", pgSuffix, pgPrefix, pgColor, pgSize));
  }
  
  public static PageHeadDocument createPageHeadDocument() {
    JTextPane component = null;
    Document textDocument = null;
    SimpleAttributeSet attribs = createDecorationStyle();
    
    component = new JTextPane();
    textDocument = component.getDocument();
    component.replaceSelection("Title: ");
    component.setCharacterAttributes(attribs, false);
    component.setCaretPosition(textDocument.getLength());
    component.replaceSelection("[-T-]"); // replace with job title

    return(new PageHeadDocument((DefaultStyledDocument)component.getStyledDocument()));
  }
  
  public static PageHeadNotes createPageHeadNotes() {  
    String pgSuffix = "";
    String pgPrefix = "[-T-]";
    Color pgColor = Color.blue;
    float pgSize = 24.0F;
    // The argument order differs from the footer notes: here the two strings come first and an
    // empty string third.
    return(new PageHeadNotes(pgSuffix, pgPrefix, "", pgColor, pgSize));
  }
  
  /**
   * A new set is returned on every call, so the edits made at the end of createPageFootDocument do
   * not affect the header.
   */
  private static SimpleAttributeSet createDecorationStyle() {
    SimpleAttributeSet attribs = new SimpleAttributeSet();
    StyleConstants.setItalic(attribs, true);
    StyleConstants.setForeground(attribs, Color.blue);
    StyleConstants.setFontSize(attribs, 14);
    return(attribs);
  }
}
