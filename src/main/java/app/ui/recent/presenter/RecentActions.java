package app.ui.recent.presenter;

import app.base.mvp.Presenter;
import store.facade.data.entity.StoreEntry;
import store.facade.data.entity.StoreItem;

import java.util.List;

/**
 * Actions the recent screen asks of its presenter. RecentPresenter dismisses each passed dialog
 * once the action's background work ends.
 */
public interface RecentActions<V extends RecentView> extends Presenter<V> {
  void loadRecent();

  void addToFavorites(String s, StoreEntry storeEntry, c.b.c.i dialog);

  int emptyViewVisibility(List<StoreItem> storeItems);

  void clearRecent(c.b.c.i dialog);

  void removeRecent(String url, c.b.c.i dialog);

  void onOptionSelected(int itemId);
}
