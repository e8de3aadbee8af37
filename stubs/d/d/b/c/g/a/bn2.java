// Stand-in for the Google Mobile Ads SDK (not served by any registry): the AdView's internal
// holder of its ad manager, under the minified names the app uses. There is no manager.
package d.d.b.c.g.a;

public class bn2 {

    public il2 h;
}
