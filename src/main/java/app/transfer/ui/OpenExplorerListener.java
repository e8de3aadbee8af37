package app.transfer.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.lanvavo.lite.iptv.ui.mobile.explorer.ExplorerActivity;
import com.lanvavo.lite.iptv.ui.mobile.transfer.TransferActivity;

/**
 * An implementation of {@link View.OnClickListener} that opens {@link ExplorerActivity}
 * when a view is clicked.
 */
public final class OpenExplorerListener implements View.OnClickListener {

    // Keep a reference to the associated activity
    public final TransferActivity activity;

    /**
     * Create a {@link OpenExplorerListener} for the {@code activity}.
     *
     * @param activity The activity to which this listener is associated.
     */
    public OpenExplorerListener(TransferActivity activity) {
        this.activity = activity;
    }

    /**
     * Open explorer when the user clicks the button.
     *
     * @param view current view.
     */
    @Override
    public final void onClick(View view) {
        // Only a Context is needed to build the explicit intent, so the TransferActivity field is
        // used through its Activity type. The activity is not finished, so back returns here.
        Activity activity = this.activity;
        activity.startActivity(new Intent(activity, ExplorerActivity.class));
    }
}
