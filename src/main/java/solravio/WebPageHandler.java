/*
 * Handles two callbacks for one fragment. As an activity-result callback, it responds to the
 * storage permission request. If granted, it saves the fragment's pending url in the background;
 * if refused, it shows either a toast or a notice dialog. As a menu listener, it builds a
 * JavaScript snippet from the last touch point, trims the snippet's lines and runs it in the
 * fragment's web view. The snippet passes the innerText of the element under that point to
 * window.ace.copyText.
 */
package solravio;

import android.Manifest;

import androidx.activity.result.ActivityResultCallback;
import androidx.fragment.app.Fragment;

import alerts.AlertAction;
import app.blackace.R;
import app.blackace.app.view.widget.web.AceWebView;
import collect.Joiner;
import common.SaveUrlTask;
import dialogs.ButtonDialog;
import dialogs.NoticeDialog;
import runtime.Checks;
import tasks.Dispatch;
import tasks.GlobalTasks;
import text.TextChecks;
import text.TextLines;
import touch.TouchPoint;
import util.Helpers;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import web.SaveFragment;
import web.WebFragment;

/**
 * Serves one fragment. It handles a permission result when fragment is a SaveFragment and a
 * copy-text button when it is a WebFragment; any other type fails the cast.
 */
public final class WebPageHandler implements com.kongzue.dialogx.interfaces.OnMenuItemClickListener<ButtonDialog>, ActivityResultCallback {
    public final Fragment fragment;

    @Override
    public final void onActivityResult(Object result) {
        SaveFragment fragment = (SaveFragment) this.fragment;
        Boolean isGranted = (Boolean) result;
        Checks.checkParameter(fragment, "this$0");
        Checks.checkExpression(isGranted, "it");
        boolean granted = isGranted;
        if (granted) {
            String url = fragment.pendingUrl;
            // A null or empty pending url means nothing was queued, so a grant alone saves
            // nothing.
            if (url != null && url.length() != 0) {
                String pending = fragment.pendingUrl;
                Checks.checkNotNull(pending);
                Helpers.launch(GlobalTasks.instance, Dispatch.background, new SaveUrlTask(pending, null));
            }
        } else {
            // When a rationale may still be shown, a toast is enough. Otherwise a NoticeDialog is
            // displayed and then given an AlertAction of kind 3 for this fragment.
            if (fragment.shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                NoticeDialog.toast(R.string.save_permission_fail);
            } else {
                NoticeDialog alert = new NoticeDialog(null);
                alert.display();
                alert.listener = new AlertAction(3, fragment);
            }
        }
    }

    @Override
    public final boolean onClick(ButtonDialog dialog, CharSequence text, int index) {
        WebFragment fragment = (WebFragment) this.fragment;
        Checks.checkParameter(fragment, "$fragment");
        Number x = TouchPoint.lastX;
        Number y = TouchPoint.lastY;
        // The literal lines carry no "|" margin, so the trimming below only drops the blank first
        // and last lines and keeps the leading spaces.
        String script = "\n                        var ele = document.elementFromPoint(" + x.floatValue() + " ,"
                + y.floatValue()
                + ");\n                        if(ele && ele instanceof HTMLElement){\n                            window.ace.copyText(ele.innerText);\n                        }\n                        ";
        Checks.checkParameter(script, "<this>");
        // The margin prefix is the constant "|", which is never blank, so this check does not
        // throw.
        if (!(!TextChecks.isBlank("|"))) {
            throw new IllegalArgumentException("marginPrefix must be non-blank string.".toString());
        }
        // Drop blank first/last lines and cut each line up to and including its "|" margin.
        List lines = TextLines.lines(script);
        int length = script.length();
        // The capacity is just the script length, because the line-count term is multiplied by
        // zero.
        int capacity = lines.size() * 0 + length;
        int lastIndex = Helpers.lastIndex(lines);
        ArrayList trimmedLines = new ArrayList<>();
        Iterator lineIterator = lines.iterator();
        int lineIndex = 0;
        while (true) {
            boolean hasNext = lineIterator.hasNext();
            String trimmed = null;
            if (!hasNext) {
                break;
            }
            Object next = lineIterator.next();
            int nextIndex = lineIndex + 1;
            // lineIndex goes negative only after int overflow, which raises ArithmeticException
            // rather than continuing with a wrong index.
            if (lineIndex < 0) {
                throw new ArithmeticException("Index overflow has happened.");
            }
            String line = (String) next;
            // A line is dropped only when it is blank and is the first or last line. For example,
            // the leading "" at index 0 is skipped, while any blank line in the middle is kept.
            if (lineIndex != 0 && lineIndex != lastIndex || !TextChecks.isBlank(line)) {
                int lineLength = line.length();
                int start = 0;
                // After this scan, start holds the index of the first non-whitespace character, or
                // -1 for an all-whitespace line.
                while (true) {
                    if (start >= lineLength) {
                        start = -1;
                        break;
                    }
                    if (!Helpers.isWhitespace(line.charAt(start))) {
                        break;
                    }
                    start++;
                }
                // The text after "|" is kept only when "|" is the first non-whitespace character;
                // otherwise the whole line, leading spaces included, is kept.
                if (start != -1 && line.startsWith("|", start)) {
                    start++;
                    trimmed = line.substring(start);
                    Checks.checkExpression(trimmed, "this as java.lang.String).substring(startIndex)");
                }
                if (trimmed == null) {
                    trimmed = line;
                }
            }
            if (trimmed != null) {
                trimmedLines.add(trimmed);
            }
            lineIndex = nextIndex;
        }
        StringBuilder builder = new StringBuilder(capacity);
        Joiner.joinTo(trimmedLines, builder);
        String joined = builder.toString();
        Checks.checkExpression(joined, "mapIndexedNotNull { inde\u2026\"\\n\")\n        .toString()");
        // An unset webView throws after the script has already been built.
        AceWebView webView = fragment.webView;
        if (webView == null) {
            Checks.uninitializedProperty("webView");
            throw null;
        }
        // The script runs with no result callback, so whatever it returns is discarded.
        webView.webView.evaluateJavascript(joined, null);
        return true;
    }

    public WebPageHandler(Fragment fragment) {
        this.fragment = fragment;
    }
}
