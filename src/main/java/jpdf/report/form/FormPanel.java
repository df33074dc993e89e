package jpdf.report.form;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.LayoutManager;
import java.io.File;
import java.net.URL;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.border.Border;

import jpdf.report.border.SideStrokeBorder;
import jpdf.report.form.text.HtmlFormEditorPane;

/**
 * A canvas component that contains other JComponents. The panel
 * is opaque only when a background color is given.
 **/
public class FormPanel extends JPanel {

  /**
   * Create a panel with the specified layout manager.
   **/
  public FormPanel(LayoutManager manager) {
    this(manager, null, null);
  }

  /**
   * Create a panel with the specified layout manager and border.
   **/
  public FormPanel(LayoutManager manager, Border b) {
    this(manager, b, null);
  }

  /**
   * Create a panel with the specified layout manager and background color.
   **/
  public FormPanel(LayoutManager manager, Color background) {
    this(manager, null, background);
  }

  /**
   * Constructor.
   **/
  public FormPanel(LayoutManager manager, Border b, Color background) {
    // Double buffering is off. The layout goes through setLayout here, so subclass overrides of
    // setLayout run before their own fields are set.
    super(manager, false);

    if (b != null) {
      setBorder(b);
    }

    // Opaque only with a background color; otherwise the parent shows through.
    if (background != null) {
      setOpaque(true);
      setBackground(background);
    } else {
      setOpaque(false);
    }
  }

  /**
   * Use this method to create a BasicStroke with line dashes.
   **/
  public static BasicStroke buildDashedStroke(float width, float dashLength, float dashSpace) {
    // Miter limit 10 and dash phase 0, so the pattern starts with a full dash. For example,
    // dashLength 3 and dashSpace 2 draw 3 on, 2 off.
    return new BasicStroke(width, BasicStroke.CAP_BUTT, BasicStroke.JOIN_ROUND, 10.0f, new float[] {
        dashLength, dashSpace }, 0.0f);
  }

  /**
   * Use this method to create an editor pane that displays HTML.
   **/
  public static HtmlFormEditorPane buildHtmlEditorPane(String fileName, Border border, Font font) {
    final HtmlFormEditorPane edit = HtmlFormEditorPane.createInstance(new File(fileName), font);
    edit.setBorder(border);
    return edit;
  }

  /**
   * Use this method to create an editor pane that displays HTML.
   **/
  public static HtmlFormEditorPane buildHtmlEditorPane(URL fileURL, Border border, Font font) {
    final HtmlFormEditorPane edit = HtmlFormEditorPane.createInstance(fileURL, font);
    edit.setBorder(border);
    return edit;
  }

  /**
   * Use this method to create a Table panel where there is one column whose width
   * is initially zero. The width of the zero width column will be set based on the
   * total width specified. When the widths array was defined, one of the values
   * must be zero, the remaining values must sum to a value less than the specified
   * total width.
   * @param widths The widths of the columns in the table. One of their values must be zero.
   * @param heights The heights of the rows in the table.
   * @param totalWidth The total width of the panel.
   **/
  public static TablePanel buildTablePanel(int[] widths, int[] heights, int totalWidth) {
    int x = 0;
    boolean replaced = false;

    // Only the first zero width is filled; any later zeros stay zero.
    for (x = 0; x < widths.length; x++) {
      if (widths[x] != 0) {
        continue;
      } else {
        final int tmpValue = TablePanel.computeTotal(widths);
        // A total equal to totalWidth would leave the filled column zero wide, so it is rejected
        // too.
        if (tmpValue >= totalWidth) {
          throw new IllegalArgumentException(
              "The sum of the column widths must be less than the specified total Width.");
        }
        // Writes into the caller's array. For example, if computeTotal gives 80 for {50,0,30} and
        // totalWidth is 200, the zero becomes 120.
        widths[x] = totalWidth - tmpValue;
      }
      replaced = true;
      break;
    } // end of for loop

    if (replaced == false) {
      throw new IllegalArgumentException("One of the column widths must be zero.");
    }
    return new TablePanel(widths, heights);
  }

  /**
   * Return a panel that places the two components side by side
   * in two equally sized columns of a GridLayout.
   **/
  public static FormPanel buildTwoColumnDisplayPanel(JComponent left, JComponent right, Border b,
      int hgap) {
    // With a single row the vertical gap has no visible effect.
    final int vgap = 5;
    final FormPanel panel = new FormPanel(new GridLayout(1, 2, hgap, vgap), b);
    panel.add(left);
    panel.add(right);
    return panel;
  }

  /**
   * Return a panel that places the two components side by side
   * in two equally sized columns of a GridLayout.
   **/
  public static FormPanel buildTwoColumnDisplayPanel(JComponent left, JComponent right, Border b,
      Color background, int hgap) {
    final int vgap = 5;
    final FormPanel panel = new FormPanel(new GridLayout(1, 2, hgap, vgap), b, background);
    panel.add(left);
    panel.add(right);
    return panel;
  }

  /**
   * Use this method to create a border with an underline.
   **/
  public static Border buildUnderlineBorder(BasicStroke s, Color c) {
    return new SideStrokeBorder(s, c);
  }
}
