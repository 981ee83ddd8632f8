/*
 * Keeps one lazily created LoadingDialog for the whole app. Calling onPageLoaded before anything
 * was shown only creates the holder and dismisses nothing.
 */
package loading;

import dialog.LoadingDialog;
import runtime.LazyValue;

public final class LoadingDialogs {
    public static final LazyValue<LoadingDialog> loadingDialog = new LazyValue<>(LoadingDialog::new);

    /**
     * Dismisses the loading dialog.
     */
    public static void onPageLoaded() {
        loadingDialog.getValue().dismiss();
    }
}
