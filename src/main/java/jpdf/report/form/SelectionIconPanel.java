package jpdf.report.form;

import java.awt.Component;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.LayoutManager;

import javax.swing.Icon;

import jpdf.report.form.label.FormLabel;

import priritec.gui.layout.ColLayout;
import priritec.gui.layout.RowLayout;

/**
 * This class creates a container with labels sufficient
 * to allow an icon to be placed on the left or the
 * right of the text.
 * <p>
 * If you create this class with the
 * {@link #SelectionIconPanel(String, Icon, Font)} or
 * the
 * {@link #SelectionIconPanel(String[], Icon, Font)} then
 * all its label children use the same icon.
 * Use these constructors when you do not
 * want to indicate a selected state with this panel.
 **/
public class SelectionIconPanel extends FormPanel {

  /**
   * Shared by all instances and read only while labels are built, so changing it does not affect
   * existing panels.
   */
  private static int defaultIconTextGap = 2;
  
  /**
   * Create an instance of this containing a single label
   * with the iconText text, given icon and font.
   **/
  public SelectionIconPanel(String iconText, Icon icon, Font font) {
    // Delegates to the row-height constructor with 0, so the layout is RowLayout(2, 1, 0).
    this( new String[] {iconText}, icon, font, 0 );
  }
  
  /**
   * Create an instance of this with one label per text, laid out in a single column.
   **/
  public SelectionIconPanel(String[] iconText, Icon icon, Font font) {
    // No selection array, so every label uses icon.
    this( iconText, null, icon, null, font, new ColLayout( 1 ) );
  }
  
  /**
   * Create an instance of this with one label per text, laid out in a single column.
   * Selected labels use icon, the others altIcon.
   **/
  public SelectionIconPanel(String[] iconText, boolean[] selectedIndicator, Icon icon, Icon altIcon, Font font) {
    this( iconText, selectedIndicator, icon, altIcon, font, new ColLayout( 1 ) );
  }
    /**
   * Create an instance of this containing a label for each
   * iconText entry, given icon, font, and height of row.
   **/
  public SelectionIconPanel(String[] iconText, Icon icon, Font font, int heightOfRow) {
    this( iconText, null, icon, null, font, new RowLayout( 2, 1, heightOfRow ) );
  }
  /**
   * Create an instance of this containing a label for each
   * iconText entry, given icons, font, and height of row.
   **/
  public SelectionIconPanel(String[] iconText, boolean[] selectedIndicator, Icon icon, Icon altIcon, Font font, int heightOfRow) {
    this( iconText, selectedIndicator, icon, altIcon, font, new RowLayout( 2, 1, heightOfRow ) );
  }
  
      /**
   * Create an instance of this containing a label for each
   * iconText entry, given icon, font, and row, col layout.
   **/
  public SelectionIconPanel(String[] iconText, Icon icon, Font font, int rows, int cols) {
    this( iconText, null, icon, null, font, new GridLayout( rows, cols ) );
  }
    /**
   * Create an instance of this containing a label for each
   * iconText entry, given icons, font, and row, col layout.
   **/
  public SelectionIconPanel(String[] iconText, boolean[] selectedIndicator, Icon icon, Icon altIcon, Font font, int rows, int cols) {
    this( iconText, selectedIndicator, icon, altIcon, font, new GridLayout( rows, cols ) );
  }
  
  /**
   * Create an instance of this with one label per text using the given layout.
   **/
  public SelectionIconPanel(String[] iconText, boolean[] selectedIndicator, Icon icon, Icon altIcon, Font font, LayoutManager layout) {
    super( layout );
    addLabels(iconText, selectedIndicator, icon, altIcon, font);
  }
  
  /**
   * Access the default space between the icon and the text.
   **/
  public static int getDefaultIconTextGap() {
    return defaultIconTextGap;
  }
  
  /**
   * Set the default space between the icon and its text. This
   * value is used when this component is created. The default
   * value is 2
   **/
  public static void setDefaultIconTextGap(int gap) {
    // Affects only panels created afterwards.
    SelectionIconPanel.defaultIconTextGap = gap;
  }
    
  /**
   * Method to change the horizontal alignment of the text.
   **/
  public void setHorizontalTextPosition(int textPosition) {
    Component[] children = getComponents();
    for (int index=0; index < children.length; index++) {
      // Only FormLabel children are changed; any other components are skipped.
      if (children[index] instanceof FormLabel) {
        ((FormLabel) children[index]).setHorizontalTextPosition(textPosition);
      }
    }
  } 
  
  /**
   * Method to change the space between the icon and the text.
   **/
  public void setIconTextGap(int gap) {
    Component[] children = getComponents();
    for (int index=0; index < children.length; index++) {
      if (children[index] instanceof FormLabel) {
        ((FormLabel) children[index]).setIconTextGap(gap);
      }
    }
  } 
    
  /**
   * Method to change vertical alignment of the text.
   **/
  public void setVerticalTextPosition(int textPosition) {
    Component[] children = getComponents();
    for (int index=0; index < children.length; index++) {
      if (children[index] instanceof FormLabel) {
        ((FormLabel) children[index]).setVerticalTextPosition(textPosition);
      }
    }
  }
  
  private void addLabels(String[] text, boolean[] selectedIndicator, Icon icon, Icon altIcon, Font font) {
    // Read once so every label of this panel gets the same gap.
    final int iconTextGap = getDefaultIconTextGap();
    FormLabel label = null;
    int       index = 0;
    Icon      useIcon = null;
    
    // With an indicator array, true picks icon and false picks altIcon, and the array must be at
    // least as long as text. Without one, altIcon is ignored.
    if (selectedIndicator != null) {
      for (index=0; index < text.length; index++) {
        useIcon = (selectedIndicator[index])?icon:altIcon; 
        label = new FormLabel(text[index], font, useIcon);
        label.setIconTextGap(iconTextGap);
        // Labels are added in text order, so the layout places them in that order.
        add( label );
      }
    } else {
      for (index=0; index < text.length; index++) {
        label = new FormLabel(text[index], font, icon);
        label.setIconTextGap(iconTextGap);
        add( label );
      }
    }
  }
}
