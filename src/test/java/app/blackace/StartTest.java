package app.blackace;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.blackace.app.view.WebActivity;
import web.WebFragment;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test
    public void launchLoadsHomePage() {
        WebActivity activity = Robolectric.buildActivity(WebActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        WebFragment fragment = activity.getWebFragment();
        WebView web = fragment.webView.webView;
        System.out.println("url=" + shadowOf(web).getLastLoadedUrl() + " scale=" + web.getScale());
        assertEquals("https://www.example.com/", shadowOf(web).getLastLoadedUrl());
    }
}
