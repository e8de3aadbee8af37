/*
 * Presents recently opened entries by running each store call in an AsyncTask and applying the
 * result on the main thread. After the store changes, clearRecent and removeRecent both reload
 * through loadRecent, try a confirmation toast and dismiss the dialog that triggered them.
 * addToFavorites stores the entry only when findFavorite returns null for the URL. The store and
 * view fields are inherited, and each view call is wrapped in try/catch, so a failure there does
 * not stop the dialog dismiss that follows.
 */
package app.ui.recent.presenter;

import android.annotation.SuppressLint;
import android.os.AsyncTask;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.lanvavo.lite.iptb.R;

import app.base.mvp.BasePresenter;
import store.facade.Store;
import store.facade.data.entity.StoreEntry;
import store.facade.data.entity.StoreItem;

import java.util.List;

public class RecentPresenter<V extends RecentView> extends BasePresenter<V>
    implements RecentActions<V> {

  public RecentPresenter(Store store) {
    super(store);
  }

  /**
   * Only the clear-recent menu id acts, by starting ClearRecentTask with this presenter; other ids
   * are ignored.
   */
  @Override public void onOptionSelected(int itemId) {
    if (itemId == R.id.action_clear_recent) {
      new ClearRecentTask(this).execute();
    }
  }

  @SuppressLint("StaticFieldLeak") @Override
  public void clearRecent(final AlertDialog dialog) {
    // Clearing runs off the main thread, and the refresh, toast and dismiss wait in onPostExecute
    // until it finishes.
    new AsyncTask<Void, Void, Void>() {
      @Override protected Void doInBackground(Void... voids) {
        store.clearRecent();
        return null;
      }

      @Override protected void onPostExecute(Void aVoid) {
        super.onPostExecute(aVoid);
        // loadRecent starts its own task, so the refreshed list arrives after this method returns
        // and after the dialog is dismissed.
        loadRecent();
        try {
          // If the view or its activity call throws, the exception is swallowed and dismiss still
          // runs.
          view.showPlainToast(view.getActivity().getString(R.string.clear_recent));
        } catch (Exception e) { }
        dialog.dismiss();
      }
    }.execute();
  }

  @SuppressLint("StaticFieldLeak") @Override
  public void removeRecent(final String url, final AlertDialog dialog) {
    new AsyncTask<Void, Void, Integer>() {
      @Override protected Integer doInBackground(Void... voids) {
        // Deletes by URL, and the same refresh and toast follow whatever count comes back.
        return store.deleteRecent(url);
      }

      @Override protected void onPostExecute(Integer integer) {
        super.onPostExecute(integer);
        loadRecent();
        try {
          view.showPlainToast(view.getActivity().getString(R.string.remove_recent));
        } catch (Exception e) { }
        dialog.dismiss();
      }
    }.execute();
  }

  @SuppressLint("StaticFieldLeak") @Override public void loadRecent() {
    new AsyncTask<String, String, List<StoreItem>>() {

      @Override protected List<StoreItem> doInBackground(String... strings) {
        return store.getRecent();
      }

      @Override protected void onPostExecute(List<StoreItem> storeItems) {
        // A null result leaves the current list on screen, while an empty list still goes to
        // showRecent.
        if (storeItems != null) {
          try {
            // If showRecent throws, an error toast is tried instead, and a failure there is
            // swallowed too.
            view.showRecent(storeItems);
          } catch (Exception e) {
            try {
              view.showPlainToast(view.getActivity().getString(R.string.error));
            } catch (Exception ex) {
            }
          }
        }
      }
    }.execute();
  }

  @SuppressLint("StaticFieldLeak") @Override
  public void addToFavorites(final String url, final StoreEntry entry, final AlertDialog dialog) {
    new AsyncTask<String, String, String>() {

      @Override protected String doInBackground(String... args) {
        // Stays empty if the string lookup throws, and showPlainToast then receives an empty string.
        String message = "";
        // The duplicate check is by URL only. An existing favorite for that URL skips addFavorite
        // and yields the already-in-favorites text.
        if (store.findFavorite(url) == null) {
          store.addFavorite(entry);
          try {
            message = view.getActivity().getString(R.string.add_favorite);
          } catch (Exception e) {
          }
        } else {

          try {
            message = view.getActivity().getString(R.string.already_in_fav);
          } catch (Exception e) {
          }
        }
        return message;
      }

      @Override protected void onPostExecute(String message) {
        super.onPostExecute(message);
        try {
          view.showPlainToast(message);
        } catch (Exception e) { }
        dialog.dismiss();
      }
    }.execute();
  }

  /**
   * Any non-empty list hides the empty view, so size 3 gives View.GONE and size 0 gives
   * View.VISIBLE.
   */
  @Override public int emptyViewVisibility(List<StoreItem> storeItems) {
    return storeItems.size() > 0 ? View.GONE : View.VISIBLE;
  }
}
