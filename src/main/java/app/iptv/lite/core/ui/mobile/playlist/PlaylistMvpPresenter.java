package app.iptv.lite.core.ui.mobile.playlist;

import android.app.Activity;

import java.util.List;

import store.facade.data.entity.PlaylistItem;

/**
 * The playlists screen's presenter, as the screen and its listeners use it.
 */
public interface PlaylistMvpPresenter<V extends PlaylistView> {

    boolean isFirstRun();

    List<PlaylistItem> getPlaylists();

    /** Reads the saved playlists and hands them to the view. */
    void loadPlaylists();

    void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);

    int getEmptyViewVisibility(int count);

    void onMenuItemSelected(Activity activity, int itemId, int playlistCount);

    /** The card tap: makes the playlist at url the one the main screen opens. */
    void selectPlaylist(String url);

    /** Deletes the saved playlist at url and shows the list again. */
    void deletePlaylist(String url);

    void addUrlPlaylist(String url, String name);

    void addFilePlaylist(String path);

    void clearPlaylists();

    void requestStoragePermission(Activity activity);
}
