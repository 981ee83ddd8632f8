/*
 * Checks proxy handling at startup. With default settings, the JVM proxy properties point at a
 * local proxy, the home page loads, and task success turns true only after three seconds of
 * simulated time. With the proxy setting off, the properties are cleared and the home page still
 * loads.
 */
package app.blackace;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;

import app.blackace.app.data.config.AceConfig;

public class ProxyTest extends AppTest {
    @Test
    public void proxyOnSetsLocalProxyThenLoadsAndLaterSetsTaskSuccess() {
        assertEquals("127.0.0.1", System.getProperty("http.proxyHost"));
        assertEquals("8888", System.getProperty("http.proxyPort"));
        assertEquals("127.0.0.1", System.getProperty("https.proxyHost"));
        assertEquals("8888", System.getProperty("https.proxyPort"));
        assertEquals("https://www.example.com/", shadowOf(web).getLastLoadedUrl());
        assertFalse(AceConfig.INSTANCE.getTaskSuccess().get());
        // The flag is still false before this and true after 3000 ms, which places the switch
        // inside that span.
        idleFor(3000);
        assertTrue(AceConfig.INSTANCE.getTaskSuccess().get());
    }

    @Test
    public void proxyOffClearsPropertiesAndLoads() throws Exception {
        setting("proxy", "false");
        // A second start builds a new activity that reads the changed setting.
        start();
        assertNull(System.getProperty("http.proxyHost"));
        assertNull(System.getProperty("https.proxyPort"));
        assertEquals("https://www.example.com/", shadowOf(web).getLastLoadedUrl());
    }
}
