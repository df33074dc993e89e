/*
 * Tests how BasicApplicationManager dispatches errors. handleError goes to whichever ErrorHandler
 * is registered at that moment. initialize opens the log and installs a default uncaught-exception
 * handler, which, depending on the flags, passes errors to the handler or only logs them.
 * RecordingHandler stores each callback as a string so calls and arguments can be checked. The
 * default handler, the error handler and the log are process-wide, so each test restores them
 * afterwards.
 */
package priritec.system.manage;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import priritec.system.log.BasicLogManager;

class BasicApplicationManagerTest {
  /**
   * Captured when the test instance is built, before the test body runs, so the after-each method
   * can put the JVM-wide default handler back.
   */
  private final Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();

  @AfterEach
  void reset() {
    Thread.setDefaultUncaughtExceptionHandler(previous);
    BasicApplicationManager.setErrorHandler(null);
    BasicLogManager.terminate();
    BasicLogManager.setLogFilePath(".");
  }

  @Test
  void errorGoesToTheRegisteredHandler() {
    final RecordingHandler first = new RecordingHandler();
    final RecordingHandler second = new RecordingHandler();
    final RuntimeException error = new RuntimeException("boom");

    BasicApplicationManager.setErrorHandler(first);
    BasicApplicationManager.handleError(error, true);
    BasicApplicationManager.setErrorHandler(second);
    BasicApplicationManager.handleError(error, false);
    assertEquals("handle:boom:true", first.events.get(0));
    // The first handler got exactly one call; after the swap, the second call went only to the new
    // handler.
    assertEquals(1, first.events.size());
    assertEquals("handle:boom:false", second.events.get(0));
  }

  @Test
  void initializeOpensTheLogAndRoutesUncaughtErrors(@TempDir final Path dir) throws Exception {
    final RecordingHandler handler = new RecordingHandler();

    BasicLogManager.setLogFilePath(dir.toString());
    // With these arguments the log is open at once, the herald text lands in app.log, and an
    // uncaught error reaches the handler's uncaught callback.
    BasicApplicationManager.initialize("Test herald", "app", handler, true, false, false);
    assertTrue(BasicLogManager.isInitialized());
    final Thread thread = new Thread(new Runnable() {
      public void run() {
        throw new IllegalStateException("uncaught");
      }
    });
    thread.start();
    // The default handler runs on the failing thread before it dies, and join waits for that, so
    // the handler's record can be read afterwards.
    thread.join();
    assertEquals("uncaught:uncaught", handler.events.get(0));
    BasicLogManager.terminate();
    assertTrue(new String(Files.readAllBytes(new File(dir.toFile(), "app.log").toPath())).contains("Test herald"));
  }

  @Test
  void uncaughtErrorsAreLoggedWhenOnlyLoggingIsAsked(@TempDir final Path dir) throws Exception {
    final RecordingHandler handler = new RecordingHandler();

    BasicLogManager.setLogFilePath(dir.toString());
    // A null herald and a file name with its own .txt suffix, used as given; this flag combination
    // sends uncaught errors to the log and not to the handler.
    BasicApplicationManager.initialize(null, "logged.txt", handler, false, true, false);
    final Thread thread = new Thread(new Runnable() {
      public void run() {
        throw new IllegalStateException("only logged");
      }
    });
    thread.start();
    thread.join();
    BasicLogManager.terminate();
    assertTrue(handler.events.isEmpty());
    assertTrue(new String(Files.readAllBytes(dir.resolve("logged.txt"))).contains("only logged"));
  }

  /**
   * Records each ErrorHandler callback as a kind:detail string; the list is read only after join,
   * which makes the worker thread's writes visible to the test thread.
   */
  private static class RecordingHandler implements ErrorHandler {
    final List<String> events = new ArrayList<String>();

    public void displayErrorMessage(final String title, final String message) {
      events.add("display:" + title);
    }

    public void handleError(final Throwable t, final boolean forUser) {
      events.add("handle:" + t.getMessage() + ":" + forUser);
    }

    public void handleUncaughtError(final Throwable t) {
      events.add("uncaught:" + t.getMessage());
    }
  }
}
