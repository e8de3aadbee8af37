package app.iptv.main.presenter;

import android.view.View;

import app.layout.SingleInputBinding;
import com.lanvavo.lite.iptv.ui.mobile.main.MainActivity;

public final class SubmitUrlClickListener implements View.OnClickListener {
  public final MainActivity activity;
  public final androidx.appcompat.app.AlertDialog dialog;
  public final SingleInputBinding item;

  @Override
  public final void onClick(View view) {
    // The keyboard is hidden and the dialog dismissed before submitUrl runs. submitUrl is handed
    // the EditText itself, not its text.
    activity.hideKeyboard(view);
    dialog.dismiss();
    activity.presenter.submitUrl(activity, item.input);
  }

  public SubmitUrlClickListener(MainActivity activity, androidx.appcompat.app.AlertDialog dialog,
                            SingleInputBinding item) {
    this.activity = activity;
    this.dialog = dialog;
    this.item = item;
  }
}
