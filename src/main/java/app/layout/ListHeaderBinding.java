/*
 * Holds the views of a list screen with a toolbar, a RecyclerView and an empty-state text, all
 * passed in by the caller. Five of the seven arguments are kept.
 */
package app.layout;

import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;

public final class ListHeaderBinding {
    public final RelativeLayout root;

    public final FrameLayout frame;

    public final RecyclerView recyclerView;

    public final Toolbar toolbar;

    public final TextView emptyText;

    public ListHeaderBinding(RelativeLayout rootView, AppBarLayout appbar, FrameLayout frame,
                             RelativeLayout root, RecyclerView recyclerView, Toolbar toolbar,
                             TextView emptyText) {
        // The root field takes the first argument, rootView. The fourth argument, also a
        // RelativeLayout and named root, is not stored, and neither is appbar.
        this.root = rootView;
        this.frame = frame;
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
        this.emptyText = emptyText;
    }

}
