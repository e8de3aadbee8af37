/*
 * Closes the dialog first and then asks the activity's presenter to request storage permission.
 * The system's answer arrives later through the activity's permission callback, not through this
 * listener.
 */
package app.iptv.lite.core.ads;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.lanvavo.lite.iptv.ui.mobile.playlist.PlaylistActivity;

/** Yes of the permission dialog: closes it and asks for storage access. */
public final class PermissionDialogYesClickListener implements View.OnClickListener {

    public final PlaylistActivity activity;
    public final AlertDialog dialog;

    public PermissionDialogYesClickListener(PlaylistActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        activity.presenter.requestStoragePermission(activity);
    }
}
