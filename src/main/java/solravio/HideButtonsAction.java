/*
 * Wraps SolraVioAction.hideButtons as a zero-argument callback returning NoResult; the
 * scroll-to-top click handler passes it to animateButtonsOut.
 */
package solravio;

import functions.Func0;
import results.NoResult;
import runtime.ArityLambda;

public final class HideButtonsAction extends ArityLambda implements Func0 {
    public final SolraVioAction owner;

    @Override
    public final Object invoke() {
        SolraVioAction.hideButtons(this.owner);
        return NoResult.INSTANCE;
    }

    public HideButtonsAction(SolraVioAction owner) {
        super(0);
        this.owner = owner;
    }
}
