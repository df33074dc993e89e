package priritec.gui.ability;

/**
 * A window that can show the wait cursor while a long operation runs.
 */
public interface WaitCursorable {
  /** Shows the wait cursor. */
  void setWaitCursor();

  /** Shows the default cursor again. */
  void setDefaultCursor();
}
