/*
 * Callback that ScrollTopCheck passes to animateButtonsOut. It sets both buttons to GONE and then
 * sets buttonsVisible back to true, reversing the false that ScrollTopCheck set before the
 * animation.
 */
package solravio;

import functions.Func0;
import results.NoResult;
import runtime.ArityLambda;

public final class ResetButtonsAction extends ArityLambda implements Func0 {
    public final SolraVioAction owner;

    @Override
    public final Object invoke() {
        SolraVioAction owner = this.owner;
        SolraVioAction.hideButtons(owner);
        owner.buttonsVisible = true;
        return NoResult.INSTANCE;
    }

    public ResetButtonsAction(SolraVioAction owner) {
        super(0);
        this.owner = owner;
    }
}
