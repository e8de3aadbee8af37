/*
 * Drives the TV screens under Robolectric with TV landscape qualifiers, with no real network.
 * setUp swaps the app's image loader for a Picasso whose downloads always fail, and starts a
 * loopback HttpServer that serves a two-channel M3U; tearDown stops it. The tests either start
 * SplashTVActivity, which shows the intro or the playlist home, or start DialogExampleActivity
 * with a playlist URL. They advance the paused main looper with idle and await, find views by
 * their exact text with findText and cardOf, and check the started intents, toasts and static
 * AppState fields.
 */
package app.tv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.leanback.widget.ImageCardView;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvavo.lite.iptb.R;
import com.lanvavo.lite.iptv.ThisApp;
import com.lanvavo.lite.iptv.ui.mobile.intro.IntroFragment;
import com.lanvavo.lite.iptv.ui.mobile.mediaplayer.MediaPlayerActivity;
import com.lanvavo.lite.iptv.ui.television.tv_dialog.dialog.DialogExampleActivity;
import com.lanvavo.lite.iptv.ui.television.tv_playlist_organise.TVPlaylistHomeFragment;
import com.lanvavo.lite.iptv.ui.television.tv_splash.SplashTVActivity;
import com.squareup.picasso.Downloader;
import com.squareup.picasso.Picasso;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import app.iptv.tv.home.PlaylistHomeFragment;
import app.prefs.AppPreferences;
import app.state.AppState;
import tvlist.adapter.CardListAdapter;
import app.store.playlist.PlaylistDatabase;
import store.facade.data.entity.PlaylistItem;

/** The TV screens on a TV-sized screen: intro, home rows, a playlist's channel cards, playing one. */
@RunWith(RobolectricTestRunner.class)
// By name, so the home's Now Playing card is clicked before any test here plays a channel
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
@Config(qualifiers = "w960dp-h540dp-land-television")
public class TvScreensTest {

    /**
     * Created anew in each setUp and stopped in tearDown, so every test gets its own port.
     */
    private HttpServer server;
    /**
     * openPlaylistHeader appends "?name" to this URL, so each saved playlist has a distinct URL
     * while the server still answers it.
     */
    private String playlistUrl;

    @Before
    public void setUp() throws IOException {
        // Card images never leave this machine
        ThisApp.imageLoader = new Picasso.Builder(RuntimeEnvironment.getApplication())
                .downloader(new Downloader() {
                    @Override
                    public okhttp3.Response load(okhttp3.Request request) throws IOException {
                        // Every image request fails at once, so card images never cause a network
                        // call.
                        throw new IOException("offline");
                    }

                    @Override
                    public void shutdown() {
                    }
                }).build();
        // Two entries: "World News" in group News, and "Movies" with no group. The dialog test
        // relies on this: it expects two rows, one match for "NEWS", and the category "News".
        byte[] m3u = ("#EXTM3U\n#EXTINF:-1 group-title=\"News\",World News\nhttp://127.0.0.1:9/news.ts\n"
                + "#EXTINF:-1,Movies\nhttp://127.0.0.1:9/movies.ts\n").getBytes(StandardCharsets.UTF_8);
        // Port 0 lets the system pick a free port on loopback. A backlog of 0 uses the system
        // default.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // The "/" context matches every path and query, so both "/tv.m3u" and its "?Sports" and
        // "?Kids News" variants get the same body.
        server.createContext("/", exchange -> {
            // The length is sent up front. The try-with-resources closes the body, which ends the
            // exchange.
            exchange.sendResponseHeaders(200, m3u.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(m3u);
            }
        });
        // The server handles requests on its own thread, so a fetch in the background can complete
        // while the test thread sleeps or idles the looper.
        server.start();
        // The port is read back from the bound address, because it was chosen at bind time.
        playlistUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/tv.m3u";
    }

    @After
    public void tearDown() {
        // A delay of 0 stops the server without waiting for open exchanges.
        server.stop(0);
    }

    private static void idle(long millis) {
        // Moves the paused main looper's clock forward by millis and runs every task due within
        // that span; idle(0) runs only what is already due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * Depth-first, parent before children. It returns the first TextView whose whole text equals
     * the given text, or null. Because the match is exact, "New" does not find "Kids News".
     */
    private static TextView findText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Climbs parents until it reaches an ImageCardView. If no card encloses the title, the walk
     * passes the view root and fails with an exception.
     */
    private static View cardOf(TextView title) {
        View view = title;
        while (!(view instanceof ImageCardView)) {
            view = (View) view.getParent();
        }
        return view;
    }

    /** Starts the TV home with two saved playlists and opens its Playlist header. */
    private SplashTVActivity openPlaylistHeader() {
        // With the welcome marked done, the splash goes to the home and not to the intro that the
        // first test sees.
        new AppPreferences(RuntimeEnvironment.getApplication()).setCompletedOnWelcomeTv(true);
        // Sports is saved first and Kids News second. The home test expects Kids News to come
        // first, after the two fixed cards.
        PlaylistDatabase database = new PlaylistDatabase(RuntimeEnvironment.getApplication());
        for (String name : new String[]{"Sports", "Kids News"}) {
            PlaylistItem item = new PlaylistItem();
            item.name = name;
            item.url = playlistUrl + "?" + name;
            database.savePlaylist(item);
        }
        database.close();
        // setup() runs create, start and resume; the short idle then lets posted fragment work
        // run.
        SplashTVActivity activity = Robolectric.buildActivity(SplashTVActivity.class).setup().get();
        idle(100);
        // The home sits on the platform fragment manager, while the intro in the first test sits
        // on the support one.
        TVPlaylistHomeFragment home = (TVPlaylistHomeFragment) activity.getFragmentManager()
                .findFragmentById(android.R.id.content);
        home.setSelectedPosition(4);
        // Gives the selected header's page time to build its rows before the callers read
        // page.adapter and its views.
        idle(1500);
        return activity;
    }

    /**
     * No welcome flag is set here, so the splash shows the intro. Finishing the intro records the
     * flag and closes the activity. It also starts a new SplashTVActivity, which this time shows
     * the home.
     */
    @Test
    public void firstStartShowsTheIntroAndFinishingItLeadsToTheHome() {
        SplashTVActivity activity = Robolectric.buildActivity(SplashTVActivity.class).setup().get();
        idle(100);
        IntroFragment intro = (IntroFragment) activity.getSupportFragmentManager()
                .findFragmentById(android.R.id.content);
        assertNotNull(intro);
        // The test expects the intro to have four pages.
        assertEquals(4, intro.getPageCount());

        intro.onFinishFragment();
        assertTrue(new AppPreferences(activity).isCompletedOnWelcomeTv());
        assertTrue(activity.isFinishing());
        // getNextStartedActivity removes the recorded intent, so a later call sees only intents
        // started after this one.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(SplashTVActivity.class.getName(), next.getComponent().getClassName());

        // Starting from the exact intent the intro sent shows that the flag alone now sends the
        // splash to the home.
        SplashTVActivity again = Robolectric.buildActivity(SplashTVActivity.class, next).setup().get();
        idle(100);
        assertTrue(again.getFragmentManager().findFragmentById(android.R.id.content)
                instanceof TVPlaylistHomeFragment);
    }

    /**
     * Four rows are expected: the two fixed cards, then the two saved playlists.
     */
    @Test
    public void homeShowsSavedPlaylistsAfterNewAndNowPlayingAndOpensOne() {
        SplashTVActivity activity = openPlaylistHeader();
        TVPlaylistHomeFragment home = (TVPlaylistHomeFragment) activity.getFragmentManager()
                .findFragmentById(android.R.id.content);
        PlaylistHomeFragment page = (PlaylistHomeFragment) home.getMainFragment();
        assertEquals(4, page.adapter.size());
        String[] names = {"New", "Now Playing", "Kids News", "Sports"};
        for (int i = 0; i < names.length; i++) {
            assertEquals(names[i], ((PlaylistItem) page.adapter.get(i)).name);
        }

        // "New" opens nothing, "Now Playing" tells what plays (or that nothing has), a saved playlist opens its channels,
        // also one whose title has "New" in it
        cardOf(findText(page.getView(), "New")).performClick();
        cardOf(findText(page.getView(), "Now Playing")).performClick();
        // Neither of the two clicks above starts an activity; the queue of started intents is
        // still empty.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertNotNull(AppState.nowPlayingDescription);
        // The Now Playing card shows AppState.nowPlayingDescription as a toast. That field is
        // static and outlives a test, which is why this test must run before the one that plays
        // World News.
        assertEquals(AppState.nowPlayingDescription, ShadowToast.getTextOfLatestToast());
        cardOf(findText(page.getView(), "Kids News")).performClick();
        // A saved playlist opens the channel dialog. FROM_TASK carries the playlist's full URL,
        // including its query.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(DialogExampleActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(playlistUrl + "?Kids News", intent.getStringExtra("FROM_TASK"));
    }

    /**
     * Polls up to 100 times. Each round sleeps 20 ms of real time, so other threads such as the
     * server and the loaders can progress, then runs due main-looper tasks. This gives about 2 s
     * in all, and the assertion fails if the condition still does not hold.
     */
    private static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            Thread.sleep(20);
            idle(0);
        }
        assertTrue(condition.getAsBoolean());
    }

    @Test
    public void playlistDialogListsItsChannelsFiltersThemAndPlaysTheChosenOne() throws InterruptedException {
        // Opens the dialog directly on the base URL. The server returns the same two channels for
        // this URL as for the saved ones.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DialogExampleActivity.class)
                .putExtra("FROM_TASK", playlistUrl);
        DialogExampleActivity activity = Robolectric.buildActivity(DialogExampleActivity.class, intent)
                .setup().get();
        // The adapter is set only after the playlist has been fetched and parsed, so its presence
        // shows that loading finished.
        await(() -> activity.recyclerView.getAdapter() != null);
        // Lets the list lay out its rows before they are counted and searched.
        idle(500);
        RecyclerView list = activity.recyclerView;
        assertEquals(2, list.getAdapter().getItemCount());
        // The filtering, off the main thread on a device, leaves the shown rows to its publish step.
        ReflectionHelpers.callInstanceMethod(((CardListAdapter) list.getAdapter()).getFilter(), "performFiltering",
                ReflectionHelpers.ClassParameter.from(CharSequence.class, "NEWS"));
        // performFiltering only computes the result, so the shown count stays at two until the
        // publish step runs.
        assertEquals(2, list.getAdapter().getItemCount());
        // Only World News is expected to match "NEWS"; the Movies entry has the word neither in
        // its title nor in a group.
        activity.searchEditText.setText("NEWS");
        await(() -> list.getAdapter().getItemCount() == 1);
        activity.searchEditText.setText("");
        await(() -> list.getAdapter().getItemCount() == 2);
        // Lets the list rebind its two rows after the filter clears, so findText can reach the
        // World News title.
        idle(500);

        TextView name = findText(list, "World News");
        ((View) name.getParent()).performClick();
        // The row click starts the media player. Its extras carry the entry's stream, its title
        // and its group-title.
        Intent play = shadowOf(activity).getNextStartedActivity();
        assertEquals(MediaPlayerActivity.class.getName(), play.getComponent().getClassName());
        assertEquals("http://127.0.0.1:9/news.ts", play.getStringExtra("ITEM_STREAM"));
        assertEquals("World News", play.getStringExtra("ITEM_NAME"));
        assertEquals("News", play.getStringExtra("ITEM_CATEGORY"));
        // Playing from this dialog sets the selected group to the default catalog label.
        assertEquals(activity.getString(R.string.default_catalog), AppState.selectedGroup);
        // The played channel's name becomes the Now Playing text that the home's card shows.
        assertEquals("World News", AppState.nowPlayingDescription);
    }
}
