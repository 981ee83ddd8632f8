package app.blackace;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebSettings;

import org.junit.Test;

import app.web.AceChromeClient;
import app.web.AceWebClient;
import browser.AceJsBridge;

public class StartTest extends AppTest {
    @Test
    public void startOpensWebFragmentWithItsClientsAndLoadsHomePage() {
        WebSettings settings = web.getSettings();
        assertTrue(settings.getJavaScriptEnabled());
        assertTrue(settings.getDomStorageEnabled());
        assertFalse(settings.getUserAgentString().contains("wv"));
        assertTrue(shadowOf(web).getWebViewClient() instanceof AceWebClient);
        assertTrue(shadowOf(web).getWebChromeClient() instanceof AceChromeClient);
        assertTrue(shadowOf(web).getJavascriptInterface("ace") instanceof AceJsBridge);
        assertEquals("https://www.example.com/", shadowOf(web).getLastLoadedUrl());
        assertTrue(shadowOf(fragment.toolbarHelper.backButton).getOnClickListener() != null);
        assertTrue(shadowOf(fragment.toolbarHelper.reportIcon).getOnClickListener() != null);
    }
}
