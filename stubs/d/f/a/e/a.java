// Stand-in for the expandable RecyclerView adapter library (not served by any registry), under the
// minified names the app's code uses: the view holder of a child row.
package d.f.a.e;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class a extends RecyclerView.ViewHolder {
    public a(View itemView) {
        super(itemView);
    }
}
