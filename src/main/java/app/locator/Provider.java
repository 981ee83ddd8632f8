/*
 * Fallback, the shared EMPTY instance, passes each provide() call on to Provider.current, which is
 * fixed at class load from PlatformRandom.INSTANCE.defaultProvider().
 */
package app.locator;

import java.io.Serializable;

public abstract class Provider {
    public static final Fallback EMPTY = new Fallback();

    public static final Provider current = PlatformRandom.INSTANCE.defaultProvider();

    public abstract int provide();

    public static final class Fallback extends Provider implements Serializable {
        @Override
        public final int provide() {
            return Provider.current.provide();
        }
    }
}
