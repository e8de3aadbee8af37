/*
 * Handles a long press on an explorer row. It turns on the adapter's selection mode, selects the
 * pressed row and redraws so check boxes appear. It starts the fragment's action mode only if none
 * is running.
 */
package explorer;

import android.view.View;
import android.widget.AdapterView;

public final class ExplorerLongClickListener implements AdapterView.OnItemLongClickListener {
    public final ExplorerFragment fragment;

    public ExplorerLongClickListener(ExplorerFragment explorerFragment) {
        this.fragment = explorerFragment;
    }

    @Override
    public final boolean onItemLongClick(AdapterView<?> adapterView, View view, int position, long id) {
        FileAdapter fileAdapter = fragment.adapter;
        fileAdapter.selectionMode = true;
        fileAdapter.selectedFiles.put(position, fileAdapter.getItem(position));
        fileAdapter.notifyDataSetChanged();
        // A mode already running keeps its selection and takes the new pick.
        if (fragment.actionMode == null) {
            fragment.actionMode = fragment.getActivity().startActionMode(fragment);
        }
        // Returning true consumes the press, so no normal item click follows it.
        return true;
    }
}
