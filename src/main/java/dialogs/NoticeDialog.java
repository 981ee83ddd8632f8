/*
 * Builds a two-button message dialog whose positive button asks a listener before closing, and
 * offers a short toast helper.
 */
package dialogs;

import android.widget.Toast;

import com.kongzue.dialogx.interfaces.BaseDialog;

import app.blackace.app.App;
import app.blackace.R;

/**
 * A message with OK and Cancel; OK calls listener, which keeps the dialog open by returning true.
 */
public final class NoticeDialog extends ButtonDialog {
    public final Object message;

    public com.kongzue.dialogx.interfaces.OnDialogButtonClickListener<BaseDialog> listener;

    public NoticeDialog(Object message) {
        this.message = message;
    }

    public final void display() {
        var builder = builder();
        // An Integer message is used as a string resource id, any other object is shown through
        // toString, and null leaves the message out.
        if (message instanceof Integer) {
            builder.setMessage((Integer) message);
        } else if (message != null) {
            builder.setMessage(message.toString());
        }
        builder.setNegativeButton(R.string.cancel, null);
        // Both buttons get null listeners here. The positive handler is replaced after show,
        // because a builder-set button always dismisses the dialog.
        builder.setPositiveButton(R.string.done, null);
        show(builder);
        // getButton returns the button only once the dialog is shown, which is why this runs after
        // show(builder).
        dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE).setOnClickListener(v -> {
            if (listener == null || !listener.onClick(this, v)) {
                dismiss();
            }
        });
    }

    public static void toast(int text) {
        Toast.makeText(App.instance, text, Toast.LENGTH_SHORT).show();
    }
}
