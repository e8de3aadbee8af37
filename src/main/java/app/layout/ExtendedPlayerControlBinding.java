package app.layout;

import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.google.android.exoplayer2.ui.DefaultTimeBar;

public final class ExtendedPlayerControlBinding {
  public final AppCompatImageView shuffleButton;
  public final AppCompatImageView repeatButton;
  public final AppCompatImageView prevButton;
  public final AppCompatImageView nextButton;
  public final AppCompatImageView fullscreenButton;
  public final TextView durationText;

  /**
   * No root view is kept. iconImage, an ImageView, sits between prevButton and nextButton. Here
   * fullscreenButton is an AppCompatImageView with a field, while PlayerControlBinding takes a
   * RelativeLayout of that name without one.
   */
  public ExtendedPlayerControlBinding(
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
      ImageView iconImage,
      AppCompatImageView nextButton,
      AppCompatImageView fullscreenButton,
      RelativeLayout listView,
      TextView durationText,
      TextView statusText) {
    this.shuffleButton = shuffleButton;
    this.repeatButton = repeatButton;
    this.prevButton = prevButton;
    this.nextButton = nextButton;
    this.fullscreenButton = fullscreenButton;
    this.durationText = durationText;
  }
}
