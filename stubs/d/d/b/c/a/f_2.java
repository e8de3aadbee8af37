// Stand-in for the Google Mobile Ads SDK (not served by any registry): AdSize, under the minified
// name the app uses; a width and height in dp.
package d.d.b.c.a;

public class f_2 {

    public final int width;
    public final int height;

    public f_2(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
