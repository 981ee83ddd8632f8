/*
 * Animation listener for a slide-in: it flags the owner as toggleable when the animation starts
 * and calls the callback when it ends.
 */
package solravio;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import functions.Func0;
import results.NoResult;
import runtime.Checks;

/**
 * Listener for the slide-in animation. There is one per view, so the callback runs once per
 * button.
 */
public final class SlideInListener extends AnimatorListenerAdapter {
    public final SolraVioAction owner;

    public final Func0<NoResult> callback;

    @Override
    public final void onAnimationEnd(Animator animator) {
        // Throws NullPointerException for a null animator, before super or the callback runs.
        Checks.checkParameter(animator, "animation");
        super.onAnimationEnd(animator);
        // A cancelled animation also reaches onAnimationEnd, so the callback runs after a cancel
        // as well.
        this.callback.invoke();
    }

    @Override
    public final void onAnimationStart(Animator animator) {
        super.onAnimationStart(animator);
        // Setting canToggle at the start lets a downward scroll slide the buttons out even while
        // this animation runs.
        this.owner.canToggle = true;
    }

    public SlideInListener(SolraVioAction owner, Func0<NoResult> callback) {
        super();
        this.owner = owner;
        this.callback = callback;
    }
}
