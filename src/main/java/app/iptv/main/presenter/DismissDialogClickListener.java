/*
 * Closes the AlertDialog passed to its constructor whenever the attached view is clicked,
 * whichever view fired it.
 */
package app.iptv.main.presenter;

import android.view.View;

public final class DismissDialogClickListener implements View.OnClickListener {
  public final androidx.appcompat.app.AlertDialog dialog;

  @Override
  public final void onClick(View view) {
    dialog.dismiss();
  }

  public DismissDialogClickListener(androidx.appcompat.app.AlertDialog dialog) {
    this.dialog = dialog;
  }
}
