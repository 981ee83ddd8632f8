/*
 * Thread-safe lazy cell.
 */
package runtime;

import functions.Func0;

/**
 * A value made by initializer on first use.
 */
public final class LazyValue<T> {
    private Func0<T> initializer;

    private T value;

    public LazyValue(Func0<T> initializer) {
        this.initializer = initializer;
    }

    public final synchronized T getValue() {
        // A null initializer marks the value as computed. It is dropped after use so whatever it
        // captured can be collected, and a throwing initializer stays set so the next call
        // retries.
        if (initializer != null) {
            value = initializer.invoke();
            initializer = null;
        }
        return value;
    }
}
