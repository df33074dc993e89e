package bellator.gui.report.copyright;

import java.awt.BasicStroke;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.geom.Ellipse2D;
import java.net.URL;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.SwingConstants;
import javax.swing.border.Border;

import jpdf.report.border.StrokeBorder;
import jpdf.report.form.FormPanel;
import jpdf.report.form.NamedFormFieldPanel;
import jpdf.report.form.TopLevelFormPanel;
import jpdf.report.form.icon.CheckBoxOffIcon;
import jpdf.report.form.icon.CheckBoxOnXIcon;
import jpdf.report.form.painter.Painter;
import jpdf.report.form.text.HtmlFormEditorPane;

import bellator.DemoApplication;

public class CopyrightFormComponents extends TopLevelFormPanel
{
   /**
    * Paints a filled circle with a white "C" inside it. The text offsets are measured from the
    * circle's top-left corner, so moving x and y moves the letter with the circle.
    */
   public static class LogoPainter implements Painter
   {
      private final Ellipse2D.Float circle;
      private final int textX;
      private final int textY;
      private final Font font;
      private final Color fillColor = new Color(0xBC, 0x2C, 0x0B);

      public LogoPainter(int x, int y)
      {
         // Defaults to the large 40-pixel variant.
         this(true, x, y);
      }

      public LogoPainter(boolean large, int x, int y)
      {
         super();

         // Each size has its own font size and text offsets. For example, large with x=100, y=0
         // fills a circle spanning 100..140 and draws the letter's baseline at (109, 33).
         if (large)
         {
            // This creates a logo 40 x 40
            this.circle = new Ellipse2D.Float(x, y, 40, 40);
            this.font = new Font("Arial Black", Font.BOLD, 36);
            this.textX = 9;
            this.textY = 33;
         } else
         {
            // This creates a logo 30 x 30
            this.circle = new Ellipse2D.Float(x, y, 30, 30);
            this.font = new Font("Arial Black", Font.BOLD, 26);
            this.textX = 8;
            this.textY = 25;
         }
      }

      public void paint(Graphics2D g)
      {
         g.setColor(fillColor);
         g.fill(circle);
         g.setColor(Color.WHITE);
         g.setFont(font);
         // drawString takes the baseline as its y coordinate, so textY sits near the bottom of the
         // circle (33 of 40) to keep the glyph inside it.
         g.drawString("C", circle.x + textX, circle.y + textY);
      }
   }

   /**
    * Shows a step number as white digits on a gray box of STEP_NUMBER_SIZE.
    */
   public static class StepNumberLabel extends JLabel
   {
      public StepNumberLabel(int number)
      {
         super(Integer.toString(number), JLabel.CENTER);
         setPreferredSize(STEP_NUMBER_SIZE);
         setFont(STEP_NUMBER_FONT);
         setForeground(Color.WHITE);
         setBackground(SHADED_COLOR);
         // A JLabel is not opaque by default, so without this call the gray background would not
         // be painted.
         setOpaque(true);
      }
   }

   /**
    * Wraps the number label in a left-aligned FlowLayout with zero gaps. The label therefore keeps
    * its 26x24 preferred size instead of stretching when this panel is put into a BorderLayout
    * region.
    */
   public static class StepPanel extends FormPanel
   {
      public StepPanel(int number)
      {
         super(new FlowLayout(FlowLayout.LEFT, 0, 0));
         add(new StepNumberLabel(number));
      }
   }

   public static class AnnotatedStepPanel extends FormPanel
   {
      /**
       * Puts the step number on the west side and an HTML text pane on the center side, with
       * 5-pixel gaps between BorderLayout regions.
       */
      public AnnotatedStepPanel(String htmlFileName, int number, Border border)
      {
         super(new BorderLayout(5, 5), border);
         this.add(new StepPanel(number), BorderLayout.WEST);
         this.add(buildEditorPane(htmlFileName), BorderLayout.CENTER);
      }

      private HtmlFormEditorPane buildEditorPane(String htmlFileName)
      {
         // htmlFileName is resolved through DemoApplication.getResourceUrl; the pane is built with
         // null as its second argument and the default 9-point font.
         URL url = DemoApplication.getResourceUrl(htmlFileName);
         return buildHtmlEditorPane(url, null, DEFAULT_FONT);
      }
   }

   /**
    * The two constructors differ in horizontal alignment: the Border variant is left-aligned, the
    * Dimension variant is right-aligned. Both pin the text to the bottom of any extra height.
    */
   public static class FieldNameLabel extends JLabel
   {
      public FieldNameLabel(String name, Border border)
      {
         super(name, JLabel.LEFT);
         setFont(FIELD_NAME_FONT);
         setVerticalAlignment(JLabel.BOTTOM);
         setBorder(border);
      }

      public FieldNameLabel(String name, Dimension size)
      {
         super(name, JLabel.RIGHT);
         setFont(FIELD_NAME_FONT);
         setVerticalAlignment(JLabel.BOTTOM);
         // A null size leaves the preferred size computed from the text, so unpadded names take
         // only their own width.
         if (size != null)
         {
            setPreferredSize(size);
         }
      }
   }

   /**
    * Field values use blue 9-point Courier and sit at the top of their space, which is the
    * opposite vertical alignment to field names.
    */
   public static class FieldValueLabel extends JLabel
   {
      public FieldValueLabel(String value)
      {
         this(value, SwingConstants.LEFT);
      }

      /**
       * The first argument is the displayed text despite its parameter name.
       */
      public FieldValueLabel(String name, int alignment)
      {
         super(name, alignment);
         setFont(FIELD_VALUE_FONT);
         setForeground(FIELD_VALUE_COLOR);
         setVerticalAlignment(JLabel.TOP);
      }

      public FieldValueLabel(String value, Border border)
      {
         // The border is applied after delegating, so it replaces whatever border the delegated
         // constructor left.
         this(value, SwingConstants.LEFT);
         this.setBorder(border);
      }
   }

   /**
    * Name/value pair with the name on the west. The width constructors give the name label a fixed
    * preferred width so that several fields stacked together line their values up in one column.
    */
   public static class FieldPanel extends NamedFormFieldPanel
   {
      public FieldPanel(String name)
      {
         this(name, EMPTY_STRING);
      }

      public FieldPanel(String name, int width)
      {
         this(name, EMPTY_STRING, width);
      }

      public FieldPanel(String name, String value)
      {
         // The cast picks the Dimension constructor. A bare null would be ambiguous between the
         // Border and Dimension overloads and would not compile.
         super(new FieldNameLabel(name, (Dimension) null),
               new FieldValueLabel(value),
               null,
               null,
               BorderLayout.WEST);
      }

      public FieldPanel(String name, String value, int width)
      {
         // Only the width is meaningful here; the height of 12 is fixed for every name label built
         // this way.
         super(new FieldNameLabel(name, new Dimension(width, 12)),
               new FieldValueLabel(value),
               null,
               null,
               BorderLayout.WEST);
      }
   }

   public static class OfficeFieldNameLabel extends JLabel
   {
      public OfficeFieldNameLabel(String name)
      {
         super(name);
         setFont(OFFICE_FIELD_NAME_FONT);
      }
   }

   /**
    * Office-area field using the sans-serif name font and the four-argument superclass form,
    * except in the boolean variant below.
    */
   public static class OfficeFieldPanel extends NamedFormFieldPanel
   {
      public OfficeFieldPanel(String name)
      {
         this(name, EMPTY_STRING);
      }

      public OfficeFieldPanel(String name, String value)
      {
         super(new OfficeFieldNameLabel(name),
               new FieldValueLabel(value),
               null,
               null);
      }

      public OfficeFieldPanel(String name, boolean lineOnEast)
      {
         // true passes BorderLayout.SOUTH and false passes BorderLayout.NORTH as the placement
         // argument; the value is always empty.
         super(new OfficeFieldNameLabel(name),
               new FieldValueLabel(EMPTY_STRING),
               null,
               null,
               lineOnEast ? BorderLayout.SOUTH : BorderLayout.NORTH);
      }
   }

   public static class OfficeComponentFieldPanel extends NamedFormFieldPanel
   {
      /**
       * Same as OfficeFieldPanel but accepts any component as the value, for example an icon
       * label.
       */
      public OfficeComponentFieldPanel(String name, JComponent value)
      {
         super(new OfficeFieldNameLabel(name),
               value,
               null,
               null);
      }
   }

   /**
    * Registration values are drawn in red bold 14-point Courier, larger than ordinary field
    * values.
    */
   public static class RegistrationNumberLabel extends JLabel
   {
      public RegistrationNumberLabel(String number)
      {
         super(number, JLabel.CENTER);
         setFont(REG_NUM_FONT);
         setForeground(Color.RED);
      }
   }

   public static class RegNumberFieldPanel extends NamedFormFieldPanel
   {
      public RegNumberFieldPanel(String name)
      {
         this(name, EMPTY_STRING);
      }

      public RegNumberFieldPanel(String name, String number)
      {
         super(new OfficeFieldNameLabel(name),
               new RegistrationNumberLabel(number),
               null,
               null);
      }
   }

   /**
    * Both labels get 2 pixels of padding left and right, and LINE_BORDER is passed as the third
    * superclass argument.
    */
   public static class AddressFieldPanel extends NamedFormFieldPanel
   {
      public AddressFieldPanel(String name)
      {
         this(name, EMPTY_STRING);
      }

      public AddressFieldPanel(String name, String value)
      {
         super(new FieldNameLabel(name, OFFSET_LEFT_RIGHT_BORDER),
               new FieldValueLabel(value, OFFSET_LEFT_RIGHT_BORDER),
               LINE_BORDER,
               null);
      }
   }

   /**
    * Stroke widths of 0.6, 2 and 4 are used for thin grid lines, table rules and page separators
    * respectively.
    */
   public static final BasicStroke LINE_STROKE = new BasicStroke(0.6f);
   public static final BasicStroke LINE_STROKE_2 = new BasicStroke(2);
   public static final BasicStroke LINE_STROKE_4 = new BasicStroke(4);
   public static final Dimension STEP_NUMBER_SIZE = new Dimension(26, 24);
   public static final int FIELD_NAME_HEIGHT = 12;
   public static final Color SHADED_COLOR = new Color(155, 155, 155);
   public static final Color FIELD_VALUE_COLOR = Color.BLUE;
   public static final Icon OFF_CHECKBOX_ICON = new CheckBoxOffIcon(8, true);
   /**
    * Static fields initialize in textual order, so FIELD_VALUE_COLOR must stay declared above this
    * line. Likewise LINE_STROKE must precede LINE_BORDER, and DEFAULT_FONT must precede
    * FIELD_NAME_FONT; moving them below their users would pass null.
    */
   public static final Icon ON_CHECKBOX_ICON = new CheckBoxOnXIcon(8, FIELD_VALUE_COLOR, true);
   public static final Border LINE_BORDER = new StrokeBorder(LINE_STROKE);
   public static final Border OFFSET_ALL_BORDER = BorderFactory.createEmptyBorder(2, 2, 2, 2);
   public static final Border OFFSET_LEFT_RIGHT_BORDER = BorderFactory.createEmptyBorder(0, 2, 0, 2);
   public static final Font FIELD_VALUE_FONT = new Font("Courier", Font.PLAIN, 9);
   public static final Font REG_NUM_FONT = new Font("Courier", Font.BOLD, 14);
   public static final Font DEFAULT_FONT = new Font("Times New Roman", Font.PLAIN, 9);
   public static final Font SUBTITLE_FONT = new Font("Times New Roman", Font.PLAIN, 11);
   public static final Font FINE_PRINT_FONT = new Font("Sans Serif", Font.PLAIN, 6);
   public static final Font OFFICE_FIELD_NAME_FONT = new Font("Sans Serif", Font.PLAIN, 9);
   public static final Font LARGE_INSTRUCTIONS_FONT = new Font("Sans Serif", Font.BOLD, 11);
   public static final Font STEP_NUMBER_FONT = new Font("Sans Serif", Font.BOLD, 26);
   /**
    * Aliases the same Font object as DEFAULT_FONT rather than creating a new one.
    */
   public static final Font FIELD_NAME_FONT = DEFAULT_FONT;
   /**
    * Shared default text for constructors that take only a name, leaving a blank value.
    */
   public static final String EMPTY_STRING = "";

   public CopyrightFormComponents()
   {
      // Every subclass gets these same fixed superclass arguments; it has no way to pass its own.
      super(545, 738, 25);
   }
}
