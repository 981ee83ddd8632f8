/*
 * Drives the web view's WebChromeClient directly. JavaScript alerts become dialogs whose buttons
 * confirm or cancel the JsResult. File choosers start the params' intent and pass the picked URIs
 * back. Custom views enter and leave fullscreen, which changes visibility, orientation,
 * display-cutout mode and the view model's result event.
 */
package app.blackace;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.view.View;
import android.view.WindowManager;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import app.blackace.app.view.widget.web.AceWebView;

public class ChromeClientTest extends AppTest {
    @Test
    public void jsAlertShowsMessageDoneConfirmsCancelCancels() {
        WebChromeClient chrome = shadowOf(web).getWebChromeClient();
        // Boxed so the lambda can record the final answer; null means no answer has arrived yet.
        Boolean[] answer = new Boolean[1];
        // The receiver records getResult once the dialog confirms or cancels; a true return means
        // the client handles the alert itself.
        assertTrue(chrome.onJsAlert(web, "https://www.example.com/", "Hello", new JsResult(r -> answer[0] = r.getResult())));
        // idle runs whatever the client posted before the dialog is read.
        idle();
        assertEquals("Hello", ((TextView) latestDialog().findViewById(android.R.id.message)).getText().toString());
        // The positive button confirms, so the receiver sees true.
        latestDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(Boolean.TRUE, answer[0]);
        // A fresh result for the second alert; its receiver does nothing, because the shadow
        // records the cancellation instead.
        JsResult again = new JsResult(r -> { });
        chrome.onJsAlert(web, "https://www.example.com/", "Again", again);
        idle();
        // The negative button cancels rather than confirms.
        latestDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();
        assertTrue(shadowOf(again).wasCancelled());
    }

    /** The WebView provider is a device part that Robolectric lacks: this does its parseResult. */
    @Implements(WebChromeClient.FileChooserParams.class)
    public static class ProviderParseResult {
        @Implementation
        protected static Uri[] parseResult(int resultCode, Intent data) {
            // An OK result with an intent gives a one-element array holding its data URI, even
            // when that URI is null; any other result gives null.
            return resultCode == Activity.RESULT_OK && data != null ? new Uri[]{data.getData()} : null;
        }
    }

    /**
     * This shadow applies only to this test.
     */
    @Config(shadows = ProviderParseResult.class)
    @Test
    public void fileChooserHandsPickedUrisToTheCallback() {
        // Holds the array that the callback receives; it stays null if the callback never fires.
        Uri[][] picked = new Uri[1][];
        Intent chooser = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*");
        // Only createIntent matters later, and it is checked through the action of the started
        // intent.
        WebChromeClient.FileChooserParams params = new WebChromeClient.FileChooserParams() {
            @Override public int getMode() { return MODE_OPEN; }
            @Override public String[] getAcceptTypes() { return new String[]{"image/*"}; }
            @Override public boolean isCaptureEnabled() { return false; }
            @Override public CharSequence getTitle() { return null; }
            @Override public String getFilenameHint() { return null; }
            @Override public Intent createIntent() { return chooser; }
        };
        // Returning true tells the WebView that the client now owns the callback and will call it.
        assertTrue(shadowOf(web).getWebChromeClient().onShowFileChooser(web, uris -> picked[0] = uris, params));
        idle();
        // Pops the intent that was started for a result, so it can be answered below.
        Intent started = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, started.getAction());
        Uri photo = Uri.parse("content://media/external/images/1");
        // Sends an OK result back through the activity, as if the picker had returned one image.
        shadowOf(activity).receiveResult(started, Activity.RESULT_OK, new Intent().setData(photo));
        idle();
        assertArrayEquals(new Uri[]{photo}, picked[0]);
    }

    @Test
    public void fullscreenVideoEntersAndExits() {
        WebChromeClient chrome = shadowOf(web).getWebChromeClient();
        AceWebView wrapper = fragment.webView;
        // A plain View is enough for the container to adopt.
        View video = new View(activity);
        boolean[] hidden = {false};
        // The callback sets hidden when the client calls it on exit.
        chrome.onShowCustomView(video, () -> hidden[0] = true);
        assertEquals(View.VISIBLE, wrapper.fullscreenContainer.getVisibility());
        assertSame(video, wrapper.fullscreenContainer.getChildAt(0));
        assertEquals(View.INVISIBLE, web.getVisibility());
        // Entering forces sensor landscape and lets content draw into the short edges of the
        // display cutout.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE, activity.getRequestedOrientation());
        assertEquals(WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES,
                activity.getWindow().getAttributes().layoutInDisplayCutoutMode);
        // Entering publishes result code 103 on the view model; leaving publishes 104.
        assertEquals(103, fragment.viewModel.resultLiveData.getValue().code);

        // Leaving undoes each step: the container is emptied and GONE, the web view shows, the
        // callback runs, and orientation and cutout mode return to their defaults.
        chrome.onHideCustomView();
        assertEquals(View.GONE, wrapper.fullscreenContainer.getVisibility());
        assertEquals(0, wrapper.fullscreenContainer.getChildCount());
        assertEquals(View.VISIBLE, web.getVisibility());
        assertTrue(hidden[0]);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED, activity.getRequestedOrientation());
        assertEquals(WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_DEFAULT,
                activity.getWindow().getAttributes().layoutInDisplayCutoutMode);
        assertEquals(104, fragment.viewModel.resultLiveData.getValue().code);
    }
}
