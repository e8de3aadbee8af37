/*
 * Turns the transfer service on or off when a boolean preference changes, using the fragment's
 * activity as the context, and accepts the change.
 */
package app.settings.prefs;

import com.lanvavo.lite.iptv.share.transfer.TransferService;
import com.lanvavo.lite.iptv.share.ui.settings.SettingsActivity;

public final class TransferToggleListener implements android.preference.Preference.OnPreferenceChangeListener {
  
  public final SettingsActivity.SettingsFragment fragment;
  
  @Override
  public final boolean onPreferenceChange(android.preference.Preference preference, Object newValue) {
    // A non-Boolean value throws ClassCastException, and null throws NullPointerException on
    // unboxing.
    boolean enabled = ((Boolean) newValue);
    // The fragment must be attached; otherwise this context is null.
    android.content.Context context = fragment.getActivity();
    TransferService.setEnabled(context, enabled);
    
    // Returning true lets the preference save the new value.
    return true;
  }
  
  public TransferToggleListener(SettingsActivity.SettingsFragment settingsFragment) {
    super();
    fragment=settingsFragment;
  }
}
