/*
 * Moves keyboard focus into the selected tab's content whenever the selected tab changes or the
 * pane itself gains focus. Both listeners hand the selected component to focusComponent. That
 * method uses a print-options panel's own focus method, runs the static first-input search on any
 * other container, or requests focus directly on a plain focusable component.
 */
package jpdf.gui.component;

import java.awt.Component;
import java.awt.Container;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

import javax.swing.JTabbedPane;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import jpdf.gui.AbstractPrintOptionsPanel;

/**
 *
 * A JTabbedPane which attempts to focus the first input component it contains when a selection change occurs.
 *
 */
public class AutoFocusTabbedPane extends JTabbedPane {

    public AutoFocusTabbedPane() {
        super();
        addChangeListener(new TabSelectionChangeListener());
        addFocusListener(new TabPaneFocusListener());
    }

    /**
     * The order of the checks matters because an AbstractPrintOptionsPanel is also a Container.
     * Every Swing JComponent is a Container, so the last branch is reached only by non-container
     * AWT components.
     */
    private static void focusComponent(Component comp) {

        if (comp instanceof AbstractPrintOptionsPanel) {

            ((AbstractPrintOptionsPanel)comp).focusOnFirstInputComponent();

        } else if (comp instanceof Container) {

            Container c = (Container)comp;
            AbstractPrintOptionsPanel.focusOnFirstInputComponent(c);

        } else if (comp.isFocusable()) {

            comp.requestFocus();
        }
    }

    private static void focusTabComponent(Component comp) {
        focusComponent(comp);
    }
    
    private static class TabSelectionChangeListener implements ChangeListener {

        public void stateChanged(ChangeEvent e) {
            JTabbedPane tp = (JTabbedPane)e.getSource();
            focusTabComponent(tp.getSelectedComponent());
        }
    }

    private static class TabPaneFocusListener extends FocusAdapter {

        /**
         * Focus that lands on the tab strip itself is passed on into the selected tab's content.
         */
        public void focusGained(FocusEvent e) {

            JTabbedPane tp = (JTabbedPane)e.getSource();
            focusTabComponent(tp.getSelectedComponent());
        }
    }

}
