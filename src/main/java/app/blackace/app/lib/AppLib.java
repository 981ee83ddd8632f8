/*
 * Exposes typed accessors over a cached properties asset, plus helpers that log events, bundle
 * packet logs into one zip and send a file by HTTP PUT. Every accessor goes through setting. A
 * missing key comes back as an empty string, so the numeric accessors throw for it and the boolean
 * ones return false.
 */
package app.blackace.app.lib;

import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;
import java.util.Properties;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import app.blackace.app.App;

/**
 * The app's settings, read once from assets/config.properties, and its events, packet log and
 * uploads.
 */
public final class AppLib {
    private static final String TAG = "AppLib";

    private static Properties settings;

    /**
     * Being synchronized makes racing first calls load the asset only once. settings is assigned
     * only after a full load, so a failed read leaves it null and the next call retries. It needs
     * App.instance, so it cannot run before App.onCreate.
     */
    public static synchronized String setting(String key) {
        if (settings == null) {
            Properties loaded = new Properties();
            try (InputStream in = App.instance.getAssets().open("config.properties")) {
                loaded.load(in);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            settings = loaded;
        }
        return settings.getProperty(key, "");
    }

    public static String getHomeUrl() {
        return setting("home_url");
    }

    public static String getAdsList() {
        return setting("ads_list");
    }

    public static String getInjectJs() {
        return setting("inject_js");
    }

    public static boolean blockAd() {
        return Boolean.parseBoolean(setting("block_ad"));
    }

    public static List<String> getExternalUri() {
        String list = setting("external_uri");
        // An empty value gives an empty list rather than one empty entry. Items are not trimmed,
        // so "a, b" yields "a" and " b".
        return list.isEmpty() ? List.of() : Arrays.asList(list.split(","));
    }

    public static boolean isProxy() {
        return Boolean.parseBoolean(setting("proxy"));
    }

    public static int getHostVersion() {
        // Like the proxy port, a missing host_version makes parseInt throw NumberFormatException.
        return Integer.parseInt(setting("host_version"));
    }

    public static String getAppId() {
        return setting("app_id");
    }

    public static String getDeviceId() {
        return setting("device_id");
    }

    /**
     * The analytics service is not part of the app: events are only logged.
     */
    public static void sendEvent(String name, String value) {
        Log.d(TAG, "event " + name + ": " + value);
    }

    /**
     * Zips the files of filesDir/packet_log into the cache dir; null when there are none.
     */
    public static File packetLogFile() {
        // listFiles returns null when the directory is missing, and that is treated like an empty
        // directory. The filter takes only plain files, so subfolders are skipped.
        File[] logs = new File(App.instance.getFilesDir(), "packet_log").listFiles(File::isFile);
        if (logs == null || logs.length == 0) {
            return null;
        }
        // The zip has a fixed name and is overwritten on every call.
        File zip = new File(App.instance.getCacheDir(), "packet_log.zip");
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
            for (File log : logs) {
                // Entries use the bare file names, so the archive is flat.
                out.putNextEntry(new ZipEntry(log.getName()));
                Files.copy(log.toPath(), out);
                out.closeEntry();
            }
        } catch (IOException e) {
            Log.e(TAG, "packetLogFile", e);
            // Any I/O error gives null, the same result as having no logs.
            return null;
        }
        return zip;
    }

    /**
     * PUTs the file at path to the upload server under key.
     */
    public static void uploadFile(String key, String path) {
        try {
            // key is appended after a slash as given. The whole call does blocking network I/O on
            // the calling thread, so it must run off the main thread.
            HttpURLConnection connection = (HttpURLConnection) new URL(setting("upload_url") + "/" + key).openConnection();
            connection.setRequestMethod("PUT");
            connection.setDoOutput(true);
            try (OutputStream out = connection.getOutputStream(); InputStream in = new FileInputStream(path)) {
                in.transferTo(out);
            }
            // getResponseCode waits for the server's reply. The status is only logged, so a
            // failing status is not reported to the caller.
            Log.d(TAG, "uploadFile " + key + ": " + connection.getResponseCode());
            connection.disconnect();
        } catch (IOException e) {
            // Errors are logged and swallowed; callers cannot tell whether the upload succeeded.
            Log.e(TAG, "uploadFile " + key, e);
        }
    }
}
