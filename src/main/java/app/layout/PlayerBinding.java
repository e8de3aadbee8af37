/*
 * Holds the views of a player screen: the PlayerView and its container, control buttons and bars,
 * a loading indicator, an error layout, a RecyclerView and three text views. The caller passes in
 * all nineteen views. Seventeen are stored as final fields, and listLayout and controlButton are
 * dropped.
 */
package app.layout;

import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.github.silvestrpredko.dotprogressbar.DotProgressBar;
import com.google.android.exoplayer2.ui.PlayerView;

public final class PlayerBinding {
  public final RelativeLayout root;

  public final DotProgressBar loadingDots;

  /**
   * playButton, rewindButton, the unstored controlButton and fullscreenButton are the four
   * ImageButton arguments; controlButton sits between controlsLayout and posterImage.
   */
  public final ImageButton playButton;

  public final ImageButton rewindButton;

  public final FrameLayout surfaceContainer;

  public final RelativeLayout controlsLayout;

  public final ImageView posterImage;

  public final ProgressBar progressBar;

  public final ImageButton fullscreenButton;

  public final PlayerView playerView;

  public final RelativeLayout topLayout;

  public final RelativeLayout bottomLayout;

  public final RelativeLayout errorLayout;

  public final RecyclerView episodeList;

  public final TextView titleText;

  public final TextView timeText;

  public final TextView statusText;

  public PlayerBinding(
      RelativeLayout rootView,
      RelativeLayout listLayout,
      DotProgressBar loadingDots,
      ImageButton playButton,
      ImageButton rewindButton,
      FrameLayout surfaceContainer,
      RelativeLayout controlsLayout,
      ImageButton controlButton,
      ImageView posterImage,
      ProgressBar progressBar,
      ImageButton fullscreenButton,
      PlayerView playerView,
      RelativeLayout topLayout,
      RelativeLayout bottomLayout,
      RelativeLayout errorLayout,
      RecyclerView episodeList,
      TextView channelDescription,
      TextView timeText,
      TextView programTitle) {
    this.root = rootView;
    this.loadingDots = loadingDots;
    this.playButton = playButton;
    this.rewindButton = rewindButton;
    this.surfaceContainer = surfaceContainer;
    this.controlsLayout = controlsLayout;
    this.posterImage = posterImage;
    this.progressBar = progressBar;
    this.fullscreenButton = fullscreenButton;
    this.playerView = playerView;
    // topLayout, bottomLayout and errorLayout are three consecutive RelativeLayouts. Counting
    // rootView, listLayout and controlsLayout, six arguments share that type.
    this.topLayout = topLayout;
    this.bottomLayout = bottomLayout;
    this.errorLayout = errorLayout;
    this.episodeList = episodeList;
    // Field names differ from parameter names here. titleText holds the view passed as
    // channelDescription and statusText holds the one passed as programTitle, so callers must go
    // by position, not by name.
    this.titleText = channelDescription;
    this.timeText = timeText;
    this.statusText = programTitle;
  }
}
