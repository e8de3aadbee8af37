package app.iptv.main.presenter;

import android.view.View;

import app.layout.SingleInputBinding;
import com.lanvavo.lite.iptv.ui.mobile.main.MainActivity;

public final class OpenFolderListener implements View.OnClickListener {
  public final MainActivity activity;
  public final androidx.appcompat.app.AlertDialog dialog;
  public final SingleInputBinding inputBinding;

  @Override
  public final void onClick(View view) {
    MainActivity activity = this.activity;
    androidx.appcompat.app.AlertDialog dialog = this.dialog;
    SingleInputBinding inputBinding = this.inputBinding;
    // The keyboard is hidden and the dialog dismissed before submitUrl runs. submitUrl is handed
    // the EditText itself, not its text.
    activity.hideKeyboard(view);
    dialog.dismiss();
    activity.presenter.submitUrl(activity, inputBinding.input);
  }

  public OpenFolderListener(MainActivity activity, androidx.appcompat.app.AlertDialog dialog,
                            SingleInputBinding inputBinding) {
    this.activity = activity;
    this.dialog = dialog;
    this.inputBinding = inputBinding;
  }
}
