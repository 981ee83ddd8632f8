/*
 * A mutable box for one int, letting several pieces of code share and update it by reference.
 */
package runtime;

public final class IntHolder {
    public int value;
}
