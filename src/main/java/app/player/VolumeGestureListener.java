/*
 * Turns vertical drags on the player into volume steps. A down event records the start point in
 * the activity's fields. Each move event measures the offset from that point and, when the drag is
 * mostly vertical and allowed, lowers or raises the volume one step, then updates the icon, the
 * shared volume value, the progress bar and the text, and shows the volume overlay. An up event
 * hides the overlay, and all events are ignored while the activity is loading.
 */
package app.player;

import android.media.AudioManager;
import android.view.MotionEvent;
import android.view.View;

import com.lanvavo.lite.iptb.R;
import com.lanvavo.lite.iptv.ui.mobile.mediaplayer.MediaPlayerActivity;

import app.state.AppState;

public final class VolumeGestureListener implements View.OnTouchListener {
    public final MediaPlayerActivity activity;

    public VolumeGestureListener(MediaPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        // While loading, events are still consumed, because true is returned below.
        if (!activity.loading) {
            int action = event.getAction();
            // Down stores the start x and y; a start x of exactly 0 leaves both flags as the
            // previous gesture set them.
            if (action == MotionEvent.ACTION_DOWN) {
                activity.touchStartX = event.getX();
                activity.touchStartY = event.getY();
                if (event.getX() < 0.0f) {
                    activity.volumeSwipeBlocked = true;
                    activity.volumeSwipeAllowed = false;
                } else if (event.getX() > 0.0f) {
                    activity.volumeSwipeBlocked = false;
                    activity.volumeSwipeAllowed = true;
                }
            } else if (action == MotionEvent.ACTION_UP) {
                activity.binding.volumeLayout.setVisibility(View.GONE);
            } else if (action == MotionEvent.ACTION_MOVE) {
                // Every move event unmutes first, even one that turns out to be horizontal.
                activity.unmuteVolume();
                float y = event.getY();
                // Offsets round up: a move 3.2 right and 20.7 up gives swipeDx 4 and swipeDy -20,
                // so the vertical test below passes.
                activity.swipeDx = (long) Math.ceil(event.getX() - activity.touchStartX);
                activity.swipeDy = (long) Math.ceil(event.getY() - activity.touchStartY);
                // Vertical swipe changes the volume
                if (Math.abs(activity.swipeDy) > Math.abs(activity.swipeDx) && !activity.volumeSwipeBlocked && activity.volumeSwipeAllowed) {
                    // The comparison is with the start point, not the previous event, so every
                    // move event while the finger stays below it lowers one more step; y grows
                    // downward, so dragging down lowers the volume.
                    if (activity.touchStartY < y) {
                        activity.audioManager.adjustVolume(AudioManager.ADJUST_LOWER, AudioManager.FLAG_PLAY_SOUND);
                        if (activity.audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) == 0) {
                            activity.controlBinding.imgVolume.setImageResource(R.drawable.ic_stat_volume_mute);
                        } else {
                            activity.controlBinding.imgVolume.setImageResource(R.drawable.ic_stat_volume_up);
                        }
                        // The shared currentVolume mirrors the music stream after the step and
                        // feeds the progress bar and the text.
                        AppState.currentVolume = activity.audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
                        activity.binding.volumeProgress.setProgress(AppState.currentVolume);
                        activity.binding.volumeText.setText(AppState.currentVolume + "");
                        activity.binding.volumeLayout.setVisibility(View.VISIBLE);
                    } else if (activity.touchStartY > y) {
                        activity.audioManager.adjustVolume(AudioManager.ADJUST_RAISE, AudioManager.FLAG_PLAY_SOUND);
                        // Raising switches the icon to up only above zero; the mute icon is never
                        // set on this path.
                        if (activity.audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) > 0) {
                            activity.controlBinding.imgVolume.setImageResource(R.drawable.ic_stat_volume_up);
                        }
                        AppState.currentVolume = activity.audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
                        activity.binding.volumeProgress.setProgress(AppState.currentVolume);
                        activity.binding.volumeText.setText(AppState.currentVolume + "");
                        activity.binding.volumeLayout.setVisibility(View.VISIBLE);
                    }
                }
            }
        }
        // Returning true for every event keeps move and up events coming to this listener.
        return true;
    }
}
