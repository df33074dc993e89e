package priritec.gui.ability;

/**
 * Marks a container that takes the input focus itself when its panel is opened,
 * instead of passing it to its first child.
 */
public interface InputFocusable {
}
