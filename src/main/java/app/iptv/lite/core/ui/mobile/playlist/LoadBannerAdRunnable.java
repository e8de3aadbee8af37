/*
 * Loads a banner into the activity's adView with a default AdRequest. Each run sends a new
 * request, so adView must already be set.
 */
package app.iptv.lite.core.ui.mobile.playlist;

import com.lanvavo.lite.iptv.ui.mobile.playlist.PlaylistActivity;

import com.google.android.gms.ads.AdRequest;

/** Requests the playlists screen's banner. */
public final class LoadBannerAdRunnable implements Runnable {

    public final PlaylistActivity activity;

    public LoadBannerAdRunnable(PlaylistActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.adView.loadAd(new AdRequest.Builder().build());
    }
}
