/*
 * Types into a PageRangeField key by key with NumericFieldTest.type and checks which keys it
 * refuses. The field only filters characters, and its text is then parsed by javax.print
 * PageRanges.
 */
package priritec.gui.component.field;

import static org.junit.jupiter.api.Assertions.assertEquals;

import javax.print.attribute.standard.PageRanges;

import org.junit.jupiter.api.Test;

class PageRangeFieldTest {

  @Test
  void acceptsPageRangesAndRefusesTheRest() {
    final PageRangeField field = new PageRangeField();

    assertEquals("", NumericFieldTest.type(field, "-,"), "a range starts with a page number");
    assertEquals("1-3, 5", NumericFieldTest.type(field, "1-3, 5"));
    // "x", ";" and "." are each refused, so the text is unchanged.
    assertEquals("1-3, 5", NumericFieldTest.type(field, "x;."));
    // A dash after a page number goes in, but a second dash in a row is refused.
    assertEquals("1-3, 5-", NumericFieldTest.type(field, "--"));
    // "7" and "," go in, then a second comma and a dash right after a comma are refused.
    assertEquals("1-3, 5-7,", NumericFieldTest.type(field, "7,,-"));
    field.setText("");
    assertEquals("1-3, 5", NumericFieldTest.type(field, "1-3, 5"));
    assertEquals(new PageRanges("1-3,5"), new PageRanges(field.getText()), "the caller parses the text");

    // PageRanges.toString writes the ranges without spaces, and the field takes that text as it is
    // set.
    field.setText(new PageRanges("2-4,8").toString());
    assertEquals("2-4,8", field.getText());
  }
}
