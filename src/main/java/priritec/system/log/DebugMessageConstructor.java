package priritec.system.log;

import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.util.Arrays;

import javax.swing.InputMap;
import javax.swing.KeyStroke;

/**
 * Builds readable debugging messages.
 */
public class DebugMessageConstructor {
  private DebugMessageConstructor() {
  }

  /**
   * Lists the key strokes of an input map, one "keys -> action" line each, sorted,
   * under the header; <code>includeParents</code> adds the bindings the map inherits.
   */
  public static String buildInputMapMessage(final InputMap map, final boolean includeParents, final String header) {
    // allKeys includes the bindings of the parent maps. Either call may return null for a map
    // without bindings, which gives zero lines.
    final KeyStroke[] keys = includeParents ? map.allKeys() : map.keys();
    final String[] lines = new String[keys == null ? 0 : keys.length];
    final StringBuffer result = new StringBuffer(header);
    String modifiers;

    for (int i = 0; i < lines.length; i++) {
      modifiers = InputEvent.getModifiersExText(keys[i].getModifiers());
      // A key-typed stroke has no key code, so its character is shown in quotes instead.
      lines[i] = (modifiers.length() > 0 ? modifiers + "+" : "")
          + (keys[i].getKeyCode() == KeyEvent.VK_UNDEFINED ? "'" + keys[i].getKeyChar() + "'"
              : KeyEvent.getKeyText(keys[i].getKeyCode()))
          + " -> " + map.get(keys[i]);
    }
    // Sorted as text, so lines with modifiers group by the modifier's name.
    Arrays.sort(lines);
    for (int i = 0; i < lines.length; i++) {
      result.append('\n').append(lines[i]);
    }
    return result.toString();
  } // buildInputMapMessage
}
