/*
 * Ties a text field's dropdown icon to accessibility touch-exploration changes by registering a
 * listener as soon as the delegate is built.
 */
package textinput;

import android.content.Context;
import android.view.View;
import android.view.accessibility.AccessibilityManager;

import com.google.android.material.textfield.TextInputLayout;

import accessibility.DropdownTouchListener;

/**
 * The dropdown icon of a text field, kept out of touch exploration while the field is not editable.
 */
public final class DropdownDelegate {
    public final TextInputLayout layout;

    public final View iconView;

    public DropdownDelegate(TextInputLayout layout, View iconView) {
        this.layout = layout;
        this.iconView = iconView;
        AccessibilityManager manager = (AccessibilityManager) layout.getContext().getSystemService(Context.ACCESSIBILITY_SERVICE);
        // The registered DropdownTouchListener wraps a DropdownExplorationListener that holds this
        // delegate, so state changes reach the delegate through that chain.
        manager.addTouchExplorationStateChangeListener(new DropdownTouchListener(new DropdownExplorationListener(this)));
    }
}
