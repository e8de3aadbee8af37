/*
 * Requests a banner ad with a default AdRequest on the activity's bannerAdView each time it runs.
 */
package app.iptv.main.presenter;

import com.google.android.gms.ads.AdRequest;
import com.lanvavo.lite.iptv.ui.mobile.main.MainActivity;

public final class LoadAdRunnable implements Runnable {
  public final MainActivity activity;

  @Override
  public final void run() {
    // Any exception from building or loading the request is caught and discarded, so run() never
    // throws.
    try {
      activity.bannerAdView.loadAd(new AdRequest.Builder().build());
    } catch (Exception exception) {
    }
  }

  public LoadAdRunnable(MainActivity activity) {
    this.activity = activity;
  }
}
