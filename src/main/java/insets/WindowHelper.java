/*
 * Thin static wrappers over the window compat helpers.
 */
package insets;

import android.view.View;
import android.view.Window;

import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsControllerCompat;

public final class WindowHelper {
    public static void setDecorFitsWindow(Window window, boolean fits) {
        // Passing false lets content draw behind the system bars, so the app must then handle
        // insets itself.
        WindowCompat.setDecorFitsSystemWindows(window, fits);
    }

    public static InsetsController getInsetsController(Window window, View view) {
        WindowInsetsControllerCompat controller = WindowCompat.getInsetsController(window, view);
        // Returns null when there is no controller, instead of a wrapper around null.
        return controller == null ? null : new InsetsController(controller);
    }
}
