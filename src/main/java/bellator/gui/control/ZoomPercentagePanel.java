/*
 * Offers two combo boxes of zoom fractions, one for multi-page and one for single-page views, and
 * reports the selected values. The selected indexes live in static fields that item listeners
 * update on every selection change, so a newly built panel opens with the last choices made in any
 * instance.
 */
package bellator.gui.control;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JLabel;

import priritec.gui.component.combo.ValueComboBox;

public class ZoomPercentagePanel extends TitledPanel 
{
  /**
   * Start at index 2 (.30f in the multi-page list) and index 5 (1, the last single-page entry);
   * being static, they outlast any one panel.
   */
  private static int multiPageZoomIndex = 2;
  private static int singlePageZoomIndex = 5;

	private ValueComboBox multiPageCombo = null;
  private ValueComboBox singlePageCombo = null;

  public ZoomPercentagePanel()
  {
    super("Fixed Zoom Percentage");

    layoutControls();
  }

  /**
   * Returns the selected fraction, e.g. .30f with the starting multi-page index, not a whole
   * percentage.
   */
  public float getMultiPageZoom()
  {
    return getMultiPageCombo().getSelectedValue();
  }

  public float getSinglePageZoom()
  {
    return getSinglePageCombo().getSelectedValue();
  }

  /**
   * Sets both combos at once; any selection change this causes reaches the static indexes only
   * through the listeners.
   */
  public void setZoom(float multiPageZoom, float singlePageZoom)
  {
    getMultiPageCombo().setValue(multiPageZoom);
    getSinglePageCombo().setValue(singlePageZoom);
  }

  private ValueComboBox createMultiPageCombo()
  {
    float[] items =
    {
      .10f, .20f, .30f, .40f, .50f
    };

    multiPageCombo = new ValueComboBox(items, .10f, 1f, "Multi-page Zoom Percentage");

    // The index is applied before the listener is attached, so setting the start selection writes
    // nothing back.
    multiPageCombo.setSelectedIndex(getMultiPageZoomIndex());
    ItemListener listener = new ItemListener()
    {
      public void itemStateChanged(ItemEvent evt)
      {
        // Stores the new index statically so the next panel built starts from it.
        setMultiPageZoomIndex(getMultiPageCombo().getSelectedIndex());
      }
    };
    multiPageCombo.addItemListener(listener);

    return multiPageCombo;
  }

  private ValueComboBox createSinglePageCombo()
  {
    float[] items =
    {
      .50f, .60f, .70f, .80f, .90f, 1
    };

    singlePageCombo = new ValueComboBox(items, .10f, 1f, "Single Page Zoom Percentage");

    singlePageCombo.setSelectedIndex(getSinglePageZoomIndex());
    ItemListener listener = new ItemListener()
    {
      public void itemStateChanged(ItemEvent evt)
      {
        setSinglePageZoomIndex(getSinglePageCombo().getSelectedIndex());
      }
    };
    singlePageCombo.addItemListener(listener);

    return singlePageCombo;
  }

  private ValueComboBox getMultiPageCombo()
  {
    return multiPageCombo;
  }

  private static int getMultiPageZoomIndex()
  {
    return multiPageZoomIndex;
  }

  private static int getSinglePageZoomIndex()
  {
    return singlePageZoomIndex;
  }

  private ValueComboBox getSinglePageCombo()
  {
    return singlePageCombo;
  }

  private void layoutControls()
  {
    add(new JLabel("Multi-page:"));
    // Each combo is created as it is added, after its label, which sets the field that the getters
    // read from then on.
    add(createMultiPageCombo());

    add(new JLabel("Single Page:"));
    add(createSinglePageCombo());
  }

  private static void setMultiPageZoomIndex(int newMultiPageZoomIndex)
  {
    multiPageZoomIndex = newMultiPageZoomIndex;
  }

  private static void setSinglePageZoomIndex(int newSinglePageZoomIndex)
  {
    singlePageZoomIndex = newSinglePageZoomIndex;
  }
}
