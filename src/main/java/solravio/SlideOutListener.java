/*
 * Animation listener for a slide-out: it clears the owner's canToggle when the animation starts
 * and calls the callback when it ends.
 */
package solravio;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import functions.Func0;
import results.NoResult;
import runtime.Checks;

/**
 * Listener for the slide-out animation. There is one instance per animated view, so the callback
 * runs once for each button.
 */
public final class SlideOutListener extends AnimatorListenerAdapter {
    public final Func0<NoResult> callback;

    public final SolraVioAction owner;

    @Override
    public final void onAnimationEnd(Animator animation) {
        Checks.checkParameter(animation, "animation");
        // super.onAnimationEnd is not called; the adapter's version is empty, and a cancelled
        // animation still ends here.
        this.callback.invoke();
    }

    @Override
    public final void onAnimationStart(Animator animator) {
        super.onAnimationStart(animator);
        // Clearing canToggle here lets the next upward scroll slide the buttons back in.
        this.owner.canToggle = false;
    }

    /**
     * callback is a raw Func0, so its result type is not checked.
     */
    public SlideOutListener(SolraVioAction action, Func0 callback) {
        super();
        this.callback = callback;
        this.owner = action;
    }
}
