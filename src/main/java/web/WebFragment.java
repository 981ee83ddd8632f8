package web;

import static android.os.Build.VERSION.SDK_INT;
import static android.os.Build.VERSION_CODES.P;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.net.Proxy;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import app.blackace.R;
import app.blackace.app.App;
import app.blackace.app.data.config.AceConfig;
import app.blackace.app.lib.AppLib;
import app.blackace.app.view.WebActivity;
import app.blackace.app.view.widget.web.AceWebView;

import insets.InsetsController;
import insets.InsetsControllerHelper;
import insets.WindowHelper;

import solravio.HideButtonsResetAction;
import solravio.DownloadClickListener;
import solravio.MarkedValue;
import solravio.ScrollTopCheck;
import solravio.ViewClickHandler;
import solravio.SolraVioAction;
import solravio.WebPageHandler;
import solravio.ScrollVisibilityListener;

import app.web.AceChromeClient;
import app.web.AceHelper;
import browser.AceJsBridge;
import app.web.AceWebClient;
import app.web.WebClientHost;
import app.web.WebLongClickListener;

import display.DisplayCutoutHelper;
import proxy.ProxyManager;
import proxy.ProxyRule;
import webutil.ProxyFeature;
import webutil.WebViewProviderManager;
import webutil.WebViewUtils;
import event.ResultEvent;
import tasks.DelayedRunnable;
import report.ReportClickListener;
import viewmodel.ViewModelObserver;
import viewmodel.WebViewModel;
import runtime.IntHolder;
import dialog.ChoiceDialog;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.NetworkInterface;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Executors;

public final class WebFragment extends Fragment implements AceHelper {
    public static final int DEFAULT_FLAG = 0;
    /**
     * The AceWebView wrapper, not the WebView itself; the real WebView is its webView field, and
     * fullscreenContainer and customViewCallback live beside it.
     */
    public AceWebView webView;
    /**
     * Activity-scoped model shared with the host activity; it is assigned late in onViewCreated,
     * and every result callback depends on it.
     */
    public WebViewModel viewModel;
    /**
     * Handed to DownloadClickListener when an image is long-pressed.
     */
    public final MarkedValue dialogHelper = new MarkedValue();
    /**
     * Holds the back button, the report icon and the wrapper once onViewCreated fills them;
     * onUrlChanged animates its buttons.
     */
    public final SolraVioAction toolbarHelper = new SolraVioAction();

    /**
     * The layout id passed here makes Fragment inflate the view, which must contain R.id.web_view
     * and the toolbar views looked up in onViewCreated.
     */
    public WebFragment() { super(R.layout.fragment_web); }

    /**
     * Undoes each step of enterFullscreen: the view swap, the orientation lock, hidden system bars
     * and cutout mode.
     */
    @Override public void exitFullscreen() {
        AppLib.sendEvent("web_exit_full", "");

        final var w = webView;
        // The custom view is dropped before the page is shown again, so the next enterFullscreen
        // starts with an empty container.
        w.fullscreenContainer.removeAllViews();
        w.webView.setVisibility(View.VISIBLE);
        w.fullscreenContainer.setVisibility(View.GONE);
        // The callback is only set after enterFullscreen; it is nulled afterwards so a repeated
        // exit does not report the hide twice.
        if (w.customViewCallback != null)
            w.customViewCallback.onCustomViewHidden();
        w.customViewCallback = null;

        // Code 104 is paired with the 103 that enterFullscreen posts.
        viewModel.resultLiveData.setValue(new ResultEvent<>(104, null));

        var activity = requireActivity();
        // Releases the landscape lock so the activity's normal orientation applies again.
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);

        final var window = activity.getWindow();
        // Content once more lays out inside the system bars, matching the bars being shown below.
        WindowHelper.setDecorFitsWindow(window, true);
        final var controller = WindowHelper.getInsetsController(window, window.getDecorView());
        // The helper may find no controller, in which case the bars are left as they are.
        if (controller != null)
            controller.delegate.show();

        final var params = activity.getWindow().getAttributes();
        // The cutout mode setter exists only from Android P, so older devices keep their
        // parameters unchanged.
        if (SDK_INT >= P)
            DisplayCutoutHelper.setCutoutModeDefault(params);

        // The window attributes must be written back; editing the params alone changes nothing on
        // screen.
        activity.getWindow().setAttributes(params);
    }

    @Override
    public void enterFullscreen(View view, WebChromeClient.CustomViewCallback cb) {
        AppLib.sendEvent("web_enter_full", "");

        final var w = webView;
        // INVISIBLE rather than GONE keeps the page's layout size while the custom view covers it.
        w.webView.setVisibility(View.INVISIBLE);
        w.fullscreenContainer.setVisibility(View.VISIBLE);
        // Stored so exitFullscreen can tell the chrome client that the custom view was hidden.
        w.customViewCallback = cb;
        w.fullscreenContainer.addView(view);

        viewModel.resultLiveData.setValue(new ResultEvent<>(103, null));

        var activity = requireActivity();
        // Orientation is only requested when it differs, so an activity already locked to
        // landscape is not asked again.
        if (activity.getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE)
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);

        final var window = activity.getWindow();
        // Lets the fullscreen view draw behind the system bars, which are hidden just after.
        WindowHelper.setDecorFitsWindow(window, false);
        final var controller = WindowHelper.getInsetsController(window, window.getDecorView());
        if (controller != null) {
            controller.delegate.hide();
            controller.delegate.setSystemBarsBehavior();
        }

        final var layoutParams = activity.getWindow().getAttributes();
        if (SDK_INT >= P)
            DisplayCutoutHelper.setCutoutModeShortEdges(layoutParams);

        activity.getWindow().setAttributes(layoutParams);
    }

    @Override
    public void onUrlChanged() {
        final var helper = this.toolbarHelper;
        // The reset action receives the same helper, so it acts on the buttons that were just
        // animated.
        helper.animateButtonsOut(new HideButtonsResetAction(helper));
    }

    @Override
    public void onPageReset() {
        AppLib.sendEvent("web_reload", "");

        // runOnUiThread runs the reload at once on the main thread, or posts it there otherwise,
        // so this callback may arrive on any thread.
        requireActivity().runOnUiThread(new ReloadRunnable(3, this));
    }

    @Override
    public void openFileChooser(ValueCallback<Uri[]> cb, WebChromeClient.FileChooserParams p) {
        // The callback is kept on the wrapper so the chosen URIs, or none, can be delivered once
        // the chooser returns.
        this.webView.setFileChooseCallback(cb);
        // The chooser intent built from the page's request goes to the activity under code 102;
        // nothing is launched here.
        viewModel.resultLiveData.setValue(new ResultEvent<>(102, p.createIntent()));
    }

    @Override
    public void onLongPressHit(String src, int type) {
        final var helper = this.dialogHelper;
        WebViewUtils.logDebug("type: " + type + ",src: " + src);
        AppLib.sendEvent("webview_long_hit", type + ":" + src);
        // Logging and the event happen even for an empty or null source; only then does the method
        // stop.
        if (TextUtils.isEmpty(src)) return;
        switch (type) {
            // Plain images and images inside links both offer a single save item, and the download
            // uses the pressed source URL.
            case WebView.HitTestResult.IMAGE_TYPE, WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE -> {
                final var items = new String[]{WebViewUtils.getString(R.string.save_image)};
                final var dialog = new ChoiceDialog(items);
                dialog.show();
                dialog.itemListener = new DownloadClickListener(helper, src, this);
            }
            // Text links offer copying; any other hit type shows no dialog.
            case WebView.HitTestResult.SRC_ANCHOR_TYPE -> {
                final var items = new String[]{WebViewUtils.getString(R.string.copy_text)};
                final var dialog = new ChoiceDialog(items);
                dialog.show();
                dialog.itemListener = new WebPageHandler(this);
            }
        }
    }


    @Override
    public void onPause() {
        super.onPause();
        AppLib.sendEvent("web_pause", "");

        final var wrapper = this.webView;
        AppLib.sendEvent("webview_pause", "");
        final var w = wrapper.webView;
        w.onPause();
        // pauseTimers acts on every WebView in the process, not only this one.
        w.pauseTimers();
        // JavaScript is turned off while paused; onResume turns it back on before resuming the
        // page and timers.
        w.getSettings().setJavaScriptEnabled(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        AppLib.sendEvent("web_resume", "");

        final var wrapper = this.webView;

        AppLib.sendEvent("webview_resume", "");
        final var w = wrapper.webView;
        w.getSettings().setJavaScriptEnabled(true);
        w.onResume();
        w.resumeTimers();
    }

    @SuppressLint({"SetJavaScriptEnabled", "ClickableViewAccessibility"})
    @Override
    public void onViewCreated(@NonNull View view, Bundle savedState) {
        // The id must resolve to an AceWebView, since later code reads its inner webView and
        // getImpl().
        webView = view.findViewById(R.id.web_view);

        AppLib.sendEvent("web_viewcreated", "");
        final var wrapper = this.webView;
        final var w = wrapper.webView;

        final var setting = w.getSettings();
        setting.setJavaScriptEnabled(true);
        setting.setDatabaseEnabled(true);
        setting.setSaveFormData(true);
        setting.setGeolocationEnabled(true);
        setting.setUseWideViewPort(true);
        setting.setDomStorageEnabled(true);
        setting.setLoadWithOverviewMode(true);
        // Compatibility mode lets an HTTPS page load some HTTP subresources instead of blocking
        // them all.
        setting.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        w.setHorizontalScrollBarEnabled(false);

        w.setScrollbarFadingEnabled(true);

        // Every "wv" substring is removed, for example "Android 13; Pixel; wv)" becomes "Android
        // 13; Pixel; )".
        final var ua = setting.getUserAgentString().replace("wv", "");
        setting.setUserAgentString(ua);
        // The initial scale is stored statically before any page loads.
        WebViewUtils.scale = w.getScale();
        w.setWebViewClient(this.createWebViewClient());
        w.setWebChromeClient(new AceChromeClient(this));
        // Page scripts reach AceJsBridge as the global object "ace".
        w.addJavascriptInterface(new AceJsBridge(this), "ace");

        // Proxy callbacks run on threads of this cached pool, not on the main thread.
        final var uiExecutor = Executors.newCachedThreadPool();
        final boolean useProxy = AppLib.isProxy();
        final var proxyFeature = ProxyFeature.PROXY_OVERRIDE;
        final var proxyHolder = ProxyManager.Holder.INSTANCE;
        if (useProxy) {
            var hasVpn = false;
            // An active VPN interface already tunnels the traffic, so the local proxy is skipped
            try {
                final var interfaces =NetworkInterface.getNetworkInterfaces();
                // A null enumeration is treated as no interfaces; only an interface that is up and
                // has at least one address is checked for its name.
                for(final var ni : interfaces!=null ? Collections.list(interfaces) : Collections.<NetworkInterface>emptyList()) if(ni.isUp()&&ni.getInterfaceAddresses().size()!= 0)
                    if("tun0".equals(ni.getName())||"ppp0".equals(ni.getName())){hasVpn=true;break;}
            } catch (final Throwable e) { e.printStackTrace(); }
            if (!hasVpn) {
                int port = AceConfig.INSTANCE.getMProxyPort();
                // Posted whenever the local proxy is about to be configured, whichever of the two
                // paths below is taken.
                App.handler.postDelayed(new DelayedRunnable(2), 3000);
                if(WebViewUtils.isProxyOverrideSupported()){
                    AppLib.sendEvent("webview_proxy", "feature_true");
                    ArrayList<ProxyRule> proxyRuleList = new ArrayList<>();
                    ArrayList<String> bypassRules = new ArrayList<>();
                    String host = "127.0.0.1:" + port;
                    proxyRuleList.add(new ProxyRule(host));
                    proxyRuleList.add(new ProxyRule("direct://"));
                    if (!WebViewUtils.isProxyOverrideSupported())
                        throw new UnsupportedOperationException("Proxy override not supported");
                    final var listener = new ProxyRunnable(2, this);
                    if (!proxyFeature.isSupported())
                        throw new UnsupportedOperationException("This method is not supported by the current version of the framework and the current WebView APK");
                    final List<ProxyRule> rules = Collections.unmodifiableList(proxyRuleList);
                    // Each rule turns into a pair of scheme filter and URL, so these two rules
                    // give a 2 by 2 array.
                    final String[][] ruleArray = new String[rules.size()][2];
                    for (int i = 0; i < rules.size(); i++) {
                        ruleArray[i][0] = rules.get(i).schemeFilter;
                        ruleArray[i][1] = rules.get(i).url;
                    }
                    final String[] bypassArray = Collections.unmodifiableList(bypassRules).toArray(new String[0]);
                    // The controller is fetched once and cached in the singleton holder, so later
                    // fragments reuse it.
                    if (proxyHolder.controller == null)
                        proxyHolder.controller = WebViewProviderManager.Holder.INSTANCE.getProxyController();
                    // The bypass list is empty, so every URL goes through the rules; the listener
                    // runs on the pool once the override takes effect.
                    proxyHolder.controller.setProxyOverride(ruleArray, bypassArray, listener, uiExecutor);
                }
                else {
                    AppLib.sendEvent("webview_proxy", "kitkat_true");
                    boolean result;
                    Log.d("WebViewSettingProxy", "Setting proxy with >= 4.4 API.");
                    System.setProperty("http.proxyHost", "127.0.0.1");
                    System.setProperty("http.proxyPort", port + "");
                    System.setProperty("https.proxyHost", "127.0.0.1");
                    System.setProperty("https.proxyPort", port + "");
                    // Notify the registered ProxyChangeListener receivers so WebView picks up the new properties
                    try 
                    {
                        // The reflection goes from Application's mLoadedApk to its mReceivers map
                        // of registered receivers, then calls onReceive with PROXY_CHANGE_ACTION
                        // on every receiver whose class name contains ProxyChangeListener.
                        Class applicationClass = Class.forName("android.app.Application");
                        Field mLoadedApkField = applicationClass.getDeclaredField("mLoadedApk");
                        mLoadedApkField.setAccessible(true);
                        Object mloadedApk = mLoadedApkField.get(WebViewUtils.getApplicationContext());
                        Class loadedApkClass = Class.forName("android.app.LoadedApk");
                        Field mReceiversField = loadedApkClass.getDeclaredField("mReceivers");
                        mReceiversField.setAccessible(true);
                        ArrayMap receivers = (ArrayMap) mReceiversField.get(mloadedApk);
                        for (Object receiverMap : receivers.values()) {
                            for (Object rec : ((ArrayMap) receiverMap).keySet()) {
                                Class clazz = rec.getClass();
                                if (clazz.getName().contains("ProxyChangeListener")) {
                                    Method onReceiveMethod = clazz.getDeclaredMethod("onReceive", Context.class, Intent.class);
                                    Intent intent = new Intent(Proxy.PROXY_CHANGE_ACTION);

                                    onReceiveMethod.invoke(rec, WebViewUtils.getApplicationContext(), intent);
                                }
                            }
                        }
                        // Only reached if every reflective step succeeded; any exception leaves
                        // result false, and the properties set above stay in place either way.
                        result = true;
                        Log.d("WebViewSettingProxy", "Setting proxy with >= 4.4 API successful!");
                    } catch (Throwable e) {
                        result = false;
                        e.printStackTrace();
                    }
                    Log.i(wrapper.TAG, "不支持设置代理, 使用反射等方式尝试: " + result);
                    // With no asynchronous callback on this path, the listener runs right away on
                    // the current thread.
                    new ProxyRunnable(2, this).run();
                }
            } else {
                // A VPN tunnel was found, so any earlier proxy override is cleared and traffic
                // goes out directly.
                if(WebViewUtils.isProxyOverrideSupported()){
                    AppLib.sendEvent("webview_proxy", "feature_false");
                    if (!WebViewUtils.isProxyOverrideSupported())
                        throw new UnsupportedOperationException("Proxy override not supported");
                    final var listener = new ProxyRunnable(2, this);
                    if (!proxyFeature.isSupported())
                        throw new UnsupportedOperationException("This method is not supported by the current version of the framework and the current WebView APK");
                    if (proxyHolder.controller == null)
                        proxyHolder.controller = WebViewProviderManager.Holder.INSTANCE.getProxyController();
                    proxyHolder.controller.clearProxyOverride(listener, uiExecutor);
                }else {
                    AppLib.sendEvent("webview_proxy", "kitkat_false");
                    // Clearing the four properties and sending the same broadcast makes WebView
                    // drop any local proxy set on an earlier pass.
                    java.util.Properties props = System.getProperties();
                    props.remove("http.proxyHost");
                    props.remove("http.proxyPort");
                    props.remove("https.proxyHost");
                    props.remove("https.proxyPort");
                    try {
                        Class applicationClass = Class.forName("android.app.Application");
                        Field mLoadedApkField = applicationClass.getDeclaredField("mLoadedApk");
                        mLoadedApkField.setAccessible(true);
                        Object mloadedApk = mLoadedApkField.get(WebViewUtils.getApplicationContext());
                        Class loadedApkClass = Class.forName("android.app.LoadedApk");
                        Field mReceiversField = loadedApkClass.getDeclaredField("mReceivers");
                        mReceiversField.setAccessible(true);
                        ArrayMap receivers = (ArrayMap) mReceiversField.get(mloadedApk);
                        for (Object receiverMap : receivers.values()) {
                            for (Object rec : ((ArrayMap) receiverMap).keySet()) {
                                Class clazz = rec.getClass();
                                if (clazz.getName().contains("ProxyChangeListener")) {
                                    Method onReceiveMethod = clazz.getDeclaredMethod("onReceive", Context.class, Intent.class);
                                    Intent intent = new Intent(Proxy.PROXY_CHANGE_ACTION);
                                    onReceiveMethod.invoke(rec, WebViewUtils.getApplicationContext(), intent);
                                }
                            }
                        }
                        Log.d("WebViewSettingProxy", "Revert proxy with >= 4.4 API successful!");
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                    // Called just as on the other paths, so the listener's work happens whether or
                    // not the reflection succeeded.
                    new ProxyRunnable(2, this).run();
                }
            }
        } else {
            // With proxying turned off the steps match the VPN case: clear the override, or remove
            // the properties and broadcast.
            if(WebViewUtils.isProxyOverrideSupported()){
                AppLib.sendEvent("webview_proxy", "feature_false");
                if (!WebViewUtils.isProxyOverrideSupported())
                    throw new UnsupportedOperationException("Proxy override not supported");
                final var listener = new ProxyRunnable(2, this);
                if (!proxyFeature.isSupported())
                    throw new UnsupportedOperationException("This method is not supported by the current version of the framework and the current WebView APK");
                if (proxyHolder.controller == null)
                    proxyHolder.controller = WebViewProviderManager.Holder.INSTANCE.getProxyController();
                proxyHolder.controller.clearProxyOverride(listener, uiExecutor);
            }else {
                AppLib.sendEvent("webview_proxy", "kitkat_false");
                java.util.Properties props = System.getProperties();
                props.remove("http.proxyHost");
                props.remove("http.proxyPort");
                props.remove("https.proxyHost");
                props.remove("https.proxyPort");
                try {
                    Class applicationClass = Class.forName("android.app.Application");
                    Field mLoadedApkField = applicationClass.getDeclaredField("mLoadedApk");
                    mLoadedApkField.setAccessible(true);
                    Object mloadedApk = mLoadedApkField.get(WebViewUtils.getApplicationContext());
                    Class loadedApkClass = Class.forName("android.app.LoadedApk");
                    Field mReceiversField = loadedApkClass.getDeclaredField("mReceivers");
                    mReceiversField.setAccessible(true);
                    ArrayMap receivers = (ArrayMap) mReceiversField.get(mloadedApk);
                    for (Object receiverMap : receivers.values()) {
                        for (Object rec : ((ArrayMap) receiverMap).keySet()) {
                            Class clazz = rec.getClass();
                            if (clazz.getName().contains("ProxyChangeListener")) {
                                Method onReceiveMethod = clazz.getDeclaredMethod("onReceive", Context.class, Intent.class);
                                Intent intent = new Intent(Proxy.PROXY_CHANGE_ACTION);
                                onReceiveMethod.invoke(rec, WebViewUtils.getApplicationContext(), intent);
                            }
                        }
                    }
                    Log.d("WebViewSettingProxy", "Revert proxy with >= 4.4 API successful!");
                } catch (Throwable e) {
                    e.printStackTrace();
                }
                new ProxyRunnable(2, this).run();
            }
        }

        if (AppLib.getHostVersion() >= 1) {
            w.setOnLongClickListener(new WebLongClickListener(wrapper, this));
        }

        // A null state means first creation, so the status bar styling is not redone when the
        // fragment is restored.
        if (savedState == null) {
            Window window = requireActivity().getWindow();
            window.setStatusBarColor(Color.TRANSPARENT);
            InsetsController insets = InsetsControllerHelper.get(requireContext());

            if (insets != null) {
                // Light status bar appearance gives dark icons over the transparent bar.
                insets.delegate.setAppearanceLightStatusBars(true);
            }
        }

        // Scoped to the activity so WebActivity sees the same resultLiveData, title and report
        // streams.
        viewModel = new ViewModelProvider(requireActivity()).get(WebViewModel.class);
        // Observers are bound to the view lifecycle, so they stop when the view is destroyed even
        // though the fragment may live on.
        viewModel.titleLiveData.observe(getViewLifecycleOwner(), new ViewModelObserver(new TitleHandler(this), 1));
        viewModel.reportLiveData.observe(getViewLifecycleOwner(), new ViewModelObserver(new ReportHandler(this), 3));
        final var wrapperView = webView;
        final var helper = this.toolbarHelper;
        helper.backButton = view.findViewById(R.id.tv_top);
        helper.reportIcon = view.findViewById(R.id.iv_report);
        helper.webView = wrapperView;
        // Shared mutable state passed to the touch listener, so the toolbar visibility logic can
        // track touches across events.
        final var touchState = new IntHolder();
        wrapperView.getImpl().setScrollChangeCallback(new ScrollTopCheck(helper));
        helper.webView.getImpl().setOnTouchListener(new ScrollVisibilityListener(touchState, helper));
        helper.backButton.setOnClickListener(new ViewClickHandler(0, helper));
        // Locale.ENGLISH keeps the digits ASCII; version 5, app id "a", device "d" and time 123
        // give "logs/report/5-a/d-123.zip".
        final String reportPath = String.format(Locale.ENGLISH, "logs/report/%d-%s/%s-%d.zip",
                AppLib.getHostVersion(), AppLib.getAppId(), AppLib.getDeviceId(), System.currentTimeMillis());
        // The path is fixed at view creation, so every report from this view reuses the same
        // timestamp.
        helper.reportIcon.setOnClickListener(new ReportClickListener(1, reportPath, helper));
    }

    public AceWebClient createWebViewClient() {
        // A fresh client is made each call, and each one is bound to the current activity.
        return new AceWebClient(new WebClientHost(requireActivity()), this);
    }

    @Override
    public WebActivity getWebActivity() {
        // The cast throws ClassCastException if this fragment is hosted by any activity other than
        // WebActivity.
        return (WebActivity) requireActivity();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        AppLib.sendEvent("web_destroy", "");
        final var wrapper = this.webView;
        AppLib.sendEvent("webview_destroy", "");

        final var w = wrapper.webView;
        // The blank page stops the current content and its scripts before the WebView is torn
        // down.
        w.loadUrl("about:blank");
        w.clearHistory();
        // The WebView is detached from the wrapper and cleared of children before destroy, and it
        // must not be used after that call.
        wrapper.removeView(w);
        w.removeAllViews();
        w.destroy();
    }
}
