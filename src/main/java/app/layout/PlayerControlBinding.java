package app.layout;

import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.google.android.exoplayer2.ui.DefaultTimeBar;

public final class PlayerControlBinding {
  public final AppCompatImageView imgFav;
  public final AppCompatImageView imgFullScreen;
  public final AppCompatImageView imgPip;
  public final AppCompatImageView imgVolume;
  public final TextView tvPlayBackSpeed;

  /**
   * No root view is kept. Of the five AppCompatImageViews in a row, imgResize sits between
   * imgPip and imgVolume and has no field, so argument order matters.
   */
  public PlayerControlBinding(
      RelativeLayout rootView,
      RelativeLayout bottomBar,
      TextView exoDuration,
      ImageButton exoPause,
      ImageButton exoPlay,
      TextView exoPosition,
      DefaultTimeBar exoProgress,
      AppCompatImageView imgFav,
      AppCompatImageView imgFullScreen,
      AppCompatImageView imgPip,
      AppCompatImageView imgResize,
      AppCompatImageView imgVolume,
      RelativeLayout topBar,
      TextView tvPlayBackSpeed,
      TextView tvTitle) {
    this.imgFav = imgFav;
    this.imgFullScreen = imgFullScreen;
    this.imgPip = imgPip;
    this.imgVolume = imgVolume;
    this.tvPlayBackSpeed = tvPlayBackSpeed;
  }
}
