/*
 * Presenter for the playlists screen. It reads and writes playlists through the Store held by
 * BasePresenter and drives the view's dialogs and list. Adding, deleting and clearing each end in
 * loadPlaylists, so the view is redrawn from the store. Storage access is checked in
 * onMenuItemSelected, requested with REQUEST_STORAGE, and answered in onRequestPermissionsResult.
 */
package app.iptv.lite.core.ui.mobile.playlist;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;
import android.view.View;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.lanvavo.lite.iptb.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

import app.base.mvp.BasePresenter;
import store.facade.Store;
import store.facade.data.entity.PlaylistItem;

/**
 * Lists, adds, selects and clears the saved playlists.
 */
public class PlaylistPresenter<V extends PlaylistView> extends BasePresenter<V>
        implements PlaylistMvpPresenter<V> {

    /**
     * Links requestStoragePermission to onRequestPermissionsResult, and results carrying any other
     * code are ignored there.
     */
    public static final int REQUEST_STORAGE = 200;

    public PlaylistPresenter(Store store) {
        super(store);
    }

    @Override
    public boolean isFirstRun() {
        return store.isFirstTimeLaunch();
    }

    @Override
    public List<PlaylistItem> getPlaylists() {
        return store.getPlaylists();
    }

    @Override
    public void loadPlaylists() {
        view.showPlaylists(store.getPlaylists());
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == REQUEST_STORAGE) {
            // An empty result array counts as denied. Only the first entry is checked.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                view.showFileChooser();
            } else {
                view.showPermissionDeniedDialog();
            }
        }
    }

    @Override
    public int getEmptyViewVisibility(int count) {
        // For example, a count of 0 shows the empty view, and 3 hides it.
        return count > 0 ? View.GONE : View.VISIBLE;
    }

    @Override
    public void onMenuItemSelected(Activity activity, int itemId, int playlistCount) {
        if (itemId == android.R.id.home) {
            view.returnToMain();
            activity.finish();
        } else if (itemId == R.id.action_storage) {
            // Android 13 and later grant no storage permission to ask for.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU || ContextCompat.checkSelfPermission(activity,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                view.showFileChooser();
            } else {
                view.showPermissionRequestDialog();
            }
        } else if (itemId == R.id.action_url) {
            view.showEnterUrlDialog();
        } else if (itemId == R.id.action_clear_playlists && playlistCount > 0) {
            view.showClearPlaylistsDialog();
        }
    }

    @Override
    public void selectPlaylist(String url) {
        // Only records the path in the store and does not reload the list.
        store.setM3uPath(url);
    }

    @Override
    public void deletePlaylist(String url) {
        store.removePlaylist(url);
        loadPlaylists();
    }

    @Override
    public void addUrlPlaylist(String url, String name) {
        savePlaylist(url, name, url);
    }

    @Override
    public void addFilePlaylist(String path) {
        // The name is the last path segment, for example /sdcard/tv/list.m3u gives list.m3u. A
        // file playlist gets an empty sourceUrl.
        savePlaylist(path, path.substring(path.lastIndexOf("/") + 1), "");
    }

    /** Saves a playlist unless one with the same url is saved already, then shows the list. */
    private void savePlaylist(String url, String name, String sourceUrl) {
        // With a duplicate url nothing is saved, so the existing name and date stay, but the list
        // is still reloaded.
        if (store.findPlaylist(url) == null) {
            PlaylistItem item = new PlaylistItem();
            item.url = url;
            item.name = name;
            item.sourceUrl = sourceUrl;
            // The date is stored as display text in the default locale, not as a timestamp.
            item.date = new SimpleDateFormat("EEE d-MMM-yyyy h:mma").format(Calendar.getInstance().getTime());
            store.savePlaylist(item);
        }
        loadPlaylists();
    }

    @Override
    public void clearPlaylists() {
        store.clearPlaylists();
        loadPlaylists();
    }

    @Override
    public void requestStoragePermission(Activity activity) {
        ActivityCompat.requestPermissions(activity,
                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_STORAGE);
    }
}
