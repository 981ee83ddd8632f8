/*
 * Wraps the compat insets controller so callers can show or hide the status and navigation bars
 * together, set how hidden bars return, and switch status bar icon contrast. The outer class only
 * holds a Delegate built from the given controller, and every call goes through that delegate.
 */
package insets;

import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;

/**
 * A window's system bars.
 */
public final class InsetsController {
    public final Delegate delegate;

    public InsetsController(WindowInsetsControllerCompat controller) {
        this.delegate = new Delegate(controller);
    }

    public static final class Delegate {
        public final WindowInsetsControllerCompat controller;

        public Delegate(WindowInsetsControllerCompat controller) {
            this.controller = controller;
        }

        public void show() {
            controller.show(WindowInsetsCompat.Type.systemBars());
        }

        public void hide() {
            controller.hide(WindowInsetsCompat.Type.systemBars());
        }

        /**
         * Hidden bars come back for a while on a swipe.
         */
        public void setSystemBarsBehavior() {
            controller.setSystemBarsBehavior(WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
        }

        public void setAppearanceLightStatusBars(boolean light) {
            // Passing true asks for dark icons, suited to a light status bar background.
            controller.setAppearanceLightStatusBars(light);
        }
    }
}
