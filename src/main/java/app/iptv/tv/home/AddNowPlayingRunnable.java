/*
 * Inserts a single "Now Playing" card at index 1 of the fragment's adapter, with its description
 * read from global state when the task runs. Index 1 relies on the "New" card already being at
 * index 0.
 */
package app.iptv.tv.home;

import androidx.leanback.widget.ArrayObjectAdapter;

import java.util.ArrayList;

import app.state.AppState;
import store.facade.data.entity.PlaylistItem;

public final class AddNowPlayingRunnable implements Runnable {
    public final PlaylistHomeFragment fragment;

    public AddNowPlayingRunnable(PlaylistHomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        ArrayObjectAdapter adapter = this.fragment.adapter;
        ArrayList<PlaylistItem> playlistItems = new ArrayList<>();
        PlaylistItem playlistItem = new PlaylistItem();
        playlistItem.name = "Now Playing";
        playlistItem.description = AppState.nowPlayingDescription;
        playlistItems.add(playlistItem);
        adapter.addAll(1, playlistItems);
    }
}
