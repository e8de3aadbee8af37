/*
 * Navigates the directory dialog when a row is tapped, passing the row's name and position to
 * DirectoryPreference.loadDirectory.
 */
package app.settings.prefs;

import android.util.Log;

public final class DirectoryClickListener implements android.widget.AdapterView.OnItemClickListener {
  
  public final DirectoryPreference preference;
  
  @Override
  public final void onItemClick(android.widget.AdapterView parent, android.view.View view, int position, long id) {
    Log.e("onBindDialogView: ", "" + position);
    // For row 0, the ".." entry, loadDirectory ignores the name and goes up one level instead.
    preference.loadDirectory(preference.adapter.getItem(position).getName(), position);
  }
  
  public DirectoryClickListener(DirectoryPreference directoryPreference) {
    super();
    preference=directoryPreference;
  }
}
