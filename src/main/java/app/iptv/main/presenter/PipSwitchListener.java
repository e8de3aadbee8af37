/*
 * Forwards every checked-state change of the compound button it is attached to to
 * activity.presenter.setPipEnabled. This happens both for user taps and for setChecked calls that
 * change the value.
 */
package app.iptv.main.presenter;

import android.widget.CompoundButton;

import com.lanvavo.lite.iptv.ui.mobile.main.MainActivity;

public final class PipSwitchListener implements CompoundButton.OnCheckedChangeListener {
  public final MainActivity activity;


  @Override
  public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
    activity.presenter.setPipEnabled(isChecked);
  }

  public PipSwitchListener(MainActivity activity) {
    this.activity = activity;
  }
}
