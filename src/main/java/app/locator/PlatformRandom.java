/*
 * Gives a singleton factory for int providers backed by java.util.Random.
 */
package app.locator;

import java.util.Random;

public final class PlatformRandom {
    public static final PlatformRandom INSTANCE = new PlatformRandom();

    /**
     * The platform's source of random ints.
     */
    public final Provider defaultProvider() {
        // Each call makes its own Random, which the anonymous provider captures, so providers do
        // not share a sequence.
        final Random random = new Random();
        return new Provider() {
            @Override
            public int provide() {
                return random.nextInt();
            }
        };
    }
}
