/*
 * On click, asks MainActivity to hide the soft keyboard for the clicked view, then dismisses the
 * held dialog.
 */
package app.iptv.main.presenter;

import android.view.View;

import com.lanvavo.lite.iptv.ui.mobile.main.MainActivity;

public final class HideKeyboardDismissListener implements View.OnClickListener {
  public final MainActivity activity;
  public final androidx.appcompat.app.AlertDialog dialog;

  @Override
  public final void onClick(View view) {
    // The clicked view itself is the argument, and dismiss only runs after this call returns.
    activity.hideKeyboard(view);
    dialog.dismiss();
  }

  public HideKeyboardDismissListener(MainActivity activity, androidx.appcompat.app.AlertDialog dialog) {
    this.activity = activity;
    this.dialog = dialog;
  }
}
