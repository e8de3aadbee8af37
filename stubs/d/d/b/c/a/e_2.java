// Stand-in for the Google Mobile Ads SDK (not served by any registry): AdRequest and its Builder,
// under the minified names the app uses.
package d.d.b.c.a;

public class e_2 {

    public e_2(a builder) {
    }

    public static class a {
        public a() {
        }
    }
}
