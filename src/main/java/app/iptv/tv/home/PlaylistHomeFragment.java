package app.iptv.tv.home;

import android.os.Bundle;
import android.os.Handler;
import android.util.Log;

import c.o.d.h_2;
import c.o.j.c_2;
import c.o.j.o2;

import java.util.ArrayList;
import java.util.List;

import app.store.playlist.PlaylistDatabase;
import app.store.playlist.model.PlaylistItem;
import app.browse.ui.BrowseFragment;
import app.ui.screen.row.PlaylistRowPresenter;

public class PlaylistHomeFragment extends BrowseFragment {
    public PlaylistDatabase database;
    public c_2 adapter = new c_2(new PlaylistRowPresenter());
    public String tag = PlaylistHomeFragment.class.getSimpleName();
    public List<PlaylistItem> playlists = new ArrayList<>();

    /**
     * The listener is stored in the constructor. mainPresenter gets it only if it is already set.
     */
    public PlaylistHomeFragment() {
        ItemClickListener itemClickListener = new ItemClickListener(this);
        itemClickedListener = itemClickListener;
        o2 presenter = mainPresenter;
        if (presenter != null) {
            presenter.e = itemClickListener;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        database = new PlaylistDatabase(getActivity());
        o2 presenter = new o2(1);
        presenter.j(2);
        attachSupport(presenter);
        PlaylistRowPresenter rowPresenter = new PlaylistRowPresenter();
        c_2 rowAdapter = new c_2(rowPresenter);
        // Both fields point to one adapter, so rows added through adapter show up in rowsAdapter.
        adapter = rowAdapter;
        rowsAdapter = rowAdapter;
        restoreSelection();
        // All three use the same 1000 ms delay and are posted in this order, so they fill rows 0,
        // 1 and 2 in turn.
        new Handler().postDelayed(new AddNewPlaylistRunnable(this), 1000);
        new Handler().postDelayed(new AddNowPlayingRunnable(this), 1000);
        // Loaded before the update runs, because UpdateListRunnable reads the field only after the
        // delay.
        playlists = database.getPlaylists();
        new Handler().postDelayed(new UpdateListRunnable(this), 1000);
        h_2.p callback = fragmentCallback;
        callback.c.a(callback);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        String str = tag;
        Log.e(str, "onDestroy: ");
    }
}
