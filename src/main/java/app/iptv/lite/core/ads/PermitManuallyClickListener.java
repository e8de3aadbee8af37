/*
 * Dialog button handler that opens the system's details page for this app, where storage access
 * can be granted by hand.
 */
package app.iptv.lite.core.ads;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.lanvavo.lite.iptv.ui.mobile.playlist.PlaylistActivity;

/** Opens the app's settings page, where storage access can be allowed by hand. */
public final class PermitManuallyClickListener implements DialogInterface.OnClickListener {

    public final PlaylistActivity activity;

    public PermitManuallyClickListener(PlaylistActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Uri.fromParts builds a package: URI from the activity's own package name. Neither the
        // dialog argument nor which is read, so every button using this listener acts the same.
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", activity.getPackageName(), null));
        activity.startActivity(intent);
    }
}
