// Stand-in for the Google Mobile Ads SDK (not served by any registry): AdSize. The banner shows
// nothing, so the size is not kept.
package com.google.android.gms.ads;

public class AdSize {

    public AdSize(int width, int height) {
    }
}
