package app.iptv.main.presenter;

import com.lanvavo.lite.iptv.ui.mobile.main.MainActivity;
import com.google.android.material.navigation.NavigationView;

/**
 * Keeps a MainActivity reference. This class declares no methods of its own.
 */
public final class NavigationItemListener implements NavigationView.a {
  public final MainActivity activity;

  public NavigationItemListener(MainActivity activity) {
    this.activity = activity;
  }
}
