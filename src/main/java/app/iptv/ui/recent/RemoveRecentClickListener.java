/*
 * Passes the stream and the dialog to removeRecent on the fragment's presenter. That field is read
 * only when the user clicks, so the fragment must have its presenter by then.
 */
package app.iptv.ui.recent;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import app.ui.recent.presenter.RecentFragment;

/** "Remove from history" in the recent item's options dialog. */
public final class RemoveRecentClickListener implements View.OnClickListener {
    private final RecentFragment fragment;
    private final String stream;
    private final AlertDialog dialog;

    public RemoveRecentClickListener(RecentFragment fragment, String stream, AlertDialog dialog) {
        this.fragment = fragment;
        this.stream = stream;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        fragment.presenter.removeRecent(stream, dialog);
    }
}
