/*
 * Fills the menu adapter of the given TV fragment with six page rows, in this order: All Items,
 * Category, Favorite, Recent, Playlist, Options. The header ids (1, 2, 6, 7, 3, 4) do not follow
 * display order. For example, Favorite is third on screen but has id 6, so code that picks a page
 * should rely on the id, not the position.
 */
package app.iptv.tv.home;

import androidx.leanback.widget.HeaderItem;
import androidx.leanback.widget.PageRow;

import com.lanvavo.lite.iptv.ui.television.tv_playlist_organise.TVPlaylistHomeFragment;

public final class PopulateMenuRunnable implements Runnable {
    public final TVPlaylistHomeFragment fragment;

    public PopulateMenuRunnable(TVPlaylistHomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        HeaderItem allItemsHeader = new HeaderItem(1L, "All Items");
        PageRow allItemsRow = new PageRow(allItemsHeader);
        this.fragment.menuAdapter.add(allItemsRow);
        HeaderItem categoryHeader = new HeaderItem(2L, "Category");
        PageRow categoryRow = new PageRow(categoryHeader);
        this.fragment.menuAdapter.add(categoryRow);
        HeaderItem favoriteHeader = new HeaderItem(6L, "Favorite");
        PageRow favoriteRow = new PageRow(favoriteHeader);
        this.fragment.menuAdapter.add(favoriteRow);
        HeaderItem recentHeader = new HeaderItem(7L, "Recent");
        PageRow recentRow = new PageRow(recentHeader);
        this.fragment.menuAdapter.add(recentRow);
        HeaderItem playlistHeader = new HeaderItem(3L, "Playlist");
        PageRow playlistRow = new PageRow(playlistHeader);
        this.fragment.menuAdapter.add(playlistRow);
        HeaderItem optionsHeader = new HeaderItem(4L, "Options");
        PageRow optionsRow = new PageRow(optionsHeader);
        this.fragment.menuAdapter.add(optionsRow);
    }
}
