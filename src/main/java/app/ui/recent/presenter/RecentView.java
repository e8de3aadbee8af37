/*
 * View side of the recent screen, which receives either a loaded list or an empty-state call.
 */
package app.ui.recent.presenter;

import app.base.mvp.MvpView;
import store.facade.data.entity.StoreItem;

import java.util.List;

public interface RecentView extends MvpView {
  void showRecent(List<StoreItem> storeItems);

  void showEmpty();
}
