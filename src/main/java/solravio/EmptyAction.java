/*
 * A shared zero-argument action that does nothing and returns NoResult; SlideInAnimator uses
 * INSTANCE as its end callback.
 */
package solravio;

import functions.Func0;
import results.NoResult;
import runtime.ArityLambda;

public final class EmptyAction extends ArityLambda implements Func0 {
    public static final EmptyAction INSTANCE = new EmptyAction();

    public EmptyAction() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return NoResult.INSTANCE;
    }
}
