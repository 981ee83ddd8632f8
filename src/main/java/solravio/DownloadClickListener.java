package solravio;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;

import app.blackace.app.App;
import common.SaveUrlTask;
import dialogs.ButtonDialog;
import event.ResultEvent;
import runtime.Checks;
import tasks.Dispatch;
import tasks.GlobalTasks;
import util.Helpers;
import viewmodel.WebViewModel;

import web.WebFragment;

/**
 * Download button handler. It saves url at once when storage writing is allowed, otherwise it
 * parks url in owner.text.
 */
public final class DownloadClickListener implements com.kongzue.dialogx.interfaces.OnMenuItemClickListener<ButtonDialog> {
    public final MarkedValue owner;

    public final String url;

    public final WebFragment fragment;

    @Override
    public final boolean onClick(ButtonDialog dialog, CharSequence text, int index) {
        MarkedValue owner = this.owner;
        Checks.checkParameter(owner, "this$0");
        String url = this.url;
        Checks.checkParameter(url, "$url");
        WebFragment fragment = this.fragment;
        Checks.checkParameter(fragment, "$fragment");
        // without write permission, remember the url and ask for the permission first
        if ((Build.VERSION.SDK_INT < Build.VERSION_CODES.M
                || App.instance.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_DENIED
                ? 0 : 1) != 0) {
            // Reached only on API 23 or later with the permission denied; older versions grant it
            // at install.
            owner.text = url;
            WebViewModel viewModel = fragment.viewModel;
            if (viewModel == null) {
                Checks.uninitializedProperty("viewModel");
                throw null;
            }
            // Code 101 with no payload goes to the view model's result events.
            viewModel.resultLiveData.setValue(new ResultEvent<>(101, null));
        } else {
            // Clears any url parked by an earlier denied attempt.
            owner.text = null;
            Helpers.launch(GlobalTasks.instance, Dispatch.background, new SaveUrlTask(url, null));
        }
        return true;
    }

    public DownloadClickListener(MarkedValue owner, String url, WebFragment fragment) {
        this.owner = owner;
        this.url = url;
        this.fragment = fragment;
    }
}
