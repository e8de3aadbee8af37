package app.iptv.main.presenter;

import android.view.View;

import com.lanvavo.lite.iptv.ui.mobile.main.MainActivity;

public final class DismissDialogListener implements View.OnClickListener {
  public final c.b.c.i dialog;

  @Override
  public final void onClick(View view) {
    c.b.c.i dialog = this.dialog;
    int i = MainActivity.initialIndex;
    // Closing the dialog is the whole action, and the clicked view is not used.
    dialog.dismiss();
  }

  public DismissDialogListener(c.b.c.i dialog) {
    this.dialog = dialog;
  }
}
