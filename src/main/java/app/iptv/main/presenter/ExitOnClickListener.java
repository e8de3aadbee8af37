package app.iptv.main.presenter;

import android.view.View;

import com.google.android.gms.ads.InterstitialAd;

import com.lanvavo.lite.iptv.ui.mobile.main.MainActivity;

public final class ExitOnClickListener implements View.OnClickListener {
  public final MainActivity activity;
  public final androidx.appcompat.app.AlertDialog dialog;

  @Override
  public final void onClick(View view) {
    dialog.dismiss();
    // shouldExit is set in both branches. When an interstitial exists and is loaded, it is shown
    // instead of finish().
    activity.shouldExit = true;
    InterstitialAd interstitialAd = activity.interstitialAd;
    if (interstitialAd != null && interstitialAd.isLoaded()) {
      activity.interstitialAd.show();
    } else {
      activity.finish();
    }
  }

  public ExitOnClickListener(MainActivity activity, androidx.appcompat.app.AlertDialog dialog) {
    this.activity = activity;
    this.dialog = dialog;
  }
}
