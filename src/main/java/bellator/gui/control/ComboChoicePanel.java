/*
 * Builds a titled panel with an optional label and one combo box filled from an item array. It
 * selects a starting index and, when a subclass implements ItemListener, registers the panel
 * itself as the combo's listener; subclasses reach the combo through getCombo.
 */
package bellator.gui.control;

import java.awt.event.ItemListener;

import javax.swing.JComboBox;
import javax.swing.JLabel;

public abstract class ComboChoicePanel extends TitledPanel 
{
  private JComboBox combo = null;

	public ComboChoicePanel(String title, String label, Object[] items, int index)
	{
	  super(title);
	  
	  addRow(label, items, index);
	}
		
	protected JComboBox getCombo()
	{
	  return combo;
	}
	
  private JComboBox createCombo(Object[] items, int index)
  {
    combo = new JComboBox();
    // Filling stops at the first null entry, so a null marks the end of a partly used array.
    for (int i = 0; i < items.length && items[i] != null; i++)
    {
      combo.addItem(items[i]);
    }
    // Index 0 needs no call because the first added item is already selected; the bound is
    // items.length, not the number of items added.
    if (index > 0 && index < items.length)
    {
      combo.setSelectedIndex(index);
    }

    if (this instanceof ItemListener)
    {
      combo.addItemListener((ItemListener)this);
    }

    return combo;
  }
  
  private void addRow(String heading, Object[] items, int index)
  {
    if (heading != null)
    {
      add(new JLabel(heading));
    }
    
    add(createCombo(items, index));
  }  
}
