package b3;

import functions.Func0;

/**
 * A value made by initializer on first use.
 */
public final class d_2 {
    private Func0 initializer;

    private Object value;

    public d_2(Func0 initializer) {
        this.initializer = initializer;
    }

    public final synchronized Object a() {
        if (initializer != null) {
            value = initializer.invoke();
            initializer = null;
        }
        return value;
    }
}
