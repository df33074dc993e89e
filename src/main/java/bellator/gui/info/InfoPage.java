package bellator.gui.info;

import java.awt.Color;

/**
 * An information item whose operations show pages of the demo in the
 * information panel.
 */
public abstract class InfoPage extends InfoItem
{
  /**
   * Shows the demo page <code>&lt;fileName&gt;.html</code> in the information panel.
   */
  protected class DisplayInfoFileOperation implements InfoOperation
  {
    private final String title;
    protected final String fileName;

    protected DisplayInfoFileOperation(String title, String fileName)
    {
      this.title = title;
      this.fileName = fileName;
    }

    public void perform()
    {
      // Delegates to execute, so subclasses may override either method.
      execute();
    }

    public void execute()
    {
      infoPanel.showDemoPage(fileName);
    }

    public String toString()
    {
      return title;
    }
  }

  private final InfoPanel infoPanel;
  private final InfoOperation[] operations;

  /**
   * @param name the name demo links use for the item.
   * @param color the colour of the title.
   */
  public InfoPage(String name, String title, Color color, InfoNavigator navigator, InfoPanel infoPanel)
  {
    super(name, title, color, navigator);
    this.infoPanel = infoPanel;
    // createOperations runs inside this constructor, before subclass field initializers, so it
    // must not rely on subclass fields.
    operations = createOperations();
    setOperations(operations);
  }

  abstract InfoOperation[] createOperations();

  public boolean showInfoFile(String fileName)
  {
    for (int i = 0; i < operations.length; i++)
    {
      // Only page operations are matched, case-insensitively, and the first match wins. Index i is
      // also the link index because the links are built from this same array.
      if (operations[i] instanceof DisplayInfoFileOperation &&
          ((DisplayInfoFileOperation) operations[i]).fileName.equalsIgnoreCase(fileName))
      {
        select(i, false);
        return true;
      }
    }
    return false;
  }
}
