/*
 * Marks a long-pressed row as the directory that DirectoryPreference saves when its dialog is
 * confirmed.
 */
package app.settings.prefs;

public final class DirectoryLongClickListener implements android.widget.AdapterView.OnItemLongClickListener {
  
  public final DirectoryPreference preference;
  
  @Override
  public final boolean onItemLongClick(android.widget.AdapterView parent, android.view.View view, int pos, long id) {
    boolean handled = false;
    // Position 0 is the ".." entry and cannot be selected
    if (pos > 0) {
      DirectoryPreference.DirectoryAdapter adapter = preference.adapter;
      adapter.selectedPosition = pos;
      // Makes the list call getView again, so the highlight moves to the new row.
      adapter.notifyDataSetChanged();
      handled = true;
    }

    // Returning false for row 0 leaves the long press unconsumed.
    return handled;
  }
  
  public DirectoryLongClickListener(DirectoryPreference directoryPreference) {
    super();
    preference=directoryPreference;
  }
}
