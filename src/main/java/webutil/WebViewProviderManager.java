/*
 * Fetches the WebView provider factory lazily through the holder idiom: the JVM initializes
 * Holder, and calls getFactory, on the first access to INSTANCE.
 */
package webutil;

import androidx.webkit.internal.WebViewGlueCommunicator;
import androidx.webkit.internal.WebViewProviderFactory;

public final class WebViewProviderManager {
    /**
     * The WebView provider's factory, made on first use.
     */
    public static final class Holder {
        public static final WebViewProviderFactory INSTANCE = WebViewGlueCommunicator.getFactory();
    }
}
