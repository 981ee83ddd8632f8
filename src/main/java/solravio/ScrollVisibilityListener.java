/*
 * Touch listener that compares the view's scroll offset with the offset stored in a shared
 * IntHolder to find the scroll direction. When the offset has dropped and canToggle is false, both
 * buttons slide in and become visible. Otherwise, when canToggle and buttonsVisible are both true,
 * they slide out. The offset is saved after every event, and false is returned so the view still
 * handles the touch.
 */
package solravio;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import runtime.Checks;
import runtime.IntHolder;

public final class ScrollVisibilityListener implements View.OnTouchListener {
    public final IntHolder lastOffset;

    public final SolraVioAction owner;

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        // Scrolling up shows the hidden buttons again, scrolling down hides them.
        IntHolder lastOffset = this.lastOffset;
        Checks.checkParameter(lastOffset, "$lastOffset");
        SolraVioAction owner = this.owner;
        Checks.checkParameter(owner, "this$0");
        // A smaller scrollY than last time means the content moved back toward the top; an equal
        // value goes to the else branch.
        if (view.getScrollY() < lastOffset.value) {
            if (!owner.canToggle) {
                owner.buttonsVisible = false;
                View[] views = new View[2];
                TextView backButton = owner.backButton;
                if (backButton == null) {
                    Checks.uninitializedProperty("btnBack");
                    throw null;
                }
                views[0] = backButton;
                ImageView reportIcon = owner.reportIcon;
                if (reportIcon == null) {
                    Checks.uninitializedProperty("ivReport");
                    throw null;
                }
                views[1] = reportIcon;
                // Both views animate together from translationY -100 to 0 and are set VISIBLE
                // right after the animation starts.
                SolraVioAction.playAnimators(views, new SlideInAnimator(owner));
                View back = owner.backButton;
                if (back == null) {
                    Checks.uninitializedProperty("btnBack");
                    throw null;
                }
                back.setVisibility(View.VISIBLE);
                ImageView img = owner.reportIcon;
                if (img == null) {
                    Checks.uninitializedProperty("ivReport");
                    throw null;
                }
                img.setVisibility(View.VISIBLE);
            }
        } else if (owner.canToggle && owner.buttonsVisible) {
            owner.animateButtonsOut(new HideButtonsCallback(owner));
            owner.buttonsVisible = false;
        }
        // Saved on every event, even when nothing changed, so the next comparison uses the latest
        // offset.
        lastOffset.value = view.getScrollY();
        return false;
    }

    public ScrollVisibilityListener(IntHolder lastOffset, SolraVioAction owner) {
        this.lastOffset = lastOffset;
        this.owner = owner;
    }
}
