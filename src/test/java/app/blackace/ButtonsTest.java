/*
 * Checks the toolbar buttons. A top click scrolls up and hides them, a downward scroll hides them,
 * an upward scroll shows them again, and reaching the top hides them. Also checks that click
 * handlers call a holder's callback and skip a missing one.
 */
package app.blackace;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.view.MotionEvent;
import android.view.View;

import org.junit.Test;

import alerts.BottomAlert;
import results.NoResult;
import sheets.BottomSheet;
import solravio.SolraVioAction;
import solravio.ViewClickHandler;

public class ButtonsTest extends AppTest {
    private void touchAt(int scrollY) {
        // Scrolls before sending the move event, so the touch listener sees the new offset; the
        // event's own coordinates are all zero.
        web.scrollTo(0, scrollY);
        shadowOf(web).getOnTouchListener().onTouch(web, MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 0, 0, 0));
    }

    @Test
    public void topScrollsToTheTopAndSlidesTheButtonsAway() {
        SolraVioAction buttons = fragment.toolbarHelper;
        web.scrollTo(0, 500);
        // The click resets the scroll to 0 at once; hiding the buttons waits for the simulated
        // animation time.
        buttons.backButton.performClick();
        assertEquals(0, web.getScrollY());
        // 600 ms of simulated time lets the slide finish, so both views end GONE.
        idleFor(600);
        assertEquals(View.GONE, buttons.backButton.getVisibility());
        assertEquals(View.GONE, buttons.reportIcon.getVisibility());
    }

    @Test
    public void scrollingDownSlidesOutUpSlidesInAndTheTopSlidesOut() {
        SolraVioAction buttons = fragment.toolbarHelper;
        touchAt(300);
        // buttonsVisible turns false at once on the downward move, before any animation runs.
        assertFalse(buttons.buttonsVisible);
        idleFor(600);
        assertEquals(View.GONE, buttons.backButton.getVisibility());
        assertFalse(buttons.canToggle);

        // A second touch at the same offset is no upward move, so the buttons stay hidden.
        touchAt(300);
        idleFor(600);
        assertEquals(View.GONE, buttons.backButton.getVisibility());

        // Moving from 300 up to 100 shows both views at once and slides them back to zero
        // translation.
        touchAt(100);
        assertEquals(View.VISIBLE, buttons.backButton.getVisibility());
        assertEquals(View.VISIBLE, buttons.reportIcon.getVisibility());
        idleFor(600);
        assertEquals(0f, buttons.backButton.getTranslationY(), 0f);
        assertTrue(buttons.canToggle);

        // No touch event here: reaching offset 0 through scrollTo alone starts the slide-out.
        web.scrollTo(0, 0);
        assertFalse(buttons.buttonsVisible);
        idleFor(600);
        assertEquals(View.GONE, buttons.reportIcon.getVisibility());
        // buttonsVisible is false during the slide and true again once it ends, even though the
        // views are GONE.
        assertTrue(buttons.buttonsVisible);
    }

    @Test
    public void holderClicksRunTheirCallbackAndSkipMissingOnes() {
        int[] clicks = {0};
        BottomAlert.Holder alert = new BottomAlert.Holder();
        alert.onClick = () -> { clicks[0]++; return NoResult.INSTANCE; };
        BottomSheet.Holder sheet = new BottomSheet.Holder();
        sheet.onClick = alert.onClick;
        // Kind 1 reads a BottomAlert.Holder and kind 2 a BottomSheet.Holder; both share one
        // callback, so the count reaches 2.
        new ViewClickHandler(1, alert).onClick(null);
        new ViewClickHandler(2, sheet).onClick(null);
        assertEquals(2, clicks[0]);
        // A null holder and a holder without onClick are both skipped without throwing, so the
        // count stays at 2.
        new ViewClickHandler(1, null).onClick(null);
        new ViewClickHandler(2, new BottomSheet.Holder()).onClick(null);
        assertEquals(2, clicks[0]);
    }
}
