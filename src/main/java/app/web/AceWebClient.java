/*
 * Controls page loading for a WebView. Each page start shows the loading dialog once AceConfig
 * reports task success. Each finished page gets a script element pointing at AppLib.getInjectJs()
 * appended to its body. While ad blocking is on, requests whose host appears in the lazily
 * supplied ads list get an empty response. Navigation decides per URL whether the WebView loads it
 * or another app is started. Main-frame load errors switch to a bundled offline page, and SSL
 * errors cancel the load.
 */
package app.web;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.util.Log;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import app.blackace.app.App;
import app.blackace.app.data.config.AceConfig;
import app.blackace.app.lib.AppLib;

import com.tencent.shadow.core.runtime.UriConverter;

import java.io.ByteArrayInputStream;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class AceWebClient extends WebViewClient {
    public final WebClientHost host;
    public final String tag;

    /**
     * Wraps AdsListSupplier; shouldInterceptRequest asks it for the list only when
     * AppLib.blockAd() is true.
     */
    public final runtime.LazyValue adsProvider;

    public AceWebClient(WebClientHost host, final AceHelper aceHelper) {
        runtime.Checks.checkParameter(aceHelper, "aceHelper");
        this.host = host;
        this.tag = "AceWebClient";
        // A local class so it can log under this client's tag; the 0 passed to the superclass
        // marks it as taking no arguments.
        final class AdsListSupplier extends runtime.ArityLambda implements functions.Func0 {
            @Override
            public final Object invoke() {
                String adsList = AppLib.getAdsList();
                Log.d(tag, "getAdsList " + adsList.length());
                return adsList;
            }

            AdsListSupplier() {
                super(0);
            }
        }
        this.adsProvider = new runtime.LazyValue(new AdsListSupplier());
    }

    @Override
    public void onPageFinished(WebView webView, String url) {
        super.onPageFinished(webView, url);
        AppLib.sendEvent("web_client_finish", url);
        // The raw script is indented text with blank first and last lines. The steps below remove
        // the shared indent and those edge lines before it runs.
        String injectScript = "\n            var aceInject = document.createElement(\"script\");\n            aceInject.type=\"text/javascript\";\n            aceInject.src=\"" + AppLib.getInjectJs() + "\";\n            document.body.appendChild(aceInject);\n        ";
        runtime.Checks.checkParameter(injectScript, "<this>");
        List<String> lines = text.TextLines.lines(injectScript);
        // Only non-blank lines count toward the shared indent, so the blank edge lines can't force
        // it to zero.
        ArrayList<String> nonBlankLines = new ArrayList<>();
        for (String line : lines) {
            if (!text.TextChecks.isBlank(line)) {
                nonBlankLines.add(line);
            }
        }
        ArrayList indents = new ArrayList(nonBlankLines.size());
        for (String line : nonBlankLines) {
            int length = line.length();
            int firstNonWhitespace = -1;
            int indent = 0;
            int position = 0;
            while (true) {
                if (position >= length) {
                    break;
                }
                if (!util.Helpers.isWhitespace(line.charAt(position))) {
                    firstNonWhitespace = position;
                    break;
                }
                position++;
            }
            // With no non-whitespace character, the whole line length counts as the indent.
            if (firstNonWhitespace == -1) {
                indent = line.length();
            } else {
                indent = firstNonWhitespace;
            }
            indents.add(Integer.valueOf(indent));
        }
        // Picks the smallest indent; for example, indents 12, 12 and 14 give 12.
        Iterator indentIterator = indents.iterator();
        Comparable smallest = null;
        if (indentIterator.hasNext()) {
            smallest = (Comparable) indentIterator.next();
            while (indentIterator.hasNext()) {
                Comparable candidate = (Comparable) indentIterator.next();
                if (smallest.compareTo(candidate) > 0) {
                    smallest = candidate;
                }
            }
        }
        // If there are no non-blank lines, smallest stays null and the indent falls back to 0.
        Integer minIndent = Integer.valueOf(smallest == null ? 0 : ((Integer) smallest).intValue());
        int scriptLength = injectScript.length();
        // The capacity is just the raw script length, because the first term is always zero.
        int capacity = (0 * lines.size()) + scriptLength;
        int lastIndex = util.Helpers.lastIndex(lines);
        ArrayList trimmedLines = new ArrayList();
        Iterator<String> lineIterator = lines.iterator();
        int index = 0;
        while (lineIterator.hasNext()) {
            Object next = lineIterator.next();
            int nextIndex = index + 1;
            // index counts up from 0, so it goes negative only after int overflow.
            if (index < 0) {
                throw new ArithmeticException("Index overflow has happened.");
            }
            String line = (String) next;
            // blank first and last lines are dropped, the rest lose the common indent
            if ((index != 0 && index != lastIndex) || !text.TextChecks.isBlank(line)) {
                runtime.Checks.checkParameter(line, "<this>");
                boolean valid = true;
                if (minIndent.intValue() < 0) {
                    valid = false;
                }
                if (!valid) {
                    throw new IllegalArgumentException(("Requested character count " + minIndent + " is less than zero.").toString());
                }
                // Cutting at most the line's length turns a line shorter than the shared indent
                // into an empty string instead of throwing.
                int cut = line.length();
                if (minIndent.intValue() <= cut) {
                    cut = minIndent.intValue();
                }
                String substring = line.substring(cut);
                runtime.Checks.checkExpression(substring, "this as java.lang.String).substring(startIndex)");
                line = substring;
            } else {
                // null marks a dropped edge line, and the check below skips it.
                line = null;
            }
            if (line != null) {
                trimmedLines.add(line);
            }
            index = nextIndex;
        }
        StringBuilder builder = new StringBuilder(capacity);
        // The surviving lines are joined into the single script string that gets evaluated.
        collect.Joiner.joinTo(trimmedLines, builder);
        String script = builder.toString();
        runtime.Checks.checkExpression(script, "mapIndexedNotNull { inde…\"\\n\")\n        .toString()");
        // Without a WebView the script is skipped, but the inject event and the page-loaded call
        // still run.
        if (webView != null) {
            webView.evaluateJavascript(script, null);
        }
        AppLib.sendEvent("web_client_inject", "");
        // onProgressChanged also calls this from 80 percent, so it can run more than once per
        // page.
        loading.LoadingDialogs.onPageLoaded();
    }

    @Override
    public void onPageStarted(WebView webView, String url, Bitmap favicon) {
        super.onPageStarted(webView, url, favicon);
        // Until the task-success flag is true, no loading dialog is shown when a page starts.
        if (AceConfig.INSTANCE.getTaskSuccess().get()) {
            // The lazily held loading dialog is cast to LoadingDialog before showLoading is
            // called.
            Object loadingDialog = loading.LoadingDialogs.loadingDialog.getValue();
            runtime.Checks.checkExpression(loadingDialog, "<get-loadingDialog>(...)");
            ((dialog.LoadingDialog) loadingDialog).showLoading();
        }
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView webView, WebResourceRequest webResourceRequest) {
        if (AppLib.blockAd()) {
            // The empty UTF-8 body is built as soon as blocking is on, before it is known whether
            // this request will be blocked.
            byte[] bytes = "".getBytes(java.nio.charset.StandardCharsets.UTF_8);
            runtime.Checks.checkExpression(bytes, "this as java.lang.String).getBytes(charset)");
            ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(bytes);
            if (webResourceRequest != null) {
                Uri requestUrl = webResourceRequest.getUrl();
                if (requestUrl != null) {
                    String requestHost = requestUrl.getHost();
                    if (requestHost != null) {
                        // Matching is a substring test on the whole list text, so a host matches
                        // even when it appears only inside a longer entry.
                        Object adsList = adsProvider.getValue();
                        runtime.Checks.checkExpression(adsList, "<get-adsList>(...)");
                        // A host that the ads list contains gets an empty text/plain
                        // response instead of the network one.
                        if (((String) adsList).contains(requestHost)) {
                            AppLib.sendEvent("web_client_request", "block ad");
                            return new WebResourceResponse("text/plain", "utf-8", byteArrayInputStream);
                        }
                    }
                }
            }
        }
        // Requests that are not blocked get the default handling and load normally.
        return super.shouldInterceptRequest(webView, webResourceRequest);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest webResourceRequest) {
        try {
            // Returning false lets the WebView load the request itself.
            if (webView == null || webResourceRequest == null) {
                return false;
            }
            String url = webResourceRequest.getUrl().toString();
            runtime.Checks.checkExpression(url, "request.url.toString()");
            Log.d(host.tag, "shouldOverrideUrlLoading: ".concat(url));
            // assets: and blob: URLs are always left to the WebView.
            if (url.startsWith("assets:") || url.startsWith("blob:")) {
                return false;
            }
            Uri uri = UriConverter.parse(url);
            runtime.Checks.checkExpression(uri, "uri");
            String scheme = uri.getScheme();
            // http(s) links stay in the web view unless they match an external entry
            boolean loadInWebView = false;
            // For example, an https URL containing any getExternalUri() entry ends with
            // loadInWebView false and goes to another app. An https URL matching no entry stays in
            // the WebView.
            if (scheme != null && (scheme.equalsIgnoreCase("http") || scheme.equalsIgnoreCase("https"))) {
                String uriString = uri.toString();
                runtime.Checks.checkExpression(uriString, "uri.toString()");
                Iterable externalUri = AppLib.getExternalUri();
                runtime.Checks.checkExpression(externalUri, "getExternalUri()");
                loadInWebView = true;
                for (Object entry : externalUri) {
                    String external = (String) entry;
                    runtime.Checks.checkExpression(external, "it");
                    if (uriString.contains(external)) {
                        loadInWebView = false;
                        break;
                    }
                }
            }
            // Non-http(s) schemes skip the check, so they reach the intent handling below with
            // loadInWebView false.
            if (loadInWebView) {
                return false;
            }
            Intent intent;
            try {
                String targetScheme = uri.getScheme();
                if ("intent".equals(targetScheme)) {
                    // Clearing the component and selector and adding BROWSABLE limits the page to
                    // activities that accept browsable intents.
                    intent = Intent.parseUri(uri.toString(), Intent.URI_INTENT_SCHEME);
                    intent.addCategory(Intent.CATEGORY_BROWSABLE);
                    intent.setComponent(null);
                    intent.setSelector(null);
                } else if ("http".equals(targetScheme) || "https".equals(targetScheme)) {
                    // Reaching here means an http(s) URL matched an external entry. It opens in
                    // another app through the application context, and true is returned even if
                    // starting the activity fails.
                    try {
                        Intent viewIntent = new Intent(Intent.ACTION_VIEW, uri);
                        // FLAG_ACTIVITY_NEW_TASK is needed when starting an activity from the
                        // application context.
                        viewIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        App.instance.startActivity(viewIntent);
                    } catch (Exception e) {
                        if (e instanceof ActivityNotFoundException) {
                            Toast.makeText(App.instance, app.blackace.R.string.app_not_installed, Toast.LENGTH_LONG).show();
                        }
                        e.printStackTrace();
                    }
                    return true;
                } else {
                    // Any other scheme, such as mailto or tel, becomes a plain VIEW intent on the
                    // URI.
                    intent = new Intent(Intent.ACTION_VIEW, uri);
                }
            } catch (ActivityNotFoundException e) {
                // Returning false from this catch lets the WebView try the URL itself.
                return false;
            } catch (URISyntaxException e) {
                // A malformed intent URI is consumed: nothing opens and the WebView doesn't load
                // it.
                return true;
            }
            try {
                // This uses the host activity rather than the application context, so no NEW_TASK
                // flag is added.
                host.activity.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                Toast.makeText(App.instance, app.blackace.R.string.app_not_installed, Toast.LENGTH_LONG).show();
            }
            return true;
        } catch (Throwable thrown) {
            // Lets anything else propagate unchanged.
            throw rethrow(thrown);
        }
    }

    @Override
    public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
        runtime.Checks.checkParameter(description, "description");
        runtime.Checks.checkParameter(failingUrl, "failingUrl");
        // On API 23 and above the request-based overload below handles errors, so this older
        // callback returns early.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return;
        }
        AppLib.sendEvent("web_client_error", errorCode + ":" + description);
        if (webView == null) {
            return;
        }
        webView.loadUrl("file:///android_asset/offline_page.html");
    }

    @Override
    public void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
        runtime.Checks.checkParameter(webView, "view");
        runtime.Checks.checkParameter(webResourceRequest, "request");
        runtime.Checks.checkParameter(webResourceError, "error");
        // Only main-frame failures swap in the offline page; failed subresources such as images
        // leave the page as it is.
        if (webResourceRequest.isForMainFrame()) {
            AppLib.sendEvent("web_client_error", webResourceError.getErrorCode() + ":" + webResourceError.getDescription());
            webView.loadUrl("file:///android_asset/offline_page.html");
        }
    }

    @Override
    public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
        if (sslErrorHandler != null) {
            // Cancelling stops the load, so a page with a certificate error is not shown.
            sslErrorHandler.cancel();
        }
    }

    @Override
    public void onScaleChanged(WebView webView, float oldScale, float newScale) {
        webutil.WebViewUtils.scale = newScale;
    }

    // rethrows a throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Declaring a RuntimeException return type lets callers write throw rethrow(e), so the
        // compiler sees the branch end.
        throw (T) thrown;
    }
}
