/*
 * Dismisses the AlertDialog given at construction on any click, ignoring the clicked view.
 */
package app.iptv.main.presenter;

import android.view.View;

public final class DismissDialogListener implements View.OnClickListener {
  public final androidx.appcompat.app.AlertDialog dialog;

  @Override
  public final void onClick(View view) {
    dialog.dismiss();
  }

  public DismissDialogListener(androidx.appcompat.app.AlertDialog dialog) {
    this.dialog = dialog;
  }
}
