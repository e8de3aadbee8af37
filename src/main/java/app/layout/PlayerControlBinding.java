package app.layout;

import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.google.android.exoplayer2.ui.DefaultTimeBar;

public final class PlayerControlBinding {
  public final AppCompatImageView shuffleButton;
  public final AppCompatImageView repeatButton;
  public final AppCompatImageView prevButton;
  public final AppCompatImageView volumeIcon;
  public final TextView positionText;

  /**
   * No root view is kept. Of the four AppCompatImageViews in a row, settingsButton sits between
   * prevButton and nextButton and has no field, so argument order matters.
   */
  public PlayerControlBinding(
      RelativeLayout timeBar,
      RelativeLayout topControls,
      TextView labelText,
      ImageButton rewindButton,
      ImageButton fastForwardButton,
      TextView playButton,
      DefaultTimeBar progressBar,
      AppCompatImageView shuffleButton,
      AppCompatImageView repeatButton,
      AppCompatImageView prevButton,
      AppCompatImageView settingsButton,
      AppCompatImageView nextButton,
      RelativeLayout fullscreenButton,
      TextView positionText,
      TextView statusText) {
    this.shuffleButton = shuffleButton;
    this.repeatButton = repeatButton;
    this.prevButton = prevButton;
    this.volumeIcon = nextButton;
    this.positionText = positionText;
  }
}
