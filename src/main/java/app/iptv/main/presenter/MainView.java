package app.iptv.main.presenter;

import android.view.View;

import com.google.android.exoplayer2.source.MediaSource;

import app.base.mvp.MvpView;
import app.iptv.adapter.ChannelAdapter;

/**
 * Screen operations that the main presenter and the activity's listeners drive.
 */
public interface MainView extends MvpView {
  void setControlsVisibility(int visibility);

  void openMediaPlayerActivity();

  void playDashStream();

  /**
   * UrlSubmitListener catches any exception thrown here and turns it into a toast.
   */
  void playUrl(String url);

  void playSmoothStream();

  void showPermissionDeniedDialog();

  void setProgressVisibility(int visibility, String message);

  void setCurrentChannelVisibility(int visibility);

  void showErrorOverlay();

  void releasePlayer();

  void setSpeed2x();

  void setSpeed3x();

  void setLoadingVisibility(int visibility);

  void initPlayer();

  void setSpeed4x();

  void setSpeed5x();

  void toggleFullScreen();

  void openFavs();

  String getCurrentUrl();

  void setVolumeIcon(int resId);

  void enterPip();

  void showSearch();

  void toggleFavorite();

  void reloadStream();

  void setSearchEnabled(boolean enabled);

  void muteVolume();

  void eraseAllData();

  void setControllerState(boolean show);

  void onPlaybackEnded();

  void playMediaSource(MediaSource source);

  void setStatusText(String status);

  void setIconVisibility(int visibility);

  void resetSpeed();

  void resumeStream();

  void seekTo(long position);

  void onFavoriteAdded();

  void setErrorVisibility(int visibility, String errorText);

  void openDrawer();

  void applyDisplayConfiguration();

  void prepareMediaSource(MediaSource source);

  void onBufferingStarted();

  void showPermissionDialog(String message);

  void onPlaylistFetched(String content, String type);

  /**
   * The volume swipe calls this on every move event, whether or not the volume then changes.
   */
  void unmuteVolume();

  void onPlaybackResumed();

  void showRateAppDialog();

  void onPipDisabled(View newChannelPip);

  void onPipEnabled(View newChannelPip);

  void showFileChooser();

  void openTransferScreen();

  void showEnterUrlDialog();

  void setFavoriteVisibility(int visibility);

  void resetErrorCount();

  void setAdapter(ChannelAdapter adapter);

  void showPlayerControls();

  void onLoadingStarted();

  void preparePlayer(MediaSource source);

  void onAlreadyFavorite();

  void onFavoriteRemoved();
}
