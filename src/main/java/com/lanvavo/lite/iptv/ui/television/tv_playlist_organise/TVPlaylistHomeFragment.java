package com.lanvavo.lite.iptv.ui.television.tv_playlist_organise;

import android.app.Fragment;
import android.os.Bundle;
import android.os.Handler;

import androidx.leanback.app.BrowseFragment;
import androidx.leanback.widget.ArrayObjectAdapter;
import androidx.leanback.widget.ListRowPresenter;
import androidx.leanback.widget.PageRow;
import androidx.leanback.widget.VerticalGridPresenter;

import com.lanvavo.lite.iptb.R;

import app.iptv.tv.home.NoopClickListener;
import app.iptv.tv.home.PlaylistHomeFragment;
import app.iptv.tv.home.PopulateMenuRunnable;

/**
 * The TV home: the header rows that PopulateMenuRunnable adds on the left, and the page of the
 * chosen header on the right. The Playlist header (id 3) shows the playlist grid; the other
 * headers show an empty grid.
 */
public class TVPlaylistHomeFragment extends BrowseFragment {
    /** The menu position of the header whose page is shown. */
    public static int selectedIndex;

    public ArrayObjectAdapter menuAdapter = new ArrayObjectAdapter(new ListRowPresenter());

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getString(R.string.app_name));
        setHeadersState(HEADERS_ENABLED);
        setOnSearchClickedListener(NoopClickListener.INSTANCE);
        getMainFragmentRegistry().registerFragment(PageRow.class, new PageFactory());
        setAdapter(menuAdapter);
        new Handler().post(new PopulateMenuRunnable(this));
    }

    public class PageFactory extends BrowseFragment.FragmentFactory<Fragment> {
        @Override
        public Fragment createFragment(Object row) {
            selectedIndex = menuAdapter.indexOf(row);
            if (((PageRow) row).getHeaderItem().getId() == 3) {
                return new PlaylistHomeFragment();
            }
            app.browse.ui.BrowseFragment page = new app.browse.ui.BrowseFragment();
            VerticalGridPresenter grid = new VerticalGridPresenter();
            grid.setNumberOfColumns(2);
            page.setGridPresenter(grid);
            return page;
        }
    }
}
