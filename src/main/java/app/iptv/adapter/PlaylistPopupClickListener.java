package app.iptv.adapter;

import android.view.View;

import com.lanvavo.lite.iptv.ui.mobile.playlist.PlaylistActivity;

import store.facade.data.entity.PlaylistItem;

/** Stores a playlist item's data in the activity and opens its popup. */
public final class PlaylistPopupClickListener
        implements View.OnClickListener {
    private final PlaylistAdapter.PlaylistViewHolder holder;
    private final PlaylistItem item;

    /**
     * The item is fixed when the listener is built, not read from the holder at click time.
     */
    public PlaylistPopupClickListener(PlaylistAdapter.PlaylistViewHolder playlistViewHolder,
            PlaylistItem playlist) {
        // Store the holder and playlist used when opening the popup
        holder = playlistViewHolder;
        item = playlist;
    }

    @Override
    public final void onClick(View view) {
        // Step 1: Unpack the clicked item and adapter listener
        PlaylistAdapter.PlaylistListener listener = holder.adapter.listener;
        String playlistUrl = item.url;
        int playlistId = item.id;
        String userAgent = item.userAgent;

        // Step 2: Save selection state and open the popup
        PlaylistActivity playlistActivity = (PlaylistActivity) listener;
        // The url goes into selectedUrl, the id into selectedId and the userAgent into
        // selectedUserAgent.
        playlistActivity.selectedUrl = playlistUrl;
        playlistActivity.selectedId = playlistId;
        playlistActivity.selectedUserAgent = userAgent;
        // The three fields are set first, so they hold this row's values when the popup opens.
        playlistActivity.showPopup(view);
    }
}
