/*
 * Shows one directory's folders and .m3u files as a list, opens folders on tap, and hands picked
 * files to the hosting activity. onCreate reads the directory and hidden-file flag from the
 * arguments and builds the FileAdapter. onActivityCreated binds the host as ExplorerCallback and
 * installs the long-click listener. A long press starts an action mode whose transfer item turns
 * the adapter's selection into file Uris. Ending the mode clears that selection. The action mode,
 * the adapter and its selection state are shared with ExplorerLongClickListener and FileAdapter,
 * which read and change them directly.
 */
package explorer;

import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;

import androidx.fragment.app.ListFragment;

import com.lanvavo.lite.iptb.R;

import app.prefs.AppPreferences;

import java.util.ArrayList;

public class ExplorerFragment extends ListFragment implements ActionMode.Callback, FileAdapter.ExplorerListener {
    public ActionMode actionMode;
    public FileAdapter adapter;
    public ExplorerCallback callback;

    public interface ExplorerCallback {
        void onFilesSelected(ArrayList<Uri> uris);

        void onDirectorySelected(String directory);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // This cast throws ClassCastException unless getActivity() returns an ExplorerCallback.
        this.callback = (ExplorerCallback) getActivity();
        getListView().setOnItemLongClickListener(new ExplorerLongClickListener(this));
        // The list now exists: an unreadable directory, listed in onCreate, can show its error text.
        if (this.adapter.isEmpty()) {
            this.adapter.loadFiles();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        boolean showHidden;
        super.onCreate(savedInstanceState);
        getActivity().setTheme(new AppPreferences(getActivity()).getThemeResId());
        Bundle arguments = getArguments();
        // With no arguments, or no "directory" entry, the external storage root is listed.
        String directory = arguments != null ? arguments.getString("directory") : null;
        if (directory == null) {
            directory = Environment.getExternalStorageDirectory().getPath();
        }
        // Hidden files show only when the arguments carry show_hidden set to true; a missing key
        // reads as false.
        if (arguments == null || !arguments.getBoolean("show_hidden")) {
            showHidden = false;
        } else {
            showHidden = true;
        }
        // The adapter lists the directory while it is being built, before the fragment's list view
        // exists.
        this.adapter = new FileAdapter(directory, showHidden, getActivity(), this);
        setListAdapter(this.adapter);
    }

    /**
     * A tap on a folder opens it.
     */
    @Override
    public void onListItemClick(android.widget.ListView list, android.view.View view, int position, long id) {
        java.io.File file = this.adapter.getItem(position);
        // A tap on a plain file does nothing here; files are picked through the long-press
        // selection.
        if (file.isDirectory()) {
            this.callback.onDirectorySelected(file.getAbsolutePath());
        }
    }

    @Override
    public boolean onActionItemClicked(ActionMode mode, MenuItem menuItem) {
        if (menuItem.getItemId() != R.id.action_transfer) {
            return false;
        }
        ArrayList<Uri> uris = new ArrayList<>();
        // selectedFiles is keyed by list position, so the Uris come out in ascending row order.
        for (int i = 0; i < adapter.selectedFiles.size(); i++) {
            uris.add(Uri.fromFile(adapter.selectedFiles.valueAt(i)));
        }
        this.callback.onFilesSelected(uris);
        // Finishing the mode calls onDestroyActionMode, which leaves selection mode and clears the
        // picks.
        this.actionMode.finish();
        return true;
    }

    @Override
    public void onDestroyActionMode(ActionMode mode) {
        adapter.selectionMode = false;
        adapter.selectedFiles.clear();
        adapter.notifyDataSetChanged();
        this.actionMode = null;
    }

    @Override
    public boolean onCreateActionMode(ActionMode mode, Menu menu) {
        mode.getMenuInflater().inflate(R.menu.menu_explorer_actions, menu);
        return true;
    }

    @Override
    public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
        // The menu never changes after it is created, so false reports that nothing was updated.
        return false;
    }
}
