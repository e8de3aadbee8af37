/*
 * Stores the app's data in SQLite for ReadableStore: saved playlists, favourite and recent
 * channels that share one column layout, and a key/value table. Reads go through the query helper
 * and the read* mappers, and writes call insert or delete on the writable database. Every insert
 * writes the new row id back onto the object passed in. Favourites come back oldest first, while
 * recents and playlists come back newest first.
 */
package app.store.playlist;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

import store.facade.data.entity.PlaylistItem;
import store.facade.data.entity.StoreEntry;
import store.facade.data.entity.StoreItem;
import tv.iptv.lite.app.data.db.ReadableStore;

/**
 * The app's SQLite database: saved playlists, favourite channels, recently played channels, and
 * the title of the playlist last opened.
 */
public class PlaylistDatabase extends SQLiteOpenHelper implements ReadableStore {

    /**
     * These table names are used both in the CREATE statements and in every query, so a rename has
     * to keep the two in step.
     */
    private static final String PLAYLISTS = "playlists";
    private static final String FAVORITES = "favorites";
    private static final String RECENTS = "recents";
    private static final String VALUES = "store_values";
    /**
     * This is the only key that the code shown here writes into store_values.
     */
    private static final String TITLE_KEY = "playlist_title";

    public PlaylistDatabase(Context context) {
        // The database file is opened at schema version 1. Raising the version calls onUpgrade,
        // which leaves the tables as they are.
        super(context, "iptv_lite.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // AUTOINCREMENT keeps ids rising and never reuses them after deletes. The url column is
        // not unique, so lookups by url order by id DESC to pick the newest row.
        db.execSQL("CREATE TABLE " + PLAYLISTS + " (id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT,"
                + " url TEXT, source_url TEXT, date TEXT, user_agent TEXT, device_id TEXT,"
                + " description TEXT, logo_url TEXT)");
        // Both tables get identical columns, so channelValues writes either one and readEntry and
        // readItem read the same column names.
        for (String table : new String[]{FAVORITES, RECENTS}) {
            db.execSQL("CREATE TABLE " + table + " (id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT,"
                    + " stream TEXT, icon TEXT, category TEXT)");
        }
        // Because key is the primary key, the CONFLICT_REPLACE insert in setPlaylistTitle
        // overwrites the single title row instead of adding another.
        db.execSQL("CREATE TABLE " + VALUES + " (key TEXT PRIMARY KEY, value TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    // Favourites

    @Override
    public List<StoreEntry> getFavorites() {
        List<StoreEntry> entries = new ArrayList<>();
        // Try-with-resources closes the cursor. Ordering by id lists favourites in the order they
        // were added, and an empty table gives an empty list, not null.
        try (Cursor c = query(FAVORITES, null, null, "id")) {
            while (c.moveToNext()) {
                entries.add(readEntry(c));
            }
        }
        return entries;
    }

    @Override
    public StoreEntry findFavorite(String stream) {
        // stream has no unique constraint, so several rows may match. The one with the lowest id
        // is returned, or null when none match.
        try (Cursor c = query(FAVORITES, "stream = ?", new String[]{stream}, "id")) {
            return c.moveToFirst() ? readEntry(c) : null;
        }
    }

    @Override
    public void addFavorite(StoreEntry entry) {
        // insert returns the new row id, or -1 on failure, and that value is cast into entry.id.
        // There is no duplicate check, so adding the same stream twice makes two rows.
        entry.id = (int) getWritableDatabase().insert(FAVORITES, null,
                channelValues(entry.name, entry.stream, entry.icon, entry.category));
    }

    @Override
    public void removeFavorite(String stream) {
        // This deletes every row with that stream, including duplicates.
        getWritableDatabase().delete(FAVORITES, "stream = ?", new String[]{stream});
    }

    @Override
    public void clearFavorites() {
        getWritableDatabase().delete(FAVORITES, null, null);
    }

    // Recently played, newest first

    @Override
    public List<StoreItem> getRecent() {
        List<StoreItem> items = new ArrayList<>();
        // Ordering by id DESC puts the most recently added channel first.
        try (Cursor c = query(RECENTS, null, null, "id DESC")) {
            while (c.moveToNext()) {
                items.add(readItem(c));
            }
        }
        return items;
    }

    @Override
    public StoreItem findRecent(String stream) {
        // When a stream was added more than once, the newest row is returned.
        try (Cursor c = query(RECENTS, "stream = ?", new String[]{stream}, "id DESC")) {
            return c.moveToFirst() ? readItem(c) : null;
        }
    }

    @Override
    public void addRecent(StoreItem item) {
        // As with favourites, the new row id, or -1, lands in item.id, and a replayed stream gets
        // a new row.
        item.id = (int) getWritableDatabase().insert(RECENTS, null,
                channelValues(item.name, item.stream, item.icon, item.category));
    }

    @Override
    public Integer deleteRecent(String stream) {
        // The result is the number of rows deleted, which is 0 when the stream is absent.
        return getWritableDatabase().delete(RECENTS, "stream = ?", new String[]{stream});
    }

    @Override
    public void clearRecent() {
        getWritableDatabase().delete(RECENTS, null, null);
    }

    // Playlists

    @Override
    public PlaylistItem findPlaylist(String url) {
        try (Cursor c = query(PLAYLISTS, "url = ?", new String[]{url}, "id DESC")) {
            return c.moveToFirst() ? readPlaylist(c) : null;
        }
    }

    @Override
    public void savePlaylist(PlaylistItem item) {
        ContentValues values = new ContentValues();
        values.put("name", item.name);
        values.put("url", item.url);
        values.put("source_url", item.sourceUrl);
        values.put("date", item.date);
        values.put("user_agent", item.userAgent);
        values.put("device_id", item.deviceId);
        values.put("description", item.description);
        values.put("logo_url", item.logoUrl);
        // A failed insert leaves item.id at -1.
        item.id = (int) getWritableDatabase().insert(PLAYLISTS, null, values);
    }

    @Override
    public List<PlaylistItem> getPlaylists() {
        List<PlaylistItem> items = new ArrayList<>();
        try (Cursor c = query(PLAYLISTS, null, null, "id DESC")) {
            while (c.moveToNext()) {
                items.add(readPlaylist(c));
            }
        }
        return items;
    }

    @Override
    public void removePlaylist(String url) {
        // This removes every saved row with that url.
        getWritableDatabase().delete(PLAYLISTS, "url = ?", new String[]{url});
    }

    @Override
    public void clearPlaylists() {
        getWritableDatabase().delete(PLAYLISTS, null, null);
    }

    /**
     * Favourites and saved playlists are left untouched.
     */
    @Override
    public void clearChannels() {
        // The played channels and the title of the open playlist
        getWritableDatabase().delete(RECENTS, null, null);
        getWritableDatabase().delete(VALUES, null, null);
    }

    @Override
    public String loadPlaylistPath(String path) {
        // Only source_url is read, with the limit "1", from the newest row for this url. The
        // result is null when no row matches or the cell is NULL.
        try (Cursor c = getReadableDatabase().query(PLAYLISTS, new String[]{"source_url"}, "url = ?",
                new String[]{path}, null, null, "id DESC", "1")) {
            return c.moveToFirst() ? c.getString(0) : null;
        }
    }

    @Override
    public void setPlaylistTitle(String title) {
        ContentValues values = new ContentValues();
        values.put("key", TITLE_KEY);
        values.put("value", title);
        getWritableDatabase().insertWithOnConflict(VALUES, null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    /**
     * A null column list selects all columns, and the query has no grouping.
     */
    private Cursor query(String table, String selection, String[] args, String orderBy) {
        return getReadableDatabase().query(table, null, selection, args, null, null, orderBy);
    }

    private static ContentValues channelValues(String name, String stream, String icon, String category) {
        ContentValues values = new ContentValues();
        values.put("name", name);
        values.put("stream", stream);
        values.put("icon", icon);
        values.put("category", category);
        return values;
    }

    /**
     * An absent column name throws IllegalArgumentException, and a NULL cell comes back as null.
     */
    private static String text(Cursor c, String column) {
        return c.getString(c.getColumnIndexOrThrow(column));
    }

    /**
     * The id column is read as an int, matching the int cast used when inserting.
     */
    private static StoreEntry readEntry(Cursor c) {
        StoreEntry entry = new StoreEntry();
        entry.id = c.getInt(c.getColumnIndexOrThrow("id"));
        entry.name = text(c, "name");
        entry.stream = text(c, "stream");
        entry.icon = text(c, "icon");
        entry.category = text(c, "category");
        return entry;
    }

    private static StoreItem readItem(Cursor c) {
        StoreItem item = new StoreItem();
        item.id = c.getInt(c.getColumnIndexOrThrow("id"));
        item.name = text(c, "name");
        item.stream = text(c, "stream");
        item.icon = text(c, "icon");
        item.category = text(c, "category");
        return item;
    }

    /**
     * All nine playlist columns are mapped by name, so column order in the table does not matter.
     */
    private static PlaylistItem readPlaylist(Cursor c) {
        PlaylistItem item = new PlaylistItem();
        item.id = c.getInt(c.getColumnIndexOrThrow("id"));
        item.name = text(c, "name");
        item.url = text(c, "url");
        item.sourceUrl = text(c, "source_url");
        item.date = text(c, "date");
        item.userAgent = text(c, "user_agent");
        item.deviceId = text(c, "device_id");
        item.description = text(c, "description");
        item.logoUrl = text(c, "logo_url");
        return item;
    }
}
