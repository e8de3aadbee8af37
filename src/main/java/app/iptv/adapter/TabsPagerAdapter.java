package app.iptv.adapter;

import androidx.fragment.app.Fragment;

import c.m.b.r;
import c.m.b.w;

import java.util.ArrayList;
import java.util.List;

public class TabsPagerAdapter extends w {


    /**
     * The count comes from fragments, while titles are read at the same position, so add one title
     * with each fragment.
     */
    public final List<Fragment> fragments = new ArrayList<>();

    public final List<String> titles = new ArrayList<>();

    public TabsPagerAdapter(r fm) {

        super(fm);
    }

    @Override
    public int c() {
        return fragments.size();
    }

    @Override
    public CharSequence d(int position) {

        return titles.get(position);
    }

}
