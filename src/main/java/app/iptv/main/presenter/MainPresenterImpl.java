/*
 * Turns main-screen events into calls on the view and the store, and keeps a small amount of
 * screen state in its fields. A playlist can come from the saved path, a typed URL or an incoming
 * intent, and each of these starts a background fetch or loads a file directly. playlistPath
 * records where a playlist came from, and savePlaylistItem copies it into saved items. Parsed M3U
 * text becomes a default catalog plus one catalog per channel group. openFileChooser and
 * checkUrlPermission store a pending request code in AppState, and once request 200 is granted
 * onPermissionResult runs that pending action again. Favorites, saved playlists, erasing and
 * network checks run on AsyncTasks, and the view is updated on the UI thread in onPreExecute or
 * onPostExecute.
 */
package app.iptv.main.presenter;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.PictureInPictureParams;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.SystemClock;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;
import android.util.Rational;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvavo.lite.iptb.R;
import com.lanvavo.lite.iptv.ui.mobile.main.MainActivity;

import app.iptv.adapter.ChannelAdapter;
import store.facade.Store;
import store.facade.data.entity.PlaylistItem;
import store.facade.data.entity.StoreEntry;
import app.model.ChannelCatalog;
import app.model.ChannelItem;
import app.base.mvp.BasePresenter;
import app.state.AppState;
import app.util.NetworkUtil;
import app.iptv.player.core.util.SystemProperties;
import app.util.AppUtils;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.mediacodec.MediaCodecRenderer;
import com.google.android.exoplayer2.mediacodec.MediaCodecUtil;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.util.Util;
import com.google.android.exoplayer2.SimpleExoPlayer;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * Maps MainView events to store and view calls. playlistName and playlistPath hold the
 * playlist being loaded, for the fetch tasks and for saved items.
 */
public class MainPresenterImpl<V extends MainView> extends BasePresenter<V> implements
        MainPresenter<V> {

    /**
     * openFileChooser empties both playlist fields. playlistName is set only in
     * loadIntentPlaylist. playlistPath is set by loadSavedPlaylist, submitUrl and
     * loadIntentPlaylist, even when the device is offline and no fetch starts.
     */
    public String playlistName = "";
    public String playlistPath = "";
    /**
     * This value is kept between getErrorMessage calls, so a call that assigns nothing returns the
     * previous text, or "" if nothing has been assigned yet.
     */
    public String errorMessage = "";
    public File cacheFile;
    /**
     * Holds the SystemClock.elapsedRealtime milliseconds of the last click that throttleClick
     * accepted, and stays 0 until the first one.
     */
    public long lastClickTime = 0;
    /**
     * enterPip reads this flag; setPipEnabled changes it together with the icon and
     * current-channel visibility.
     */
    public boolean pipEnabled = true;
    public boolean intentHandled = false;

    public MainPresenterImpl(Store store) {
        super(store);
    }

    @Override
    public void setPlaylistTitle(String playlistTitle) {
        store.setPlaylistTitle(playlistTitle);
    }

    @Override
    public void selectChannelList(int index, String playlistTitle, ArrayList<Pair<String, ChannelAdapter>> adapterList) {
        // The index is only range-checked. The adapter is chosen by a case-insensitive title match,
        // and the same index i also picks from AppState.catalogs, so both lists must be in the
        // same order. If several titles match, the last one wins.
        if (index >= 0 && index < adapterList.size()) {
            for (int i = 0; i < adapterList.size(); i++) {
                String title = adapterList.get(i).first;
                if (playlistTitle.equalsIgnoreCase(title)) {
                    view.setAdapter(adapterList.get(i).second);
                    // The current channel list is replaced, not merged: it is cleared and then
                    // refilled from the matched catalog.
                    AppState.currentChannels.clear();
                    AppState.currentChannels.addAll(AppState.catalogs.get(i).second);
                }
            }
        }
    }

    /**
     * The result depends on the stored path. A null path shows a toast. A non-empty path is
     * recorded and, when the device is online, fetched. An empty string falls back to loading the
     * default file directly. That default is the ro.playlist.default property, or the fixed path
     * given here when the property is not set.
     */
    @Override
    public void loadSavedPlaylist() {
        String path = store.loadPlaylistPath(getM3uPath(
                SystemProperties.get("ro.playlist.default", "/system/etc/playlist.m3u")));
        Log.e("MainPresenter", "refreshPlaylistContents: " + path);

        if (path == null) {
            view.showPlainToast(view.getActivity().getString(R.string.no_playlist_available));
        } else if (!path.equalsIgnoreCase("")) {
            // When offline, nothing is fetched, but playlistPath is still recorded below.
            if (NetworkUtil.isConnected(view.getActivity())) {
                new FetchPlaylistTask(this, path.trim()).execute();
            }
            playlistPath = path.trim();
        } else {
            view.loadPlaylistFile(getM3uPath(SystemProperties.get("ro.playlist.default", "/system/etc/playlist.m3u")));
        }
    }

    /**
     * The field text is read twice and trimmed both times, so the fetch and playlistPath get the
     * same value without surrounding spaces. playlistPath is set even when no fetch starts because
     * the device is offline.
     */
    @Override
    public void submitUrl(MainActivity activity, EditText editText) {
        if (NetworkUtil.isConnected(activity)) {
            String url = editText.getText().toString().trim();
            new FetchPlaylistTask(this, url).execute();
        }
        playlistPath = editText.getText().toString().trim();
    }

    /**
     * Counts each call and offers the rate dialog on the 10th call and on every 50th call, but
     * only while the stored rating is below 4. For example, a stored count of 49 becomes 50, and
     * since 50 % 50 == 0 a rating of 3 shows the dialog; a rating of 4 or more never does.
     */
    @Override
    public void onPlaylistLoaded() {
        Log.e("checkForRating: ", "" + store.getRunCount());
        int runCount = store.getRunCount();
        // The incremented value is saved before the check, so the stored count includes this call.
        store.setRunCount(++runCount);

        if ((runCount == 10) && store.getRating() < 4 || (runCount % 50 == 0) && store.getRating() < 4) {
            view.showRateAppDialog();
        }
    }

    @Override
    public void checkUrlPermission(Context context) {
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            view.showEnterUrlDialog();
        } else {
            // Code 102 marks the pending action, so onPermissionResult can reopen the URL dialog
            // once the permission is granted.
            AppState.permissionRequest = 102;
            view.showPermissionDialog(context.getString(R.string.url_storage_permission_msg));
        }
    }

    @Override
    public void setPipEnabled(boolean enabled) {
        if (enabled) {
            view.setIconVisibility(View.VISIBLE);
            view.setCurrentChannelVisibility(View.GONE);
            pipEnabled = true;
        } else {
            view.setIconVisibility(View.GONE);
            view.setCurrentChannelVisibility(View.VISIBLE);
            pipEnabled = false;
        }
    }

    /**
     * Only the name is checked: a null or "" name does nothing.
     */
    @Override
    public void openMediaPlayer(String name, String stream) {
        if (name != null && !name.equalsIgnoreCase("")) {
            view.openMediaPlayerActivity();
        }
    }

    /**
     * Erasing runs on EraseDataTask, which shows loading first and closes the view when done.
     */
    @Override
    public void eraseAllData() {
        new EraseDataTask(view).execute(store);
    }

    /**
     * Each known player state maps to one view callback, and any other state value shows the
     * player controls.
     */
    @Override
    public void onPlayerStateChanged(int playbackState, boolean playWhenReady, boolean isError) {
        switch (playbackState) {
            case Player.STATE_BUFFERING:
                view.onBufferingStarted();
                break;
            case Player.STATE_ENDED:
                view.onPlaybackEnded();
                break;
            case Player.STATE_IDLE:
                view.onLoadingStarted();
                break;
            case Player.STATE_READY:
                view.onPlaybackResumed();
                break;
            default:
                view.showPlayerControls();
                break;
        }
        // The retry button is shown whatever the playback state.
        if (isError) {
            view.showRetryButton();
        }
    }

    @Override
    public void openFileChooser(Context context) {
        // Both fields are cleared before the picker opens, so a file chosen now carries no name or
        // path from an earlier load.
        playlistName = "";
        playlistPath = "";
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            view.showFileChooser();
        } else {
            // Code 101 marks the pending action, so onPermissionResult reopens the file chooser
            // once the permission is granted.
            AppState.permissionRequest = 101;
            view.showPermissionDialog(context.getString(R.string.file_storage_permission_msg));
        }
    }

    @Override
    public void prepareMedia(MediaSource mediaSource) {
        // This path runs only when Util.SDK_INT > 23, and onActivityPaused releases only when it is <=
        // 23. For any value, exactly one of the two applies.
        if (Util.SDK_INT > 23) {
            view.preparePlayer(mediaSource);
        }
    }

    @Override
    public void updatePipVisibility(PackageManager packageManager) {
        // The PiP button is shown only on API 26 (O) or later, and only when the device reports
        // the picture-in-picture feature.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                && packageManager.hasSystemFeature(PackageManager.FEATURE_PICTURE_IN_PICTURE)) {
            view.setPipButtonVisibility(View.VISIBLE);
        } else {
            view.setPipButtonVisibility(View.GONE);
        }
    }

    /**
     * Each retry number picks a different stream type, in the fixed order progressive, DASH, HLS,
     * then Smooth Streaming. Zero, negative numbers and 5 or more show the retry button instead.
     */
    @Override
    public void retryPlayback(int retryCount) {
        // Retries 1 to 4 set the status text to "3" down to "0", in reverse order.
        switch (retryCount) {
            case 1:
                view.setStatusText("3");
                view.playProgressiveStream();
                break;
            case 2:
                view.setStatusText("2");
                view.playDashStream();
                break;
            case 3:
                view.setStatusText("1");
                view.playHlsStream();
                break;
            case 4:
                view.setStatusText("0");
                view.playSmoothStream();
                break;
            default:
                view.setRetryButtonVisible(true);
                break;
        }
    }

    @Override
    public void onSeekForward(long position, long duration, int action) {
        try {
            // Seeks to position + 5000 only when duration is at least 10000 past position; for
            // example, 20000 and 30000 give a seek to 25000. Any exception, including one from the
            // seek, is swallowed and skips the visibility update.
            if (position <= duration - 10000) {
                view.seekTo(position + 5000);
            }
            // ACTION_DOWN and ACTION_MOVE show the indicator and ACTION_UP hides it. Other
            // actions, such as ACTION_CANCEL, leave it unchanged.
            switch (action) {
                case MotionEvent.ACTION_DOWN:
                    view.setForwardIndicatorVisibility(View.VISIBLE, "DOWN");
                    break;
                case MotionEvent.ACTION_MOVE:
                    view.setForwardIndicatorVisibility(View.VISIBLE, "MOVE");
                    break;
                case MotionEvent.ACTION_UP:
                    view.setForwardIndicatorVisibility(View.GONE, "UP");
                    break;
            }
        } catch (Exception e) {

        }
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        // Search is disabled while the user drags. SCROLL_STATE_SETTLING changes nothing, so
        // search stays off until the list comes to rest.
        switch (newState) {
            case RecyclerView.SCROLL_STATE_DRAGGING:
                view.setSearchEnabled(false);
                break;
            case RecyclerView.SCROLL_STATE_IDLE:
                view.setSearchEnabled(true);
                break;
        }
    }

    @Override
    public int getRating() {
        // Returns the stored rating from the store.
        return store.getRating();
    }

    @Override
    public void setM3uPath(String m3uPath) {
        store.setM3uPath(m3uPath);
    }

    /**
     * With an existing player, playback resumes, and the loading view is hidden first when the
     * last playback errored. Without a player, one is created and the source is played. Any
     * exception falls back to prepareMediaSource.
     */
    @Override
    public void onActivityResumed(SimpleExoPlayer player, boolean hasError, MediaSource mediaSource) {
        try {
            if (player != null) {
                if (hasError) {
                    view.setLoadingVisibility(View.GONE);
                }
                player.setPlayWhenReady(true);
            } else {
                view.initPlayer();
                view.playMediaSource(mediaSource);
            }
        } catch (Exception e) {
            view.prepareMediaSource(mediaSource);
        }
    }

    @Override
    public void requestWritePermission(Activity activity) {
        // Below API 23 (M) nothing happens. When a rationale should be shown, the denied dialog
        // appears instead of a new request. Request code 200 is the code onPermissionResult
        // matches.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (AppUtils.shouldShowPermissionRationale(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                view.showPermissionDeniedDialog();
            } else {
                ActivityCompat.requestPermissions(activity,
                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        200);
            }
        }
    }

    @Override
    public void setRating(int rating) {
        store.setRating(rating);
    }

    /**
     * Builds the item on the calling thread and saves it in the background unless a playlist with
     * the same URL is already stored.
     */
    @SuppressLint("StaticFieldLeak")
    @Override
    public void savePlaylistItem(String url) {

        final PlaylistItem item = new PlaylistItem();
        item.url = url;
        // The name is the text after the last "/". With no "/", lastIndexOf returns -1, so the
        // whole URL is used.
        item.name = url.substring(url.lastIndexOf("/") + 1);
        // The pattern gives the abbreviated weekday, the day, the abbreviated month, the
        // four-digit year and the 12-hour time with an AM/PM marker, in the default locale.
        item.date = new SimpleDateFormat("EEE d-MMM-yyyy h:mma").format(Calendar.getInstance().getTime());
        item.deviceId = AppState.deviceId;
        // playlistPath is read now, on the calling thread, so a later load does not change this
        // item's source.
        item.sourceUrl = playlistPath;

        new AsyncTask<String, Void, Void>() {
            @Override
            public Void doInBackground(String[] strings) {
                try {
                    // URLs are compared ignoring case. If the lookup or the first save throws, the
                    // catch block tries savePlaylist once more.
                    if (store.findPlaylist(url) != null
                            && store.findPlaylist(url).url.equalsIgnoreCase(url)) {
                        return null;
                    }
                    store.savePlaylist(item);
                } catch (Exception e) {
                    store.savePlaylist(item);
                }

                return null;
            }
        }.execute();
    }

    @Override
    public void onMenuItemSelected(int id) {
        Activity activity = view.getActivity();
        // Only the storage and URL actions are throttled; the internet check and the home button
        // react to every tap.
        if (id == R.id.action_storage) {
            // A second tap within a second of the last one does nothing.
            if (!throttleClick()) {
                return;
            }
            openFileChooser(activity);
        } else if (id == R.id.action_url) {
            if (!throttleClick()) {
                return;
            }
            checkUrlPermission(activity);
        } else if (id == R.id.check_internet) {
            new InternetCheckTask(this, activity).execute();
        } else if (id == android.R.id.home) {
            view.openDrawer();
        }
    }

    @Override
    public void onVolumeChanged(boolean volumeOn, int level) {
        // The off state is checked before the level, so a level of 0 shows the mute icon only
        // while volume is on.
        if (!volumeOn) {
            view.setVolumeIcon(R.drawable.ic_stat_volume_off);
        } else if (level == 0) {
            view.setVolumeIcon(R.drawable.ic_stat_volume_mute);
        } else {
            view.setVolumeIcon(R.drawable.ic_stat_volume_up);
        }
    }

    /**
     * Appends to the lists passed in and never clears them. If parsing finds no channels, it
     * returns before touching either list. For example, channels A (group News), B (no group) and
     * C (group News) add the default catalog [A, B, C] and then News [A, C], and leave catMap with
     * News mapped to [A, C].
     */
    @Override
    public void loadCatalogs(String m3uContents, ArrayList<Pair<String, List<ChannelItem>>> catalogs, HashMap<String, ArrayList<ChannelItem>> catMap) {
        ChannelCatalog catalog = AppUtils.parseM3u(m3uContents);
        if (catalog.channels.isEmpty()) {
            return;
        }
        String defCatPlaylist = view.getActivity().getResources().getString(R.string.default_catalog);
        // toArray followed by Arrays.asList makes a separate fixed-size list, so the catalog does
        // not share catalog.channels.
        List<ChannelItem> defCatChannels = Arrays.asList(catalog.channels.toArray(new ChannelItem[0]));
        catalogs.add(new Pair<String, List<ChannelItem>>(defCatPlaylist, defCatChannels));

        for (ChannelItem channel : catalog.channels) {
            // Channels with a null group appear only in the default catalog.
            if (channel.group != null) {
                ArrayList<ChannelItem> groupList =
                        catMap.containsKey(channel.group) ?
                                catMap.get(channel.group) :
                                new ArrayList<ChannelItem>();
                if (!catMap.containsKey(channel.group)) {
                    catMap.put(channel.group, groupList);
                }
                groupList.add(channel);
            }
        }

        // Group catalogs follow HashMap key order, not the order in which groups first appear.
        // Keys already in catMap before this call are added to catalogs as well.
        Set<String> keySet = catMap.keySet();
        Iterator<String> keyIterator = keySet.iterator();
        while (keyIterator.hasNext()) {
            String key = keyIterator.next();
            ArrayList<ChannelItem> value = catMap.get(key);
            List<ChannelItem> customCatChannels = Arrays.asList(value.toArray(new ChannelItem[0]));
            catalogs.add(new Pair<String, List<ChannelItem>>(key, customCatChannels));
        }
    }

    /**
     * Enters picture-in-picture only on API 26 (O) or later, with pipEnabled set and the system
     * feature present; otherwise it does nothing. The aspect ratio is width over height, so 1920
     * by 1080 gives 1920/1080. Any exception thrown while building the parameters or entering the
     * mode shows a toast instead.
     */
    @Override
    public void enterPip(MainActivity activity, int width, int height) {
        try {
            PackageManager pm = activity.getPackageManager();
            boolean hasPipFeature = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && pm != null &&
                    pm.hasSystemFeature(PackageManager.FEATURE_PICTURE_IN_PICTURE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                    && pipEnabled && hasPipFeature) {
                PictureInPictureParams.Builder paramsBuilder
                        = new PictureInPictureParams.Builder();
                paramsBuilder
                        .setAspectRatio(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP ?
                                new Rational(width, height) : new Rational(0, 0)).build();
                activity.enterPictureInPictureMode(paramsBuilder.build());
            }
        } catch (Exception e) {
            view.showPlainToast("Picture in picture mode not supported!");
        }
    }

    /**
     * Works with onActivityPaused: above API 23 the player is released here on stop, and at or
     * below it the player is released on pause.
     */
    @Override
    public void onActivityStopped() {
        if (Util.SDK_INT > 23) {
            view.releasePlayer();
        }
    }

    /**
     * Rewinds by 5000 only when the position is at least 10000. For example, 12000 seeks to 7000,
     * while 8000 does not seek but still updates the indicator. Any exception is swallowed and
     * skips the indicator update.
     */
    @Override
    public void onSeekBack(long position, int action) {
        try {
            if (position >= 10000) {
                view.seekTo(position - 5000);
            }
            switch (action) {
                case MotionEvent.ACTION_DOWN:
                    view.setRewindIndicatorVisibility(View.VISIBLE, "DOWN");
                    break;
                case MotionEvent.ACTION_MOVE:
                    view.setRewindIndicatorVisibility(View.VISIBLE, "MOVE");
                    break;
                case MotionEvent.ACTION_UP:
                    view.setRewindIndicatorVisibility(View.GONE, "UP");
                    break;
            }
        } catch (Exception e) {

        }
    }

    @Override
    public String getM3uPath(String defaultPath) {
        return store.getM3uPath(defaultPath);
    }

    @Override
    public void onRetryCountChanged(int retryCount) {
        // Five or more retries reset the retry count.
        if (retryCount >= 5) {
            view.resetRetryCount();
        }
    }

    /**
     * Only landscape calls onPipEnabled; portrait and undefined orientation both go to
     * onPipDisabled.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig, View playerLayout) {
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            view.onPipEnabled(playerLayout);
        } else {
            view.onPipDisabled(playerLayout);
        }
    }

    @Override
    public void onControlClicked(int id) {
        // The speed label moves forward one step per tap: 1X to 2X, 2X to 3X, 3X to 4X and 4X to
        // 5X. Any other label resets the speed.
        if (id == R.id.tv_play_back_speed) {
            String speed = view.getSpeedLabel();
            switch (speed) {
                case "1X":
                    view.setSpeed2x();
                    break;
                case "2X":
                    view.setSpeed3x();
                    break;
                case "3X":
                    view.setSpeed4x();
                    break;
                case "4X":
                    view.setSpeed5x();
                    break;
                default:
                    view.resetSpeed();
                    break;
            }
        } else if (id == R.id.imgVolume) {
            // The shared AppState.volumeOn flag decides the direction: when it is on the tap
            // mutes, and when it is off the tap unmutes.
            if (AppState.volumeOn) {
                view.muteVolume();
            } else {
                view.unmuteVolume();
            }
        } else if (id == R.id.play_circle) {
            view.resumeStream();
        } else if (id == R.id.imgFullScreen) {
            view.toggleFullScreen();
        } else if (id == R.id.imgPip) {
            view.enterPip();
        } else if (id == R.id.imgFav) {
            view.toggleFavorite();
        }
    }

    @Override
    public void onActivityPaused(SimpleExoPlayer player) {
        if (Util.SDK_INT <= 23 && player != null) {
            view.releasePlayer();
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // The display configuration is applied again each time the window regains focus; losing
        // focus does nothing.
        if (hasFocus) {
            view.applyDisplayConfiguration();
        }
    }

    /**
     * Handles only request code 200, the code requestWritePermission uses; any other code is
     * ignored.
     */
    @Override
    public void onPermissionResult(int requestCode, String permissions[], int[] grantResults) {
        // If request is cancelled, the result arrays are empty.
        if (requestCode == 200) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                view.showPlainToast(view.getActivity().getString(R.string.granted_permission));
            } else {
                AppUtils.showPermissionDenied(view.getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }
        }

        // After a grant, the action recorded in AppState.permissionRequest runs again: 101 opens
        // the file chooser, 102 re-checks the URL permission (which now opens the URL dialog) and
        // 103 shows the erase dialog.
        if (requestCode == 200) {
            // If request is cancelled, the result arrays are empty.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                if (AppState.permissionRequest == 101) {
                    openFileChooser(view.getActivity());
                } else if (AppState.permissionRequest == 102) {
                    checkUrlPermission(view.getActivity());
                } else if (AppState.permissionRequest == 103) {
                    view.showEraseDataDialog();
                }
            }
        }
    }

    @Override
    public void onIsPlayingChanged(boolean isPlaying) {
        // The retry count is reset as soon as playback actually starts; stopping playback leaves
        // it alone.
        if (isPlaying) {
            view.resetRetryCount();
        }
    }

    @Override
    public void loadIntentPlaylist(Activity activity) {
        // Without the storage permission, only a message is shown, and AppState.hasIntentPlaylist
        // is left set.
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            // The flag is cleared before dispatch, so one intent is handled once. Type 1 loads the
            // file directly, type 2 downloads it as a playlist, and other types are ignored.
            if (AppState.hasIntentPlaylist) {
                AppState.hasIntentPlaylist = false;
                switch (AppState.dataType) {
                    case 1:
                        view.loadPlaylistFile(AppState.intentData);
                        break;
                    case 2:
                        playlistPath = AppState.intentData;
                        if (TextUtils.isEmpty(playlistPath)) {
                            view.showPlainToast(view.getActivity().getString(R.string.invalid_url));
                        } else if (NetworkUtil.isConnected(activity)) {
                            // A path ending in "/live" gives the name "live.m3u", while one ending
                            // in "/tv.m3u" keeps its name. Any name that contains "m3u" anywhere
                            // is left unchanged.
                            String fileName = playlistPath.substring(playlistPath.lastIndexOf("/") + 1);
                            playlistName = !fileName.contains("m3u") ? fileName + ".m3u" : fileName;
                            new LoadUrlTask(this, playlistPath).execute();
                        }
                        break;
                    default:
                        break;
                }
                Log.e("MainPresenter", "loadIntentPlaylist: " + AppState.dataType);
            } else {
                // With no pending intent, the default playlist file is loaded directly.
                view.loadPlaylistFile(getM3uPath(SystemProperties.get("ro.playlist.default", "/system/etc/playlist.m3u")));
            }
        } else {
            view.showMessage("permission required");
        }
    }

    /**
     * Builds a message only for renderer errors caused by a decoder that failed to start. Every
     * non-renderer error gets the generic text. A renderer error with any other cause leaves
     * errorMessage unassigned, so the value from an earlier call is returned.
     */
    @Override
    public String getErrorMessage(MainActivity activity, ExoPlaybackException e) {
        // type 1: renderer error
        if (e.type == ExoPlaybackException.TYPE_RENDERER) {
            String errorString;
            Exception cause = e.getRendererException();
            if (cause instanceof MediaCodecRenderer.DecoderInitializationException) {
                MediaCodecRenderer.DecoderInitializationException decoderInitializationException =
                        (MediaCodecRenderer.DecoderInitializationException) cause;
                // A null codecInfo means no decoder was chosen. The message then depends on
                // whether the decoder query failed or a secure decoder was required.
                if (decoderInitializationException.codecInfo == null) {
                    if (decoderInitializationException.getCause() instanceof
                            MediaCodecUtil.DecoderQueryException) {
                        errorString = activity.getString(R.string.error_querying_decoders);
                    } else if (decoderInitializationException.secureDecoderRequired) {
                        errorString = activity.getString(R.string.error_no_secure_decoder,
                                decoderInitializationException.mimeType);
                    } else {
                        errorString = activity.getString(R.string.error_no_decoder,
                                decoderInitializationException.mimeType);
                    }
                } else {
                    errorString = activity.getString(R.string.error_instantiating_decoder,
                            decoderInitializationException.codecInfo.name);
                }
                errorMessage = errorString;
            }
        } else {
            errorMessage = activity.getString(R.string.error_generic);
        }

        return errorMessage;
    }

    @Override
    public void setVisibility(int visibility) {
        // Only View.VISIBLE shows the controls. Any other value uses INVISIBLE, which keeps
        // their layout space.
        if (visibility == View.VISIBLE) {
            view.setControlsVisibility(View.VISIBLE);
        } else {
            view.setControlsVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void checkIntentPlaylist(MainActivity mainActivity) {
        // loadIntentPlaylist clears the flag itself only when the permission is granted, so
        // clearing it here also drops the intent when the permission is missing.
        if (AppState.hasIntentPlaylist) {
            loadIntentPlaylist(mainActivity);
            AppState.hasIntentPlaylist = false;
        }
    }

    @Override
    public void openAppSettings(Context context) {
        // Opens the system app-details screen for this package, using a "package:" URI built from
        // the context's package name.
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", context.getPackageName(), null);
        intent.setData(uri);
        context.startActivity(intent);
    }

    public final boolean throttleClick() {
        // Records the click time unless the last one was less than a second ago
        // and answers whether the click counts.
        if (SystemClock.elapsedRealtime() - lastClickTime < 1000) {
            return false;
        }
        lastClickTime = SystemClock.elapsedRealtime();
        return true;
    }

    /**
     * Removing a favorite takes two taps. The first tap on an existing favorite only arms removal
     * and reports that the entry is already a favorite. The next tap on an existing favorite
     * removes it. Adding an entry, or removing one, clears the armed flag.
     */
    @SuppressLint("StaticFieldLeak")
    @Override
    public void toggleFavorite(StoreEntry entry) {
        new AsyncTask<String, String, Integer>() {
            @Override
            public Integer doInBackground(String[] strings) {
                if (store.findFavorite(entry.stream) == null) {
                    store.addFavorite(entry);
                    AppState.favoriteToggled = false;
                    return AppState.RESULT_ADDED;
                } else {
                    // AppState.favoriteToggled is one shared value rather than one per stream, so
                    // the armed state carries over to whichever existing favorite is tapped next.
                    if (AppState.favoriteToggled) {
                        store.removeFavorite(entry.stream);
                        AppState.favoriteToggled = false;
                        return AppState.RESULT_REMOVED;
                    } else {
                        AppState.favoriteToggled = true;
                        return AppState.RESULT_ALREADY_EXISTS;
                    }
                }
            }

            @Override
            public void onPostExecute(Integer statusCode) {
                super.onPostExecute(statusCode);
                if (statusCode.equals(AppState.RESULT_ADDED)) {
                    view.onFavoriteAdded();
                } else if (statusCode.equals(AppState.RESULT_ALREADY_EXISTS)) {
                    view.onAlreadyFavorite();
                } else if (statusCode.equals(AppState.RESULT_REMOVED)) {
                    view.onFavoriteRemoved();
                }
            }
        }.execute();
    }

    @Override
    public void releasePlayer(SimpleExoPlayer player) {
        // A null player does nothing. Play-when-ready is cleared before stop, and any exception
        // from either call is ignored.
        if (player != null) {
            try {
                player.setPlayWhenReady(false);
                player.stop();
            } catch (Exception e) {

            }
        }
    }

    /**
     * Takes the text after the last "/". If that text contains "m3u" anywhere, the last four
     * characters are dropped. For example, "/sdcard/news.m3u" gives "news", while
     * "/sdcard/news.txt" is returned unchanged.
     */
    @Override
    public String titleFromPath(String path) {

        String fileName = path.substring(path.lastIndexOf("/") + 1);
        boolean hasM3uFormat = fileName.contains("m3u");
        String title = path.substring(path.lastIndexOf("/") + 1);
        if (!hasM3uFormat) {
            return title;
        } else {
            title = title.substring(0, title.length() - 4);
            return title;
        }
    }

    @SuppressLint("StaticFieldLeak")
    @Override
    public void checkInternet(final MainActivity activity) {
        // Runs only when the device reports a connection. It fetches the status line for a public
        // page in the background and shows a toast only when the line lacks "200", so success
        // stays silent.
        if (NetworkUtil.isConnected(activity)) {
            new AsyncTask<Void, Void, String>() {
                @Override
                public String doInBackground(Void[] voids) {
                    String url = "https://www.google.com";
                    return NetworkUtil.fetchStatusLine(url);
                }

                @Override
                public void onPostExecute(String result) {
                    super.onPostExecute(result);
                    if (!result.contains("200")) {
                        view.showPlainToast(activity.getString(R.string.internet_errror));
                    }
                }
            }.execute();
        }
    }

    @SuppressLint("StaticFieldLeak")
    @Override
    public void checkUrlStatus(final MainActivity activity, final String url) {
        // Does nothing when offline. Otherwise it shows loading and a "checking" toast on the UI
        // thread, fetches the status line in the background, then shows that line in a toast and
        // hides loading.
        if (NetworkUtil.isConnected(activity)) {
            new AsyncTask<Void, Void, String>() {
                @Override
                public void onPreExecute() {
                    view.showLoading();
                    view.showPlainToast(view.getActivity().getString(R.string.checking));
                    super.onPreExecute();
                }

                @Override
                public String doInBackground(Void[] voids) {
                    return NetworkUtil.fetchStatusLine(url);
                }

                @Override
                public void onPostExecute(String result) {
                    super.onPostExecute(result);
                    view.showPlainToast("Status: " + result);
                    view.hideLoading();
                }
            }.execute();
        }
    }

    /**
     * Static task that keeps its own reference to the view, so it needs no reference to the
     * presenter. onPreExecute and onPostExecute run on the UI thread and doInBackground runs off
     * it.
     */
    public static class EraseDataTask extends AsyncTask<Store, Void, Void> {
        public MainView view;
        public EraseDataTask(MainView mainView) {
            view = mainView;
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            view.showLoading();
        }

        @Override
        public Void doInBackground(Store[] stores) {
            // Only the first argument is used; eraseAllData passes the store.
            final Store store = stores[0];
            // Channels, playlists, favorites and settings are cleared in that order, and nothing
            // here catches a failure part way through.
            store.clearChannels();
            store.clearPlaylists();
            store.clearFavorites();
            store.clearSettings();

            return null;
        }

        @Override
        public void onPostExecute(Void successful) {
            // The toast is shown before closeView, which runs after all four clear calls have
            // returned.
            super.onPostExecute(successful);
            view.showPlainToast("All data erased!");
            view.closeView();
        }
    }
}
