/*
 * Checks that WebActivity's lifecycle reaches the web view. Pausing turns JavaScript off and
 * pauses the view, and resuming turns both back on. Destroying loads a blank page, clears history,
 * detaches the view and destroys it.
 */
package app.blackace;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import app.blackace.app.view.WebActivity;

public class LifecycleTest extends AppTest {
    @Test
    public void pauseResumeAndDestroyTheWebView() {
        // Builds its own activity rather than the base one, so the controller can drive pause,
        // resume, stop and destroy.
        ActivityController<WebActivity> controller = Robolectric.buildActivity(WebActivity.class).setup();
        idle();
        var wrapper = controller.get().getWebFragment().webView;
        var view = wrapper.webView;
        controller.pause();
        assertFalse(view.getSettings().getJavaScriptEnabled());
        assertTrue(shadowOf(view).wasOnPauseCalled());
        controller.resume();
        assertTrue(view.getSettings().getJavaScriptEnabled());
        assertTrue(shadowOf(view).wasOnResumeCalled());
        controller.pause().stop().destroy();
        assertEquals("about:blank", shadowOf(view).getLastLoadedUrl());
        assertTrue(shadowOf(view).wasClearHistoryCalled());
        assertNull(view.getParent());
        assertTrue(shadowOf(view).wasDestroyCalled());
    }
}
