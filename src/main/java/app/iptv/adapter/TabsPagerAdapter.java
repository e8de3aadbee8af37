/*
 * Serves a fixed set of fragments as ViewPager pages with tab titles. fragments and titles are
 * parallel lists that callers fill; the page count comes from fragments alone, so titles needs an
 * entry at each fragment's index or getPageTitle throws.
 */
package app.iptv.adapter;

import androidx.fragment.app.Fragment;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class TabsPagerAdapter extends FragmentPagerAdapter {


    public final List<Fragment> fragments = new ArrayList<>();

    public final List<String> titles = new ArrayList<>();

    public TabsPagerAdapter(FragmentManager fm) {

        super(fm);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {

        return titles.get(position);
    }

    @Override
    public Fragment getItem(int position) {
        // Returns the stored instance instead of creating one; FragmentPagerAdapter asks for it
        // only when its fragment manager has no fragment for that page yet.
        return fragments.get(position);
    }

}
