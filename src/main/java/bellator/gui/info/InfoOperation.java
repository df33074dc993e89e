package bellator.gui.info;

/**
 * An operation offered as a link of an information list: performing it shows
 * its page or its sample.
 */
interface InfoOperation
{
  /**
   * InfoItem calls this after making its item the list's current one.
   */
  void perform();
}
