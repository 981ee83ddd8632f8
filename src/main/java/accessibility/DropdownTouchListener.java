package accessibility;

import android.view.View;
import android.view.accessibility.AccessibilityManager;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputLayout;

import viewsupport.AnimatorHandle;
import viewsupport.ViewSupport;

import java.util.WeakHashMap;

import textinput.DropdownDelegate;
import textinput.DropdownExplorationListener;

/**
 * Relays touch-exploration changes to the dropdown icon of the owning text field. Each instance
 * wraps exactly one owner.
 */
public final class DropdownTouchListener implements AccessibilityManager.TouchExplorationStateChangeListener {
    public final TouchExplorationListener owner;

    @Override
    public final void onTouchExplorationStateChanged(boolean z) {
        DropdownDelegate delegate = ((DropdownExplorationListener) this.owner).delegate;
        TextInputLayout textInputLayout = delegate.layout;
        if (textInputLayout != null) {
            TextView textView = (AutoCompleteTextView) textInputLayout.getEditText();
            // Acts only when the field has no key listener, so editable fields are left alone.
            if (textView != null && textView.getKeyListener() == null) {
                // 2 while touch exploration is on, 1 while it is off.
                int i5 = z ? 2 : 1;
                WeakHashMap<View, AnimatorHandle> weakHashMap = ViewSupport.animators;
                ViewSupport.Accessibility.setImportance(delegate.iconView, i5);
            }
        }
    }

    public DropdownTouchListener(DropdownExplorationListener listener) {
        this.owner = listener;
    }

    @Override
    public final boolean equals(Object other) {
        // Equality and hash follow the wrapped owner, so a new wrapper around the same owner
        // matches one already registered with AccessibilityManager.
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
