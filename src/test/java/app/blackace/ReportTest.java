/*
 * Tests the report action end to end against a small upload server on the loopback address that
 * stores each PUT body as a file under a fresh temporary folder. The server's port comes from the
 * upload_url setting, and it is started before and stopped after every test. reportAndConfirm
 * clicks the toolbar's report icon, checks the confirmation text and accepts it. It then checks
 * that the loading dialog shows until finishBackground has run and is cleared afterwards, and
 * returns the files stored under logs/report/1-blackace. The last test starts a report from the
 * page through the ace bridge instead of the icon.
 */
package app.blackace;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.io.File;
import java.net.URI;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import app.blackace.app.lib.AppLib;
import browser.AceJsBridge;
import dialog.LoadingDialog;
import loading.LoadingDialogs;
import uploadserver.UploadServer;

public class ReportTest extends AppTest {
    private Path uploads;
    private HttpServer server;

    @Before
    public void startUploadServer() throws Exception {
        uploads = Files.createTempDirectory("uploads");
        // Only the port of upload_url is used, and the server always listens on the loopback
        // address. A PUT to /logs/report/... is saved at the same relative path under uploads.
        server = UploadServer.start(URI.create(AppLib.setting("upload_url")).getPort(), uploads);
    }

    @After
    public void stopUploadServer() {
        // A delay of zero stops the server at once, so the next test can bind the same port again.
        server.stop(0);
    }

    private File[] reportAndConfirm() throws Exception {
        fragment.toolbarHelper.reportIcon.performClick();
        idle();
        assertEquals(activity.getString(R.string.report_confirm),
                ((TextView) latestDialog().findViewById(android.R.id.message)).getText().toString());
        latestDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Kept before finishBackground, so the same object can be checked afterwards for its
        // dialog field being null.
        LoadingDialog loading = LoadingDialogs.loadingDialog.getValue();
        assertTrue(loading.dialog.isShowing());
        finishBackground();
        assertNull(loading.dialog);
        // listFiles gives null when the folder does not exist, which happens when nothing was
        // uploaded. An empty array lets callers just check the length.
        File[] sent = uploads.resolve("logs/report/1-blackace").toFile().listFiles();
        return sent == null ? new File[0] : sent;
    }

    @Test
    public void reportUploadsThePacketLogThenDismissesLoading() throws Exception {
        File logs = new File(activity.getFilesDir(), "packet_log");
        logs.mkdirs();
        // One pcap file is expected back as device-0001-<digits>.zip, whose first entry has the
        // same name and the unchanged text.
        Files.writeString(new File(logs, "0001.pcap").toPath(), "packets");
        File[] sent = reportAndConfirm();
        assertEquals(1, sent.length);
        assertTrue(sent[0].getName().matches("device-0001-\\d+\\.zip"));
        try (ZipInputStream zip = new ZipInputStream(Files.newInputStream(sent[0].toPath()))) {
            ZipEntry entry = zip.getNextEntry();
            assertEquals("0001.pcap", entry.getName());
            assertEquals("packets", new String(zip.readAllBytes()));
        }
    }

    @Test
    public void reportWithoutLogsUploadsNothingAndStillDismisses() throws Exception {
        // With no packet_log folder the upload path is never created, so the result is empty. The
        // dialog checks inside reportAndConfirm still run.
        assertEquals(0, reportAndConfirm().length);
    }

    @Test
    public void pageReportAsksTheSameConfirmationAndTitleReachesTheActivity() {
        // The bridge is the object registered on the web view under the name ace, the same one the
        // page calls.
        AceJsBridge ace = (AceJsBridge) shadowOf(web).getJavascriptInterface("ace");
        ace.report();
        idle();
        assertEquals(activity.getString(R.string.report_confirm),
                ((TextView) latestDialog().findViewById(android.R.id.message)).getText().toString());
        ace.setTitle("Example page");
        idle();
        assertEquals("Example page", activity.getTitle().toString());
    }
}
