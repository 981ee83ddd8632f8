/*
 * Two-argument callback that ignores its integer arguments and checks the web view's scroll
 * position. When the page is at the top, it marks the buttons hidden and slides them out;
 * ResetButtonsAction then restores the flag.
 */
package solravio;

import app.blackace.app.view.widget.web.AceWebView;
import functions.Func2;
import results.NoResult;
import runtime.ArityLambda;
import runtime.Checks;

public final class ScrollTopCheck extends ArityLambda implements Func2 {
    public final SolraVioAction owner;

    @Override
    public final Object invoke(Object object, Object object2) {
        ((Number) object).intValue();
        ((Number) object2).intValue();
        SolraVioAction owner = this.owner;
        AceWebView webView = owner.webView;
        if (webView == null) {
            Checks.uninitializedProperty("webView");
            throw null;
        }
        // once the page is back at the top, slide the buttons out
        if (webView.getImpl().getScrollY() == 0) {
            owner.buttonsVisible = false;
            owner.animateButtonsOut(new ResetButtonsAction(owner));
        }
        return NoResult.INSTANCE;
    }

    public ScrollTopCheck(SolraVioAction owner) {
        super(2);
        this.owner = owner;
    }
}
