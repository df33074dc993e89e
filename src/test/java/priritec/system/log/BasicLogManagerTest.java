/*
 * Exercises BasicLogManager's file log and DebugMessageConstructor's listing of key bindings. The
 * log test sets the folder, initializes a named log, writes a message and an exception,
 * terminates, and reads the file back. A second initialize with append true must keep the first
 * run's text. The log path is set back to the current directory afterwards because it is static
 * state other tests also use.
 */
package priritec.system.log;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.nio.file.Files;
import java.nio.file.Path;

import javax.swing.InputMap;
import javax.swing.KeyStroke;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class BasicLogManagerTest {

  @Test
  void messagesAndExceptionsAreWrittenToTheLogFile(@TempDir final Path dir) throws Exception {
    // The file is read back from logs/run.log, so the name "run" gets a .log suffix and the logs
    // folder need not exist beforehand.
    BasicLogManager.setLogFilePath(dir.resolve("logs").toString());
    BasicLogManager.initialize("run", false);
    BasicLogManager.logMessage("first line");
    BasicLogManager.logException(new IllegalArgumentException("bad value"), false);
    BasicLogManager.terminate();
    assertFalse(BasicLogManager.isInitialized());

    final String text = new String(Files.readAllBytes(dir.resolve("logs").resolve("run.log")));
    // Each message line is expected to carry a bracketed prefix before its text.
    assertTrue(text.contains("] first line"));
    assertTrue(text.contains("java.lang.IllegalArgumentException: bad value"));
    // The exception is written with its stack trace, tab-indented frames in the layout
    // Throwable.printStackTrace uses.
    assertTrue(text.contains("\tat priritec.system.log.BasicLogManagerTest"));

    BasicLogManager.initialize("run", true);
    BasicLogManager.logMessage("second run");
    BasicLogManager.terminate();
    BasicLogManager.setLogFilePath(".");
    final String appended = new String(Files.readAllBytes(dir.resolve("logs").resolve("run.log")));
    assertTrue(appended.startsWith(text) && appended.contains("second run"));
  }

  @Test
  void inputMapMessageListsOwnOrAlsoInheritedBindings() {
    final InputMap parent = new InputMap();
    final InputMap map = new InputMap();

    parent.put(KeyStroke.getKeyStroke(KeyEvent.VK_F1, 0), "help");
    map.put(KeyStroke.getKeyStroke(KeyEvent.VK_P, InputEvent.CTRL_DOWN_MASK), "print");
    map.setParent(parent);
    // With false only the map's own binding is listed; with true the parent's F1 binding follows.
    // Each line shows the key text, an arrow and the action name, under the heading.
    assertEquals("Keys\nCtrl+P -> print", DebugMessageConstructor.buildInputMapMessage(map, false, "Keys"));
    assertEquals("Keys\nCtrl+P -> print\nF1 -> help", DebugMessageConstructor.buildInputMapMessage(map, true, "Keys"));
  }
}
