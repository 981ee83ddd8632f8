/*
 * Callbacks the web clients and the long-press listener use to reach the hosting screen: its
 * WebActivity, URL changes, long-press hits, file choosing and fullscreen custom views.
 */
package app.web;

import android.net.Uri;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;

import app.blackace.app.view.WebActivity;

public interface AceHelper {
    WebActivity getWebActivity();

    void onPageReset();

    void onLongPressHit(String extra, int type);

    void onUrlChanged();

    void openFileChooser(ValueCallback<Uri[]> valueCallback, WebChromeClient.FileChooserParams fileChooserParams);

    void enterFullscreen(View view, WebChromeClient.CustomViewCallback customViewCallback);

    void exitFullscreen();
}
