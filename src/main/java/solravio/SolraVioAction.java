/*
 * Holds the state and views shared by a back button and a report icon shown over a web page. The
 * scroll, touch and click callbacks in this package read and write buttonsVisible and canToggle.
 * hideButtons sets both views GONE, and playAnimators and animateButtonsOut run the slide
 * animations. backButton, reportIcon and webView start null and must be assigned before these run,
 * or the uninitialized-property error is thrown.
 */
package solravio;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.blackace.app.view.widget.web.AceWebView;
import functions.Func0;
import functions.Func1;
import results.NoResult;
import runtime.ArityLambda;
import runtime.Checks;

import java.util.ArrayList;

public final class SolraVioAction {

    /**
     * Starts true. ScrollTopCheck and ScrollVisibilityListener set it false when they hide or show
     * the buttons, and the reset callbacks set it true again.
     */
    public boolean buttonsVisible = true;

    /**
     * Read by ScrollVisibilityListener: when true, scrolling down may hide the buttons; when
     * false, scrolling back up shows them. Nothing in this class changes it.
     */
    public boolean canToggle = true;

    public TextView backButton;

    public AceWebView webView;

    public ImageView reportIcon;

    public static final void hideButtons(SolraVioAction action) {
        View backButton = action.backButton;
        if (backButton == null) {
            Checks.uninitializedProperty("btnBack");
            throw null;
        }
        backButton.setVisibility(View.GONE);
        ImageView reportIcon = action.reportIcon;
        if (reportIcon == null) {
            Checks.uninitializedProperty("ivReport");
            throw null;
        }
        reportIcon.setVisibility(View.GONE);
    }

    /**
     * Builds one animator per view through factory and starts them all at once. The results go
     * into a raw list, so factory must return Animators; an empty array starts an empty set.
     */
    public static void playAnimators(View[] views, Func1 factory) {
        AnimatorSet set = new AnimatorSet();
        ArrayList animators = new ArrayList<>(views.length);
        for (View view : views) {
            animators.add(factory.invoke(view));
        }
        set.playTogether(animators);
        set.start();
    }

    /**
     * Slides both views up by 100 pixels over 500 ms. Each of the two animators gets its own
     * SlideOutListener holding the same onEnd.
     */
    public final void animateButtonsOut(Func0<NoResult> onEnd) {
        View[] views = new View[2];
        TextView backButton = this.backButton;
        if (backButton == null) {
            Checks.uninitializedProperty("btnBack");
            throw null;
        }
        views[0] = backButton;
        ImageView reportIcon = this.reportIcon;
        if (reportIcon == null) {
            Checks.uninitializedProperty("ivReport");
            throw null;
        }
        views[1] = reportIcon;
        final class TranslateFactory extends ArityLambda implements Func1 {
            @Override
            public final Object invoke(Object object) {
                View view = (View) object;
                Checks.checkParameter(view, "it");
                ObjectAnimator animator = ObjectAnimator.ofFloat(view, "translationY", new float[]{0.0F, -100.0F});
                animator.addListener(new SlideOutListener(SolraVioAction.this, onEnd));
                animator.setDuration(500L);
                return animator;
            }

            TranslateFactory() {
                super(1);
            }
        }
        playAnimators(views, new TranslateFactory());
    }
}
