/*
 * Implements the combined Store contract by forwarding each ReadableStore method to readableStore
 * and each SettingsStore method to settingsStore. It holds no state of its own and adds no logic,
 * so every argument, return value and exception passes through unchanged. No method touches both
 * delegates.
 */
package store.facade;

import java.util.List;

import tv.iptv.lite.app.data.db.ReadableStore;
import store.facade.data.entity.PlaylistItem;
import store.facade.data.entity.StoreEntry;
import store.facade.data.entity.StoreItem;
import app.prefs.SettingsStore;

public class CompositeStore implements Store {

    /**
     * Receives every call from the ReadableStore half of the interface, and it is final, so the
     * pairing is fixed at construction.
     */
    public final ReadableStore readableStore;
    /**
     * Receives every call from the SettingsStore half of the interface.
     */
    public final SettingsStore settingsStore;

    /**
     * Neither argument is checked here, so a null store fails with NullPointerException only when
     * a method of its half is first called.
     */
    public CompositeStore(ReadableStore readableStore, SettingsStore settingsStore) {
        this.readableStore = readableStore;
        this.settingsStore = settingsStore;
    }

    /////////////////////////////////////////////////////////////////////////////////////
    // ReadableStore

    @Override
    public Integer deleteRecent(String stream) {
        // The delegate's Integer is returned without unboxing, so a null result reaches the caller
        // as null.
        return readableStore.deleteRecent(stream);
    }

    @Override
    public StoreItem findRecent(String stream) {
        return readableStore.findRecent(stream);
    }

    @Override
    public void clearRecent() {
        readableStore.clearRecent();
    }

    @Override
    public PlaylistItem findPlaylist(String url) {
        return readableStore.findPlaylist(url);
    }

    @Override
    public void setPlaylistTitle(String title) {
        // Only a title is passed, with no playlist key, so readableStore decides which playlist it
        // applies to.
        readableStore.setPlaylistTitle(title);
    }

    @Override
    public String loadPlaylistPath(String path) {
        return readableStore.loadPlaylistPath(path);
    }

    @Override
    public StoreEntry findFavorite(String stream) {
        return readableStore.findFavorite(stream);
    }

    @Override
    public List<PlaylistItem> getPlaylists() {
        return readableStore.getPlaylists();
    }

    @Override
    public void removeFavorite(String stream) {
        readableStore.removeFavorite(stream);
    }

    @Override
    public List<StoreEntry> getFavorites() {
        return readableStore.getFavorites();
    }

    @Override
    public void addFavorite(StoreEntry entry) {
        readableStore.addFavorite(entry);
    }

    @Override
    public void savePlaylist(PlaylistItem item) {
        readableStore.savePlaylist(item);
    }

    @Override
    public void addRecent(StoreItem item) {
        readableStore.addRecent(item);
    }

    @Override
    public void clearPlaylists() {
        // Each clear method here reaches exactly one delegate. Wiping everything therefore takes
        // clearPlaylists, clearChannels, clearFavorites, clearRecent and clearSettings called
        // separately.
        readableStore.clearPlaylists();
    }

    @Override
    public List<StoreItem> getRecent() {
        return readableStore.getRecent();
    }

    @Override
    public void clearChannels() {
        // Only readableStore is cleared; settingsStore is not called.
        readableStore.clearChannels();
    }

    @Override
    public void clearFavorites() {
        readableStore.clearFavorites();
    }

    @Override
    public void removePlaylist(String url) {
        readableStore.removePlaylist(url);
    }

    /////////////////////////////////////////////////////////////////////////////////////
    // SettingsStore

    @Override
    public int getRunCount() {
        return settingsStore.getRunCount();
    }

    @Override
    public void setRunCount(int runCount) {
        // Stores the value as given and does not increment it, so the caller reads the count (say
        // 3) and writes back 4 itself.
        settingsStore.setRunCount(runCount);
    }

    @Override
    public void setLastPlayedFavouritePath(String lastPlayedFavouritePath) {
        settingsStore.setLastPlayedFavouritePath(lastPlayedFavouritePath);
    }

    @Override
    public int getRating() {
        return settingsStore.getRating();
    }

    @Override
    public boolean isFirstTimeLaunch() {
        return settingsStore.isFirstTimeLaunch();
    }

    @Override
    public void setM3uPath(String m3uPath) {
        settingsStore.setM3uPath(m3uPath);
    }

    @Override
    public void setRating(int rating) {
        settingsStore.setRating(rating);
    }

    @Override
    public void setFirstTimeLaunch(boolean isFirstTime) {
        settingsStore.setFirstTimeLaunch(isFirstTime);
    }

    @Override
    public String getM3uPath(String defaultPath) {
        // defaultPath is forwarded untouched, and settingsStore decides when to return it instead
        // of a stored path.
        return settingsStore.getM3uPath(defaultPath);
    }

    @Override
    public void setDeviceChosen(int deviceChosen) {
        settingsStore.setDeviceChosen(deviceChosen);
    }

    @Override
    public int getDeviceChosen() {
        return settingsStore.getDeviceChosen();
    }

    @Override
    public void clearSettings() {
        settingsStore.clearSettings();
    }

    @Override
    public boolean isCompletedOnWelcomeTv() {
        // This facade has no setter for this flag or for the theme id, so it only reads them.
        return settingsStore.isCompletedOnWelcomeTv();
    }

    @Override
    public int getThemeResId() {
        return settingsStore.getThemeResId();
    }
}
