// Stand-in for the Google Mobile Ads SDK (not served by any registry): AdSize, under the minified
// name the app uses. The banner shows nothing, so the size is not kept.
package d.d.b.c.a;

public class f_2 {

    public f_2(int width, int height) {
    }
}
