package jpdf.gui.controller;

import java.awt.FlowLayout;
import java.awt.GridLayout;

import javax.swing.ButtonGroup;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

/**
*  Superclass for Panels that contain JRadioButton Print Options.
*/
abstract public class AbstractRadioButtonPanel extends AbstractPrintOptionsControllerPanel  {

  /**
   * Created lazily by getButtonGroup. None of the panel builders add buttons to it.
   */
  private ButtonGroup buttonGroup = null;
  /**
   * Null until a builder or setButtonList runs. Until then, getButtonIndex and
   * getSelectedButtonIndex throw NullPointerException.
   */
  private JRadioButton[] buttonList = null;

  /**
  *  Constructs an AbstractRadioButtonPanel with the given panel name.
  */
  public AbstractRadioButtonPanel(String name) {
    super(name);
  }

  /**
  *  Returns a panel that contains the given JRadioButtons
  *  arranged in the given number of columns, organized in
  *  a Grid Layout.
  */
  protected JPanel createGridRadioButtonsPanel(JRadioButton[] buttons, int cols) {
      JPanel rbPanel = null;

      // Zero rows lets the grid grow as needed, with 7 pixels between columns.
      rbPanel = new JPanel(new GridLayout(0, cols, 7, 0));

      for (int i = 0; i < buttons.length; i++) {
          rbPanel.add(buttons[i]);
      }

      // Each builder stores the array reference itself as the button list, and the last call wins.
      setButtonList(buttons);

      return rbPanel;
  }

  /**
  *  Returns a panel that contains the given JRadioButtons
  *  arranged with a Flow Layout.
  */
  protected JPanel createRowRadioButtonsPanel(JRadioButton[] buttons) {
      JPanel rbPanel = null;

      rbPanel = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));

      for (int i = 0; i < buttons.length; i++) {
          rbPanel.add(buttons[i]);
      }

      setButtonList(buttons);

      return rbPanel;
  }

  /**
  *  Returns a panel that contains the given JRadioButtons
  *  arranged vertically, organized in a Grid Layout.
  */
  protected JPanel createVerticalRadioButtonsPanel(JRadioButton[] buttons) {
      JPanel rbPanel = null;

      // Null or empty arrays are not checked here; a null array throws.
      rbPanel = new JPanel(new GridLayout(buttons.length, 1, 0, 0));

      for (int i = 0; i < buttons.length; i++) {
          rbPanel.add(buttons[i]);
      }

      setButtonList(buttons);

      return rbPanel;
  }

  /**
  *  Returns a panel that contains the given JRadioButtons
  *  arranged vertically with a FlowLayout and a left-hand gap.
  */
  protected JPanel createVerticalRadioButtonsPanel(JRadioButton[] buttons, int gap) {
      JPanel rbPanel = null;
      JPanel container = null;

      // FlowLayout's horizontal gap also applies before the first component, so gap becomes the
      // left indent.
      rbPanel = new JPanel(new FlowLayout(FlowLayout.LEFT, gap, 0));

      container = new JPanel(new GridLayout(buttons.length, 1, 0, 0));

      for (int i = 0; i < buttons.length; i++) {
          container.add(buttons[i]);
      }

      rbPanel.add(container);

      setButtonList(buttons);

      return rbPanel;
  }

  /**
  *  Returns the ButtonGroup for this Controller.  Lazily instantiates
  *  it if necessary.
  */
  protected ButtonGroup getButtonGroup() {

       if (buttonGroup == null) {
           buttonGroup = new ButtonGroup();
       }

       return buttonGroup;
  }

  /**
  *  Returns the index of the given JRadioButton in the
  *  radio button list; returns -1 if the button is not in
  *  the list.
  */
  protected int getButtonIndex(JRadioButton rb) {
      int index = -1;
      JRadioButton[] buttons = getButtonList();

      for (int i = 0; i < buttons.length; i++) {
          // Compares by identity and returns the first match.
          if (buttons[i] == rb) {
              index = i;
              break;
          }
      }

      return index;
  }

  /**
  *  Returns the list of JRadioButton Components for this
  *  Controller.
  */
  protected JRadioButton[] getButtonList() {
       return buttonList;
  }

  /**
  *  Returns the index of the selected JRadioButton in the
  *  radio button list; returns -1 if no button is selected.
  */
  protected int getSelectedButtonIndex() {
      int index = -1;
      JRadioButton[] buttons = getButtonList();

      for (int i = 0; i < buttons.length; i++) {
          // Returns the first selected button, even if several are selected.
          if (buttons[i].isSelected()) {
              index = i;
              break;
          }
      }

      return index;
  }

  /**
  *  Sets the list of JRadioButtons for this Controller.
  */
  protected void setButtonList(JRadioButton[] list) {
      buttonList = list;
      return;
  }
}
