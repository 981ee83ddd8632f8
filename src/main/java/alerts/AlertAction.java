/*
 * Sends the user from a dialog to the system details screen for this app. onClick builds the
 * screen's Uri from the package name of the fragment's context and starts it from that fragment,
 * so the fragment must still be attached when the button is pressed.
 */
package alerts;

import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.kongzue.dialogx.interfaces.BaseDialog;

/**
 * Opens the app's settings page, where the permission can be granted.
 */
public final class AlertAction implements com.kongzue.dialogx.interfaces.OnDialogButtonClickListener<BaseDialog> {
    public final int kind;

    public final Fragment fragment;

    public AlertAction(int kind, Fragment fragment) {
        this.kind = kind;
        this.fragment = fragment;
    }

    /**
     * Returning false lets a NoticeDialog that holds this listener dismiss itself after the tap.
     * requireContext throws if the fragment has been detached.
     */
    @Override
    public final boolean onClick(BaseDialog dialog, View v) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", fragment.requireContext().getPackageName(), null));
        fragment.startActivity(intent);
        return false;
    }
}
