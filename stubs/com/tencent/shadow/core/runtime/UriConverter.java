// Stand-in for the plugin framework's URI converter; here Uri.parse.
package com.tencent.shadow.core.runtime;

import android.net.Uri;

public final class UriConverter {
    public static Uri parse(String uri) {
        return Uri.parse(uri);
    }
}
