package g3;

import java.util.Random;

import app.locator.Provider;

public final class b_2 {
    public static final b_2 a = new b_2();

    /**
     * The platform's source of random ints.
     */
    public final Provider b() {
        final Random random = new Random();
        return new Provider() {
            @Override
            public int provide() {
                return random.nextInt();
            }
        };
    }
}
