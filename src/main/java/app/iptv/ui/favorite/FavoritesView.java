package app.iptv.ui.favorite;

import app.base.mvp.MvpView;
import store.facade.data.entity.StoreEntry;

import java.util.List;

/**
 * View side of the favourites tab.
 */
public interface FavoritesView extends MvpView {
    void showFavorites(List<StoreEntry> favorites);
}
