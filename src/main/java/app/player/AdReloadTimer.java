/*
 * Countdown timer for the player screen whose ticks do nothing. When the time runs out, it starts
 * loading the activity's interstitial ad with a request built by the activity's presenter, so an
 * ad is ready again later.
 */
package app.player;

import android.os.CountDownTimer;

import com.lanvavo.lite.iptv.ui.mobile.mediaplayer.MediaPlayerActivity;

public class AdReloadTimer extends CountDownTimer {

    public final MediaPlayerActivity activity;

    public AdReloadTimer(MediaPlayerActivity activity, long startTime, long interval) {
        super(startTime, interval);
        this.activity = activity;
    }

    @Override
    public void onTick(long millisUntilFinished) {
    }

    @Override
    public void onFinish() {
        if (activity.interstitialAd != null) {
            // The interstitial is touched only when it exists and is neither loaded nor loading.
            if (!activity.interstitialAd.isLoaded() && !activity.interstitialAd.isLoading()) {
                activity.interstitialAd.loadAd(activity.presenter.createAdRequest());
            }
        }
    }

}
