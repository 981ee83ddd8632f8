/*
 * Stacks a scroll-aware web view under a full-size container that starts hidden, and records where
 * each touch begins. Other code reads the public fields to drive fullscreen video and the file
 * picker. dispatchTouchEvent writes the touch-down point into TouchPoint's static fields before
 * normal dispatch.
 */
package app.blackace.app.view.widget.web;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.widget.FrameLayout;

import app.web.ScrollAwareWebView;
import touch.TouchPoint;
import webutil.WebViewUtils;

/**
 * Holds the page's web view and the container that fullscreen video takes over.
 */
public final class AceWebView extends FrameLayout {
    public final String TAG = "AceWebView";

    public final ScrollAwareWebView webView;

    public final FrameLayout fullscreenContainer;

    public WebChromeClient.CustomViewCallback customViewCallback;

    /**
     * Set when the page opens a file picker; WebActivity clears it once the result is delivered.
     */
    public ValueCallback<Uri[]> fileChooseCallback;

    public boolean longClicked;

    public AceWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        webView = new ScrollAwareWebView(context);
        // The web view is added first so that the container, added second, draws above it when
        // made visible.
        addView(webView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        fullscreenContainer = new FrameLayout(context);
        fullscreenContainer.setVisibility(View.GONE);
        addView(fullscreenContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public ScrollAwareWebView getImpl() {
        return webView;
    }

    public void setFileChooseCallback(ValueCallback<Uri[]> callback) {
        fileChooseCallback = callback;
    }

    /**
     * Keeps each touch-down point in CSS pixels, for the page's elementFromPoint.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            // Falls back to the display density when WebViewUtils.scale is not positive. For
            // example, a touch at x = 300 px with density 3.0 gives lastX 100.
            float scale = WebViewUtils.scale > 0 ? WebViewUtils.scale : getResources().getDisplayMetrics().density;
            TouchPoint.lastX = event.getX() / scale;
            TouchPoint.lastY = event.getY() / scale;
        }
        // The event is always passed on; recording the point does not consume it.
        return super.dispatchTouchEvent(event);
    }
}
