/*
 * Sets how a window lays out around a display cutout: the default mode, or short-edges mode, which
 * lets content extend into a cutout on the short edges. The change takes effect only once the
 * params are applied to the window.
 */
package display;

import android.view.WindowManager;

public final class DisplayCutoutHelper {
    public static void setCutoutModeDefault(WindowManager.LayoutParams params) {
        params.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_DEFAULT;
    }

    public static void setCutoutModeShortEdges(WindowManager.LayoutParams params) {
        params.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
    }
}
