/*
 * Holds the views of a large screen: two drawers, a search field, a player area with touch zones
 * and indicators, a channel list and several status texts. The caller passes in all thirty views
 * that are kept; nothing is looked up here, and every field is final and set once in the
 * constructor.
 */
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

public final class MainBinding {
  /**
   * drawerLayout and drawerLayoutRight share a type but are the first and sixth arguments, with
   * four others between them.
   */
  public final DrawerLayout drawerLayout;
  public final FrameLayout adViewContainer;
  public final RelativeLayout contentLayout;
  public final DotProgressBar dotProgressBar;
  public final DrawerLayout drawerLayoutRight;
  public final EditText searchEditText;
  /**
   * forwardIndicator and rewindIndicator are adjacent ImageButton arguments, so swapping them
   * compiles and each field then holds the other view.
   */
  public final ImageButton forwardIndicator;
  public final ImageButton rewindIndicator;
  public final FrameLayout gestureOverlay;
  /**
   * emptyStateLayout and emptyStateLayout2 are different views, passed as the eleventh and
   * twenty-fifth arguments.
   */
  public final RelativeLayout emptyStateLayout;
  public final ImageView logoImage;
  public final NavigationView navigationView;
  public final ProgressBar volumeProgress;
  public final ImageButton retryButton;
  public final RelativeLayout playerLayout;
  public final PlayerView playerView;
  /**
   * Arguments twenty-two to twenty-six are five RelativeLayouts in a row: forwardTouchZone,
   * rewindTouchZone, volumeLayout, emptyStateLayout2 and contentOverlay. A shift in this run binds
   * the wrong views without any error.
   */
  public final RelativeLayout forwardTouchZone;
  public final RelativeLayout rewindTouchZone;
  public final RelativeLayout volumeLayout;
  public final RelativeLayout emptyStateLayout2;
  public final RelativeLayout contentOverlay;
  public final RecyclerView channelList;
  public final Spinner spinner;
  public final Switch pipSwitch;
  public final Toolbar toolbar;
  /**
   * The five trailing TextViews, from titleText to volumeText, are told apart only by their
   * position.
   */
  public final TextView titleText;
  public final TextView progressMessage;
  public final TextView statusText;
  public final TextView footerText;
  public final TextView volumeText;

  /**
   * There are thirty-five positional arguments, many sharing a type: ten RelativeLayouts, five
   * TextViews, four ImageButtons and two FrameLayouts. A misplaced argument compiles and binds the
   * wrong view. loadingLayout, menuButton, groupsLayout, coordinatorLayout and contentLayout2 have
   * no field but still hold their positions.
   */
  public MainBinding(
      DrawerLayout drawerLayout,
      FrameLayout adViewContainer,
      RelativeLayout contentLayout,
      RelativeLayout loadingLayout,
      DotProgressBar dotProgressBar,
      DrawerLayout drawerLayoutRight,
      EditText searchEditText,
      ImageButton forwardIndicator,
      ImageButton rewindIndicator,
      FrameLayout gestureOverlay,
      RelativeLayout emptyStateLayout,
      ImageButton menuButton,
      ImageView logoImage,
      LinearLayout groupsLayout,
      CoordinatorLayout coordinatorLayout,
      RelativeLayout contentLayout2,
      NavigationView navigationView,
      ProgressBar volumeProgress,
      ImageButton retryButton,
      RelativeLayout playerLayout,
      PlayerView playerView,
      RelativeLayout forwardTouchZone,
      RelativeLayout rewindTouchZone,
      RelativeLayout volumeLayout,
      RelativeLayout emptyStateLayout2,
      RelativeLayout contentOverlay,
      RecyclerView channelList,
      Spinner spinner,
      Switch pipSwitch,
      Toolbar toolbar,
      TextView titleText,
      TextView progressMessage,
      TextView statusText,
      TextView footerText,
      TextView volumeText) {
    // No argument is checked, so a null argument leaves its field null for the whole life of the
    // binding.
    this.drawerLayout = drawerLayout;
    this.adViewContainer = adViewContainer;
    this.contentLayout = contentLayout;
    this.dotProgressBar = dotProgressBar;
    this.drawerLayoutRight = drawerLayoutRight;
    this.searchEditText = searchEditText;
    this.forwardIndicator = forwardIndicator;
    this.rewindIndicator = rewindIndicator;
    this.gestureOverlay = gestureOverlay;
    this.emptyStateLayout = emptyStateLayout;
    this.logoImage = logoImage;
    this.navigationView = navigationView;
    this.volumeProgress = volumeProgress;
    this.retryButton = retryButton;
    this.playerLayout = playerLayout;
    this.playerView = playerView;
    this.forwardTouchZone = forwardTouchZone;
    this.rewindTouchZone = rewindTouchZone;
    this.volumeLayout = volumeLayout;
    this.emptyStateLayout2 = emptyStateLayout2;
    this.contentOverlay = contentOverlay;
    this.channelList = channelList;
    this.spinner = spinner;
    this.pipSwitch = pipSwitch;
    this.toolbar = toolbar;
    this.titleText = titleText;
    this.progressMessage = progressMessage;
    this.statusText = statusText;
    this.footerText = footerText;
    this.volumeText = volumeText;
  }
}
