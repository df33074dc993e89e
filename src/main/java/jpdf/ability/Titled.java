/*
 * Lets an object report its title as a string.
 */
package jpdf.ability;

public interface Titled
{
	public String getTitle();
}
