// Stand-in for the expandable RecyclerView adapter library (not served by any registry), under the
// minified names the app's code uses: one expandable group, a title with its child items.
package d.f.a.d;

import java.util.List;

public class a<T> {
    private final String title;
    private final List<T> items;

    public a(String title, List<T> items) {
        this.title = title;
        this.items = items;
    }

    public String getTitle() {
        return title;
    }

    public List<T> getItems() {
        return items;
    }

    public int getItemCount() {
        return items == null ? 0 : items.size();
    }
}
