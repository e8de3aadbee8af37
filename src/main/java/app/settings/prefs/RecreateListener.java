/*
 * Recreates the settings fragment's activity whenever the watched preference changes, so the
 * screen is rebuilt, and accepts the change.
 */
package app.settings.prefs;

import com.lanvavo.lite.iptv.share.ui.settings.SettingsActivity;

public final class RecreateListener implements android.preference.Preference.OnPreferenceChangeListener {
  
  public final SettingsActivity.SettingsFragment fragment;
  
  @Override
  public final boolean onPreferenceChange(android.preference.Preference preference, Object newValue) {
    // Requires the fragment to be attached; otherwise getActivity returns null.
    fragment.getActivity()
      .recreate();
    return true;
  }
  
  public RecreateListener(SettingsActivity.SettingsFragment settingsFragment) {
    super();
    fragment=settingsFragment;
  }
}
