/*
 * Lists one directory's subfolders and .m3u files, folders first. Each row shows the name, a size
 * or item count, the relative modification time and a tinted thumbnail, plus a check box in
 * selection mode. The constructor resolves the tint and calls loadFiles. getView reads
 * selectionMode and selectedFiles, which ExplorerFragment and ExplorerLongClickListener also set
 * and clear. Error text and ending the action mode go through the listener, which is cast to
 * ExplorerFragment.
 */
package explorer;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.format.DateUtils;
import android.util.Log;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;


import com.lanvavo.lite.iptb.R;

import com.squareup.picasso.Callback;
import com.lanvavo.lite.iptv.ThisApp;
import com.squareup.picasso.RequestCreator;

import java.io.File;
import java.util.Arrays;

public class FileAdapter extends ArrayAdapter<File> {
    public Context context;
    public String directory;
    public ExplorerListener listener;
    public boolean selectionMode = false;
    /**
     * Selected files keyed by list position; a key being present marks that row checked.
     */
    public SparseArray<File> selectedFiles = new SparseArray<>();
    public boolean showHidden;
    /**
     * Resolved colorControlNormal colour, applied as a filter on every row icon.
     */
    public int tintColor;

    public interface ExplorerListener {
    }

    public final void loadFiles() {
        File[] listFiles = new File(this.directory).listFiles();
        // listFiles returns null when the path is not a readable directory; the list then stays
        // empty.
        if (listFiles == null) {
            String message = this.context.getString(R.string.activity_explorer_error, this.directory);
            // Before the fragment's list exists this can fail, and onActivityCreated calls
            // loadFiles again while the adapter is empty.
            try {
                ((ExplorerFragment) this.listener).setEmptyText(message);
            } catch (Exception ignored) {
                // Failures to show the error text are ignored.
            }
            return;
        }
        Arrays.sort(listFiles, FileNameComparator.INSTANCE);
        for (File file : listFiles) {
            // Names starting with a dot are skipped unless showHidden is set.
            if (this.showHidden || !file.getName().startsWith(".")) {
                Log.e("init: ", file.getName());
                // Only folders and names ending in ".m3u", matched case-sensitively, are kept, so
                // "list.M3U" is left out.
                if (file.isDirectory() || file.getName().endsWith(".m3u")) {
                    add(file);
                }
            }
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = super.getView(position, convertView, parent);
        File item = getItem(position);
        ((TextView) view.findViewById(android.R.id.text1)).setText(item.getName());
        // A folder that cannot be listed shows a count of 0.
        int count = 0;
        if (item.isDirectory()) {
            File[] listFiles = item.listFiles();
            if (listFiles != null) {
                count = listFiles.length;
            }
            ((TextView) view.findViewById(android.R.id.text2)).setText(this.context.getResources().getQuantityString(R.plurals.activity_explorer_folder, count, count));
        } else {
            long length = item.length();
            TextView textView = (TextView) view.findViewById(android.R.id.text2);
            // Sizes use decimal units and truncate: 999 takes the bytes plural, 1500 passes 1 to
            // the KB string, and 2500000 passes 2 to the MB string.
            if (length < 1000) {
                // The int cast for choosing the plural form is exact, because length is under 1000
                // here.
                textView.setText(this.context.getResources().getQuantityString(R.plurals.activity_explorer_bytes, (int) length, length));
            } else if (length < 1000000) {
                textView.setText(this.context.getString(R.string.activity_explorer_kb, length / 1000));
            } else if (length < 1000000000) {
                textView.setText(this.context.getString(R.string.activity_explorer_mb, length / 1000000));
            } else {
                textView.setText(this.context.getString(R.string.activity_explorer_gb, length / 1000000000));
            }
        }
        ((TextView) view.findViewById(R.id.last_modified)).setText(DateUtils.getRelativeDateTimeString(this.context, item.lastModified(), DateUtils.MINUTE_IN_MILLIS, DateUtils.WEEK_IN_MILLIS, 0));
        ImageView imageView = (ImageView) view.findViewById(android.R.id.icon);
        imageView.setColorFilter(this.tintColor);
        // The thumbnail loads from the file's Uri and is scaled to the square icon size and
        // center-cropped; a folder or file icon shows until it arrives.
        RequestCreator request = ThisApp.imageLoader.load(Uri.fromFile(item));
        Resources resources = this.context.getResources();
        int width = resources.getDimensionPixelSize(R.dimen.explorer_icon_size);
        int height = resources.getDimensionPixelSize(R.dimen.explorer_icon_size);
        request.resize(width, height);
        // Crop gravity: Gravity.CENTER
        request.centerCrop();
        Drawable placeholder = androidx.core.content.ContextCompat.getDrawable(this.context, item.isDirectory() ? R.drawable.ic_action_folder : R.drawable.ic_notification1);
        request.placeholder(placeholder);
        request.into(imageView, new Callback.EmptyCallback());
        View spacer = view.findViewById(R.id.spacer);
        CheckBox checkBox = (CheckBox) view.findViewById(android.R.id.checkbox);
        if (this.selectionMode) {
            // The listener is removed before setChecked, so restoring a recycled row's state does
            // not add or remove picks.
            checkBox.setOnCheckedChangeListener(null);
            boolean checked = false;
            if (this.selectedFiles.indexOfKey(position) >= 0) {
                checked = true;
            }
            checkBox.setChecked(checked);
            checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                    if (isChecked) {
                        FileAdapter.this.selectedFiles.put(position, FileAdapter.this.getItem(position));
                    } else {
                        FileAdapter.this.selectedFiles.remove(position);
                        // Unchecking the last picked row ends the action mode, and
                        // onDestroyActionMode then leaves selection mode.
                        if (FileAdapter.this.selectedFiles.size() == 0) {
                            ((ExplorerFragment) FileAdapter.this.listener).actionMode.finish();
                        }
                    }
                }
            });
            spacer.setVisibility(View.VISIBLE);
            checkBox.setVisibility(View.VISIBLE);
        } else {
            // Outside selection mode the check box and spacer take no space.
            spacer.setVisibility(View.GONE);
            checkBox.setVisibility(View.GONE);
        }
        return view;
    }

    public FileAdapter(String directory, boolean showHidden, Context context, ExplorerListener listener) {
        super(context, R.layout.share_list_item_explorer, android.R.id.text1);
        this.context = context;
        this.listener = listener;
        this.directory = directory;
        this.showHidden = showHidden;
        TypedValue value = new TypedValue();
        // Resolving through the theme gives the theme's control tint, which is stored for the
        // icons.
        this.context.getTheme().resolveAttribute(R.attr.colorControlNormal, value, true);
        this.tintColor = value.data;
        loadFiles();
    }
}
