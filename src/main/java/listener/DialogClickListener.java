/*
 * Dialog click listener that cancels a JavaScript dialog's result whichever button was pressed, so
 * the page sees the dialog as declined; for example, confirm returns false.
 */
package listener;

import android.content.DialogInterface;
import android.webkit.JsResult;

public final class DialogClickListener implements DialogInterface.OnClickListener {
    public final int kind;

    public final JsResult jsResult;

    public DialogClickListener(int kind, JsResult jsResult) {
        this.kind = kind;
        this.jsResult = jsResult;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        jsResult.cancel();
    }
}
