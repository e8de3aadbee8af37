/*
 * Hosts a Leanback vertical grid as the main fragment of a Leanback BrowseFragment, reached by the
 * host through mainFragmentAdapter. setGridPresenter must be called before the view is created,
 * because onViewCreated builds the grid view holder from that presenter, docks it, adds a scene
 * that reveals the grid's children, tells the host the view exists and then rebinds rowsAdapter
 * and restores the selection. The selection listener caches the grid's selected position in
 * selectedPosition and has the host show its title only when the grid reports no earlier view in
 * the selected item's row. gridViewHolder exists only between onViewCreated and onDestroyView.
 */
package app.browse.ui;

import android.annotation.SuppressLint;
import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.leanback.transition.TransitionHelper;
import androidx.leanback.widget.OnChildLaidOutListener;
import androidx.leanback.widget.OnItemViewClickedListener;
import androidx.leanback.widget.OnItemViewSelectedListener;
import androidx.leanback.widget.ObjectAdapter;
import androidx.leanback.widget.Presenter;
import androidx.leanback.widget.Row;
import androidx.leanback.widget.RowPresenter;
import androidx.leanback.widget.VerticalGridPresenter;

import com.lanvavo.lite.iptb.R;

/**
 * Shows a grid of items to browse.
 */
public class BrowseFragment extends Fragment
        implements androidx.leanback.app.BrowseFragment.MainFragmentAdapterProvider {

    /**
     * Data bound into the grid on every restoreSelection call, so it should be set before the view
     * is created.
     */
    public ObjectAdapter rowsAdapter;
    /**
     * Applied to the presenter only inside setGridPresenter, so assigning it after that call has
     * no effect on the grid.
     */
    public OnItemViewClickedListener itemClickedListener;
    public VerticalGridPresenter gridPresenter;
    /**
     * Created in onViewCreated and cleared in onDestroyView; the title logic, the entrance
     * transition callback and ChildrenVisibilityTask all dereference it, so they assume the view
     * is alive.
     */
    public VerticalGridPresenter.ViewHolder gridViewHolder;

    // Selected position in the grid
    public int selectedPosition = -1;

    /**
     * The host calls setEntranceTransitionState to hide the grid's children before its entrance
     * transition and to show them again afterwards.
     */
    public androidx.leanback.app.BrowseFragment.MainFragmentAdapter mainFragmentAdapter = new androidx.leanback.app.BrowseFragment.MainFragmentAdapter(this) {
        @Override
        public void setEntranceTransitionState(boolean visible) {
            gridViewHolder.getGridView().setChildrenVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        }
    };

    @Override
    public androidx.leanback.app.BrowseFragment.MainFragmentAdapter getMainFragmentAdapter() {
        return mainFragmentAdapter;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.grid_fragment, container, false);
    }

    /**
     * Attach the grid presenter and listen for item selection.
     */
    public void setGridPresenter(VerticalGridPresenter gridPresenter) {
        this.gridPresenter = gridPresenter;
        gridPresenter.setOnItemViewSelectedListener(itemSelectedListener);
        // A click listener set earlier is applied now. Otherwise it is left for later assignment.
        if (itemClickedListener != null) {
            gridPresenter.setOnItemViewClickedListener(itemClickedListener);
        }
    }

    /**
     * Reads the position from the grid itself rather than from the item arguments, and only acts
     * when it differs from the cached value. For example, moving from 3 to 4 updates the title,
     * but a second callback at 4 does nothing.
     */
    public final OnItemViewSelectedListener itemSelectedListener = new OnItemViewSelectedListener() {
        @Override
        public void onItemSelected(Presenter.ViewHolder itemViewHolder, Object item,
                                   RowPresenter.ViewHolder rowViewHolder, Row row) {
            int position = gridViewHolder.getGridView().getSelectedPosition();
            if (position != selectedPosition) {
                selectedPosition = position;
                showOrHideTitle();
            }
        }
    };

    /**
     * Returns early when the selected position has no view holder, which leaves the title as it
     * was.
     */
    public final void showOrHideTitle() {
        // Leaves visibility unchanged when findViewHolderForAdapterPosition gives null for the selected position.
        if (gridViewHolder.getGridView().findViewHolderForAdapterPosition(selectedPosition) == null) {
            return;
        }

        // Check whether an earlier item shares the selected item's row.
        boolean hasPreviousInRow = gridViewHolder.getGridView().hasPreviousViewInSameRow(selectedPosition);
        if (!hasPreviousInRow) {
            mainFragmentAdapter.getFragmentHost().showTitleView(true);
        } else {
            mainFragmentAdapter.getFragmentHost().showTitleView(false);
        }
    }

    /**
     * Registered on the grid in onViewCreated; its callback body is empty, so layout passes
     * trigger no work here.
     */
    public final OnChildLaidOutListener childLaidOutListener = new OnChildLaidOutListener() {
        @Override
        public void onChildLaidOut(ViewGroup parent, View view, int position, long id) {
        }
    };

    // Reselect a previously selected item in the grid.
    public final void restoreSelection() {
        // Rebinding pushes rowsAdapter into the recreated holder. A selectedPosition of -1 means
        // nothing was selected yet, so the grid keeps its default selection.
        if (gridViewHolder != null) {
            gridPresenter.onBindViewHolder(gridViewHolder, rowsAdapter);
            if (selectedPosition != -1) {
                gridViewHolder.getGridView().setSelectedPosition(selectedPosition);
            }
        }
    }

    @Override
    @SuppressLint("RestrictedApi")
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        ViewGroup container = view.findViewById(R.id.browse_grid_dock);
        // setGridPresenter must run before this. The holder must exist before restoreSelection below,
        // which skips all work while it is null.
        gridViewHolder = gridPresenter.onCreateViewHolder(container);
        container.addView(gridViewHolder.view);
        gridViewHolder.getGridView().setOnChildLaidOutListener(childLaidOutListener);

        // The scene's action is a ChildrenVisibilityTask that makes every grid child visible when
        // the scene is entered.
        TransitionHelper.createScene(container,
                new ChildrenVisibilityTask(this));

        // This must follow the holder setup, since the host may call setEntranceTransitionState,
        // which needs gridViewHolder.
        mainFragmentAdapter.getFragmentHost().notifyViewCreated(mainFragmentAdapter);

        restoreSelection();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping the holder lets restoreSelection skip its work until a new view is created.
        // selectedPosition is kept, so the selection survives view recreation.
        this.gridViewHolder = null;
    }
}
