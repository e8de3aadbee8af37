package app.iptv.tv.home;

import androidx.leanback.widget.ArrayObjectAdapter;

import java.util.ArrayList;

import store.facade.data.entity.PlaylistItem;

public final class AddNewPlaylistRunnable implements Runnable {
    public final PlaylistHomeFragment fragment;

    public AddNewPlaylistRunnable(PlaylistHomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        ArrayObjectAdapter adapter = this.fragment.adapter;
        ArrayList<PlaylistItem> playlistItems = new ArrayList<>();
        PlaylistItem playlistItem = new PlaylistItem();
        playlistItem.name = "New";
        playlistItem.description = "Load a new IPTV playlist";
        playlistItems.add(playlistItem);
        // Puts one "New" entry at row index 0. ItemClickListener matches on titles equal to
        // "New", so renaming this changes click handling.
        adapter.addAll(0, playlistItems);
    }
}
