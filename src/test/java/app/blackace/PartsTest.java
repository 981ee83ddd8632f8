/*
 * Unit checks for small parts: MarkedValue's text form, Provider's int sources, ShadowRenderer's
 * colors, how touch exploration changes a dropdown icon's accessibility importance, and
 * DropdownTouchListener equality.
 */
package app.blackace;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.accessibility.AccessibilityManager;
import android.widget.AutoCompleteTextView;

import com.google.android.material.textfield.TextInputLayout;

import org.junit.Test;

import java.util.HashSet;
import java.util.Set;

import accessibility.DropdownTouchListener;
import app.locator.Provider;
import app.shadow.ShadowRenderer;
import solravio.MarkedValue;
import textinput.DropdownDelegate;
import textinput.DropdownExplorationListener;

public class PartsTest extends AppTest {
    @Test
    public void markedValuePrintsItsText() {
        // The text is wrapped in angle brackets.
        assertEquals("<abc>", new MarkedValue("abc").toString());
    }

    @Test
    public void providersGiveRandomInts() {
        // Sets keep distinct values, so more than one value in five draws means neither provider
        // returns a constant.
        Set<Integer> current = new HashSet<>();
        Set<Integer> empty = new HashSet<>();
        for (int i = 0; i < 5; i++) {
            current.add(Provider.current.provide());
            empty.add(Provider.EMPTY.provide());
        }
        assertTrue(current.size() > 1);
        assertTrue(empty.size() > 1);
    }

    @Test
    public void shadowRendererCastsBlackAndSetsAlphas() {
        ShadowRenderer renderer = new ShadowRenderer();
        // The default start color is black at alpha 68.
        assertEquals(Color.argb(68, 0, 0, 0), renderer.startAlpha);
        // A new color keeps each stop's alpha and takes the new RGB: red gives alpha stops of 68,
        // 20 and 0, and the paint takes the start color.
        renderer.setShadowColor(Color.RED);
        assertEquals(Color.argb(68, 255, 0, 0), renderer.startAlpha);
        assertEquals(Color.argb(20, 255, 0, 0), renderer.midAlpha);
        assertEquals(Color.argb(0, 255, 0, 0), renderer.endAlpha);
        assertEquals(Color.argb(68, 255, 0, 0), renderer.shadowPaint.getColor());
    }

    @Test
    public void touchExplorationTogglesTheDropdownIconsImportance() {
        TextInputLayout layout = new TextInputLayout(activity);
        AutoCompleteTextView field = new AutoCompleteTextView(activity);
        // With no key listener the field is not editable, which is the case where touch
        // exploration hides the icon.
        field.setKeyListener(null);
        layout.addView(field);
        View icon = new View(activity);
        // The delegate exists before exploration changes, so it reacts to every later switch.
        DropdownDelegate delegate = new DropdownDelegate(layout, icon);
        AccessibilityManager manager = (AccessibilityManager) activity.getSystemService(Context.ACCESSIBILITY_SERVICE);
        shadowOf(manager).setTouchExplorationEnabled(true);
        // idle lets the accessibility state change reach the delegate.
        idle();
        assertEquals(View.IMPORTANT_FOR_ACCESSIBILITY_NO, icon.getImportantForAccessibility());
        shadowOf(manager).setTouchExplorationEnabled(false);
        idle();
        // Turning exploration off makes the icon important again.
        assertEquals(View.IMPORTANT_FOR_ACCESSIBILITY_YES, icon.getImportantForAccessibility());
        // An editable field keeps the icon important even while exploration is on.
        field.setKeyListener(android.text.method.TextKeyListener.getInstance());
        shadowOf(manager).setTouchExplorationEnabled(true);
        idle();
        assertEquals(View.IMPORTANT_FOR_ACCESSIBILITY_YES, icon.getImportantForAccessibility());

        DropdownExplorationListener owner = new DropdownExplorationListener(delegate);
        // Listeners that wrap the same owner are equal; owners holding the same delegate are not,
        // so equality follows owner identity.
        assertEquals(new DropdownTouchListener(owner), new DropdownTouchListener(owner));
        assertNotEquals(new DropdownTouchListener(owner), new DropdownTouchListener(new DropdownExplorationListener(delegate)));
    }
}
