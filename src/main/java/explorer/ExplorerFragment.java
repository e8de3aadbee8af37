package explorer;

import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;

import c.m.b.o0;

import com.lanvavo.lite.iptb.R;

import app.prefs.AppPreferences;

import java.util.ArrayList;

/**
 * Browses one directory and hands selected files back through ExplorerCallback.
 */
public class ExplorerFragment extends o0 implements ActionMode.Callback, FileAdapter.ExplorerListener {
    public ActionMode actionMode;
    public FileAdapter adapter;
    public ExplorerCallback callback;

    public interface ExplorerCallback {
        void onFilesSelected(ArrayList<Uri> arrayList);

        void onDirectorySelected(String directory);
    }

    @Override
    public void D1(Bundle bundle) {
        E = true;
        // This cast throws ClassCastException unless v() returns an ExplorerCallback.
        this.callback = (ExplorerCallback) v();
        z2();
        Z.setOnItemLongClickListener(new ExplorerLongClickListener(this));
    }

    @Override
    public void J1(Bundle bundle) {
        boolean showHidden;
        super.J1(bundle);
        // The theme is set before the adapter is built, because the adapter resolves its tint from
        // this context's theme.
        v().setTheme(new AppPreferences(v()).getThemeResId());
        Bundle arguments = this.g;
        // Without a "directory" argument the external storage root is used; "show_hidden" defaults
        // to false.
        String string = arguments != null ? arguments.getString("directory") : null;
        if (string == null) {
            string = Environment.getExternalStorageDirectory().getPath();
        }
        String directory = string;
        if (arguments == null || !arguments.getBoolean("show_hidden")) {
            showHidden = false;
        } else {
            showHidden = true;
        }
        this.adapter = new FileAdapter(directory, showHidden, v(), this);
        A2(this.adapter);
    }

    @Override
    public boolean onActionItemClicked(ActionMode mode, MenuItem menuItem) {
        if (menuItem.getItemId() != R.id.action_transfer) {
            return false;
        }
        FileAdapter adapter = this.adapter;
        ArrayList<Uri> uris = new ArrayList<>();
        // Uris come out in ascending row order, since SparseArray keeps its keys sorted.
        for (int i = 0; i < adapter.selectedFiles.size(); i++) {
            uris.add(Uri.fromFile(adapter.selectedFiles.valueAt(i)));
        }
        this.callback.onFilesSelected(uris);
        // Finishing the mode clears the selection through onDestroyActionMode.
        this.actionMode.finish();
        return true;
    }

    @Override
    public void onDestroyActionMode(ActionMode mode) {
        FileAdapter adapter = this.adapter;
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
        // Returning false reports that the menu was not changed.
        return false;
    }
}
