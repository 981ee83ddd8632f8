/*
 * Stores a fixed argument count that each subclass chooses at construction.
 */
package runtime;

/**
 * Base of the function classes; arity is the number of arguments they take.
 */
public abstract class ArityLambda {
    public final int arity;

    public ArityLambda(int arity) {
        this.arity = arity;
    }
}
