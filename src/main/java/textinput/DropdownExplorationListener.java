/*
 * Touch-exploration listener that only carries the DropdownDelegate it acts for, fixed at
 * construction.
 */
package textinput;

import accessibility.TouchExplorationListener;

public final class DropdownExplorationListener implements TouchExplorationListener {
    public final DropdownDelegate delegate;

    public DropdownExplorationListener(DropdownDelegate delegate) {
        this.delegate = delegate;
    }
}
