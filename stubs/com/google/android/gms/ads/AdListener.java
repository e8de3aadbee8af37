// Stand-in for the Google Mobile Ads SDK (not served by any registry): AdListener. Every callback
// does nothing unless overridden; as no ad loads, none is called.
package com.google.android.gms.ads;

public class AdListener {

    public void onAdOpened() {
    }

    public void onAdClosed() {
    }

    public void onAdClicked() {
    }

    public void onAdFailedToLoad(LoadAdError error) {
    }

    public void onAdLeftApplication() {
    }

    public void onAdLoaded() {
    }
}
