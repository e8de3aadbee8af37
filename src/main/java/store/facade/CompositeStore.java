package store.facade;

import java.util.List;

import tv.iptv.lite.app.data.db.ReadableStore;
import tv.iptv.lite.app.data.db.entity.PlaylistItem;
import tv.iptv.lite.app.data.db.entity.StoreEntry;
import tv.iptv.lite.app.data.db.entity.StoreItem;
import app.prefs.SettingsStore;

/**
 * Presents one Store by forwarding each ReadableStore call to readableStore and each SettingsStore
 * call to settingsStore. It keeps no state of its own, and return values and exceptions pass
 * through unchanged.
 */
public class CompositeStore implements Store {

    public final ReadableStore readableStore;
    public final SettingsStore settingsStore;

    /**
     * Neither argument is checked; a null one fails only when a method of its half is first
     * called.
     */
    public CompositeStore(ReadableStore readableStore, SettingsStore settingsStore) {
        this.readableStore = readableStore;
        this.settingsStore = settingsStore;
    }

    /////////////////////////////////////////////////////////////////////////////////////
    // ReadableStore

    @Override
    public Integer lookupInteger(String s) {
        return readableStore.lookupInteger(s);
    }

    @Override
    public Long getLongFor(StoreEntry t) {
        return readableStore.getLongFor(t);
    }

    @Override
    public StoreItem findItemByName(String name) {
        return readableStore.findItemByName(name);
    }

    @Override
    public void reset() {
        // Reaches readableStore only; settingsStore is not called.
        readableStore.reset();
    }

    @Override
    public PlaylistItem findGroupByName(String name) {
        return readableStore.findGroupByName(name);
    }

    @Override
    public void putValue(String k, String v) {
        readableStore.putValue(k, v);
    }

    @Override
    public String getValue(String key) {
        return readableStore.getValue(key);
    }

    @Override
    public int indexOfKey(String key) {
        return readableStore.indexOfKey(key);
    }

    @Override
    public int mapPosition(int logicalPosition) {
        // The position is mapped by readableStore alone; this class adds no offset.
        return readableStore.mapPosition(logicalPosition);
    }

    @Override
    public StoreEntry findEntryByName(String name) {
        return readableStore.findEntryByName(name);
    }

    @Override
    public int indexOfEntry(StoreEntry entry) {
        return readableStore.indexOfEntry(entry);
    }

    @Override
    public StoreEntry getEntryAt(int position) {
        return readableStore.getEntryAt(position);
    }

    @Override
    public List<PlaylistItem> listGroups() {
        return readableStore.listGroups();
    }

    @Override
    public void removeItem(String name) {
        readableStore.removeItem(name);
    }

    @Override
    public List<StoreEntry> listEntries() {
        return readableStore.listEntries();
    }

    @Override
    public void addEntry(StoreEntry entry) {
        readableStore.addEntry(entry);
    }

    @Override
    public void addGroup(PlaylistItem group) {
        readableStore.addGroup(group);
    }

    @Override
    public void addItem(StoreItem item) {
        readableStore.addItem(item);
    }

    @Override
    public void clearGroups() {
        readableStore.clearGroups();
    }

    @Override
    public List<StoreItem> listItems() {
        return readableStore.listItems();
    }

    @Override
    public int countEntry(StoreEntry entry) {
        return readableStore.countEntry(entry);
    }

    @Override
    public void flush() {
        // Only readableStore is flushed; settingsStore has no flush here.
        readableStore.flush();
    }

    /////////////////////////////////////////////////////////////////////////////////////
    // SettingsStore

    @Override
    public int getRunCount() {
        return settingsStore.getRunCount();
    }

    @Override
    public void setRunCount(int runCount) {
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
    public void setFirstTimeLaunch(boolean flag) {
        settingsStore.setFirstTimeLaunch(flag);
    }

    @Override
    public String getM3uPath(String m3uPath) {
        // The argument is handed through untouched.
        return settingsStore.getM3uPath(m3uPath);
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
    public void clearAll() {
        // Reaches settingsStore only; readableStore is not called here.
        settingsStore.clearAll();
    }

    @Override
    public boolean isCompletedOnWelcomeTv() {
        return settingsStore.isCompletedOnWelcomeTv();
    }
}
