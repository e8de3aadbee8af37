package app.iptv.adapter;

import android.view.View;

import store.facade.data.entity.PlaylistItem;
import app.state.AppState;

import com.lanvavo.lite.iptv.ui.mobile.playlist.PlaylistActivity;

/** Makes the tapped playlist the current one through the presenter and closes the screen. */
public final class PlaylistSelectClickListener
        implements View.OnClickListener {
    private final PlaylistAdapter.PlaylistViewHolder holder;
    private final PlaylistItem item;

    /**
     * The playlist selected is the one captured here, not whatever the holder shows at click time.
     */
    public PlaylistSelectClickListener(PlaylistAdapter.PlaylistViewHolder playlistViewHolder,
            PlaylistItem playlist) {
        // Store the holder and playlist used when selecting the item
        holder = playlistViewHolder;
        item = playlist;
    }

    @Override
    public final void onClick(View view) {
        // Step 1: Resolve the listener and selected playlist
        PlaylistAdapter.PlaylistViewHolder playlistViewHolder = holder;
        PlaylistItem assetVersionViewState = item;

        PlaylistAdapter.PlaylistListener listener = playlistViewHolder.adapter.listener;
        String playlistUrl = assetVersionViewState.url;

        // Step 2: Select the playlist, flag the change and close the screen
        PlaylistActivity playlistActivity = (PlaylistActivity) listener;
        // Order is select, set the shared static flag, call onPlaylistSelected, then finish() last.
        playlistActivity.presenter.selectPlaylist(playlistUrl);
        AppState.playlistsChanged = true;
        playlistActivity.onPlaylistSelected();
        playlistActivity.finish();
    }
}
