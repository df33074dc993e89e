/*
 * Base for the titled control groups: it applies the shared layout from InfoNavigator and a
 * CompactTitledBorder carrying the given title.
 */
package bellator.gui.control;

import javax.swing.JPanel;

import bellator.gui.info.InfoNavigator;

abstract class TitledPanel
 extends JPanel
 {
    //Constructor
    public TitledPanel(String title) {
        this.setLayout(InfoNavigator.panelLayout);
        this.setBorder(new CompactTitledBorder(title));
    }// end-of TitledPanel

}
