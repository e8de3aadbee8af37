package app.iptv.lite.core.ui.mobile.playlist;

import com.lanvavo.lite.iptv.ui.mobile.playlist.PlaylistActivity;

import app.util.UrlCallback;

/** Saves the .m3u file picked in the chooser as a playlist and closes the chooser. */
public final class PlaylistFileChosenListener implements UrlCallback {

    public final PlaylistActivity activity;

    public PlaylistFileChosenListener(PlaylistActivity activity) {
        this.activity = activity;
    }

    @Override
    public void submitUrl(String path) {
        activity.presenter.addFilePlaylist(path);
        if (activity.currentDialog != null && activity.currentDialog.isShowing()) {
            activity.currentDialog.dismiss();
        }
    }
}
