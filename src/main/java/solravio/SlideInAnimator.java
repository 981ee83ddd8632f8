/*
 * For each view passed in, builds a 500 ms translationY animator from -100 to 0 with a
 * SlideInListener attached, and returns it unstarted. playAnimators calls it once per view and
 * plays the results together. The listener always gets EmptyAction as its end callback.
 */
package solravio;

import android.animation.ObjectAnimator;
import android.view.View;

import functions.Func0;
import functions.Func1;
import results.NoResult;
import runtime.ArityLambda;
import runtime.Checks;

public final class SlideInAnimator extends ArityLambda implements Func1 {
    public final SolraVioAction owner;

    public final Func0<NoResult> endCallback;

    @Override
    public final Object invoke(Object object) {
        ObjectAnimator objectAnimator;
        View view = (View) object;
        Checks.checkParameter(view, "it");
        objectAnimator = ObjectAnimator.ofFloat(view, "translationY", new float[]{-100.0F, 0.0F});
        objectAnimator.addListener(new SlideInListener(this.owner, this.endCallback));
        objectAnimator.setDuration(500L);
        return objectAnimator;
    }

    public SlideInAnimator(SolraVioAction owner) {
        super(1);
        this.owner = owner;
        this.endCallback = EmptyAction.INSTANCE;
    }
}
