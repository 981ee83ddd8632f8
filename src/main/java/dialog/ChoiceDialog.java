package dialog;

import dialogs.ButtonDialog;

/**
 * A list of items; a pick calls itemListener with this dialog.
 */
public final class ChoiceDialog extends ButtonDialog {
    public final String[] items;

    public com.kongzue.dialogx.interfaces.i_2 itemListener;

    public ChoiceDialog(String[] items) {
        this.items = items;
    }

    public final void show() {
        show(builder().setItems(items, (d, which) -> {
            if (itemListener != null) {
                itemListener.b(this);
            }
        }));
    }
}
