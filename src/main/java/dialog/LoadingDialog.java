/*
 * Shows at most one non-cancelable progress dialog at a time on the foreground activity, and can
 * dismiss it.
 */
package dialog;

import android.app.ProgressDialog;

import app.blackace.R;
import app.blackace.app.App;

/**
 * The one loading dialog, shown on the resumed activity.
 */
public final class LoadingDialog {
    public ProgressDialog dialog;

    public final void showLoading() {
        // Returns early when a dialog is already showing or no activity is resumed. Repeated calls
        // therefore do not stack dialogs, and calls made during a transition show nothing.
        if (dialog != null && dialog.isShowing() || App.resumedActivity == null) {
            return;
        }
        dialog = new ProgressDialog(App.resumedActivity);
        dialog.setMessage(App.resumedActivity.getText(R.string.loading));
        dialog.setCancelable(false);
        dialog.show();
    }

    public final void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
            // Clearing the field lets the next showLoading build a new dialog.
            dialog = null;
        }
    }
}
