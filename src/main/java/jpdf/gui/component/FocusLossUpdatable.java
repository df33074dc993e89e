/*
 * A hook that asks a component to run its focus-loss update on demand.
 */
package jpdf.gui.component;

public interface FocusLossUpdatable {

    public void lostFocus();

}
