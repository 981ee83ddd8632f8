/*
 * Zero-argument callback that sets the owner's back button and report icon to GONE;
 * ScrollVisibilityListener passes it to animateButtonsOut when hiding them.
 */
package solravio;

import functions.Func0;
import results.NoResult;
import runtime.ArityLambda;

public final class HideButtonsCallback extends ArityLambda implements Func0 {
    public final SolraVioAction owner;

    @Override
    public final Object invoke() {
        SolraVioAction.hideButtons(this.owner);
        return NoResult.INSTANCE;
    }

    public HideButtonsCallback(SolraVioAction owner) {
        super(0);
        this.owner = owner;
    }
}
