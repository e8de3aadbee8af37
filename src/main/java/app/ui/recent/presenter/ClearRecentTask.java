/*
 * Reaches into the presenter's public store and view fields: doInBackground wipes the store on a
 * worker thread, and onPostExecute, which AsyncTask runs on the main thread after that, reloads
 * and toasts.
 */
package app.ui.recent.presenter;

import android.os.AsyncTask;

import com.lanvavo.lite.iptb.R;

/**
 * Clears the whole history in the background, then reloads the list and says so.
 */
public final class ClearRecentTask extends AsyncTask<Integer, Void, Void> {

    public final RecentPresenter<?> presenter;

    public ClearRecentTask(RecentPresenter<?> presenter) {
        this.presenter = presenter;
    }

    @Override
    protected Void doInBackground(Integer... integers) {
        presenter.store.clearRecent();
        return null;
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        presenter.loadRecent();
        // Any exception from reaching the activity or showing the toast is dropped; the reload
        // above has already run by then.
        try {
            presenter.view.showPlainToast(presenter.view.getActivity().getString(R.string.clear_recent));
        } catch (Exception e) {
        }
    }
}
