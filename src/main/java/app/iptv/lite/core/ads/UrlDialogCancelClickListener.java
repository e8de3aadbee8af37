/*
 * Dismisses only the AlertDialog it holds, and nothing typed into that dialog is read or saved
 * here.
 */
package app.iptv.lite.core.ads;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

/** Closes the dialog. */
public final class UrlDialogCancelClickListener implements View.OnClickListener {

    public final AlertDialog dialog;

    public UrlDialogCancelClickListener(AlertDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
