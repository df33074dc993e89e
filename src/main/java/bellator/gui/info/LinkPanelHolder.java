package bellator.gui.info;

/**
 * A container holding the information items that in-page demo links
 * (<code>file://demolink.&lt;item name&gt;/&lt;file&gt;</code>) lead to.
 */
interface LinkPanelHolder
{
  /**
   * Gets the item of the given name, or null.
   */
  InfoItem getLinkPanel(String name);
}
