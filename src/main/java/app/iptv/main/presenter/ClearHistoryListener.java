package app.iptv.main.presenter;

import android.view.View;

import com.lanvavo.lite.iptv.ui.mobile.main.MainActivity;

public final class ClearHistoryListener implements View.OnClickListener {
  public final MainActivity activity;
  public final androidx.appcompat.app.AlertDialog dialog;

  @Override
  public final void onClick(View view) {
    MainActivity activity = this.activity;
    androidx.appcompat.app.AlertDialog dialog = this.dialog;
    // Permission is requested before the dialog closes. If that throws, the dialog stays open.
    activity.presenter.requestWritePermission(activity);
    dialog.dismiss();
  }

  public ClearHistoryListener(MainActivity activity, androidx.appcompat.app.AlertDialog dialog) {
    this.activity = activity;
    this.dialog = dialog;
  }
}
