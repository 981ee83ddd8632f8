// Stand-in for the dialog library's base dialog (its resources need appcompat 1.3 and
// constraintlayout, which Debian's aapt cannot link). The app's dialogs extend it.
package com.kongzue.dialogx.interfaces;

public abstract class BaseDialog {
}
