package priritec.gui.utility;

import java.awt.event.KeyEvent;

import javax.swing.Action;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.KeyStroke;

/**
 * Keeps combo boxes and fields from taking the page navigation keys (Page Up, Page Down, Home, End),
 * so that these keys reach the window's own bindings, e.g. the preview's page navigation.
 */
public class ComboBoxKeyUtil {
  /**
   * The keys the window's page navigation needs. Each is freed only without modifiers, so
   * combinations such as Ctrl+Home keep their bindings.
   */
  private static final int[] PAGE_KEYS = {KeyEvent.VK_PAGE_UP, KeyEvent.VK_PAGE_DOWN, KeyEvent.VK_HOME,
      KeyEvent.VK_END};

  private ComboBoxKeyUtil() {
    super();
  }

  /**
   * Removes the component's own binding of the key (without modifiers), so that the key passes to
   * the bindings of its ancestors.
   */
  public static void removeKeyBinding(final JComponent comp, final int keyCode) {
    // Modifiers 0: only the bare key is unbound.
    final KeyStroke key = KeyStroke.getKeyStroke(keyCode, 0);

    // Mapping to "none" in the component's own map hides the binding the look and feel puts in the
    // parent map, which removing the entry would not. "none" finds no action, so the key passes on
    // to the ancestors.
    comp.getInputMap(JComponent.WHEN_FOCUSED).put(key, "none");
    // The ancestor map is masked too, so the key is not taken while a child, such as the field of
    // an editable combo box, has the focus.
    comp.getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(key, "none");
  } // removeKeyBinding

  /**
   * Same as {@link #removeKeyBinding(JComponent, int)}.
   */
  public static void ignoreKey(final JComponent comp, final int keyCode) {
    ComboBoxKeyUtil.removeKeyBinding(comp, keyCode);
  } // ignoreKey

  /**
   * Removes the combo box's bindings of Page Up, Page Down, Home and End.
   */
  public static void disableKeyBindings(final JComboBox combo) {
    for (int i = 0; i < PAGE_KEYS.length; i++) {
      ComboBoxKeyUtil.removeKeyBinding(combo, PAGE_KEYS [i]);
    }
  } // disableKeyBindings

  /** Same as {@link #disableKeyBindings(JComboBox)}. */
  public static void installKeyHandling(final JComboBox combo) {
    ComboBoxKeyUtil.disableKeyBindings(combo);
  } // installKeyHandling

  /** Same as {@link #disableKeyBindings(JComboBox)}. */
  public static void install(final JComboBox combo) {
    ComboBoxKeyUtil.disableKeyBindings(combo);
  } // install

  /** Same as {@link #disableKeyBindings(JComboBox)}. */
  public static void configure(final JComboBox combo) {
    ComboBoxKeyUtil.disableKeyBindings(combo);
  } // configure

  /** Same as {@link #disableKeyBindings(JComboBox)}. */
  public static void configureKeys(final JComboBox combo) {
    ComboBoxKeyUtil.disableKeyBindings(combo);
  } // configureKeys

  /** Same as {@link #disableKeyBindings(JComboBox)}. */
  public static void installKeys(final JComboBox combo) {
    ComboBoxKeyUtil.disableKeyBindings(combo);
  } // installKeys

  /**
   * Binds the key combination to the action while the component has the focus.
   */
  public static void bindKeyAction(final JComponent comp, final String actionName, final int keyCode,
      final int modifiers, final Action action) {
    // Only while this component itself has the focus. The action is stored under actionName, so a
    // second call with the same name replaces the action for every key bound to that name.
    comp.getInputMap(JComponent.WHEN_FOCUSED).put(KeyStroke.getKeyStroke(keyCode, modifiers), actionName);
    comp.getActionMap().put(actionName, action);
  } // bindKeyAction
}
