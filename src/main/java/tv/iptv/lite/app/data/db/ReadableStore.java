package tv.iptv.lite.app.data.db;

import java.util.List;

import store.facade.data.entity.PlaylistItem;
import store.facade.data.entity.StoreEntry;
import store.facade.data.entity.StoreItem;

/**
 * The app's saved data: favourites and recent channels (keyed by stream), and playlists (keyed
 * by url).
 */
public interface ReadableStore {

    List<StoreEntry> getFavorites();

    StoreEntry findFavorite(String stream);

    void addFavorite(StoreEntry entry);

    void removeFavorite(String stream);

    void clearFavorites();

    List<StoreItem> getRecent();

    StoreItem findRecent(String stream);

    void addRecent(StoreItem item);

    /** Returns the number of rows deleted. */
    Integer deleteRecent(String stream);

    void clearRecent();

    PlaylistItem findPlaylist(String url);

    void savePlaylist(PlaylistItem item);

    List<PlaylistItem> getPlaylists();

    void removePlaylist(String url);

    void clearPlaylists();

    void clearChannels();

    /**
     * The source address of the saved playlist whose file is path: "" for a local file, null
     * when no playlist is saved under path.
     */
    String loadPlaylistPath(String path);

    void setPlaylistTitle(String title);
}
