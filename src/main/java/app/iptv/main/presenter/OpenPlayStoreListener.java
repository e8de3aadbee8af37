package app.iptv.main.presenter;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.lanvavo.lite.iptb.R;

public final class OpenPlayStoreListener implements View.OnClickListener {
  public final androidx.appcompat.app.AlertDialog dialog;
  public final Activity activity;

  @Override
  public final void onClick(View view) {
    dialog.dismiss();
    // The dialog is closed before the intent fires. If no app handles ACTION_VIEW for this URL,
    // startActivity throws ActivityNotFoundException, and the tap then only closes the dialog.
    try {
      activity.startActivity(new Intent(Intent.ACTION_VIEW,
          Uri.parse(activity.getString(R.string.play_store_home_url))));
    } catch (ActivityNotFoundException e) {
      // Nothing can open the store link on this device.
    }
  }

  public OpenPlayStoreListener(androidx.appcompat.app.AlertDialog dialog, Activity activity) {
    this.dialog = dialog;
    this.activity = activity;
  }
}
