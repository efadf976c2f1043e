/*
 * Holds an enabled flag, initially false, and an index starting at zero.
 */
package unnamed;

public class StateHolder {
	private boolean enabled = false;

	private int index = 0;
}
