/*
 * Calls the web view's installed client directly with built requests to check its rules. Ad hosts
 * get an empty text/plain answer while block_ad is on. The page's own host and the assets: and
 * blob: schemes stay in the web view, while other hosts, intent: URIs and mailto: go to other
 * apps. A missing app gives a toast, a failed load built with true swaps in the bundled offline
 * page, and SSL errors are cancelled. The client is always taken from the web view's shadow, so
 * these tests check what start-up installed.
 */
package app.blackace;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceResponse;
import android.webkit.WebViewClient;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import app.blackace.app.App;
import browser.AceJsBridge;

public class WebClientTest extends AppTest {
    private static final String OFFLINE = "file:///android_asset/offline_page.html";

    @Test
    public void adHostsGetAnEmptyAnswerWhileBlocking() throws Exception {
        WebViewClient client = shadowOf(web).getWebViewClient();
        // A non-null response replaces the network load; null, as for app.js below, lets the web
        // view fetch normally. read returning -1 at once proves the body is empty.
        WebResourceResponse blocked = client.shouldInterceptRequest(web, request("https://ads.example.net/banner.js", false));
        assertEquals("text/plain", blocked.getMimeType());
        assertEquals(-1, blocked.getData().read());
        assertNull(client.shouldInterceptRequest(web, request("https://www.example.com/app.js", false)));
        // The same client object stops blocking after the setting changes, so it does not keep its
        // own copy of block_ad.
        setting("block_ad", "false");
        assertNull(client.shouldInterceptRequest(web, request("https://ads.example.net/banner.js", false)));
    }

    @Test
    public void linksStayInsideOrOpenOutside() {
        WebViewClient client = shadowOf(web).getWebViewClient();
        App app = (App) RuntimeEnvironment.getApplication();
        // Returning false leaves the load to the web view. The null check below confirms none of
        // these three started an activity.
        assertFalse(client.shouldOverrideUrlLoading(web, request("assets:index.html", true)));
        assertFalse(client.shouldOverrideUrlLoading(web, request("blob:https://www.example.com/1", true)));
        assertFalse(client.shouldOverrideUrlLoading(web, request("https://www.example.com/page", true)));
        assertNull(shadowOf(app).getNextStartedActivity());

        // Another host under the same domain still leaves the web view. It is started from the
        // application, which is why FLAG_ACTIVITY_NEW_TASK must be set outside an activity.
        assertTrue(client.shouldOverrideUrlLoading(web, request("https://play.example.com/app?id=1", true)));
        Intent external = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, external.getAction());
        assertEquals("https://play.example.com/app?id=1", external.getDataString());
        assertTrue((external.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);

        assertTrue(client.shouldOverrideUrlLoading(web, request(
                "intent://scan/#Intent;scheme=zxing;package=com.example.scanner;component=com.example.scanner/.Main;end", true)));
        Intent parsed = shadowOf(activity).getNextStartedActivity();
        assertEquals("zxing://scan/", parsed.getDataString());
        assertTrue(parsed.hasCategory(Intent.CATEGORY_BROWSABLE));
        assertNull(parsed.getComponent());
        // Without a package the call still reports it handled the link, but no activity is
        // started.
        assertTrue(client.shouldOverrideUrlLoading(web, request("intent://scan/#Intent;scheme=zxing", true)));
        assertNull(shadowOf(activity).getNextStartedActivity());

        // mailto: is handed on unchanged as an ACTION_VIEW intent started from the activity.
        assertTrue(client.shouldOverrideUrlLoading(web, request("mailto:someone@example.com", true)));
        Intent mail = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, mail.getAction());
        assertEquals("mailto:someone@example.com", mail.getDataString());
    }

    @Test
    public void aMissingAppShowsTheToast() {
        // With checkActivities(true), Robolectric throws when no activity resolves an intent.
        // market: therefore finds no app, and the client shows app_not_installed while still
        // returning true.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, request("market://details?id=1", true)));
        assertEquals(activity.getString(R.string.app_not_installed), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void mainFrameErrorsShowTheOfflinePageWhoseRetryLoadsHome() {
        WebViewClient client = shadowOf(web).getWebViewClient();
        WebResourceError error = new WebResourceError() {
            @Override public int getErrorCode() { return WebViewClient.ERROR_HOST_LOOKUP; }
            @Override public CharSequence getDescription() { return "net::ERR_NAME_NOT_RESOLVED"; }
        };
        // The failed image request, built with false, leaves the last load at the home page. The
        // same error on the request built with true loads the offline asset.
        client.onReceivedError(web, request("https://www.example.com/a.png", false), error);
        assertEquals("https://www.example.com/", shadowOf(web).getLastLoadedUrl());
        client.onReceivedError(web, request("https://www.example.com/", true), error);
        assertEquals(OFFLINE, shadowOf(web).getLastLoadedUrl());
        ((AceJsBridge) shadowOf(web).getJavascriptInterface("ace")).reload();
        idle();
        assertEquals("https://www.example.com/", shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void sslErrorsCancel() {
        // A one-element array lets the anonymous handler record the call. proceed fails the test,
        // so cancel is the only accepted outcome.
        boolean[] cancelled = {false};
        SslErrorHandler handler = new SslErrorHandler() {
            @Override public void cancel() { cancelled[0] = true; }
            @Override public void proceed() { fail("proceeded"); }
        };
        // The SslError passed is null, so the client cancels without reading the error.
        shadowOf(web).getWebViewClient().onReceivedSslError(web, handler, null);
        assertTrue(cancelled[0]);
    }
}
