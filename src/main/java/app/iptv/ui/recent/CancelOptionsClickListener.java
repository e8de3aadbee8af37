/*
 * Dismisses the options dialog it was built with. It ignores the clicked view and changes nothing
 * else.
 */
package app.iptv.ui.recent;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

/** Cancel in the recent item's options dialog. */
public final class CancelOptionsClickListener implements View.OnClickListener {
    private final AlertDialog dialog;

    public CancelOptionsClickListener(AlertDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
