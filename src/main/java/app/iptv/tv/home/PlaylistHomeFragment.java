/*
 * Builds a TV home grid of playlist cards, two columns wide. onCreate installs a fresh card
 * adapter as both the fragment's adapter and its rows adapter, and loads the saved playlists from
 * the database. It then posts three tasks one second out: one adds the "New" card at index 0, one
 * adds "Now Playing" at index 1, and one adds the saved playlists from index 2. The fixed indexes
 * depend on the tasks running in posting order.
 */
package app.iptv.tv.home;

import android.os.Bundle;
import android.os.Handler;
import android.util.Log;

import androidx.leanback.widget.ArrayObjectAdapter;
import androidx.leanback.widget.FocusHighlight;
import androidx.leanback.widget.VerticalGridPresenter;

import java.util.ArrayList;
import java.util.List;

import app.store.playlist.PlaylistDatabase;
import store.facade.data.entity.PlaylistItem;
import app.browse.ui.BrowseFragment;
import app.iptv.tv.presenter.PlaylistCardPresenter;

public class PlaylistHomeFragment extends BrowseFragment {
    public PlaylistDatabase database;
    /**
     * Replaced in onCreate. The posted runnables read this field only when they run, so they use
     * the replacement.
     */
    public ArrayObjectAdapter adapter = new ArrayObjectAdapter(new PlaylistCardPresenter());
    public String tag = PlaylistHomeFragment.class.getSimpleName();
    public List<PlaylistItem> playlists = new ArrayList<>();

    /**
     * The listener is stored in the constructor. The grid presenter gets it only if it is already set.
     */
    public PlaylistHomeFragment() {
        ItemClickListener itemClickListener = new ItemClickListener(this);
        itemClickedListener = itemClickListener;
        VerticalGridPresenter presenter = gridPresenter;
        if (presenter != null) {
            presenter.setOnItemViewClickedListener(itemClickListener);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        database = new PlaylistDatabase(getActivity());
        VerticalGridPresenter presenter = new VerticalGridPresenter(FocusHighlight.ZOOM_FACTOR_SMALL);
        presenter.setNumberOfColumns(2);
        setGridPresenter(presenter);
        ArrayObjectAdapter rowAdapter = new ArrayObjectAdapter(new PlaylistCardPresenter());
        adapter = rowAdapter;
        rowsAdapter = rowAdapter;
        restoreSelection();
        new Handler().postDelayed(new AddNewPlaylistRunnable(this), 1000);
        new Handler().postDelayed(new AddNowPlayingRunnable(this), 1000);
        // Loaded now, and read about a second later when UpdateListRunnable runs.
        playlists = database.getPlaylists();
        new Handler().postDelayed(new UpdateListRunnable(this), 1000);
        androidx.leanback.app.BrowseFragment.MainFragmentAdapter callback = mainFragmentAdapter;
        // Reports this page's data as ready to the host, even though the cards only arrive a
        // second later.
        callback.getFragmentHost().notifyDataReady(callback);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.e(tag, "onDestroy: ");
    }
}
