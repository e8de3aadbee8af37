package app.iptv.adapter;

import android.view.View;

import store.facade.data.entity.PlaylistItem;
import app.state.AppState;

import com.lanvavo.lite.iptv.ui.mobile.playlist.PlaylistActivity;

/** Makes the tapped playlist the current one through the presenter and closes the screen. */
public final class PlaylistRemoveClickListener
        implements View.OnClickListener {
    private final PlaylistAdapter.PlaylistViewHolder holder;
    private final PlaylistItem item;

    /**
     * The playlist removed is the one captured here, not whatever the holder shows at click time.
     */
    public PlaylistRemoveClickListener(PlaylistAdapter.PlaylistViewHolder playlistViewHolder,
            PlaylistItem viewState) {
        // Store the holder and view state used when removing the item
        holder = playlistViewHolder;
        item = viewState;
    }

    @Override
    public final void onClick(View view) {
        // Step 1: Resolve the listener and selected playlist
        PlaylistAdapter.PlaylistViewHolder playlistViewHolder = holder;
        PlaylistItem assetVersionViewState = item;

        PlaylistAdapter.PlaylistListener listener = playlistViewHolder.adapter.listener;
        String playlistUrl = assetVersionViewState.url;

        // Step 2: Remove the playlist, flag the change and close the screen
        PlaylistActivity playlistActivity = (PlaylistActivity) listener;
        // Order is remove, set the shared static flag, call onPlaylistRemoved, then finish() last.
        playlistActivity.presenter.removePlaylist(playlistUrl);
        AppState.playlistsChanged = true;
        playlistActivity.onPlaylistRemoved();
        playlistActivity.finish();
    }
}
