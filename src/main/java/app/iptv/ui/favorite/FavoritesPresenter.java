/*
 * Loads the favourites from the Store on a background thread and shows them, starts the player on
 * a chosen favourite, and removes a favourite once the user confirms in a dialog. loadFavorites
 * keeps the fetched list in the favorites field, and showFavoriteOptions looks entries up by id in
 * that field, so the dialog can only find entries after a load has finished. A removal deletes the
 * row in the background and then calls loadFavorites again, so the field and the view match the
 * store. playFavorite publishes the passed list to AppState before it starts the activity.
 */
package app.iptv.ui.favorite;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;

import androidx.appcompat.app.AlertDialog;

import com.lanvavo.lite.iptb.R;

import app.base.mvp.BasePresenter;
import app.state.AppState;
import store.facade.Store;
import store.facade.data.entity.StoreEntry;

import java.util.ArrayList;
import java.util.List;

/**
 * Presenter of the favourites tab: loads the favourites, plays one, removes one. Store calls run
 * in an AsyncTask, view work in onPostExecute.
 */
public class FavoritesPresenter<V extends FavoritesView> extends BasePresenter<V> {

    /** The favourites last shown, to find an entry by its id. */
    public List<StoreEntry> favorites = new ArrayList<>();

    public FavoritesPresenter(Store store) {
        super(store);
    }

    @SuppressLint("StaticFieldLeak")
    public void loadFavorites() {
        new AsyncTask<Void, Void, List<StoreEntry>>() {
            @Override
            protected List<StoreEntry> doInBackground(Void... voids) {
                // This runs off the main thread; only onPostExecute touches the field and the
                // view.
                return store.getFavorites();
            }

            @Override
            protected void onPostExecute(List<StoreEntry> entries) {
                // A null result leaves both the field and the list on screen unchanged.
                if (entries != null) {
                    favorites = entries;
                    view.showFavorites(entries);
                }
            }
        }.execute();
    }

    /**
     * Starts the player on one favourite; the other favourites become its related list.
     */
    public void playFavorite(Activity host, String stream, int id, String icon, String name,
                             List<StoreEntry> favorites, Intent intent) {
        // The player reads this shared static list as its related list, so it is set before
        // startActivity.
        AppState.favoriteEntries = favorites;
        intent.putExtra("ITEM_NAME", name);
        intent.putExtra("ITEM_STREAM", stream);
        intent.putExtra("ITEM_ICON", icon);
        // The lookup uses the list passed in, not the field; when no entry has this id, the
        // category extra is null.
        StoreEntry entry = findById(favorites, id);
        intent.putExtra("ITEM_CATEGORY", entry != null ? entry.category : null);
        host.startActivity(intent);
    }

    /**
     * Asks whether to remove the long-pressed favourite.
     */
    public void showFavoriteOptions(int id) {
        // The lookup searches the list from the last completed load. Before any load that list is
        // empty, so no dialog opens.
        StoreEntry entry = findById(favorites, id);
        if (entry == null) {
            return;
        }
        new AlertDialog.Builder(view.getActivity())
                .setTitle(entry.name)
                .setMessage(R.string.remove_favorite_question)
                .setPositiveButton(R.string.remove, new RemoveFavoriteClickListener(this, entry.stream))
                .setNegativeButton(R.string.cancel, null)
                .show();
    }

    @SuppressLint("StaticFieldLeak")
    public void removeFavorite(final String stream) {
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... voids) {
                store.removeFavorite(stream);
                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                // Reloading after the delete refreshes both the field and the view, so the removed
                // entry disappears from the list.
                loadFavorites();
                try {
                    view.showPlainToast(view.getActivity().getString(R.string.removed_favorite));
                } catch (Exception e) {
                }
            }
        }.execute();
    }

    /**
     * A linear scan returns the first entry whose id matches. For example, id 7 in a list with ids
     * [3, 5] returns null.
     */
    private static StoreEntry findById(List<StoreEntry> favorites, int id) {
        for (StoreEntry entry : favorites) {
            if (entry.id == id) {
                return entry;
            }
        }
        return null;
    }
}
