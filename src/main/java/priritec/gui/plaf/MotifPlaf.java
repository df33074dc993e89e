package priritec.gui.plaf;

/**
 * The adapter for the Motif look and feel.
 */
public class MotifPlaf extends BasePlaf {
  /**
   * Protected, so instances are made only within this package or by subclasses.
   */
  protected MotifPlaf() {
    super();
  }  // MotifPlaf

  /**
   * The name this adapter reports for its look and feel.
   */
  public String getLookAndFeelName() {
    return "Motif";
  }  // getLookAndFeelName
} // MotifPlaf
