/*
 * Declares the operations the main player screen hands to its presenter: loading playlists from
 * URLs, files or intents, picking a channel group, driving ExoPlayer playback, seeking and
 * picture-in-picture, handling permissions, favorites, rating and activity lifecycle callbacks.
 * The type parameter binds each implementation to a MainView. Listeners in this package reach
 * these methods through activity.presenter. PipSwitchListener passes each checked state to
 * setPipEnabled, and GroupSelectedListener passes spinner selections to selectChannelList.
 */
package app.iptv.main.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.util.Pair;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.lanvavo.lite.iptv.ui.mobile.main.MainActivity;

import app.base.mvp.Presenter;
import app.iptv.adapter.ChannelAdapter;
import app.model.ChannelItem;
import store.facade.data.entity.StoreEntry;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.MediaSource;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public interface MainPresenter<V extends MainView> extends Presenter<V> {
  void setPlaylistTitle(String title);

  /**
   * GroupSelectedListener calls this with the spinner position, the title it just stored in
   * AppState.selectedGroup, and a non-null adapter list.
   */
  void selectChannelList(int index, String name, ArrayList<Pair<String, ChannelAdapter>> groupAdapters);

  void loadSavedPlaylist();

  /**
   * SubmitUrlClickListener calls this after its dialog is dismissed and passes the input field itself.
   */
  void submitUrl(MainActivity activity, EditText input);

  void onPlaylistLoaded();

  void checkIntentPlaylist(MainActivity activity);

  /**
   * DismissThenOpenSettingsListener calls this after closing its dialog, passing the activity as the
   * context.
   */
  void openAppSettings(Context context);

  void checkUrlPermission(Context context);

  /**
   * PipSwitchListener forwards the compound button's new checked state here on every change.
   */
  void setPipEnabled(boolean enable);

  void openMediaPlayer(String name, String stream);

  void eraseAllData();

  void onPlayerStateChanged(int playbackState, boolean playWhenReady, boolean isError);

  void openFileChooser(Context context);

  void prepareMedia(MediaSource source);

  void updatePipVisibility(PackageManager packageManager);

  void toggleFavorite(StoreEntry bookmark);

  void retryPlayback(int retryCount);

  /**
   * Unlike onSeekBack, this receives the media duration as well as the current position.
   */
  void onSeekForward(long position, long duration, int action);

  void onScrollStateChanged(RecyclerView recyclerView, int newState);

  int getRating();

  void setM3uPath(String url);

  void onActivityResumed(SimpleExoPlayer player, boolean hasError, MediaSource source);

  /**
   * RequestPermissionClickListener calls this before dismissing its confirmation dialog.
   */
  void requestWritePermission(Activity activity);

  void setRating(int rating);

  void savePlaylistItem(String url);

  void onMenuItemSelected(int id);

  void onVolumeChanged(boolean volumeOn, int level);

  /**
   * Takes the raw playlist text plus two collections of ChannelItem: an ordered list of
   * string-labelled item lists, and a map from string to item list.
   */
  void loadCatalogs(String m3uContents, ArrayList<Pair<String, List<ChannelItem>>> groupAllItemList, HashMap<String, ArrayList<ChannelItem>> groupList);

  void onActivityPaused(SimpleExoPlayer player);

  void enterPip(MainActivity activity, int width, int height);

  void onActivityStopped();

  /**
   * Gets only the position and the action, with no duration.
   */
  void onSeekBack(long position, int action);

  String titleFromPath(String path);

  void onRetryCountChanged(int retryCount);

  void onConfigurationChanged(Configuration newConfig, View playerLayout);

  String getM3uPath(String defaultPath);

  void setVisibility(int visibility);

  void releasePlayer(SimpleExoPlayer player);

  void onWindowFocusChanged(boolean hasFocus);

  /**
   * Takes the same three values Android passes to onRequestPermissionsResult, where
   * grantResults[i] is the outcome for permissions[i].
   */
  void onPermissionResult(int requestCode, String[] permissions, int[] grantResults);

  void checkInternet(MainActivity activity);

  void onIsPlayingChanged(boolean isPlaying);

  void loadIntentPlaylist(Activity activity);

  /**
   * Builds a display string from an ExoPlayer failure, with the activity supplied for resource
   * lookups.
   */
  String getErrorMessage(MainActivity activity, ExoPlaybackException error);

  void checkUrlStatus(MainActivity activity, String url);

  void onControlClicked(int id);
}
