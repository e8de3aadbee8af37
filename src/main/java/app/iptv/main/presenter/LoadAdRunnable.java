package app.iptv.main.presenter;

import com.lanvavo.lite.iptv.ui.mobile.main.MainActivity;

public final class LoadAdRunnable implements Runnable {
  public final MainActivity activity;

  @Override
  public final void run() {
    MainActivity activity = this.activity;
    try {
      // Requests a banner ad. Any exception is swallowed so a failed load never reaches the code
      // running this task.
      activity.bannerAdView.a(new d.d.b.c.a.e_2(new d.d.b.c.a.e_2.a()));
    } catch (Exception exception) {
    }
  }

  public LoadAdRunnable(MainActivity activity) {
    this.activity = activity;
  }
}
