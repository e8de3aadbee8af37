// Stand-in for the Google Mobile Ads SDK (not served by any registry): the legacy InterstitialAd.
// It never loads, so it is never shown.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener listener) {
    }

    public boolean isLoaded() {
        return false;
    }

    public boolean isLoading() {
        return false;
    }

    /** There is no ad service, so nothing loads. */
    public void loadAd(AdRequest request) {
    }

    /** Does nothing, as nothing is loaded. */
    public void show() {
    }
}
