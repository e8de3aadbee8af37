// Stand-in for the Google Mobile Ads SDK (not served by any registry): the legacy InterstitialAd,
// named by its real package with the minified member names the app calls. It never loads, so
// it is never shown.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener listener) {
    }

    /** isLoaded */
    public boolean a() {
        return false;
    }

    /** isLoading */
    public boolean b() {
        return false;
    }

    /** loadAd: there is no ad service, so nothing loads. */
    public void c(d.d.b.c.a.e_2 request) {
    }

    /** show: does nothing, as nothing is loaded. */
    public void g() {
    }
}
