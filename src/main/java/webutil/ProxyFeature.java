/*
 * Exposes the internal AndroidX proxy-override feature constant under a shorter name.
 */
package webutil;

import androidx.webkit.internal.WebViewFeatureInternal;

public final class ProxyFeature {
    public static final WebViewFeatureInternal PROXY_OVERRIDE = WebViewFeatureInternal.PROXY_OVERRIDE;
}
