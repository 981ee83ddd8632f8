/*
 * Toggles whether a dropdown field's icon view is important for accessibility as touch exploration
 * turns on and off. The callback casts its owner to DropdownExplorationListener and reads the
 * owner's delegate layout and edit text. It changes the icon only when the field cannot be typed
 * into. Equality and hash code depend only on the owner, so two listeners built around the same
 * owner are interchangeable in equals-based collections.
 */
package accessibility;

import android.view.View;
import android.view.accessibility.AccessibilityManager;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;

import androidx.core.view.ViewCompat;

import com.google.android.material.textfield.TextInputLayout;

import textinput.DropdownDelegate;
import textinput.DropdownExplorationListener;

public final class DropdownTouchListener implements AccessibilityManager.TouchExplorationStateChangeListener {
    public final TouchExplorationListener owner;

    @Override
    public final void onTouchExplorationStateChanged(boolean enabled) {
        // The cast assumes owner is a DropdownExplorationListener; any other
        // TouchExplorationListener throws ClassCastException here.
        DropdownDelegate delegate = ((DropdownExplorationListener) this.owner).delegate;
        TextInputLayout textInputLayout = delegate.layout;
        if (textInputLayout != null) {
            TextView textView = (AutoCompleteTextView) textInputLayout.getEditText();
            // A null key listener means the field cannot be edited, so only a pick-only dropdown
            // has its icon importance changed.
            if (textView != null && textView.getKeyListener() == null) {
                // Not important while touch exploration is on, important while it is off.
                int importance = enabled ? View.IMPORTANT_FOR_ACCESSIBILITY_NO : View.IMPORTANT_FOR_ACCESSIBILITY_YES;
                ViewCompat.setImportantForAccessibility(delegate.iconView, importance);
            }
        }
    }

    public DropdownTouchListener(DropdownExplorationListener listener) {
        this.owner = listener;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else {
            if (!(other instanceof DropdownTouchListener)) {
                return false;
            } else {
                DropdownTouchListener that = (DropdownTouchListener) other;
                return this.owner.equals(that.owner);
            }
        }
    }

    @Override
    public final int hashCode() {
        return this.owner.hashCode();
    }
}
