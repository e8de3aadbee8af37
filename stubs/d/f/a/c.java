// Stand-in for the expandable RecyclerView adapter library (not served by any registry), under the
// minified names the app's code uses: the groups and which of them are expanded (b), with the
// mapping between adapter positions and (group, child) pairs.
package d.f.a;

import java.util.List;

public class c {
    public final List<? extends d.f.a.d.a> a;
    /** Expanded flag per group; the activity saves and restores this array. */
    public boolean[] b;

    public c(List<? extends d.f.a.d.a> groups) {
        a = groups;
        b = new boolean[groups.size()];
    }

    private int rows(int group) {
        return 1 + (b[group] ? a.get(group).getItemCount() : 0);
    }

    public int count() {
        int n = 0;
        for (int g = 0; g < a.size(); g++) {
            n += rows(g);
        }
        return n;
    }

    /** Returns {group, child}, where child is -1 for the group row itself. */
    public int[] unflatten(int flatPosition) {
        int start = 0;
        for (int g = 0; g < a.size(); g++) {
            int n = rows(g);
            if (flatPosition < start + n) {
                return new int[]{g, flatPosition - start - 1};
            }
            start += n;
        }
        throw new IndexOutOfBoundsException("position " + flatPosition);
    }
}
