/*
 * Dialog click listener that confirms a JavaScript dialog's result whichever button was pressed,
 * so the page's waiting script resumes as if the user accepted.
 */
package app.web;

import android.content.DialogInterface;
import android.webkit.JsResult;

public final class AlertConfirmListener implements DialogInterface.OnClickListener {
    public final JsResult jsResult;

    public AlertConfirmListener(JsResult jsResult) {
        this.jsResult = jsResult;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        jsResult.confirm();
    }
}
