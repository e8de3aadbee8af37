package belnotro;

import androidx.viewpager.widget.ViewPager;

import com.lanvavo.lite.iptv.ui.mobile.fav_his.BelnoTroActivity;

public class BelnoTroPageChangeListener extends ViewPager.l {

	public final BelnoTroActivity activity;

	public BelnoTroPageChangeListener(BelnoTroActivity activity) {
		this.activity = activity;
	}

	@Override
	public void c(int position) {
	}
}
