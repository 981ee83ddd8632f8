// Stand-in for the dialog library's menu-item click listener: returns whether the pick was handled.
package com.kongzue.dialogx.interfaces;

import dialogs.ButtonDialog;

public interface i_2 {
    boolean b(ButtonDialog dialog);
}
