/*
 * Holds a RecyclerView and a TextView inside a FrameLayout root, all passed in and stored
 * unchanged. RecyclerTextBinding has the same shape with a RelativeLayout root.
 */
package app.layout;

import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class FrameRecyclerBinding {
    public final FrameLayout root;

    public final RecyclerView recyclerView;

    public final TextView emptyText;

    public FrameRecyclerBinding(FrameLayout rootView, RecyclerView recyclerView,
                                TextView emptyText) {
        this.root = rootView;
        this.recyclerView = recyclerView;
        this.emptyText = emptyText;
    }

}
