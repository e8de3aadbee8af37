// Stand-in for the Google Mobile Ads SDK (not served by any registry): AdListener, where the app
// names it by its real package but calls some callbacks by their minified names.
package com.google.android.gms.ads;

public class AdListener {

    public void onAdFailedToLoad(LoadAdError error) {
    }

    /** onAdLoaded */
    public void x() {
    }

    /** onAdOpened */
    public void C() {
    }

    /** onAdClosed */
    public void d() {
    }
}
