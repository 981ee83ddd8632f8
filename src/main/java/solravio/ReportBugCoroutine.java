/*
 * Runs the bug-report upload as a suspendable block. invoke builds a fresh copy bound to the given
 * continuation and runs it at once; invokeSuspend does the work. It fetches the packet log file,
 * uploads it under url when one exists, then posts an action onto the back button so the follow-up
 * runs on the UI thread. ReportBugDialogListener launches it on the background dispatcher.
 */
package solravio;

import android.view.View;

import app.blackace.app.lib.AppLib;
import appcore.PostedAction;
import continuations.Resumable;
import coroutines.DebugInfo;
import coroutines.SuspendBlock;
import functions.Func2;
import results.NoResult;
import runtime.Checks;
import tasks.TaskScope;
import util.Helpers;

import java.io.File;

@DebugInfo(className = "app.blackace.app.view.action.SolraVioAction$reportBug$1", file = "SolraVioAction.kt", lineNumbers = {}, method = "invokeSuspend")
public final class ReportBugCoroutine extends SuspendBlock implements Func2 {
    public final String url;

    public final SolraVioAction owner;

    @Override
    public final Object invoke(Object object, Object object2) {
        return ((ReportBugCoroutine) (Object) create((TaskScope) object, (Resumable) object2)).invokeSuspend(NoResult.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Helpers.throwOnFailure(result);
        File zip = AppLib.packetLogFile();
        // With no log file the upload is skipped, but the post to the back button still happens.
        if (zip != null) {
            AppLib.uploadFile(this.url, zip.getAbsolutePath());
        }
        // An unset backButton ends the block with the uninitialized-property error, after any
        // upload has already run.
        View backButton = this.owner.backButton;
        if (backButton == null) {
            Checks.uninitializedProperty("btnBack");
            throw null;
        }
        backButton.post(new PostedAction(1));
        return NoResult.INSTANCE;
    }

    public ReportBugCoroutine(String url, SolraVioAction owner, Resumable<? super ReportBugCoroutine> continuation) {
        super(continuation);
        this.url = url;
        this.owner = owner;
    }

    @Override
    public final Resumable<NoResult> create(Object object, Resumable<?> continuation) {
        // Each create call copies url and owner into a new instance, so every run gets its own
        // block state.
        return (Resumable<NoResult>) (Resumable) new ReportBugCoroutine(this.url, this.owner, (Resumable) continuation);
    }
}
