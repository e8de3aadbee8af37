/*
 * Checks the Store that ThisApp's component hands out, inside Robolectric's application. Settings
 * written through the store are read back through a fresh AppPreferences, and clearing them
 * restores the defaults. Playlists are saved through MainPresenterImpl, whose saves run as
 * AsyncTasks made to run inline. Favourites and recents are written and read directly, with
 * lookups by stream URL and deletions checked afterwards.
 */
package store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.lanvavo.lite.iptv.ThisApp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.List;

import app.iptv.main.presenter.MainPresenterImpl;
import app.iptv.main.presenter.MainView;
import app.prefs.AppPreferences;
import store.facade.Store;
import store.facade.data.entity.PlaylistItem;
import store.facade.data.entity.StoreEntry;
import store.facade.data.entity.StoreItem;

/** The Store that ThisApp's component hands out: settings, playlists, favourites, recents. */
@RunWith(RobolectricTestRunner.class)
public class StoreTest {

    private ThisApp app;
    private Store store;

    @Before
    public void setUp() {
        app = (ThisApp) RuntimeEnvironment.getApplication();
        // Taken from the app component, as the app itself does, not built here.
        store = app.appComponent.getStore();
    }

    @Test
    public void settingsAreTheDefaultPreferencesFile() {
        store.setRating(4);
        store.setFirstTimeLaunch(false);
        AppPreferences direct = new AppPreferences(app);
        // A new AppPreferences sees the store's writes, so both use the same preferences file.
        assertEquals(4, direct.getRating());
        assertFalse(direct.isFirstTimeLaunch());

        store.clearSettings();
        // After the clear, first-time launch reads as true again.
        assertTrue(new AppPreferences(app).isFirstTimeLaunch());
    }

    @Test
    public void playlistIsSavedOnceAndFoundByUrl() {
        // AsyncTasks run on the calling thread, so each save finishes before the next line. The
        // finally block restores the default executor for later tests.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        String url = "/sdcard/Download/list.m3u";
        MainPresenterImpl<MainView> presenter = new MainPresenterImpl<>(store);
        try {
            presenter.savePlaylistItem(url);
            // The same path is saved a second time to show that no duplicate row appears.
            presenter.savePlaylistItem(url);
        } finally {
            ShadowPausedAsyncTask.reset();
        }

        List<PlaylistItem> playlists = store.getPlaylists();
        assertEquals(1, playlists.size());
        // The saved name is the last segment of the path.
        assertEquals("list.m3u", playlists.get(0).name);
        // A local file: its source address is empty, and an unknown file has none
        assertEquals("", store.loadPlaylistPath(url));
        // A path never saved has no entry, so the lookup returns null.
        assertNull(store.loadPlaylistPath("/sdcard/other.m3u"));

        store.removePlaylist(url);
        assertNull(store.findPlaylist(url));
    }

    @Test
    public void favouriteIsAddedFoundAndRemoved() {
        // A favourite is keyed by its stream URL for lookup and removal.
        StoreEntry entry = new StoreEntry();
        entry.name = "News";
        entry.stream = "http://127.0.0.1/news.ts";
        entry.category = "Info";
        store.addFavorite(entry);

        StoreEntry found = store.findFavorite("http://127.0.0.1/news.ts");
        assertEquals("News", found.name);
        assertEquals("Info", found.category);
        // A stream that was never added is not found.
        assertNull(store.findFavorite("http://127.0.0.1/sport.ts"));
        assertEquals(1, store.getFavorites().size());

        store.removeFavorite("http://127.0.0.1/news.ts");
        assertNull(store.findFavorite("http://127.0.0.1/news.ts"));
        assertTrue(store.getFavorites().isEmpty());
    }

    @Test
    public void recentsAreListedNewestFirstAndCleared() {
        store.addRecent(recent("One", "http://127.0.0.1/1.ts"));
        store.addRecent(recent("Two", "http://127.0.0.1/2.ts"));

        List<StoreItem> recents = store.getRecent();
        assertEquals(2, recents.size());
        // Two was added last and is listed first.
        assertEquals("Two", recents.get(0).name);
        assertEquals("One", store.findRecent("http://127.0.0.1/1.ts").name);

        // The delete returns how many rows it removed; here one.
        assertEquals(Integer.valueOf(1), store.deleteRecent("http://127.0.0.1/2.ts"));
        assertEquals(1, store.getRecent().size());
        store.clearRecent();
        assertTrue(store.getRecent().isEmpty());
    }

    /**
     * Only name and stream are set; the recents tests read nothing else.
     */
    private static StoreItem recent(String name, String stream) {
        StoreItem item = new StoreItem();
        item.name = name;
        item.stream = stream;
        return item;
    }
}
