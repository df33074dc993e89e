package priritec.gui.component.font;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GraphicsEnvironment;
import java.awt.LayoutManager;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Locale;

import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * The font family, size and style choosers shared by the font panels; tells the observer of each font the user
 * chooses.
 */
public abstract class FontSelectionEvents extends JPanel {

  /**
   * Told about each font the user chooses.
   */
  public interface SelectionObserver {
    void fontSelected(Font font);
  }

  /**
   * The choices a font panel offers.
   */
  public static class OptionsHolder {
    final boolean editableSize;
    final boolean showStyles;
    final int minSize;
    final int maxSize;
    final int sizeStep;

    /**
     * @param editableSize lets the user type a size
     * @param showStyles offers bold and italic
     */
    public OptionsHolder(final boolean editableSize, final boolean showStyles, final int minSize, final int maxSize,
        final int sizeStep) {
      this.editableSize = editableSize;
      this.showStyles = showStyles;
      this.minSize = minSize;
      this.maxSize = maxSize;
      this.sizeStep = sizeStep;
    } // OptionsHolder
  }

  /**
   * Fixed sizes 6 to 72 in steps of 1 (67 entries), with bold and italic.
   */
  static final OptionsHolder DEFAULT_OPTIONS = new OptionsHolder(false, true, 6, 72, 1);

  private final SelectionObserver observer;
  private final OptionsHolder options;
  private final JComboBox familyBox;
  private final JComboBox sizeBox = new JComboBox();
  private final JCheckBox boldBox = new JCheckBox("Bold");
  private final JCheckBox italicBox = new JCheckBox("Italic");
  private final JPanel optionsPanel = new JPanel(new FlowLayout(FlowLayout.LEFT, 4, 0));
  private Font selectedFont;
  /**
   * True while the program sets the choosers, so their action events are not taken as user
   * choices.
   */
  private boolean adjusting = false;

  /**
   * @param locale the language of the family names, null for the default
   * @param title labels the choosers
   * @param observer told about each chosen font, may be null
   * @param titledBorder shows the title in a border instead of a label
   * @param compact uses small insets
   */
  protected FontSelectionEvents(final Locale locale, final String title, final Font font,
      final SelectionObserver observer, final boolean titledBorder, final OptionsHolder options,
      final boolean compact) {
    super(new BorderLayout(0, 4));
    this.observer = observer;
    this.options = options;
    familyBox = new JComboBox(GraphicsEnvironment.getLocalGraphicsEnvironment().getAvailableFontFamilyNames(
        locale == null ? Locale.getDefault() : locale));
    // A step below 1 counts as 1 so the loop ends; sizes 6 to 72 in steps of 2 give 34 entries.
    for (int size = options.minSize; size <= options.maxSize; size += Math.max(1, options.sizeStep)) {
      sizeBox.addItem(Integer.valueOf(size));
    }
    sizeBox.setEditable(options.editableSize);
    final JPanel choices = new JPanel(new FlowLayout(FlowLayout.LEFT, 4, 0));
    if (!titledBorder) {
      choices.add(new JLabel(title + ":"));
    }
    choices.add(familyBox);
    choices.add(sizeBox);
    add(choices, BorderLayout.NORTH);
    if (options.showStyles) {
      optionsPanel.add(boldBox);
      optionsPanel.add(italicBox);
    }
    add(optionsPanel, BorderLayout.CENTER);
    // Compact drops the top and bottom insets; the sides keep 6 pixels.
    final int side = compact ? 0 : 6;
    setBorder(titledBorder ? BorderFactory.createTitledBorder(title)
        : BorderFactory.createEmptyBorder(side, 6, side, 6));
    // The choosers are filled before the listeners are added, so the initial font is not reported.
    showInChoosers(font);
    final ActionListener listener = new ActionListener() {
      public void actionPerformed(final ActionEvent e) {
        if (!adjusting) {
          fontChosen();
        }
      } // actionPerformed
    };
    familyBox.addActionListener(listener);
    sizeBox.addActionListener(listener);
    boldBox.addActionListener(listener);
    italicBox.addActionListener(listener);
  } // FontSelectionEvents

  /**
   * Adds a panel to the options area below the choosers.
   */
  public void addOptionPanel(final JPanel panel) {
    addToOptions(panel);
  } // addOptionPanel

  public void setOptionsLayout(final LayoutManager layout) {
    optionsPanel.setLayout(layout);
  } // setOptionsLayout

  public Font getSelectedFont() {
    return selectedFont;
  } // getSelectedFont

  /**
   * Shows the font without telling the observer.
   */
  public void setSelectedFont(final Font font) {
    showInChoosers(font);
    showFont(font);
  } // setSelectedFont

  protected void addToOptions(final JComponent c) {
    optionsPanel.add(c);
    revalidate();
  } // addToOptions

  /**
   * Shows the chosen font, e.g. in a sample.
   */
  protected abstract void showFont(Font font);

  private void showInChoosers(final Font font) {
    adjusting = true;
    // Cleared first so that a family not in the list leaves no selection instead of the previous
    // one.
    familyBox.setSelectedItem(null);
    familyBox.setSelectedItem(font.getFamily());
    if (familyBox.getSelectedItem() == null) {
      // A missing family is appended so the font can still be shown.
      familyBox.addItem(font.getFamily());
      familyBox.setSelectedItem(font.getFamily());
    }
    selectSize(font.getSize());
    boldBox.setSelected(font.isBold());
    italicBox.setSelected(font.isItalic());
    adjusting = false;
    selectedFont = font;
  } // showInChoosers

  private void fontChosen() {
    // Kept when the size text is no number.
    int size = selectedFont.getSize();

    try {
      // The selected item is an Integer from the list or the text the user typed.
      size = Integer.parseInt(String.valueOf(sizeBox.getSelectedItem()).trim());
      // A size out of range is clamped: 100 with a maximum of 72 gives 72.
      size = Math.max(options.minSize, Math.min(options.maxSize, size));
    } catch (final NumberFormatException e) {
      // keeps the last valid size
    }
    final int style = (boldBox.isSelected() ? Font.BOLD : 0) | (italicBox.isSelected() ? Font.ITALIC : 0);
    // Resetting the choosers shows a typed size as a list entry; their events meanwhile are
    // ignored because adjusting is set.
    showInChoosers(new Font((String) familyBox.getSelectedItem(), style, size));
    showFont(selectedFont);
    if (observer != null) {
      observer.fontSelected(selectedFont);
    }
  } // fontChosen

  /**
   * Keeps the size list ascending: with sizes in steps of 2, a size of 13 is inserted between 12
   * and 14 and selected.
   */
  private void selectSize(final int size) {
    int i = 0;

    while (i < sizeBox.getItemCount() && ((Integer) sizeBox.getItemAt(i)).intValue() < size) {
      i++;
    }
    if (i == sizeBox.getItemCount() || ((Integer) sizeBox.getItemAt(i)).intValue() != size) {
      sizeBox.insertItemAt(Integer.valueOf(size), i);
    }
    sizeBox.setSelectedIndex(i);
  } // selectSize
}
