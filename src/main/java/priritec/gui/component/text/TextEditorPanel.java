/*
 * Builds a styled text editor: the inherited panel keeps the text pane in its centre, and a
 * vertical tool bar on top holds a font row (family and size boxes) and a style row (bold, italic,
 * underline, colour chooser and three alignment buttons). Each control ends in a character or
 * paragraph attribute call on the text pane, which then gets the focus back. lastRow decides where
 * addToolBarComponent puts extra controls; layoutToolBarSingleRow merges the style row into the
 * font row and points lastRow there, so later additions join the single row.
 */
package priritec.gui.component.text;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GraphicsEnvironment;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.util.Locale;

import javax.swing.BoxLayout;
import javax.swing.InputMap;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JTextPane;
import javax.swing.KeyStroke;
import javax.swing.text.SimpleAttributeSet;
import javax.swing.text.StyleConstants;

import priritec.gui.component.popup.ColorPopupChooser;

/**
 * A styled text editor with a tool bar for font family, size, style, colour and alignment, in two rows.
 */
public class TextEditorPanel extends StyledEditorPanel {
  /**
   * Integer objects, so a selected combo item can be passed unchanged as the FontSize attribute
   * value, which StyleConstants reads as an Integer.
   */
  private static final Integer[] SIZES = {Integer.valueOf(8), Integer.valueOf(9), Integer.valueOf(10),
      Integer.valueOf(11), Integer.valueOf(12), Integer.valueOf(14), Integer.valueOf(16), Integer.valueOf(18),
      Integer.valueOf(20), Integer.valueOf(24), Integer.valueOf(28), Integer.valueOf(36)};

  private final JPanel toolBar = new JPanel();
  private final JPanel fontRow = new JPanel(new FlowLayout(FlowLayout.LEFT, 2, 1));
  private final JPanel styleRow = new JPanel(new FlowLayout(FlowLayout.LEFT, 2, 1));
  /**
   * Starts as the style row and becomes the font row after layoutToolBarSingleRow.
   */
  private JPanel lastRow = styleRow;

  /**
   * @param locale the language of the family names, null for the default
   * @param scrolled puts the text pane into a scroll pane
   */
  public TextEditorPanel(final Locale locale, final JTextPane textPane, final boolean scrolled) {
    super(textPane, scrolled);
    final JComboBox family = new JComboBox(GraphicsEnvironment.getLocalGraphicsEnvironment()
        .getAvailableFontFamilyNames(locale == null ? Locale.getDefault() : locale));
    final JComboBox size = new JComboBox(SIZES);

    // Both boxes start with no selection, so nothing is applied until the user picks an item; the
    // listeners ignore a null selection for the same reason.
    family.setSelectedItem(null);
    family.addActionListener(new ActionListener() {
      public void actionPerformed(final ActionEvent e) {
        if (family.getSelectedItem() != null) {
          applyCharacterAttribute(StyleConstants.FontFamily, family.getSelectedItem());
        }
      } // actionPerformed
    });
    size.setSelectedItem(null);
    size.addActionListener(new ActionListener() {
      public void actionPerformed(final ActionEvent e) {
        if (size.getSelectedItem() != null) {
          applyCharacterAttribute(StyleConstants.FontSize, size.getSelectedItem());
        }
      } // actionPerformed
    });
    fontRow.add(family);
    fontRow.add(size);
    styleRow.add(createStyleButton("B", Font.BOLD, StyleConstants.Bold));
    styleRow.add(createStyleButton("I", Font.ITALIC, StyleConstants.Italic));
    styleRow.add(createStyleButton("U", Font.PLAIN, StyleConstants.Underline));
    // The chooser gets the colour list current at this moment, so a later setForegroundColorList
    // affects only panels created afterwards.
    final ColorPopupChooser colors = TextColorSupport.createForegroundColorChooser();
    colors.addActionListener(new ActionListener() {
      public void actionPerformed(final ActionEvent e) {
        applyCharacterAttribute(StyleConstants.Foreground, colors.getSelectedColor());
      } // actionPerformed
    });
    styleRow.add(colors);
    styleRow.add(createAlignButton("Left", StyleConstants.ALIGN_LEFT));
    styleRow.add(createAlignButton("Center", StyleConstants.ALIGN_CENTER));
    styleRow.add(createAlignButton("Right", StyleConstants.ALIGN_RIGHT));
    toolBar.setLayout(new BoxLayout(toolBar, BoxLayout.Y_AXIS));
    toolBar.add(fontRow);
    toolBar.add(styleRow);
    add(toolBar, BorderLayout.NORTH);
  } // TextEditorPanel

  /**
   * Adds a component at the end of the tool bar.
   */
  public void addToolBarComponent(final JComponent c) {
    lastRow.add(c);
    revalidate();
  } // addToolBarComponent

  /**
   * Puts all tool bar components into one row.
   */
  public void layoutToolBarSingleRow() {
    // getComponents returns a copy, which the loop needs because adding each component to fontRow
    // takes it out of styleRow.
    final Component[] rest = styleRow.getComponents();

    for (int i = 0; i < rest.length; i++) {
      fontRow.add(rest[i]);
    }
    // A second call finds styleRow empty and already removed, so it changes nothing.
    toolBar.remove(styleRow);
    lastRow = fontRow;
    revalidate();
  } // layoutToolBarSingleRow

  /**
   * Leaves the page up / page down keys to the enclosing window, e.g. for page navigation.
   */
  public void disablePageNavigationKeyActions() {
    final InputMap map = getTextPane().getInputMap();
    final int[] modifiers = {0, InputEvent.SHIFT_DOWN_MASK, InputEvent.CTRL_DOWN_MASK};

    for (int i = 0; i < modifiers.length; i++) {
      // Binding a key stroke to the name "none" hides the binding of that key in the parent input
      // maps; with no such action the text pane does nothing for Page Up or Page Down, plain, with
      // Shift or with Ctrl.
      map.put(KeyStroke.getKeyStroke(KeyEvent.VK_PAGE_UP, modifiers[i]), "none");
      map.put(KeyStroke.getKeyStroke(KeyEvent.VK_PAGE_DOWN, modifiers[i]), "none");
    }
  } // disablePageNavigationKeyActions

  private JButton createStyleButton(final String text, final int fontStyle, final Object key) {
    final JButton button = createButton(text);

    // Underline has no Font style, so its button uses a plain font.
    button.setFont(button.getFont().deriveFont(fontStyle));
    button.addActionListener(new ActionListener() {
      public void actionPerformed(final ActionEvent e) {
        // The attribute at the caret decides the toggle: a missing attribute counts as off, so the
        // first click turns the style on for the selection or for the next typed text.
        final boolean on = Boolean.TRUE.equals(getTextPane().getInputAttributes().getAttribute(key));

        applyCharacterAttribute(key, Boolean.valueOf(!on));
      } // actionPerformed
    });
    return button;
  } // createStyleButton

  private JButton createAlignButton(final String text, final int alignment) {
    final JButton button = createButton(text);

    button.addActionListener(new ActionListener() {
      public void actionPerformed(final ActionEvent e) {
        final SimpleAttributeSet attr = new SimpleAttributeSet();

        StyleConstants.setAlignment(attr, alignment);
        // false merges the alignment into the existing attributes of the paragraphs of the
        // selection or caret instead of replacing them.
        getTextPane().setParagraphAttributes(attr, false);
        getTextPane().requestFocusInWindow();
      } // actionPerformed
    });
    return button;
  } // createAlignButton

  private JButton createButton(final String text) {
    final JButton button = new JButton(text);

    button.setMargin(new Insets(1, 4, 1, 4));
    // Non-focusable buttons leave the keyboard focus in the text pane when clicked.
    button.setFocusable(false);
    return button;
  } // createButton

  /**
   * Sets the attribute on the selected text, or on the text typed next when nothing is selected.
   */
  private void applyCharacterAttribute(final Object key, final Object value) {
    final SimpleAttributeSet attr = new SimpleAttributeSet();

    attr.addAttribute(key, value);
    // false merges the one attribute into the existing ones, so setting bold keeps the font family
    // and colour.
    getTextPane().setCharacterAttributes(attr, false);
    getTextPane().requestFocusInWindow();
  } // applyCharacterAttribute
}
