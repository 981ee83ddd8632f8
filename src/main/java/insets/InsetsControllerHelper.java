/*
 * Finds the bar controller of an activity's window by passing the window and its decor view to
 * WindowHelper.
 */
package insets;

import android.app.Activity;
import android.content.Context;

public final class InsetsControllerHelper {
    /**
     * The bars of the context's activity window; null for another context.
     */
    public static InsetsController get(Context context) {
        // A wrapper context around an activity is not unwrapped, so it also gives null.
        if (!(context instanceof Activity)) {
            return null;
        }
        var window = ((Activity) context).getWindow();
        return WindowHelper.getInsetsController(window, window.getDecorView());
    }
}
