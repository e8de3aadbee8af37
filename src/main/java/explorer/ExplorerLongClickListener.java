package explorer;

import android.view.View;
import android.widget.AdapterView;

public final class ExplorerLongClickListener implements AdapterView.OnItemLongClickListener {
    public final ExplorerFragment fragment;

    public ExplorerLongClickListener(ExplorerFragment explorerFragment) {
        this.fragment = explorerFragment;
    }

    @Override // android.widget.AdapterView.OnItemLongClickListener
    public final boolean onItemLongClick(AdapterView<?> adapterView, View view, int position, long id) {
        ExplorerFragment explorerFragment = this.fragment;
        FileAdapter fileAdapter = explorerFragment.adapter;
        fileAdapter.selectionMode = true;
        fileAdapter.selectedFiles.put(position, fileAdapter.getItem(position));
        fileAdapter.notifyDataSetChanged();
        // A mode already running keeps its selection and takes the new pick.
        if (explorerFragment.actionMode == null) {
            explorerFragment.actionMode = explorerFragment.getActivity().startActionMode(explorerFragment);
        }
        return true;
    }
}
