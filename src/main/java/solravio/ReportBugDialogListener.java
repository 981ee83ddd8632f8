/*
 * Starts a bug report when the dialog button is pressed. It shows the shared loading dialog first.
 * It then launches ReportBugCoroutine with key as the upload url, on the background dispatcher of
 * the app-wide coroutine scope. The button handler returns false.
 */
package solravio;

import android.view.View;

import com.kongzue.dialogx.interfaces.BaseDialog;

import appcore.AppScope;
import dialog.LoadingDialog;
import loading.LoadingDialogs;
import runtime.Checks;
import tasks.Dispatch;
import tasks.TaskScope;
import util.Helpers;

public final class ReportBugDialogListener implements com.kongzue.dialogx.interfaces.OnDialogButtonClickListener<BaseDialog> {
    public final SolraVioAction owner;

    public final String key;

    @Override
    public final boolean onClick(BaseDialog dialog, View v) {
        SolraVioAction owner = this.owner;
        Checks.checkParameter(owner, "this$0");
        String key = this.key;
        Checks.checkParameter(key, "$key");
        Object loading = LoadingDialogs.loadingDialog.getValue();
        Checks.checkExpression(loading, "<get-loadingDialog>(...)");
        ((LoadingDialog) loading).showLoading();
        // AppScope.coroutineScope must be set before any click; if it is not, the loading dialog
        // is already showing when the uninitialized-property error is thrown.
        TaskScope scope = AppScope.coroutineScope;
        if (scope == null) {
            Checks.uninitializedProperty("coroutineScope");
            throw null;
        }
        Helpers.launch(scope, Dispatch.background, new ReportBugCoroutine(key, owner, null));
        return false;
    }

    public ReportBugDialogListener(SolraVioAction owner, String key) {
        this.owner = owner;
        this.key = key;
    }
}
