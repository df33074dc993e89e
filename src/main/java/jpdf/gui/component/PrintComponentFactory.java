/*
 * Builds Swing label-and-component groupings in two shapes: a right-aligned label beside a
 * component in a three-slot TripletLayout, or a centred label above a component in a BorderLayout.
 * Both shapes call bindLabel, which uses setLabelFor to tie the label to its component and, for a
 * spinner, to the spinner editor's text field.
 */
package jpdf.gui.component;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.SwingConstants;

import priritec.gui.layout.TripletLayout;

public class PrintComponentFactory
{
   /**
    * Computed once at class load from a two-character label, so a label given a fixed width keeps
    * the natural text height of the default font.
    */
   public static final int  PREFERRED_LABEL_HEIGHT=new JLabel("XX").getPreferredSize().height;


   /**
    * Replaces the panel's existing layout, then adds the label under the "Left" constraint and the
    * component under "Center"; the same panel is returned so the caller can keep using it.
    */
   public static JPanel arrangeLabeledComponentContents(JPanel panel, String text, int labelWidth, JComponent component, int vGap)
   {
      JLabel        label;
      
      panel.setLayout(new TripletLayout(vGap));
      // Appends a colon only when missing, so "Name" becomes "Name:" and "Name:" stays as it is;
      // an empty string makes charAt(-1) throw StringIndexOutOfBoundsException.
      if (text.charAt(text.length()-1)!=':')
      {
         text =text+':';
      }
      label =buildStandardLabel(text, labelWidth);
      bindLabel(label, component);
      panel.add(label, "Left");
      panel.add(component, "Center");
      
      return panel;
   }


   public static void arrangeLabeledComponentContents(JPanel panel, String text, int labelWidth, JComponent component, JComponent rightComponent, int vGap)
   {
      // Runs first so the TripletLayout is installed before the third component is added under the
      // "Right" constraint.
      arrangeLabeledComponentContents(panel, text, labelWidth, component, vGap);
      panel.add(rightComponent, "Right");
   }


   public static JPanel buildTopLabeledComponentPanel(String text, JComponent component, boolean doWrapAnchoredComponent)
   {
      JLabel     label =new JLabel(text);
      JPanel     bindedPanel =new JPanel();

      bindLabel(label, component);
      // A zero-gap centred FlowLayout wrapper lets the component keep its preferred size instead
      // of stretching across the BorderLayout centre; the label stays bound to the unwrapped
      // component.
      if (doWrapAnchoredComponent)
      {
         JPanel wrapper =new JPanel(new FlowLayout(FlowLayout.CENTER, 0, 0));
         wrapper.add(component);
         component =wrapper;
      }
      label.setHorizontalAlignment(SwingConstants.CENTER);
      label.setVerticalAlignment(SwingConstants.BOTTOM);
      bindedPanel.setLayout(new BorderLayout(0, 0));
      bindedPanel.add(label, BorderLayout.NORTH);
      bindedPanel.add(component, BorderLayout.CENTER);
      
      return bindedPanel;
   }


   public static JLabel buildStandardLabel(String text, int labelWidth)
   {
      JLabel label =new JLabel(text);
      
      label.setHorizontalAlignment(SwingConstants.RIGHT);
      // A width of zero or less leaves the preferred size to follow the label text.
      if (labelWidth>0)
      {
         label.setPreferredSize(new Dimension(labelWidth, PREFERRED_LABEL_HEIGHT));
      }

      return label;
   }
   
   
   /**
    * A JLabel target gets no binding; for a JSpinner the editor must be a JSpinner.DefaultEditor
    * or the cast throws ClassCastException.
    */
   private static void bindLabel(JLabel label, JComponent component)
   {
      if (!(component instanceof JLabel))
      {
         if (component instanceof JSpinner)
         {
            label.setLabelFor(((JSpinner.DefaultEditor)((JSpinner)component).getEditor()).getTextField());
         }
         else
         {
            label.setLabelFor(component);
         }
      }
   }

}
