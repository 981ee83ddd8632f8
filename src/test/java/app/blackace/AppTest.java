/*
 * Base class for the Robolectric tests. Before each test it resets process-wide state, then builds
 * and sets up WebActivity, drains the main looper, and exposes the activity, its WebFragment and
 * the inner WebView. Helpers let subclasses change one setting, run the main looper now or across
 * simulated time, wait for background work, fetch the latest dialog, and build a GET
 * WebResourceRequest.
 */
package app.blackace;

import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.os.Looper;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Map;
import java.util.Properties;

import app.blackace.app.data.config.AceConfig;
import app.blackace.app.lib.AppLib;
import app.blackace.app.view.WebActivity;
import loading.LoadingDialogs;
import tasks.Dispatch;
import web.WebFragment;
import webutil.WebViewUtils;

/**
 * Launches WebActivity as the app starts; the app's statics outlive a test in Robolectric's
 * sandbox, so they are put back first.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected WebActivity activity;
    protected WebFragment fragment;
    protected WebView web;

    @Before
    public void launch() throws Exception {
        // Clears the private settings field by reflection, dropping a Properties object that an
        // earlier test may have changed through setting.
        Field settings = AppLib.class.getDeclaredField("settings");
        settings.setAccessible(true);
        settings.set(null, null);
        // PageLoadTest relies on this flag starting false, because no loading dialog shows while
        // it is false.
        AceConfig.INSTANCE.getTaskSuccess().set(false);
        // Forgets any dialog an earlier activity made, so loadingShows starts from none.
        LoadingDialogs.loadingDialog.getValue().dialog = null;
        WebViewUtils.scale = 0;
        // Kept separate so that ProxyTest can change a setting and then build a fresh activity.
        start();
    }

    protected void start() {
        activity = Robolectric.buildActivity(WebActivity.class).setup().get();
        // Runs what setup posted to the main looper before the fragment is read.
        idle();
        fragment = activity.getWebFragment();
        web = fragment.webView.webView;
    }

    protected static void setting(String key, String value) throws Exception {
        // launch left the settings field null, so AppLib.setting runs before the field is read and
        // changed below.
        AppLib.setting(key);
        Field settings = AppLib.class.getDeclaredField("settings");
        settings.setAccessible(true);
        ((Properties) settings.get(null)).setProperty(key, value);
    }

    protected static void idle() {
        // Runs every task already due on the paused main looper without moving the clock.
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void idleFor(long millis) {
        // Moves the simulated clock forward and runs the tasks that fall due within that span.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Waits for the tasks launched on the background dispatcher, then runs what they posted. */
    protected static void finishBackground() throws Exception {
        // get blocks this thread until the empty task has run on the background dispatcher.
        Dispatch.background.submit(() -> { }).get();
        // Then drains whatever those tasks posted to the main looper.
        idle();
    }

    protected static androidx.appcompat.app.AlertDialog latestDialog() {
        // Throws ClassCastException if the latest dialog is of another type.
        return (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
    }

    protected static WebResourceRequest request(String url, boolean mainFrame) {
        // A fixed request: always a GET with a gesture, with no headers and no redirect; only the
        // URL and the main-frame flag vary.
        return new WebResourceRequest() {
            @Override public Uri getUrl() { return Uri.parse(url); }
            @Override public boolean isForMainFrame() { return mainFrame; }
            @Override public boolean isRedirect() { return false; }
            @Override public boolean hasGesture() { return true; }
            @Override public String getMethod() { return "GET"; }
            @Override public Map<String, String> getRequestHeaders() { return Map.of(); }
        };
    }
}
