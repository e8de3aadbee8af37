package app.iptv.main.presenter;

import android.view.View;

import app.base.mvp.MvpView;
import app.iptv.adapter.ChannelAdapter;

/**
 * Screen operations that the main presenter and the activity's listeners drive.
 */
public interface MainView extends MvpView {
  void setControlsVisibility(int visibility);

  void playNextChannel();

  void configureHeader();

  /**
   * UrlSubmitListener catches any exception thrown here and turns it into a toast.
   */
  void playUrl(String url);

  void retryPlayback();

  void searchPlaylist();

  void setProgressVisibility(int visibility, String message);

  void setCurrentChannelVisibility(int visibility);

  void showErrorOverlay();

  void dismissEnterUrlDialog();

  void disableView();

  void enableView();

  void configLayout(int layoutResId);

  void initPlayer();

  void stopPlayback();

  void restartLoadingAnimation();

  void stopLoadingAnimation();

  void openFavs();

  String getCurrentUrl();

  void setVolumeIcon(int resId);

  void openSpeedTest();

  void showSearch();

  void showFolderDialog();

  void reloadStream();

  void setFullscreen(boolean fullscreen);

  void muteVolume();

  void openChooseCloudFileActivity();

  void setControllerState(boolean show);

  void onPlaybackEnded();

  void playMediaSource(d.d.b.b.h1.t source);

  void setStatusText(String status);

  void setIconVisibility(int visibility);

  void resetSpeed();

  void resumeStream();

  void seekTo(long position);

  void enterPipMode();

  void setErrorVisibility(int visibility, String errorText);

  void openDrawer();

  void applyDisplayConfiguration();

  void prepareSource(d.d.b.b.h1.t source);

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

  void setChannelAdapter(ChannelAdapter adapter);

  void showPlayerControls();

  void onLoadingStarted();

  void buildMediaSource(d.d.b.b.h1.t source);
}
