/*
 * Copies the entered text into an edit-text preference's summary and accepts the change.
 */
package app.settings.prefs;

public final class EditSummaryListener implements android.preference.Preference.OnPreferenceChangeListener {
  
  public final android.preference.EditTextPreference editPreference;
  
  @Override
  public final boolean onPreferenceChange(android.preference.Preference preference, Object newValue) {
    // A non-String value throws ClassCastException; null passes the cast and goes to setSummary
    // unchanged.
    String summary = ((String) newValue);
    editPreference.setSummary(summary);
    return true;
  }
  
  public EditSummaryListener(android.preference.EditTextPreference editTextPreference) {
    super();
    editPreference=editTextPreference;
  }
}
