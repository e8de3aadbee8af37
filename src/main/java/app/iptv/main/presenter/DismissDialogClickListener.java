package app.iptv.main.presenter;

import android.view.View;

import com.lanvavo.lite.iptv.ui.mobile.main.MainActivity;

public final class DismissDialogClickListener implements View.OnClickListener {
  public final c.b.c.i dialog;

  @Override
  public final void onClick(View view) {
    c.b.c.i dialog = this.dialog;
    int i = MainActivity.initialIndex;
    // The click only dismisses the dialog, and the view argument is ignored.
    dialog.dismiss();
  }

  public DismissDialogClickListener(c.b.c.i dialog) {
    this.dialog = dialog;
  }
}
