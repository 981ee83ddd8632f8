/*
 * A WebView that, after the superclass handles each scroll change, passes the new horizontal and
 * vertical offsets to an optional listener; the old offsets are not passed.
 */
package app.web;

import android.content.Context;

import com.tencent.shadow.core.runtime.ShadowWebView;

public final class ScrollAwareWebView extends ShadowWebView {
    public functions.Func2<? super Integer, ? super Integer, results.NoResult> scrollListener;

    public ScrollAwareWebView(Context context) {
        super(context);
        runtime.Checks.checkParameter(context, "context");
    }

    public final void setScrollChangeCallback(functions.Func2<? super Integer, ? super Integer, results.NoResult> scrollListener) {
        this.scrollListener = scrollListener;
    }

    @Override
    public final void onScrollChanged(int l, int t, int oldL, int oldT) {
        super.onScrollChanged(l, t, oldL, oldT);
        // The listener is read into a local once, so the null check and the call use the same
        // reference.
        functions.Func2<? super Integer, ? super Integer, results.NoResult> scrollListener = this.scrollListener;
        if (scrollListener != null) {
            scrollListener.invoke(l, t);
        }
    }
}
