// Stand-in for the Google Mobile Ads SDK (not served by any registry): LoadAdError, under the
// minified names the app uses; b is its message.
package d.d.b.c.a;

public class m {

    public String b;
}
