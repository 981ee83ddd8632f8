/*
 * Holds a no-argument click callback in a mutable field; Holder itself never calls it.
 */
package sheets;

import functions.Func0;
import results.NoResult;

public final class BottomSheet {
    public static final class Holder {
        public Func0<NoResult> onClick;
    }
}
