package app.browse.ui;

import android.annotation.SuppressLint;
import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import c.o.d.h_2;
import c.o.j.b1;
import c.o.j.c1;
import c.o.j.g_2;
import c.o.j.o1;
import c.o.j.o2;
import c.o.j.v;
import c.o.j.v1;
import c.o.j.w;
import c.o.j.w0;
import c.o.j.y0;

import com.lanvavo.lite.iptb.R;

/**
 * Shows a grid of items to browse.
 */
public class BrowseFragment extends Fragment
        implements h_2.q {

    public w0 rowsAdapter;
    public b1 mainPresenter;
    public o2 browseSupport;
    public o2.b_2 gridViewHolder;

    // Selected position in the grid
    public int selectedPosition = -1;

    public h_2.p childVisibilityListener = new h_2.p(this) {
        @Override
        public void f(boolean visible) {
            // INVISIBLE rather than GONE, so hidden children keep their layout space.
            gridViewHolder.d.setChildrenVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        }
    };

    @Override
    public h_2.p b() {
        return childVisibilityListener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.grid_fragment, container, false);
    }

    /**
     * Attach the grid presenter and listen for item selection.
     */
    public void attachSupport(o2 browseSupport) {
        this.browseSupport = browseSupport;
        browseSupport.d_5 = itemSelectedListener;
        // A presenter set earlier is applied now. Otherwise it is left for later assignment.
        if (mainPresenter != null) {
            browseSupport.e = mainPresenter;
        }
    }

    public final c1 itemSelectedListener = new c1() {
        @Override
        public void a(o1.a itemViewHolder, Object item,
                                   v1.b_2 rowViewHolder, Object row) {
            int position = gridViewHolder.d.getSelectedPosition();
            // Visibility is recomputed only when the selected index actually changes, not on every
            // selection callback.
            if (position != selectedPosition) {
                selectedPosition = position;
                updateChildrenVisibility();
            }
        }
    };

    public final void updateChildrenVisibility() {
        // Leaves visibility unchanged when G gives null for the selected position.
        if (gridViewHolder.d.G(selectedPosition) == null) {
            return;
        }

        // Check whether an earlier item shares the selected item's row.
        g_2 gridView = gridViewHolder.d;
        w layoutManager = gridView.G0;
        v grid = layoutManager.Y;
        boolean containsChildren = false;
        // containsChildren becomes true when grid.f is positive, or when it is zero and a laid-out
        // item with a smaller position shares the selected row. A null grid, no selection (-1), or
        // a negative f leave it false.
        if (grid != null && selectedPosition != -1 && grid.f >= 0) {
            if (grid.f > 0) {
                containsChildren = true;
            } else {
                int row = grid.k(selectedPosition).a;
                // Scans the children from last to first and stops at the first match.
                for (int index = layoutManager.C() - 1; index >= 0; index--) {
                    int position = layoutManager.p1(index);
                    v.a location = layoutManager.Y.k(position);
                    if (location != null && location.a == row && position < selectedPosition) {
                        containsChildren = true;
                        break;
                    }
                }
            }
        }
        // Only the negated flag is passed on. True is passed when no earlier item shares the row.
        if (!containsChildren) {
            childVisibilityListener.c.c(true);
        } else {
            childVisibilityListener.c.c(false);
        }
    }

    public final y0 childLaidOutListener = new y0() {
    };

    // Reselect a previously selected item in the grid.
    public final void restoreSelection() {
        if (gridViewHolder != null) {
            browseSupport.c(gridViewHolder, rowsAdapter);
            // -1 means nothing has been selected yet, so the grid keeps its own selection.
            if (selectedPosition != -1) {
                gridViewHolder.d.setSelectedPosition(selectedPosition);
            }
        }
    }

    @Override
    @SuppressLint("RestrictedApi")
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        ViewGroup container = view.findViewById(R.id.browse_grid_dock);
        // attachSupport must run before this. The holder must exist before restoreSelection below,
        // which skips all work while it is null.
        gridViewHolder = browseSupport.d(container);
        container.addView(gridViewHolder.b);
        gridViewHolder.d.setOnChildLaidOutListener(childLaidOutListener);

        c.o.a.h(container,
                new ChildrenVisibilityTask(this));

        childVisibilityListener.c.b(childVisibilityListener);

        restoreSelection();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared together with the view. restoreSelection checks for this null.
        this.gridViewHolder = null;
    }
}
