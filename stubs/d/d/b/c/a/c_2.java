// Stand-in for the Google Mobile Ads SDK (not served by any registry): AdListener, under the
// minified names the app uses. Every callback does nothing unless overridden.
package d.d.b.c.a;

public class c_2 {

    /** onAdOpened */
    public void C() {
    }

    /** onAdClosed */
    public void d() {
    }

    /** onAdClicked */
    public void k() {
    }

    /** onAdFailedToLoad */
    public void r(m error) {
    }

    /** onAdLeftApplication */
    public void u() {
    }

    /** onAdLoaded */
    public void x() {
    }
}
