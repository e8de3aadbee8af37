/*
 * Declares the recent-items presenter contract: load, clear or remove recents, add one to
 * favorites, pick the empty-view visibility and handle menu options, bound to a RecentView.
 */
package app.ui.recent.presenter;

import androidx.appcompat.app.AlertDialog;

import app.base.mvp.Presenter;
import store.facade.data.entity.StoreEntry;
import store.facade.data.entity.StoreItem;

import java.util.List;

public interface RecentActions<V extends RecentView> extends Presenter<V> {
  void loadRecent();

  void addToFavorites(String url, StoreEntry entry, AlertDialog dialog);

  int emptyViewVisibility(List<StoreItem> storeItems);

  void clearRecent(AlertDialog dialog);

  void removeRecent(String url, AlertDialog dialog);

  void onOptionSelected(int itemId);
}
