/*
 * Scene action that makes all children of the fragment's grid visible; the fragment's grid view
 * holder must exist when it runs.
 */
package app.browse.ui;

import android.view.View;

public final class ChildrenVisibilityTask implements Runnable {

    public final BrowseFragment fragment;

    public ChildrenVisibilityTask(BrowseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        fragment.gridViewHolder.getGridView().setChildrenVisibility(View.VISIBLE);
    }
}
