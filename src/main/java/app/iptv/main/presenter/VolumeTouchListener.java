/*
 * Turns touch gestures on a view into volume changes while playback has not ended. ACTION_DOWN
 * records the start point and the left/right flags on MainActivity. Each ACTION_MOVE recomputes
 * rounded-up deltas from that start; when vertical motion dominates and the gesture started on the
 * right, it steps the volume with AudioManager.adjustVolume and refreshes the icon, progress bar,
 * AppState.currentVolume and label. ACTION_UP hides the overlay. All gesture state lives on the
 * activity, so a down event must come before the moves for the deltas to mean anything.
 */
package app.iptv.main.presenter;

import android.media.AudioManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.lanvavo.lite.iptb.R;
import com.lanvavo.lite.iptv.ui.mobile.main.MainActivity;

import app.state.AppState;

public final class VolumeTouchListener implements View.OnTouchListener {
  public final MainActivity activity;

  @Override
  public final boolean onTouch(View view, MotionEvent motionEvent) {
    // Once isPlaybackEnded is set, every touch is ignored but still consumed.
    if (!activity.isPlaybackEnded) {
      int action = motionEvent.getAction();
      // Actions other than down, up and move change nothing.
      if (action != MotionEvent.ACTION_DOWN) {
        if (action != MotionEvent.ACTION_UP) {
          if (action == MotionEvent.ACTION_MOVE) {
            // Every move unmutes, even one that turns out horizontal or started on the left.
            activity.unmuteVolume();
            float y = motionEvent.getY();
            // Math.ceil rounds toward positive infinity, so a raw delta of -2.5 becomes -2 and 2.5
            // becomes 3.
            activity.swipeDeltaX = (long) Math.ceil(motionEvent.getX() - activity.touchStartX);
            activity.swipeDeltaY = (long) Math.ceil(motionEvent.getY() - activity.touchStartY);
            // A mostly vertical swipe changes the music stream volume
            if (Math.abs(activity.swipeDeltaY) > Math.abs(activity.swipeDeltaX) && !activity.touchStartedLeft && activity.touchStartedRight) {
              float startY = activity.touchStartY;
              TextView tv;
              StringBuilder sb;
              // Direction compares the current y with the down position, not with the previous
              // move. With a start of 300, moves at 350 and then 320 both lower the volume.
              if (startY < y) {
                // Volume Down
                activity.audioManager.adjustVolume(AudioManager.ADJUST_LOWER, AudioManager.FLAG_PLAY_SOUND);
                // The mute icon appears only when the music stream reads 0 after the step.
                if (activity.audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) == 0) {
                  activity.controlsBinding.imgVolume.setImageResource(R.drawable.ic_stat_volume_mute);
                } else {
                  activity.controlsBinding.imgVolume.setImageResource(R.drawable.ic_stat_volume_up);
                }
                // The assignment inside the call keeps the shared AppState value and the progress
                // bar equal to the stream level after each step.
                activity.binding.volumeProgress.setProgress(AppState.currentVolume = activity.audioManager.getStreamVolume(AudioManager.STREAM_MUSIC));
                tv = activity.binding.volumeText;
                sb = new StringBuilder();
                sb.append("");
              } else if (startY > y) {
                // Volume Up
                activity.audioManager.adjustVolume(AudioManager.ADJUST_RAISE, AudioManager.FLAG_PLAY_SOUND);
                // If raising leaves the stream at 0, the icon is not touched and keeps its
                // previous state.
                if (activity.audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) > 0) {
                  activity.controlsBinding.imgVolume.setImageResource(R.drawable.ic_stat_volume_up);
                }
                activity.binding.volumeProgress.setProgress(AppState.currentVolume = activity.audioManager.getStreamVolume(AudioManager.STREAM_MUSIC));
                tv = activity.binding.volumeText;
                sb = new StringBuilder();
                sb.append("");
              } else {
                return true;
              }
              // The label is the plain decimal form of currentVolume, for example "7".
              sb.append(AppState.currentVolume);
              tv.setText(sb.toString());
              // The overlay is shown on every adjusting move and hidden only on ACTION_UP.
              activity.binding.volumeLayout.setVisibility(View.VISIBLE);
            }
          }
        } else {
          // Lifting the finger hides the overlay whether or not any adjustment happened.
          activity.binding.volumeLayout.setVisibility(View.GONE);
        }
      } else {
        // These start coordinates stay fixed for the whole gesture, and every later move measures
        // from them.
        activity.touchStartX = motionEvent.getX();
        activity.touchStartY = motionEvent.getY();
        float downX = motionEvent.getX();
        // With threshold 0, a down event at x above 0 sets touchStartedRight and clears touchStartedLeft,
        // which the move branch requires. An x of exactly 0 keeps the previous flags.
        float threshold = 0;
        if (downX < threshold) {
          activity.touchStartedLeft = true;
          activity.touchStartedRight = false;
        } else if (motionEvent.getX() > threshold) {
          activity.touchStartedLeft = false;
          activity.touchStartedRight = true;
        }
      }
    }
    // Returning true for every event, ignored ones included, keeps later events of the gesture
    // coming to this listener.
    return true;
  }

  public VolumeTouchListener(MainActivity activity) {
    this.activity = activity;
  }
}
