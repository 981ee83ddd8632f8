/*
 * Click listener that opens a confirmation notice; when the notice's OK is pressed, it hands key
 * and owner to ReportBugDialogListener.
 */
package report;

import android.view.View;

import app.blackace.R;
import dialogs.NoticeDialog;
import solravio.ReportBugDialogListener;
import solravio.SolraVioAction;

/**
 * Asks before a bug report is sent under key.
 */
public final class ReportClickListener implements View.OnClickListener {
    public final int kind;

    public final String key;

    public final SolraVioAction owner;

    public ReportClickListener(int kind, String key, SolraVioAction owner) {
        this.kind = kind;
        this.key = key;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        NoticeDialog dialog = new NoticeDialog(R.string.report_confirm);
        dialog.display();
        // The listener is set after display, which works because NoticeDialog's OK handler reads
        // it only at click time.
        dialog.listener = new ReportBugDialogListener(owner, key);
    }
}
