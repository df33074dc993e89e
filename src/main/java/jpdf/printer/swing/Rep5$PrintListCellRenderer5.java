package jpdf.printer.swing;

import java.awt.Component;
import java.awt.Graphics;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.ListCellRenderer;
import javax.swing.UIManager;
import javax.swing.border.Border;

public class Rep5$PrintListCellRenderer5 extends PrintCellRenderer implements ListCellRenderer {
  private static final Border emptyBorder = BorderFactory.createEmptyBorder(1,1, 1, 1);

  public Rep5$PrintListCellRenderer5(JLabel label, Graphics g) {
    super();
    setOpaque(true);
  }

  public Component getListCellRendererComponent(JList list, Object value, int i,
      boolean isSelected, boolean cellHasFocus) {
    Border border = null;
    setComponentOrientation(list.getComponentOrientation());
    if (isSelected) {
      setBackground(list.getSelectionBackground());
      setForeground(list.getSelectionForeground());
    } else {
      setBackground(list.getBackground());
      setForeground(list.getForeground());
    }

    if (value instanceof Icon) {
      setIcon((Icon) value);
      setText("");
    } else {
      setIcon(null);
      // a null value is shown as an empty string
      setText((value == null) ? "" : value.toString());
    }

    setEnabled(list.isEnabled());
    setFont(list.getFont());

    if (cellHasFocus) {
      if (isSelected) {
        border = UIManager.getBorder("List.focusSelectedCellHighlightBorder");
      }
      if (border == null) {
        border = UIManager.getBorder("List.focusCellHighlightBorder");
      }
    } else {
      border = emptyBorder;
    }

    setBorder(border);
    return this;
  }

}
