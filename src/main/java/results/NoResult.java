/*
 * The private constructor keeps INSTANCE the only value, so it can be compared with ==.
 */
package results;

/**
 * The one value of a call that returns nothing.
 */
public final class NoResult {
    public static final NoResult INSTANCE = new NoResult();

    private NoResult() {
    }
}
