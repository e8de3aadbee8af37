/*
 * Forwards the stream, the entry and the open dialog to the recent fragment's presenter. The
 * fragment's presenter field is read at click time, not when the listener is built.
 */
package app.iptv.ui.recent;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import app.ui.recent.presenter.RecentFragment;
import store.facade.data.entity.StoreEntry;

/** "Add to favourites" in the recent item's options dialog. */
public final class AddFavoriteClickListener implements View.OnClickListener {
    private final RecentFragment fragment;
    private final String stream;
    private final StoreEntry entry;
    private final AlertDialog dialog;

    public AddFavoriteClickListener(RecentFragment fragment, String stream, StoreEntry entry, AlertDialog dialog) {
        this.fragment = fragment;
        this.stream = stream;
        this.entry = entry;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        fragment.presenter.addToFavorites(stream, entry, dialog);
    }
}
