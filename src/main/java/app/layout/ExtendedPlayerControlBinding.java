package app.layout;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.google.android.exoplayer2.ui.DefaultTimeBar;
import com.lanvavo.lite.iptb.R;

public final class ExtendedPlayerControlBinding {
  public final AppCompatImageView imgFav;
  public final AppCompatImageView imgFullScreen;
  public final AppCompatImageView imgPip;
  public final AppCompatImageView imgResize;
  public final AppCompatImageView imgVolume;
  public final TextView tvPlayBackSpeed;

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
    this.imgFav = shuffleButton;
    this.imgFullScreen = repeatButton;
    this.imgPip = prevButton;
    this.imgResize = nextButton;
    this.imgVolume = fullscreenButton;
    this.tvPlayBackSpeed = durationText;
  }

  /** Binds the controller views (layout mediaplayer_controls) found under the player's root. */
  public static ExtendedPlayerControlBinding bind(View rootView) {
    return new ExtendedPlayerControlBinding((RelativeLayout) rootView,
        rootView.findViewById(R.id.bottom_bar), rootView.findViewById(R.id.exo_duration),
        rootView.findViewById(R.id.exo_pause), rootView.findViewById(R.id.exo_play),
        rootView.findViewById(R.id.exo_position), rootView.findViewById(R.id.exo_progress),
        rootView.findViewById(R.id.imgFav), rootView.findViewById(R.id.imgFullScreen),
        rootView.findViewById(R.id.imgPip), rootView.findViewById(R.id.imgPlaylist),
        rootView.findViewById(R.id.imgResize), rootView.findViewById(R.id.imgVolume),
        rootView.findViewById(R.id.top_bar), rootView.findViewById(R.id.tv_play_back_speed),
        rootView.findViewById(R.id.tv_title));
  }
}
