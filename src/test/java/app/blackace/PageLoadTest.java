/*
 * Drives the WebViewClient and WebChromeClient to check the loading dialog, the injected script,
 * the one-time button slide-out at full progress, scale tracking, the video poster and console
 * messages.
 */
package app.blackace;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebViewClient;

import org.junit.Test;

import app.blackace.app.data.config.AceConfig;
import dialog.LoadingDialog;
import loading.LoadingDialogs;
import webutil.WebViewUtils;

public class PageLoadTest extends AppTest {
    private boolean loadingShows() {
        LoadingDialog loading = LoadingDialogs.loadingDialog.getValue();
        // AppTest resets dialog to null, so it is checked before isShowing.
        return loading.dialog != null && loading.dialog.isShowing();
    }

    @Test
    public void pageLoadShowsLoadingAfterTaskSuccessAndInjectsScript() {
        WebViewClient client = shadowOf(web).getWebViewClient();
        // While task success is false a page start shows no dialog; once it is true, the next
        // start shows one.
        client.onPageStarted(web, "https://www.example.com/", null);
        assertFalse(loadingShows());
        AceConfig.INSTANCE.getTaskSuccess().set(true);
        client.onPageStarted(web, "https://www.example.com/", null);
        assertTrue(loadingShows());
        // Finishing the page hides the dialog and runs a script that appends a script element
        // loading ace-inject.js.
        client.onPageFinished(web, "https://www.example.com/");
        assertFalse(loadingShows());
        assertEquals("var aceInject = document.createElement(\"script\");\n"
                + "aceInject.type=\"text/javascript\";\n"
                + "aceInject.src=\"https://www.example.com/ace-inject.js\";\n"
                + "document.body.appendChild(aceInject);", shadowOf(web).getLastEvaluatedJavascript());
    }

    @Test
    public void progressDismissesLoadingFromEighty() {
        WebChromeClient chrome = shadowOf(web).getWebChromeClient();
        AceConfig.INSTANCE.getTaskSuccess().set(true);
        shadowOf(web).getWebViewClient().onPageStarted(web, "https://www.example.com/", null);
        // 79 keeps the dialog up; 80 is the first value that dismisses it.
        chrome.onProgressChanged(web, 79);
        assertTrue(loadingShows());
        chrome.onProgressChanged(web, 80);
        assertFalse(loadingShows());
    }

    @Test
    public void newUrlAtFullProgressSlidesButtonsOutOnce() {
        WebChromeClient chrome = shadowOf(web).getWebChromeClient();
        View top = fragment.toolbarHelper.backButton;
        // Progress 100 for a new URL slides the top button out once the simulated animation time
        // has passed.
        chrome.onProgressChanged(web, 100);
        idleFor(600);
        assertEquals(View.GONE, top.getVisibility());
        assertTrue(fragment.toolbarHelper.buttonsVisible);
        // Forcing the button visible again shows that a repeated 100 for the same URL does
        // nothing.
        top.setVisibility(View.VISIBLE);
        chrome.onProgressChanged(web, 100);
        idleFor(600);
        assertEquals(View.VISIBLE, top.getVisibility());
        // Below 100 nothing slides, even after a different URL is loaded.
        chrome.onProgressChanged(web, 99);
        web.loadUrl("https://www.example.com/next");
        chrome.onProgressChanged(web, 99);
        idleFor(600);
        assertEquals(View.VISIBLE, top.getVisibility());
    }

    @Test
    public void scaleChangeIsKept() {
        // The new scale, not the old one, ends up in WebViewUtils.scale.
        shadowOf(web).getWebViewClient().onScaleChanged(web, 1f, 2.5f);
        assertEquals(2.5f, WebViewUtils.scale, 0f);
    }

    @Test
    public void posterIsBlankAndConsoleMessagesAreConsumed() {
        WebChromeClient chrome = shadowOf(web).getWebChromeClient();
        // The default poster is a 10x10 transparent bitmap.
        Bitmap poster = chrome.getDefaultVideoPoster();
        assertEquals(10, poster.getWidth());
        assertEquals(10, poster.getHeight());
        assertEquals(Color.TRANSPARENT, poster.getPixel(5, 5));
        // Returning true even for a null message shows that every console message is consumed
        // without being read.
        assertTrue(chrome.onConsoleMessage(null));
    }
}
