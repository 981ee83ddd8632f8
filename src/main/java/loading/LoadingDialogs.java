package loading;

import dialog.LoadingDialog;

public final class LoadingDialogs {
    public static final b3.d_2 loadingDialog = new b3.d_2(LoadingDialog::new);

    /**
     * Dismisses the loading dialog.
     */
    public static void onPageLoaded() {
        ((LoadingDialog) loadingDialog.a()).dismiss();
    }
}
