// Stand-in for the Google Mobile Ads SDK (not served by any registry): LoadAdError.
package com.google.android.gms.ads;

public class LoadAdError {

    private String message;

    public String getMessage() {
        return message;
    }
}
