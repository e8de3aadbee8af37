// Stand-in for the Google Mobile Ads SDK (not served by any registry): its internal logger, under
// the minified names the app uses.
package d.d.b.c.d;

import android.util.Log;

public final class k {

    private k() {
    }

    /** Logs an error. */
    public static void J2(String message, Throwable error) {
        Log.e("Ads", message, error);
    }

    /** Logs a warning. */
    public static void y2(String message, Throwable error) {
        Log.w("Ads", message, error);
    }
}
