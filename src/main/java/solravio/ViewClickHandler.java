package solravio;

import android.view.View;

import alerts.BottomAlert;
import app.blackace.app.view.widget.web.AceWebView;
import functions.Func0;
import results.NoResult;
import runtime.Checks;
import sheets.BottomSheet;

/**
 * One click listener for three targets, chosen by kind. 0 expects a SolraVioAction, 1 a
 * BottomAlert.Holder, and any other value a BottomSheet.Holder; a target of another type fails the
 * cast.
 */
public final class ViewClickHandler implements View.OnClickListener {
    public final int kind;

    public final Object target;

    @Override
    public final void onClick(View it) {
        switch (this.kind) {
        case 0: {
            // scroll the page back to the top and slide the buttons away
            SolraVioAction action = (SolraVioAction) this.target;
            Checks.checkParameter(action, "this$0");
            AceWebView webView = action.webView;
            if (webView == null) {
                // Throws if the web view was never assigned.
                Checks.uninitializedProperty("webView");
                throw null;
            }
            webView.getImpl().scrollTo(0, 0);
            action.animateButtonsOut(new HideButtonsAction(action));
            return;
        }
        case 1: {
            BottomAlert.Holder holder = (BottomAlert.Holder) this.target;
            // A null holder or a missing onClick makes the click a no-op.
            if (holder != null) {
                Func0<NoResult> onClick = holder.onClick;
                if (onClick != null) {
                    onClick.invoke();
                }
            }
            return;
        }
        default: {
            BottomSheet.Holder holder = (BottomSheet.Holder) this.target;
            if (holder != null) {
                Func0<NoResult> onClick = holder.onClick;
                if (onClick != null) {
                    onClick.invoke();
                }
            }
            return;
        }
        }
    }

    public ViewClickHandler(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }
}
