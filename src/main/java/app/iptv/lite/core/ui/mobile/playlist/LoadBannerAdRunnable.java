package app.iptv.lite.core.ui.mobile.playlist;

import com.lanvavo.lite.iptv.ui.mobile.playlist.PlaylistActivity;

import d.d.b.c.a.e_2;

/** Requests the playlists screen's banner. */
public final class LoadBannerAdRunnable implements Runnable {

    public final PlaylistActivity activity;

    public LoadBannerAdRunnable(PlaylistActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.adView.a(new e_2(new e_2.a()));
    }
}
