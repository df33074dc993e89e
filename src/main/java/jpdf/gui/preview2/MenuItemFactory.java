/*
 * Supplies a method that builds an array of Swing menu items.
 */
package jpdf.gui.preview2;

import javax.swing.JMenuItem;

public interface MenuItemFactory
{
	public JMenuItem[] buildMenuItemList();
}
