package app.iptv.lite.core.ads;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.lanvavo.lite.iptv.ui.mobile.playlist.PlaylistActivity;

/** "Clear all" of the clear dialog: removes every saved playlist and closes the dialog. */
public final class ClearPlaylistsClickListener implements View.OnClickListener {

    public final PlaylistActivity activity;
    public final AlertDialog dialog;

    public ClearPlaylistsClickListener(PlaylistActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        activity.presenter.clearPlaylists();
        dialog.dismiss();
    }
}
