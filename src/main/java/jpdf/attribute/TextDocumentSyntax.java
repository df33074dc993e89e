/*
 * Base for attributes whose value is a Swing text document, kept as a copy taken at construction
 * with the source's listeners detached. getDocumentClone and getFormattedDocument hand out copies
 * made through CloneUtility, while getValue returns the stored document itself.
 * getFormattedDocument lets a PrintParameterHolder replace markers in such a copy. createDocument
 * builds a styled document from plain text.
 */
package jpdf.attribute;

import java.awt.Color;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.io.Serializable;

import javax.print.attribute.Attribute;
import javax.swing.event.DocumentListener;
import javax.swing.event.UndoableEditListener;
import javax.swing.text.AbstractDocument;
import javax.swing.text.BadLocationException;
import javax.swing.text.DefaultStyledDocument;
import javax.swing.text.SimpleAttributeSet;
import javax.swing.text.StyleConstants;

import jpdf.manage.PrintParameterHolder;

import priritec.system.utility.CloneUtility;

public abstract class TextDocumentSyntax implements Serializable, CloneableValueAttribute {
  private static final long serialVersionUID = 120L;
  
  protected final AbstractDocument DOCUMENT;
  
  protected TextDocumentSyntax(AbstractDocument document) {
    this.DOCUMENT = cloneWithoutListeners(document);
  }
  
  public Attribute cloneAttribute() {
    return createNewInstance(this.DOCUMENT);
  }
  
  /**
   * Only a positive fontSize, a non-null fontFamily or color, and a true centered flag are
   * applied; anything else keeps the document's defaults.
   */
  public static DefaultStyledDocument createDocument(String text, String fontFamily, int fontSize, Color color, boolean centered) {
    SimpleAttributeSet opt = new SimpleAttributeSet();
    if (fontSize > 0) {
      StyleConstants.setFontSize(opt, fontSize);
    } 
    if (fontFamily != null) {
      StyleConstants.setFontFamily(opt, fontFamily);
    } 
    if (color != null) {
      StyleConstants.setForeground(opt, color);
    } 
    if (centered) {
      StyleConstants.setAlignment(opt, 1);
    } 
    DefaultStyledDocument doc = new DefaultStyledDocument();
    try {
      doc.insertString(0, text, opt);
      // Centering is paragraph-level, so it is applied again over the inserted range after the
      // character attributes.
      if (centered)
        doc.setParagraphAttributes(0, text.length(), opt, true); 
    } catch (Exception exception) {}
    // Exceptions from either step are ignored, so a failure leaves the document empty or not
    // centered instead of reaching the caller.
    return doc;
  }
  
  public boolean equals(Object object) {
    if (!(object instanceof TextDocumentSyntax))
      return false; 
    AbstractDocument doc = ((TextDocumentSyntax)object).getValue();
    // Equal only when both wrap the same document object; two instances with identical text but
    // separate documents compare unequal.
    if (this.DOCUMENT == doc)
      return true; 
    return false;
  }
  
  /**
   * Each call returns a fresh copy from copyDocument, so the caller may edit it without affecting
   * the stored document.
   */
  public AbstractDocument getDocumentClone() {
    return copyDocument();
  }
  
  public AbstractDocument getValue() {
    return this.DOCUMENT;
  }
  
  public int hashCode() {
    return this.DOCUMENT.hashCode();
  }
  
  public boolean isContainingOnlyWhitespace() {
    return isContainingOnlyWhitespace(this.DOCUMENT);
  }
  
  /**
   * An empty document counts as whitespace-only; e.g. text of two spaces and a newline gives true,
   * while a BadLocationException gives false.
   */
  public static boolean isContainingOnlyWhitespace(AbstractDocument document) {
    int length = document.getLength();
    if (length == 0)
      return true; 
    try {
      String text = document.getText(0, length);
      for (int i = 0; i < length; i++) {
        if (!Character.isWhitespace(text.charAt(i)))
          return false; 
      } 
      return true;
    } catch (BadLocationException badLocationException) {
      return false;
    } 
  }
  
  public String toString() {
    String str = null;
    int length = this.DOCUMENT.getLength();
    try {
      String str1;
      // Text over 40 characters is cut: a 100-character document shows its first 40 followed by
      // ... [length=100].
      if (length > 40) {
        str1 = String.valueOf(String.valueOf(this.DOCUMENT.getText(0, 40))).concat(String.valueOf("... [length=" + length + "]"));
      } else {
        str1 = String.valueOf(String.valueOf(this.DOCUMENT.getText(0, length))).concat(String.valueOf(" [length=" + length + "]"));
      } 
      // Newlines become the ¶ mark so the result stays on one line.
      str = str1.replace('\n', '¶');
    } catch (BadLocationException badLocationException) {
      str = "Document Length = " + length;
    } 
    return str;
  }
  
  protected abstract TextDocumentSyntax createNewInstance(AbstractDocument document);
  
  protected AbstractDocument getFormattedDocument(PrintParameterHolder holder) {
    // A null holder, or one whose title is the [[No Replace]] marker, gets the stored document
    // itself and not a copy.
    if (holder == null)
      return this.DOCUMENT; 
    if (holder.title == "[[No Replace]]")
      return this.DOCUMENT; 
    // Markers are replaced in a copy, so the stored document keeps its placeholders for later
    // calls.
    AbstractDocument doc = copyDocument();
    // The cast picks the holder's DefaultStyledDocument overload when the copy has that type, and
    // the AbstractDocument overload otherwise.
    if (doc instanceof DefaultStyledDocument) {
      holder.replaceMarkers((DefaultStyledDocument)doc);
    } else {
      holder.replaceMarkers(doc);
    } 
    return doc;
  }
  
  private AbstractDocument copyDocument() {
    AbstractDocument doc = null;
    try {
      doc = (AbstractDocument)CloneUtility.deepClone(this.DOCUMENT);
    } catch (Exception exception) {
      // Any failure from CloneUtility is rethrown as IllegalStateException with the original as
      // its cause.
      IllegalStateException illegalStateException = new IllegalStateException("Could not clone Text Document.");
      illegalStateException.initCause(exception);
      throw illegalStateException;
    } 
    return doc;
  }
  
  // Listeners are detached while cloning so they are not copied along, then restored.
  private AbstractDocument cloneWithoutListeners(AbstractDocument document) {
    UndoableEditListener[] undoableEditListener = document.getUndoableEditListeners();
    DocumentListener[] documentListener = document.getDocumentListeners();
    AbstractDocument doc = null;
    IllegalStateException illegalStateException = null;
    int i;
    for (i = 0; i < undoableEditListener.length; i++)
      document.removeUndoableEditListener(undoableEditListener[i]); 
    for (i = 0; i < documentListener.length; i++)
      document.removeDocumentListener(documentListener[i]); 
    try {
      doc = (AbstractDocument)CloneUtility.deepClone(document);
    } catch (Exception exception) {
      illegalStateException = new IllegalStateException("Could not clone Text Document.");
      illegalStateException.initCause(exception);
    } 
    // Listeners are put back before any clone failure is thrown, so the caller's document ends
    // with the same listeners either way.
    for (i = 0; i < undoableEditListener.length; i++)
      document.addUndoableEditListener(undoableEditListener[i]); 
    for (i = 0; i < documentListener.length; i++)
      document.addDocumentListener(documentListener[i]); 
    if (illegalStateException != null)
      throw illegalStateException; 
    return doc;
  }
  
  private void writeObject(ObjectOutputStream stream) throws IOException {
    stream.defaultWriteObject();
  }
}
