package belnotro;

import androidx.viewpager.widget.ViewPager;

import com.lanvavo.lite.iptv.ui.mobile.fav_his.BelnoTroActivity;

public class BelnoTroPageChangeListener extends ViewPager.SimpleOnPageChangeListener {

	public final BelnoTroActivity activity;

	public BelnoTroPageChangeListener(BelnoTroActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageSelected(int position) {
		// The tab coming into view reloads, so a change made on the other tab shows there.
		if (position == 0) {
			activity.recentFragment.presenter.loadRecent();
		} else {
			activity.favouriteFragment.presenter.loadFavorites();
		}
	}
}
