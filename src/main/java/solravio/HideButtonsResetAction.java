/*
 * Zero-argument callback that sets the back button and report icon to GONE and then sets
 * buttonsVisible back to true, in that order; it returns NoResult.
 */
package solravio;

import functions.Func0;
import results.NoResult;
import runtime.ArityLambda;

public final class HideButtonsResetAction extends ArityLambda implements Func0 {
    public final SolraVioAction owner;

    @Override
    public final Object invoke() {
        SolraVioAction owner = this.owner;
        SolraVioAction.hideButtons(owner);
        owner.buttonsVisible = true;
        return NoResult.INSTANCE;
    }

    public HideButtonsResetAction(SolraVioAction owner) {
        super(0);
        this.owner = owner;
    }
}
