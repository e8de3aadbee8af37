package app.iptv.tv.home;

import c.o.j.d1;
import c.o.j.i0;

import com.lanvavo.lite.iptv.ui.television.tv_playlist_organise.TVPlaylistHomeFragment;

public final class PopulateMenuRunnable implements Runnable {
    public final TVPlaylistHomeFragment fragment;

    public PopulateMenuRunnable(TVPlaylistHomeFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Rows are added in display order, so Favorite and Recent come before Playlist even though
     * their ids are 6 and 7. The id given to each header does not set its position.
     */
    @Override
    public final void run() {
        i0 allItemsHeader = new i0(1L, "All Items");
        d1 allItemsRow = new d1(allItemsHeader);
        this.fragment.menuAdapter.f(allItemsRow);
        i0 categoryHeader = new i0(2L, "Category");
        d1 categoryRow = new d1(categoryHeader);
        this.fragment.menuAdapter.f(categoryRow);
        i0 favoriteHeader = new i0(6L, "Favorite");
        d1 favoriteRow = new d1(favoriteHeader);
        this.fragment.menuAdapter.f(favoriteRow);
        i0 recentHeader = new i0(7L, "Recent");
        d1 recentRow = new d1(recentHeader);
        this.fragment.menuAdapter.f(recentRow);
        i0 playlistHeader = new i0(3L, "Playlist");
        d1 playlistRow = new d1(playlistHeader);
        this.fragment.menuAdapter.f(playlistRow);
        i0 optionsHeader = new i0(4L, "Options");
        d1 optionsRow = new d1(optionsHeader);
        this.fragment.menuAdapter.f(optionsRow);
    }
}
