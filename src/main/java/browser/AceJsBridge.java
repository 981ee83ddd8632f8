/*
 * Exposes four methods to page JavaScript and forwards them to the web fragment or to the system
 * clipboard.
 */
package browser;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.webkit.JavascriptInterface;

import app.blackace.app.App;
import web.WebFragment;

/**
 * The page's window.ace.
 */
public final class AceJsBridge {
    public final WebFragment helper;

    public AceJsBridge(WebFragment helper) {
        this.helper = helper;
    }

    /**
     * JavascriptInterface methods run on a background thread of the web view, not the main thread,
     * which is why the title and report calls use postValue.
     */
    @JavascriptInterface
    public void copyText(String text) {
        ClipboardManager clipboard = (ClipboardManager) App.instance.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("text", text));
    }

    @JavascriptInterface
    public void reload() {
        // Calls onPageReset directly on the bridge thread, unlike setTitle and report, which hand
        // off through LiveData.
        helper.onPageReset();
    }

    @JavascriptInterface
    public void setTitle(String title) {
        helper.viewModel.titleLiveData.postValue(title);
    }

    @JavascriptInterface
    public void report() {
        helper.viewModel.reportLiveData.postValue(true);
    }
}
