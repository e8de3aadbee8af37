package app.iptv.main.presenter;

import android.view.View;

import com.lanvavo.lite.iptv.ui.mobile.main.MainActivity;

public final class ShowViewRunnable implements Runnable {
  public final MainActivity activity;

  @Override
  public final void run() {
    // Only ever shows the banner frame. Nothing here hides it again.
    this.activity.binding.adViewContainer.setVisibility(View.VISIBLE);
  }

  public ShowViewRunnable(MainActivity activity) {
    this.activity = activity;
  }
}
