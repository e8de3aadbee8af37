/*
 * Toggles a stream's favorite status on a background thread and reports the outcome to the player
 * view. The background step reads and updates the shared AppState.favoriteToggled flag to choose
 * between adding, reporting an existing entry and removing. The result step maps the returned code
 * to one view message.
 */
package app.player;

import android.os.AsyncTask;

import app.state.AppState;

import store.facade.data.entity.StoreEntry;

public class FavoriteTask extends AsyncTask<String, Void, Integer> {

    public final StoreEntry item;
    public final PlayerPresenter presenter;

    public FavoriteTask(PlayerPresenter presenter, StoreEntry item) {
        this.presenter = presenter;
        this.item = item;
    }

    @Override
    public Integer doInBackground(String... strings) {
        Integer result;
        // Trace for an existing favorite: the first call returns RESULT_ALREADY_EXISTS and sets
        // the flag, and the second call removes the entry and clears the flag. Adding a new
        // favorite also clears the flag.
        if (presenter.store.findFavorite(item.stream) == null) {
            presenter.store.addFavorite(item);
            AppState.favoriteToggled = false;
            result = AppState.RESULT_ADDED;
        } else {
            // An existing favorite is only removed on the second attempt
            if (AppState.favoriteToggled) {
                presenter.store.removeFavorite(item.stream);
                AppState.favoriteToggled = false;
                result = AppState.RESULT_REMOVED;
            } else {
                result = AppState.RESULT_ALREADY_EXISTS;
                AppState.favoriteToggled = true;
            }
        }
        return result;
    }

    @Override
    public void onPostExecute(Integer result) {
        super.onPostExecute(result);
        if (result.equals(AppState.RESULT_ADDED)) {
            ((PlaybackControls) presenter.view).showFavoriteAdded();
        } else if (result.equals(AppState.RESULT_ALREADY_EXISTS)) {
            ((PlaybackControls) presenter.view).showFavoriteAlreadyExists();
        } else if (result.equals(AppState.RESULT_REMOVED)) {
            ((PlaybackControls) presenter.view).showFavoriteRemoved();
        }
    }

}
