// Stand-in for the plugin framework's web view base; here a plain WebView.
package com.tencent.shadow.core.runtime;

import android.content.Context;
import android.webkit.WebView;

public class ShadowWebView extends WebView {
    public ShadowWebView(Context context) {
        super(context);
    }
}
