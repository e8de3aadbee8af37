/*
 * Exit button for the splash dialogs that cannot be cancelled. It serves as the Cancel of the
 * internet-error dialog and the No of the install-info dialog.
 */
package app.splash.ui;

import android.app.Activity;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

// Dismisses the dialog and finishes the activity
public final class DismissFinishListener implements View.OnClickListener {

    public DismissFinishListener(AlertDialog dialog, Activity activity) {
        this.dialog = dialog;
        this.activity = activity;
    }

    private final AlertDialog dialog;
    private final Activity activity;

    @Override
    public final void onClick(View view) {
        // The dialog is dismissed before the activity finishes, so it is not left open over a
        // finishing window.
        dialog.dismiss();
        activity.finish();
    }
}
