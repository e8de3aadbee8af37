/*
 * Reacts to clicks on TV home cards by title, and only while the fragment's activity is active.
 * The "New" card does nothing, and "Now Playing" shows its description as a short toast. Any other
 * card sets the global source tag and opens the dialog activity with the playlist URL in the
 * FROM_TASK extra.
 */
package app.iptv.tv.home;

import android.content.Intent;
import android.widget.Toast;

import androidx.leanback.widget.OnItemViewClickedListener;
import androidx.leanback.widget.Presenter;
import androidx.leanback.widget.Row;
import androidx.leanback.widget.RowPresenter;

import com.lanvavo.lite.iptv.ui.television.tv_dialog.dialog.DialogExampleActivity;

import app.state.AppState;
import app.util.AppUtils;
import store.facade.data.entity.PlaylistItem;

public final class ItemClickListener implements OnItemViewClickedListener {
    public final PlaylistHomeFragment fragment;

    public ItemClickListener(PlaylistHomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onItemClicked(Presenter.ViewHolder itemViewHolder, Object item, RowPresenter.ViewHolder rowViewHolder, Row row) {
        Intent intent;
        // Every item in this grid is expected to be a PlaylistItem; an item of another type would
        // fail this cast.
        PlaylistItem playlistItem = (PlaylistItem) item;
        if (AppUtils.isActive(this.fragment.getActivity())) {
            // Matching is by whole title, so only a playlist titled exactly "New" or "Now Playing"
            // is handled as that entry and not opened.
            if (playlistItem.name.equals("New")) {
            } else if (playlistItem.name.equals("Now Playing")) {
                Toast.makeText(this.fragment.getActivity(), playlistItem.description, Toast.LENGTH_SHORT).show();
            } else {
                AppState.sourceTag = "FROM_PLAYLIST_TV";
                intent = new Intent(this.fragment.getActivity(), DialogExampleActivity.class);
                intent.putExtra("FROM_TASK", playlistItem.url);
                this.fragment.startActivity(intent);
            }
        }
    }
}
