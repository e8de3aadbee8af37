/*
 * Holds a MainActivity and returns exactly what its onNavigationItemSelected returns. The activity
 * therefore decides whether NavigationView marks the tapped item as selected.
 */
package app.iptv.main.presenter;

import android.view.MenuItem;

import com.lanvavo.lite.iptv.ui.mobile.main.MainActivity;
import com.google.android.material.navigation.NavigationView;

/**
 * Hands the drawer's item selections to MainActivity.
 */
public final class NavigationItemListener implements NavigationView.OnNavigationItemSelectedListener {
  public final MainActivity activity;

  public NavigationItemListener(MainActivity activity) {
    this.activity = activity;
  }

  @Override
  public boolean onNavigationItemSelected(MenuItem item) {
    return activity.onNavigationItemSelected(item);
  }
}
