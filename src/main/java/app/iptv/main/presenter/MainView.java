/*
 * Lists the UI operations a main-screen presenter can ask of its view. These cover player setup
 * and per-format playback (DASH, HLS, SmoothStreaming, progressive), speed presets, volume and
 * mute, picture-in-picture, dialogs for permissions, URLs, files, rating and data erasure,
 * favorite feedback and the channel list adapter. Everything else comes from MvpView.
 */
package app.iptv.main.presenter;

import android.view.View;

import com.google.android.exoplayer2.source.MediaSource;

import app.base.mvp.MvpView;
import app.iptv.adapter.ChannelAdapter;

public interface MainView extends MvpView {
  void setControlsVisibility(int visibility);

  void openMediaPlayerActivity();

  void playDashStream();

  void loadPlaylistFile(String path);

  void playSmoothStream();

  void showPermissionDeniedDialog();

  void setForwardIndicatorVisibility(int visibility, String message);

  void setCurrentChannelVisibility(int visibility);

  void showRetryButton();

  void releasePlayer();

  /**
   * Speed changes only through the fixed 2x to 5x presets and resetSpeed; nothing here takes an
   * arbitrary rate.
   */
  void setSpeed2x();

  void setSpeed3x();

  void setLoadingVisibility(int visibility);

  void initPlayer();

  void setSpeed4x();

  void setSpeed5x();

  void toggleFullScreen();

  void openFavs();

  String getSpeedLabel();

  void setVolumeIcon(int resId);

  void enterPip();

  void playProgressiveStream();

  void toggleFavorite();

  void playHlsStream();

  void setSearchEnabled(boolean enabled);

  void muteVolume();

  void showEraseDataDialog();

  void setRetryButtonVisible(boolean show);

  void onPlaybackEnded();

  void playMediaSource(MediaSource source);

  void setStatusText(String status);

  void setIconVisibility(int visibility);

  void resetSpeed();

  void resumeStream();

  void seekTo(long position);

  void onFavoriteAdded();

  /**
   * Like the forward indicator, this takes both a visibility and the text to show.
   */
  void setRewindIndicatorVisibility(int visibility, String message);

  void openDrawer();

  void applyDisplayConfiguration();

  void prepareMediaSource(MediaSource source);

  void onBufferingStarted();

  void showPermissionDialog(String message);

  void onPlaylistFetched(String content, String path);

  void unmuteVolume();

  void onPlaybackResumed();

  void showRateAppDialog();

  void onPipDisabled(View playerLayout);

  void onPipEnabled(View playerLayout);

  void showFileChooser();

  void openTransferScreen();

  void showEnterUrlDialog();

  void setPipButtonVisibility(int visibility);

  void resetRetryCount();

  void setAdapter(ChannelAdapter adapter);

  void showPlayerControls();

  void onLoadingStarted();

  void preparePlayer(MediaSource source);

  void onAlreadyFavorite();

  void onFavoriteRemoved();
}
