// Stand-in for the dialog library's button click listener: returns whether the dialog stays open.
package com.kongzue.dialogx.interfaces;

import android.view.View;

public interface OnDialogButtonClickListener<D extends BaseDialog> {
    boolean onClick(D dialog, View v);
}
