/*
 * Base for dialogs built with an AlertDialog.Builder on the resumed activity. show creates the
 * dialog and keeps it, so dismiss can close it later.
 */
package dialogs;

import androidx.appcompat.app.AlertDialog;

import com.kongzue.dialogx.interfaces.BaseDialog;

import app.blackace.app.App;

/**
 * A dialog with buttons, shown on the resumed activity.
 */
public abstract class ButtonDialog extends BaseDialog {
    public AlertDialog dialog;

    protected final void show(AlertDialog.Builder builder) {
        dialog = builder.create();
        dialog.show();
    }

    protected static AlertDialog.Builder builder() {
        // App.resumedActivity is null between a pause and the next resume, so callers must make
        // sure an activity is resumed before building.
        return new AlertDialog.Builder(App.resumedActivity);
    }

    public final void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
