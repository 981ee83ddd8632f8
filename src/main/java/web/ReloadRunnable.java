/*
 * Loads the URL that AppLib gives as home into the fragment's inner WebView; this must run on the
 * UI thread, which ProxyRunnable arranges.
 */
package web;

import app.blackace.app.lib.AppLib;

/**
 * Loads the home page into the fragment's web view.
 */
public final class ReloadRunnable implements Runnable {
    public final int kind;

    public final WebFragment fragment;

    public ReloadRunnable(int kind, WebFragment fragment) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        fragment.webView.webView.loadUrl(AppLib.getHomeUrl());
    }
}
