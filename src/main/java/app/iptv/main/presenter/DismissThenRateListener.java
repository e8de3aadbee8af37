package app.iptv.main.presenter;

import android.view.View;

import com.lanvavo.lite.iptv.ui.mobile.main.MainActivity;

public final class DismissThenRateListener implements View.OnClickListener {
  public final MainActivity activity;
  public final c.b.c.i dialog;

  @Override
  public final void onClick(View view) {
    MainActivity activity = this.activity;
    c.b.c.i dialog = this.dialog;
    // The dialog is dismissed first, then the activity itself is passed to rateApp.
    dialog.dismiss();
    activity.presenter.rateApp(activity);
  }

  public DismissThenRateListener(MainActivity activity, c.b.c.i dialog) {
    this.activity = activity;
    this.dialog = dialog;
  }
}
