package app.iptv.main.presenter;

import android.view.View;
import android.widget.AdapterView;

import com.lanvavo.lite.iptv.ui.mobile.main.MainActivity;

import app.state.AppState;

/**
 * Spinner listener for playlist groups. getSelectedItem().toString() throws if the spinner has no
 * selected item.
 */
public class GroupSelectedListener implements AdapterView.OnItemSelectedListener {
  public final MainActivity activity;

  public GroupSelectedListener(MainActivity activity) {
    this.activity = activity;
  }

  /**
   * Android also calls this for the spinner's initial selection, so the search text and list state
   * are reset then as well. These resets run even when groupAdapters is null.
   */
  @Override
  public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
    // Update the global group title
    AppState.selectedGroup = activity.binding.spinner.getSelectedItem().toString();

    // Clear search field
    activity.binding.searchEditText.setText("");

    // Call method that handles UI reset
    activity.resetListState();

    // Clear recycled views
    activity.binding.channelList.getRecycledViewPool().clear();

    // Let the presenter handle the selected group
    if (activity.groupAdapters != null) {
      activity.presenter.selectChannelList(position, AppState.selectedGroup, activity.groupAdapters);
    }
  }

  @Override
  public void onNothingSelected(AdapterView<?> parent) {
    // No action needed
  }
}
