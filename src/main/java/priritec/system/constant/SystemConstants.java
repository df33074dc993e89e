package priritec.system.constant;

/**
 * Environment tests and feature switches, computed once when the class loads.
 */
public final class SystemConstants {
  /**
   * Read once at class load. Empty defaults make the tests below false instead of throwing when a
   * property is unset. Any Windows name other than 95, 98, Me, NT and 2000 counts as newer.
   */
  private static final String OS_NAME = System.getProperty("os.name", "");
  /**
   * Example: "1.4.2_19" is legacy, while "1.5.0" and "11.0.2" are not. IS_JAVA_1_4 also matches
   * "1.40", but IS_LEGACY_JAVA does not.
   */
  private static final String JAVA_VERSION = System.getProperty("java.version", "");

  /** True when the operating system is Windows. */
  public static final boolean IS_WINDOWS = OS_NAME.startsWith("Windows");
  /** Same as {@link #IS_WINDOWS}. */
  public static final boolean isWindows = IS_WINDOWS;
  /** True on Windows XP or later. */
  public static final boolean IS_NEWER_WINDOWS = IS_WINDOWS
      && !OS_NAME.matches("Windows (95|98|Me|NT|2000).*");
  /** True on a Java 1.4 virtual machine. */
  public static final boolean IS_JAVA_1_4 = JAVA_VERSION.startsWith("1.4");
  /** True on a Java older than 5.0. */
  public static final boolean IS_LEGACY_JAVA = JAVA_VERSION.matches("1\\.[0-4](\\D.*)?");
  /** The platform's line separator. */
  public static final String LINE_SEPARATOR = System.getProperty("line.separator");

  /** Keeps the herald window from staying on top. */
  public static final boolean disableAlwaysOnTop = false;
  /** Gives the title cell of demo report headers a fixed percentage width. */
  public static final boolean USE_TITLE_CELL_WIDTH = false;
  /** Lays out employee information in the wide form. */
  public static final boolean wideLayout = false;
  /** Draws debug frames around printed page components. */
  public static final boolean debug = false;
  /** Wraps the HTML editor of page notes in a panel before it is painted. */
  public static final boolean wrapEditorInPanel = false;
  /** Measures note fonts with an identity transform when printing. */
  public static final boolean resetPrinterTransform = false;
  /** Repaints the window once after the first page setup preview paint. */
  public static final boolean enabled = false;
  /** Repaints the preview pages once after their first paint. */
  public static final boolean REPAINT_AFTER_FIRST_PAINT = false;
  /** Prepares the preview pages when the display is initialized instead of on construction. */
  public static final boolean DEFER_DISPLAY_INITIALIZATION = false;
  /** Lets printed tree labels paint through their original renderer. */
  public static final boolean DELEGATE_LABEL_PAINT = false;
  /** Disables painting HTML glyphs as shapes. */
  public static final boolean FORCE_SHAPES_UNSUPPORTED = false;
  /** Keeps the look and feel's own tree UI. */
  public static final boolean useDefaultTreeUi = false;

  /**
   * No instances. The switches are compile-time constants, so code that uses them is compiled with
   * their value, and changing one means rebuilding every user.
   */
  private SystemConstants() {
  }
}
