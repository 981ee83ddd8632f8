/*
 * Single-choice list dialog built on ButtonDialog.
 */
package dialog;

import dialogs.ButtonDialog;

/**
 * A list of items; a pick calls itemListener with this dialog, the item and its index.
 */
public final class ChoiceDialog extends ButtonDialog {
    public final String[] items;

    public com.kongzue.dialogx.interfaces.OnMenuItemClickListener<ButtonDialog> itemListener;

    public ChoiceDialog(String[] items) {
        this.items = items;
    }

    public final void show() {
        // itemListener is read when an item is tapped, not when show is called, so it can be set
        // after show. With no listener, a tap only closes the dialog.
        show(builder().setItems(items, (d, which) -> {
            if (itemListener != null) {
                itemListener.onClick(this, items[which], which);
            }
        }));
    }
}
