// Stand-in for the Google Mobile Ads SDK (not served by any registry): the banner AdView, under the
// minified name the app uses. It shows nothing and loads nothing.
package d.d.b.c.a;

import android.content.Context;
import android.widget.FrameLayout;

public class h_2 extends FrameLayout {

    /** The view's ad manager holder; it has no manager, so destroy/pause/resume do nothing. */
    public d.d.b.c.g.a.bn2 b = new d.d.b.c.g.a.bn2();

    public h_2(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdSize(f_2 adSize) {
    }

    public void setAdListener(c_2 listener) {
    }

    /** loadAd: there is no ad service, so no ad ever arrives. */
    public void a(e_2 request) {
    }
}
