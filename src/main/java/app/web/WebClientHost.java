/*
 * Pairs an activity with a log tag taken from its simple class name.
 */
package app.web;

import android.app.Activity;

/**
 * The activity a web client works in, with the tag it logs under.
 */
public final class WebClientHost {
    public final Activity activity;

    public final String tag;

    public WebClientHost(Activity activity) {
        this.activity = activity;
        // The tag is fixed at construction; for a WebActivity it is "WebActivity".
        this.tag = activity.getClass().getSimpleName();
    }
}
