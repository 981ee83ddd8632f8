/*
 * Tests the long-press menu on the web view. A local HTTP server serves fixed bytes, a hit-test
 * result is faked and the first menu item is picked. The tests cover saving with the permission
 * already held, each branch of the permission answer (save, toast, settings prompt), and copying
 * text through a script run at the last touch-down point.
 */
package app.blackace;

import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.provider.Settings;
import android.view.MotionEvent;
import android.webkit.WebView;
import android.widget.ListView;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.io.File;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;

import browser.AceJsBridge;
import web.SaveFragment;

public class LongPressTest extends AppTest {
    /**
     * Fixed bytes that the server returns and that the saved file must match exactly.
     */
    private static final byte[] IMAGE = {(byte) 0x89, 'P', 'N', 'G', 1, 2, 3};
    private HttpServer images;
    private String imageUrl;

    @Before
    public void serveImage() throws Exception {
        // Port 0 lets the system pick a free loopback port, which is read back below to build the
        // URL.
        images = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        images.createContext("/img/cat.png", exchange -> {
            // The length header carries the exact byte count before the body is written.
            exchange.sendResponseHeaders(200, IMAGE.length);
            exchange.getResponseBody().write(IMAGE);
            exchange.close();
        });
        images.start();
        // The last path segment becomes the saved file's name, which saved() looks for.
        imageUrl = "http://127.0.0.1:" + images.getAddress().getPort() + "/img/cat.png";
    }

    @After
    public void stopImages() {
        // A delay of 0 stops the server at once, without waiting for open exchanges.
        images.stop(0);
    }

    private void longPressAndPick(int type, String extra) {
        // The listener reads this hit-test result on long click to decide which menu appears.
        shadowOf(web).setHitTestResult(ShadowWebView.createHitTestResult(type, extra));
        shadowOf(web).getOnLongClickListener().onLongClick(web);
        idle();
        ListView items = latestDialog().getListView();
        // Builds the first row's view through the adapter and clicks it, the way a real tap would.
        items.performItemClick(items.getAdapter().getView(0, null, items), 0, 0);
        idle();
    }

    private File saved() {
        // The image is expected in the public Pictures folder, under the URL's file name.
        return new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "cat.png");
    }

    @Test
    public void saveImageWithPermissionSavesTheFile() throws Exception {
        // With the permission granted first, no request is made and no SaveFragment is left, as
        // checked after the save.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(WRITE_EXTERNAL_STORAGE);
        longPressAndPick(WebView.HitTestResult.IMAGE_TYPE, imageUrl);
        // The download runs on the background dispatcher, so the test waits for it before reading
        // the file.
        finishBackground();
        assertArrayEquals(IMAGE, Files.readAllBytes(saved().toPath()));
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("save"));
    }

    /** Without the permission the url is parked and SaveFragment asks for it. */
    private ShadowActivity.PermissionsRequest askAfterDenied() {
        // With the permission not granted, picking save stores the URL and adds SaveFragment,
        // which requests it.
        longPressAndPick(WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE, imageUrl);
        assertEquals(imageUrl, fragment.dialogHelper.text);
        SaveFragment save = (SaveFragment) activity.getSupportFragmentManager().findFragmentByTag("save");
        assertEquals(imageUrl, save.pendingUrl);
        // The request reaches the activity shadow and asks only for WRITE_EXTERNAL_STORAGE.
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertArrayEquals(new String[]{WRITE_EXTERNAL_STORAGE}, request.requestedPermissions);
        return request;
    }

    private void answer(ShadowActivity.PermissionsRequest request, int result) {
        // Answers through the activity, which hands the result to the launcher registered in
        // SaveFragment.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{result});
        idle();
    }

    @Test
    public void permissionAnswersTakeTheirBranches() throws Exception {
        ShadowActivity.PermissionsRequest request = askAfterDenied();
        // Granted: WebPageHandler saves pendingUrl in the background, and the file appears.
        answer(request, PackageManager.PERMISSION_GRANTED);
        finishBackground();
        assertArrayEquals(IMAGE, Files.readAllBytes(saved().toPath()));

        // A denial while the rationale flag is true gives the failure toast.
        shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale(WRITE_EXTERNAL_STORAGE, true);
        answer(askAfterDenied(), PackageManager.PERMISSION_DENIED);
        assertEquals(activity.getString(R.string.save_permission_fail), ShadowToast.getTextOfLatestToast());

        // A denial with the rationale flag false shows a dialog instead; its positive button opens
        // the app's details page in settings.
        shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale(WRITE_EXTERNAL_STORAGE, false);
        answer(askAfterDenied(), PackageManager.PERMISSION_DENIED);
        latestDialog().getButton(androidx.appcompat.app.AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        Intent settings = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        // The data is this app's package name under the package scheme.
        assertEquals("package:app.blackace", settings.getDataString());
    }

    @Test
    public void copyTextAsksThePageAtTheLastTouchAndCopies() {
        // A touch-down at (240, 97) through the wrapper sets the point that the copy script will
        // use.
        fragment.webView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 240f, 97f, 0));
        longPressAndPick(WebView.HitTestResult.SRC_ANCHOR_TYPE, "https://www.example.com/link");
        // The script is compared with its 24-space indent, so reformatting the code that builds it
        // breaks this test.
        String indent = " ".repeat(24);
        assertEquals(indent + "var ele = document.elementFromPoint(240.0 ,97.0);\n"
                + indent + "if(ele && ele instanceof HTMLElement){\n"
                + indent + "    window.ace.copyText(ele.innerText);\n"
                + indent + "}", shadowOf(web).getLastEvaluatedJavascript());
        ((AceJsBridge) shadowOf(web).getJavascriptInterface("ace")).copyText("Example link");
        // The bridge call above acts as the page's reply; its text must land as the first item of
        // the primary clip.
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("Example link", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }
}
