/*
 * A shared, stateless dialog button handler whose INSTANCE closes whichever dialog was clicked,
 * ignoring which button fired.
 */
package app.share.ui;

import android.content.DialogInterface;

public final class CancelDialogListener implements DialogInterface.OnClickListener{

    public static final CancelDialogListener INSTANCE = new CancelDialogListener();

    // Dismiss the dialog.
    @Override
    public final void onClick(DialogInterface dialog, int id) {
        dialog.dismiss();
    }
}
