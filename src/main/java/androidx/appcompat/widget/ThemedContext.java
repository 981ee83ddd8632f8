package androidx.appcompat.widget;

import android.app.Activity;

/**
 * The activity a web client works in, with the tag it logs under.
 */
public final class ThemedContext {
    public final Activity a;

    public final String b;

    public ThemedContext(Activity activity) {
        this.a = activity;
        this.b = activity.getClass().getSimpleName();
    }
}
