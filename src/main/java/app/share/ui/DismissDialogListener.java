/*
 * A shared, stateless handler that closes the clicked dialog whatever button was pressed, exactly
 * as CancelDialogListener does.
 */
package app.share.ui;

import android.content.DialogInterface;

// Dismiss the dialog
public final class DismissDialogListener implements DialogInterface.OnClickListener{

    public static final DismissDialogListener INSTANCE = new DismissDialogListener();

    @Override
    public final void onClick(DialogInterface dialog, int id) {
        dialog.dismiss();
    }
}
