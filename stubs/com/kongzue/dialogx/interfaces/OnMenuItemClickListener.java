// Stand-in for the dialog library's menu-item click listener: returns whether the pick was handled.
package com.kongzue.dialogx.interfaces;

public interface OnMenuItemClickListener<D> {
    boolean onClick(D dialog, CharSequence text, int index);
}
