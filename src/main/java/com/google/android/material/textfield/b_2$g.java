package com.google.android.material.textfield;

import accessibility.TouchExplorationListener;
import textinput.DropdownDelegate;

public final class b_2$g implements TouchExplorationListener {
    public final DropdownDelegate this$0;

    public b_2$g(DropdownDelegate delegate) {
        this.this$0 = delegate;
    }
}
