package belnotro;

import com.lanvavo.lite.iptv.ui.mobile.fav_his.BelnoTroActivity;

import d.d.b.c.a.e_2;

public final class BelnoTroLoadTask implements Runnable {

	public final BelnoTroActivity activity;

	public BelnoTroLoadTask(BelnoTroActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		e_2.a builder = new e_2.a();
		activity.adView.a(new e_2(builder));
	}
}
