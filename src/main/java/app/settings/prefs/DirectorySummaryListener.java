/*
 * Shows the newly chosen directory path as the preference's summary and accepts the change.
 */
package app.settings.prefs;

public final class DirectorySummaryListener implements android.preference.Preference.OnPreferenceChangeListener {
  
  public final DirectoryPreference preference;
  
  @Override
  public final boolean onPreferenceChange(android.preference.Preference preference, Object newValue) {
    // Expects the String path that DirectoryPreference passes to callChangeListener.
    String summary = ((String) newValue);
    // this.preference is the stored field, not the parameter of the same name.
    this.preference.setSummary(summary);
    return true;
  }
  
  public DirectorySummaryListener(DirectoryPreference directoryPreference) {
    super();
    preference=directoryPreference;
  }
}
