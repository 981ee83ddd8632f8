/*
 * On long press, marks the AceWebView as long-clicked and passes the inner WebView's hit-test
 * extra and type to AceHelper.onLongPressHit.
 */
package app.web;

import android.view.View;
import android.webkit.WebView;

import app.blackace.app.view.widget.web.AceWebView;

public final class WebLongClickListener implements View.OnLongClickListener {
    public final AceWebView webView;
    public final AceHelper aceHelper;

    public WebLongClickListener(AceWebView webView, AceHelper aceHelper) {
        this.webView = webView;
        this.aceHelper = aceHelper;
    }

    @Override
    public boolean onLongClick(View v) {
        AceWebView aceWebView = this.webView;
        AceHelper helper = this.aceHelper;
        aceWebView.longClicked = true;
        WebView.HitTestResult hitTestResult = aceWebView.webView.getHitTestResult();
        runtime.Checks.checkExpression(hitTestResult, "webView.hitTestResult");
        int type = hitTestResult.getType();
        helper.onLongPressHit(hitTestResult.getExtra(), type);
        // Returning false leaves the long click unconsumed, so the view's default long-press
        // handling still runs.
        return false;
    }

}
