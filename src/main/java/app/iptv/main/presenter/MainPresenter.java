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
import d.d.b.b.b0;
import d.d.b.b.x0;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Contract for the main screen's presenter. Several methods take the activity or a Context from
 * their caller instead of holding one.
 */
public interface MainPresenter<V extends MainView> extends Presenter<V> {
  void setPlaylistTitle(String title);

  /**
   * ChannelSelectedListener calls this with the spinner position, the title it just stored in
   * AppState.selectedGroup, and a non-null playlist list.
   */
  void onGroupSelected(int index, String name, ArrayList<Pair<String, ChannelAdapter>> playlistItems);

  void hideCurrent();

  /**
   * OpenFolderListener calls this after its dialog is dismissed and passes the input field itself.
   */
  void openFolder(MainActivity activity, EditText input);

  void pauseVideo();

  void initViews(MainActivity activity);

  /**
   * DismissThenRateListener calls this after closing its dialog, passing the activity as the
   * context.
   */
  void rateApp(Context context);

  void shareApp(Context context);

  /**
   * Receives the raw checked state of a CompoundButton.
   */
  void setSearchEnabled(boolean enable);

  void loadPlaylist(String url, String playlist);

  void stopVideo();

  void moveSelection(int listIndex, boolean forward, boolean fromTouch);

  void sendFeedback(Context context);

  void playSource(d.d.b.b.h1.t uri);

  void checkPackages(PackageManager packageManager);

  void addFavorite(StoreEntry bookmark);

  void selectChannel(int index);

  void scheduleCheck(long delayMillis, long delayMillis2, int index);

  void scrollToPosition(RecyclerView recyclerView, int position);

  int getChannelCount();

  void openUrl(String url);

  void preparePlayer(x0 player, boolean isInitial, d.d.b.b.h1.t uri);

  /**
   * ClearHistoryListener calls this before dismissing its confirmation dialog.
   */
  void clearHistory(Activity activity);

  void setScreen(int screenIndex);

  void loadEpg(String epgUrl);

  void playChannel(int index);

  void scheduleRetry(boolean isInitial, int repeatCount);

  void setGroups(String windowId, ArrayList<Pair<String, List<ChannelItem>>> groupAllItemList, HashMap<String, ArrayList<ChannelItem>> groupList);

  void detachPlayer(x0 player);

  void showMessage(MainActivity activity, int resId, int visibility);

  void resetControllerHideTimeout();

  void updateProgress(long currentPosition, int duration);

  String decodeUrl(String encoded);

  void setDuration(int duration);

  void onConfigurationChanged(Configuration newConfig, View rootLayout);

  String encodeUrl(String url);

  void selectGroup(int parentIndex);

  void pausePlayer(x0 player);

  void onWindowFocusChanged(boolean hasFocus);

  void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);

  void onActivityResumed(MainActivity activity);

  void setPlaylistOnline(boolean isOnline);

  void openFileChooser(Activity activity);

  String describeFormat(MainActivity activity, b0 format);

  void logEvent(MainActivity activity, String what);

  void onChannelClicked(int index);
}
