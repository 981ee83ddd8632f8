package app.web;

import android.content.Context;

import com.tencent.shadow.core.runtime.ShadowWebView;

public final class ScrollAwareWebView extends ShadowWebView {
    public l3.p_2<? super Integer, ? super Integer, b3.e_2> scrollListener;

    public ScrollAwareWebView(Context context) {
        super(context);
        m3.e_2.e(context, "context");
    }

    public final void setScrollChangeCallback(l3.p_2<? super Integer, ? super Integer, b3.e_2> scrollListener) {
        this.scrollListener = scrollListener;
    }

    @Override
    public final void onScrollChanged(int l, int t, int oldL, int oldT) {
        // The superclass runs first. The listener receives only the new left and top offsets, not
        // the old ones.
        super.onScrollChanged(l, t, oldL, oldT);
        l3.p_2<? super Integer, ? super Integer, b3.e_2> scrollListener = this.scrollListener;
        // The listener is optional. Passing null to setScrollChangeCallback stops notifications.
        if (scrollListener != null) {
            scrollListener.c(l, t);
        }
    }
}
