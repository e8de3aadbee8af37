/*
 * Dialog preference that lets the user browse subdirectories of external storage and save one
 * absolute path. onBindDialogView attaches the click and long-click listeners and loads the
 * storage root. A tap moves down or up through loadDirectory, which rebuilds the adapter, and a
 * long press records adapter.selectedPosition. When the dialog is confirmed, onDialogClosed
 * notifies the change listeners and persists the selected row's path.
 */
package app.settings.prefs;

import android.util.Log;

import com.lanvavo.lite.iptb.R;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;
import java.util.Comparator;

public class DirectoryPreference extends android.preference.DialogPreference {
  
  /**
   * Replaced on each successful loadDirectory, so a selection made in one folder is lost when the
   * user navigates away.
   */
  public DirectoryAdapter adapter;
  
  /**
   * The folder currently listed; it is set only after its adapter has loaded.
   */
  public String currentPath;
  
  public android.widget.ListView listView;
  
  /**
   * Used to work out the parent when going up, and updated on each move down or up.
   */
  public String rootPath;
  
  @Override
  public void onDialogClosed(boolean positive) {
    super.onDialogClosed(positive);
    // Cancelling, or closing before any folder has loaded, saves nothing.
    if ((adapter != null) && (positive)) {
      String path = null;
      int selectPosition = adapter.selectedPosition;
      // selectedPosition stays -1 until a long press, so confirming without one saves nothing.
      if ((selectPosition >= 0) && (selectPosition < adapter.getCount())) {
        path = adapter.getItem(adapter.selectedPosition).getAbsolutePath();
      }
      
      if(path != null) {
        // The listener's return value is not checked, so the path is persisted either way.
        callChangeListener(path);
        persistString(path);
        Log.e("onDialogClosed: ", path);
      }
    }
    
  }
  
  @Override
  public void onBindDialogView(android.view.View view) {
    super.onBindDialogView(view);
    // The dialog layout must contain a ListView with id listView.
    listView = ((android.widget.ListView) view.findViewById(R.id.listView));
    listView.setOnItemClickListener(new DirectoryClickListener(this));
    listView.setOnItemLongClickListener(new DirectoryLongClickListener(this));
    // Lists the storage root each time the dialog view is bound.
    loadDirectory(null, 0);
  }
  
  public DirectoryPreference(android.content.Context context,
    android.util.AttributeSet attrs) {
    super(context, attrs);
    // External storage root, which is also the highest folder that going up reaches.
    rootPath = android.os.Environment.getExternalStorageDirectory().getPath();
    setDialogLayoutResource(R.layout.share_pref_directory_browser);
  }
  
  // A null name shows the storage root, position 0 goes one level up, any other position opens the named child
  public final void loadDirectory(String path, int position) {

    if(path == null) {
      path = android.os.Environment.getExternalStorageDirectory().getPath();
    }else if(position != 0) {
      // Example: with currentPath /sd and name Music, the new path is /sd/Music, which also
      // becomes rootPath.
      path = new File(currentPath + File.separatorChar + path).getAbsolutePath();
      rootPath = path;
    }else if(rootPath.equalsIgnoreCase(android.os.Environment.getExternalStorageDirectory().getPath())) {
      // At the storage root, going up stays where it is.
      path = rootPath;
    }else {
      // Example: rootPath /sd/Music becomes /sd by cutting at the last slash.
      path = rootPath.substring(0, rootPath.lastIndexOf("/"));
      rootPath = path;
    }
    
    Log.e("load: ", path);
    
    DirectoryAdapter adapter;
    try {
      // If the folder can't be read, the old adapter, list and currentPath stay in place and the
      // error is shown as a toast.
      adapter = this.adapter = new DirectoryAdapter(getContext(), path);
    }catch(IOException e) {
      android.widget.Toast.makeText(getContext(), e.getMessage(), android.widget.Toast.LENGTH_LONG)
        .show();
      return;
    }
    
    currentPath = path;
    listView.setAdapter(adapter);
  }
  
  public class DirectoryAdapter extends android.widget.ArrayAdapter<java.io.File> {
    /**
     * -1 means nothing is selected; DirectoryLongClickListener sets it.
     */
    public int selectedPosition = -1;
    
    public DirectoryAdapter(android.content.Context context, String path) throws java.io.IOException {
      super(context, R.layout.share_list_item_directory, android.R.id.text1);
      File p = new File(path);
      // listFiles returns null when the path is not a readable directory; that becomes the
      // IOException that loadDirectory reports.
      File[] files = p.listFiles();
      if (files == null) {
        throw new IOException(String.format("unable to read %s", path));
      }
      // Sorts by name ignoring case, for example alpha, Beta, gamma.
      Arrays.sort(files, new Comparator<File>() {
        @Override
        public int compare(File f1, File f2) {
          return f1.getName().compareToIgnoreCase(f2.getName());
        }
      });
      // The ".." entry always comes first at row 0, followed by the sorted subdirectories; plain
      // files are left out.
      add(new File(".."));
      for (File file : files) {
        if (file.isDirectory()) {
          add(file);
        }
      }
    }
    
    @Override
    public android.view.View getView(int position, android.view.View convertView, android.view.ViewGroup parent) {
      // The base adapter first writes the File's toString into text1; the folder icon and the bare
      // name are then set over it.
      android.view.View view = super.getView(position, convertView, parent);
      File file = getItem(position);
      android.widget.ImageView imageView = view.<android.widget.ImageView>findViewById(android.R.id.icon);
      imageView.setImageResource(R.drawable.ic_action_folder);
      android.widget.TextView textView = (android.widget.TextView) view.findViewById(android.R.id.text1);
      textView.setText(file.getName());
      // A transparent background clears a highlight left on a recycled row.
      view.setBackgroundColor((position == selectedPosition) ? androidx.core.content.ContextCompat.getColor(getContext(), R.color.colorAccent) : android.graphics.Color.TRANSPARENT);
      return view;
    }
  }
}
