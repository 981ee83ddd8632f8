// Stand-in for the dialog library's button click listener: returns whether the dialog stays open.
package com.kongzue.dialogx.interfaces;

public interface g_2 {
    boolean a(BaseDialog dialog);
}
