package app.iptv.main.presenter;

import android.view.View;

import com.lanvavo.lite.iptv.ui.mobile.main.MainActivity;

public final class DismissThenOpenSettingsListener implements View.OnClickListener {
  public final MainActivity activity;
  public final androidx.appcompat.app.AlertDialog dialog;

  @Override
  public final void onClick(View view) {
    // The dialog is dismissed first, then the activity itself is passed to openAppSettings.
    dialog.dismiss();
    activity.presenter.openAppSettings(activity);
  }

  public DismissThenOpenSettingsListener(MainActivity activity, androidx.appcompat.app.AlertDialog dialog) {
    this.activity = activity;
    this.dialog = dialog;
  }
}
