package app.dialogs;

import android.app.Activity;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import app.util.CommonUtils;

/**
 * The Yes button of the install-info dialog: closes the dialog and opens the app's store page, where
 * the app can be installed from the store.
 */
public final class InstallConfirmClickListener implements View.OnClickListener {

    private final AlertDialog dialog;
    private final Activity activity;

    public InstallConfirmClickListener(AlertDialog dialog, Activity activity) {
        this.dialog = dialog;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        CommonUtils.rateApp(activity);
    }
}
