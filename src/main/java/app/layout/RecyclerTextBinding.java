/*
 * Holds a RecyclerView and a TextView under a RelativeLayout root, stored exactly as passed. It
 * matches FrameRecyclerBinding except for the type of the root.
 */
package app.layout;

import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class RecyclerTextBinding {
    public final RelativeLayout root;

    public final RecyclerView recyclerView;

    public final TextView emptyText;

    public RecyclerTextBinding(RelativeLayout rootView, RecyclerView recyclerView,
                               TextView emptyText) {
        this.root = rootView;
        this.recyclerView = recyclerView;
        this.emptyText = emptyText;
    }

}
