/*
 * Relays WebView chrome events to an AceHelper: entering and leaving fullscreen video, file
 * selection and completed navigations. JavaScript alerts become a dialog on the helper's web
 * activity. onProgressChanged reports loading done from 80 percent, and at 100 it reports a URL
 * change only when the URL differs from lastUrl, which only this class updates. Console messages
 * are swallowed.
 */
package app.web;

import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.webkit.ConsoleMessage;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import androidx.appcompat.app.AlertDialog;

import app.blackace.R;
import app.blackace.app.lib.AppLib;

public final class AceChromeClient extends WebChromeClient {
    public static final int NONE = 0;
    public final AceHelper helper;
    public String lastUrl;

    public AceChromeClient(AceHelper helper) {
        super();
        this.helper = helper;
        lastUrl = "";
    }

    @Override
    public Bitmap getDefaultVideoPoster() {
        // A new 10x10 ARGB_8888 bitmap has all pixels zero, so videos show a transparent poster
        // instead of the default one.
        Bitmap createBitmap = Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888);
        runtime.Checks.checkExpression(createBitmap, "createBitmap(10, 10, Bitmap.Config.ARGB_8888)");
        return createBitmap;
    }

    @Override
    public void onHideCustomView() {
        helper.exitFullscreen();
    }

    @Override
    public void onProgressChanged(WebView webView, int newProgress) {
        super.onProgressChanged(webView, newProgress);
        if (newProgress >= 80) {
            loading.LoadingDialogs.onPageLoaded();
        }
        // lastUrl starts empty, so the first page with a non-empty URL counts as a change, and
        // later 100 callbacks for the same URL are ignored.
        if (newProgress == 100 && !java.util.Objects.equals(lastUrl, webView == null ? null : webView.getUrl())) {
            lastUrl = webView == null ? null : webView.getUrl();
            helper.onUrlChanged();
        }
    }

    @Override
    public boolean onJsAlert(WebView webView, String url, String message, final JsResult jsResult) {
        AppLib.sendEvent("chrome_alert", "");
        AlertDialog.Builder builder = new AlertDialog.Builder(helper.getWebActivity());
        builder.setMessage(message);
        builder.setPositiveButton(R.string.done, new AlertConfirmListener(jsResult));
        builder.setNegativeButton(R.string.cancel, new listener.DialogClickListener(1, jsResult));
        builder.create().show();
        // Returning true tells the WebView the alert is handled here. Both button listeners
        // receive jsResult.
        return true;

    }

    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> valueCallback, FileChooserParams fileChooserParams) {
        // With either argument missing no chooser opens, and false hands the request back to the
        // WebView.
        if (fileChooserParams == null || valueCallback == null) {
            return false;
        }
        AppLib.sendEvent("chrome_choose", "");
        helper.openFileChooser(valueCallback, fileChooserParams);
        return true;
    }

    @Override
    public void onShowCustomView(View view, CustomViewCallback customViewCallback) {
        runtime.Checks.checkParameter(view, "view");
        runtime.Checks.checkParameter(customViewCallback, "callback");
        helper.enterFullscreen(view, customViewCallback);
    }

    @Override
    public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
        return true;
    }
}
