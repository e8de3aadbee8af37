package app.layout;

import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.github.silvestrpredko.dotprogressbar.DotProgressBar;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.material.navigation.NavigationView;

/**
 * Views of the main screen. The DrawerLayout passed first is kept as drawerLayout, and a second
 * DrawerLayout is kept as drawerLayoutRight.
 */
public final class MainBinding {
  public final DrawerLayout drawerLayout;
  public final FrameLayout frameLayout;
  public final RelativeLayout contentLayout;
  public final DotProgressBar dotProgressBar;
  public final DrawerLayout drawerLayoutRight;
  public final EditText searchEditText;
  public final ImageButton backButton;
  public final ImageButton closeButton;
  public final FrameLayout fragmentContainer;
  public final RelativeLayout emptyStateLayout;
  public final ImageView logoImage;
  public final NavigationView navigationView;
  public final ProgressBar volumeProgress;
  public final ImageButton rewindButton;
  public final RelativeLayout listLayout;
  public final PlayerView playerView;
  public final RelativeLayout emptyLayout;
  public final RelativeLayout overlayLayout;
  public final RelativeLayout volumeLayout;
  public final RelativeLayout emptyStateLayout2;
  public final RelativeLayout contentOverlay;
  public final RecyclerView channelList;
  public final Spinner spinner;
  public final Switch toggleSwitch;
  public final Toolbar toolbar;
  public final TextView titleText;
  public final TextView subtitleText;
  public final TextView summaryText;
  public final TextView footerText;
  public final TextView volumeText;

  /**
   * There are thirty-five positional arguments, many sharing a type: ten RelativeLayouts, five
   * TextViews, four ImageButtons and two FrameLayouts. A misplaced argument compiles and binds the
   * wrong view. loadingLayout, menuButton, footerLayout, coordinatorLayout and contentLayout2 have
   * no field but still hold their positions.
   */
  public MainBinding(
      DrawerLayout drawerLayout,
      FrameLayout frameLayout,
      RelativeLayout contentLayout,
      RelativeLayout loadingLayout,
      DotProgressBar dotProgressBar,
      DrawerLayout drawerLayoutRight,
      EditText searchEditText,
      ImageButton backButton,
      ImageButton closeButton,
      FrameLayout fragmentContainer,
      RelativeLayout emptyStateLayout,
      ImageButton menuButton,
      ImageView logoImage,
      LinearLayout footerLayout,
      CoordinatorLayout coordinatorLayout,
      RelativeLayout contentLayout2,
      NavigationView navigationView,
      ProgressBar progressBar,
      ImageButton rewindButton,
      RelativeLayout listLayout,
      PlayerView playerView,
      RelativeLayout emptyLayout,
      RelativeLayout headerLayout,
      RelativeLayout errorLayout,
      RelativeLayout emptyStateLayout2,
      RelativeLayout contentOverlay,
      RecyclerView channelList,
      Spinner spinner,
      Switch toggleSwitch,
      Toolbar toolbar,
      TextView titleText,
      TextView subtitleText,
      TextView summaryText,
      TextView footerText,
      TextView hintText) {
    this.drawerLayout = drawerLayout;
    this.frameLayout = frameLayout;
    this.contentLayout = contentLayout;
    this.dotProgressBar = dotProgressBar;
    this.drawerLayoutRight = drawerLayoutRight;
    this.searchEditText = searchEditText;
    this.backButton = backButton;
    this.closeButton = closeButton;
    this.fragmentContainer = fragmentContainer;
    this.emptyStateLayout = emptyStateLayout;
    this.logoImage = logoImage;
    this.navigationView = navigationView;
    this.volumeProgress = progressBar;
    this.rewindButton = rewindButton;
    this.listLayout = listLayout;
    this.playerView = playerView;
    this.emptyLayout = emptyLayout;
    // overlayLayout holds the view passed as headerLayout. Code that needs that header must read
    // overlayLayout.
    this.overlayLayout = headerLayout;
    this.volumeLayout = errorLayout;
    // emptyStateLayout, emptyLayout and emptyStateLayout2 are three separate views taken from the
    // eleventh, twenty-second and twenty-fifth arguments.
    this.emptyStateLayout2 = emptyStateLayout2;
    this.contentOverlay = contentOverlay;
    this.channelList = channelList;
    this.spinner = spinner;
    this.toggleSwitch = toggleSwitch;
    this.toolbar = toolbar;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.summaryText = summaryText;
    this.footerText = footerText;
    this.volumeText = hintText;
  }
}
