/*
 * Static accessors for the app-wide context and strings through App.instance, a debug logger with
 * a fixed tag, a check for proxy-override support, and the web view's current scale.
 */
package webutil;

import android.content.Context;
import android.util.Log;

import androidx.webkit.WebViewFeature;

import app.blackace.app.App;

public final class WebViewUtils {
    /**
     * The web view's scale, kept as it changes.
     */
    public static float scale;

    public static void logDebug(String message) {
        Log.d("WebViewUtils", message);
    }

    public static String getString(int id) {
        return App.instance.getString(id);
    }

    public static Context getApplicationContext() {
        return App.instance;
    }

    public static boolean isProxyOverrideSupported() {
        // Checked at run time, because the installed WebView provider decides whether the feature
        // exists.
        return WebViewFeature.isFeatureSupported(WebViewFeature.PROXY_OVERRIDE);
    }
}
