package app.iptv.main.presenter;

import android.view.View;

import com.lanvavo.lite.iptv.ui.mobile.main.MainActivity;

public final class ClearHistoryListener implements View.OnClickListener {
  public final MainActivity activity;
  public final c.b.c.i dialog;

  @Override
  public final void onClick(View view) {
    MainActivity activity = this.activity;
    c.b.c.i dialog = this.dialog;
    // History is cleared before the dialog closes. If clearHistory throws, the dialog stays open.
    activity.presenter.clearHistory(activity);
    dialog.dismiss();
  }

  public ClearHistoryListener(MainActivity activity, c.b.c.i dialog) {
    this.activity = activity;
    this.dialog = dialog;
  }
}
