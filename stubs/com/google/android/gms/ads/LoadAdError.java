// Stand-in for the Google Mobile Ads SDK (not served by any registry): LoadAdError; b is its message.
package com.google.android.gms.ads;

public class LoadAdError {

    public String b;
}
