// Stand-in for the Google Mobile Ads SDK (not served by any registry): the legacy InterstitialAd,
// under the minified names the app uses. It never loads, so it is never shown.
package d.d.b.c.a;

import android.content.Context;

public class l {

    public l(Context context) {
    }

    /** isLoaded */
    public boolean a() {
        return false;
    }

    /** show: does nothing, as nothing is loaded. */
    public void g() {
    }

    /** loadAd: nothing loads. */
    public void c(e_2 request) {
    }

    /** The listener is never called, as nothing loads. */
    public void setAdListener(c_2 listener) {
    }
}
