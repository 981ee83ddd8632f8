// Stand-in for the plugin framework's application base; here a plain Application.
package com.tencent.shadow.core.runtime;

import android.app.Application;

public class ShadowApplication extends Application {
}
