/*
 * Not a test in practice: it runs the app for idleFor(3000) and then prints the loaded URL, the
 * title, whether the back button and report icon are visible, and the JVM's HTTP proxy properties.
 * It asserts nothing.
 */
package app.blackace;

import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import org.junit.Test;

/**
 * Not a test: starts the app under Robolectric and prints what the screen holds.
 * Run it alone with: mvn -q test -Dtest=StartApp
 */
public class StartApp extends AppTest {
    @Test
    public void showScreen() {
        idleFor(3000);
        System.out.println("Loaded URL: " + shadowOf(web).getLastLoadedUrl());
        System.out.println("Title: " + activity.getTitle());
        System.out.println("Top button: " + shown(fragment.toolbarHelper.backButton));
        System.out.println("Report icon: " + shown(fragment.toolbarHelper.reportIcon));
        System.out.println("Proxy: " + System.getProperty("http.proxyHost") + ":" + System.getProperty("http.proxyPort"));
    }

    /**
     * GONE and INVISIBLE both print as hidden.
     */
    private static String shown(View view) {
        return view.getVisibility() == View.VISIBLE ? "shown" : "hidden";
    }
}
