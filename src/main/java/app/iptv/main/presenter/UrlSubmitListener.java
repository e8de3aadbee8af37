package app.iptv.main.presenter;

import android.app.Dialog;
import android.widget.Toast;

import com.lanvavo.lite.iptb.R;
import com.lanvavo.lite.iptv.ui.mobile.main.MainActivity;

import app.util.UrlCallback;

public final class UrlSubmitListener implements UrlCallback {
  public final MainActivity activity;

  @Override
  public final void submitUrl(String url) {
    try {
      // A load failure only shows a short toast.
      activity.loadPlaylistFile(url);
    } catch (Exception exception) {
      Toast.makeText(activity, R.string.try_another, Toast.LENGTH_SHORT).show();
    }
    // The chooser is closed whether or not loading succeeded, and only when it exists and is
    // showing.
    Dialog dialog = activity.fileChooserDialog;
    if (dialog != null && dialog.isShowing()) {
      activity.fileChooserDialog.dismiss();
    }
  }

  public UrlSubmitListener(MainActivity activity) {
    this.activity = activity;
  }
}
