// Stand-in for the Google Mobile Ads SDK (not served by any registry): the banner AdView. It shows
// nothing and loads nothing.
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {

    public AdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdSize(AdSize adSize) {
    }

    public void setAdListener(AdListener listener) {
    }

    /** There is no ad service, so no ad ever arrives. */
    public void loadAd(AdRequest request) {
    }

    /** No ad is loaded, so there is nothing to destroy, pause or resume. */
    public void destroy() {
    }

    public void pause() {
    }

    public void resume() {
    }
}
