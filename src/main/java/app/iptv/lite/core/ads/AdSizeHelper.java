package app.iptv.lite.core.ads;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdSize;

/** Sizes a banner to the width of the frame that holds it. */
public class AdSizeHelper {
    /** A banner as wide as the container (or the screen, before the container is laid out), in dp. */
    public static AdSize getAdSize(Activity activity, FrameLayout container) {
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        float widthPixels = container.getWidth();
        if (widthPixels == 0) {
            widthPixels = metrics.widthPixels;
        }
        return new AdSize((int) (widthPixels / metrics.density), 50);
    }
}
