package viewsupport;

import android.view.View;

import java.util.WeakHashMap;

public final class ViewSupport {
    public static final WeakHashMap<View, AnimatorHandle> animators = new WeakHashMap<>();

    public static final class Accessibility {
        public static void setImportance(View view, int mode) {
            view.setImportantForAccessibility(mode);
        }
    }
}
