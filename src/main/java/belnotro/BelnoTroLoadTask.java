/*
 * A Runnable that asks the activity's ad view to load an ad with a request built with no options;
 * the caller decides when it runs.
 */
package belnotro;

import com.lanvavo.lite.iptv.ui.mobile.fav_his.BelnoTroActivity;

import com.google.android.gms.ads.AdRequest;

public final class BelnoTroLoadTask implements Runnable {

	public final BelnoTroActivity activity;

	public BelnoTroLoadTask(BelnoTroActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.adView.loadAd(new AdRequest.Builder().build());
	}
}
