/*
 * Gives typed access to six views of a player controller layout. The static bind method looks up
 * fifteen views by ID under a given root and passes them, together with the root, to the
 * constructor in a fixed order. The constructor keeps only imgFav, imgFullScreen, imgPip,
 * imgResize, imgVolume and tvPlayBackSpeed.
 */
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
   * No root view is kept. imgPlaylist, an ImageView, sits between imgPip and imgResize. Here
   * imgVolume is an AppCompatImageView with a field, while PlayerControlBinding takes a
   * RelativeLayout in that slot without one.
   */
  public ExtendedPlayerControlBinding(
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
      ImageView imgPlaylist,
      AppCompatImageView imgResize,
      AppCompatImageView imgVolume,
      RelativeLayout topBar,
      TextView tvPlayBackSpeed,
      TextView statusText) {
    // Only these six assignments run. The two bar layouts, the exo play, pause, position, duration
    // and progress views, imgPlaylist and statusText are accepted and dropped.
    this.imgFav = imgFav;
    this.imgFullScreen = imgFullScreen;
    this.imgPip = imgPip;
    this.imgResize = imgResize;
    this.imgVolume = imgVolume;
    this.tvPlayBackSpeed = tvPlayBackSpeed;
  }

  /** Binds the controller views (layout mediaplayer_controls) found under the player's root. */
  public static ExtendedPlayerControlBinding bind(View rootView) {
    // findViewById is called with no null check, so a missing ID passes null into the constructor
    // and leaves the matching field null. Each result takes its type from the parameter it fills,
    // and a view of another type fails with ClassCastException, as does a root that is not a
    // RelativeLayout. The view with ID tv_title goes into the statusText parameter.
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
