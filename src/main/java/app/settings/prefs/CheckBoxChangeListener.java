/*
 * Mirrors a preference's new boolean value onto a given checkbox preference and accepts the
 * change.
 */
package app.settings.prefs;

public final class CheckBoxChangeListener implements android.preference.Preference.OnPreferenceChangeListener {
  
  public final android.preference.CheckBoxPreference checkBox;
  
  @Override
  public final boolean onPreferenceChange(android.preference.Preference preference, Object newValue) {
    // newValue must be a Boolean: any other type throws ClassCastException, and null throws
    // NullPointerException on unboxing.
    boolean checked = ((Boolean) newValue);
    checkBox.setChecked(checked);
    return true;
  }
  
  public CheckBoxChangeListener(android.preference.CheckBoxPreference checkBoxPreference) {
    super();
    checkBox=checkBoxPreference;
  }
}
