/*
 * Starts MediaPlayerActivity with the same extras the other screens put and checks playback, the
 * related list, history, favourites and the control bar. A local HttpServer on a free port serves
 * a one-segment HLS playlist for .m3u8 paths, a short TS body for .ts paths and plain text for
 * anything else, and records each requested path so tests can wait for the player to fetch a
 * stream. setUp resets the shared AppState flags the activity reads, and tearDown takes the
 * activity through pause, stop and destroy before stopping the server. await advances the main
 * looper's clock while real time also passes, until the condition holds.
 */
package app.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.lanvavo.lite.iptb.R;
import com.lanvavo.lite.iptv.ThisApp;
import com.lanvavo.lite.iptv.ui.mobile.mediaplayer.MediaPlayerActivity;
import com.sun.net.httpserver.HttpServer;

import com.google.android.exoplayer2.Player;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.function.BooleanSupplier;

import app.model.ChannelItem;
import app.state.AppState;
import store.facade.Store;

/** The full-screen player started as the main, recent and favourite screens start it. */
@RunWith(RobolectricTestRunner.class)
public class MediaPlayerActivityTest {

    /**
     * A minimal HLS media playlist: one one-second segment, seg.ts, and an end tag, so the stream
     * is finite and every segment request ends in .ts.
     */
    private static final byte[] PLAYLIST = ("#EXTM3U\n#EXT-X-TARGETDURATION:1\n#EXTINF:1.0,\nseg.ts\n"
            + "#EXT-X-ENDLIST\n").getBytes(StandardCharsets.US_ASCII);

    private HttpServer server;
    private String base;
    /**
     * Written from the server's handler threads and read from the test thread, hence a concurrent
     * set.
     */
    private final Set<String> requested = new CopyOnWriteArraySet<>();
    private ActivityController<MediaPlayerActivity> controller;
    private Store store;

    @Before
    public void setUp() throws Exception {
        // Port 0 asks for any free port; the port actually bound is read back into base after
        // start.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            requested.add(path);
            byte[] body;
            if (path.endsWith(".m3u8")) {
                body = PLAYLIST;
            } else if (path.endsWith(".ts")) {
                body = new byte[188];   // one MPEG-TS null packet
                body[0] = 0x47;
                body[1] = 0x1F;
                body[2] = (byte) 0xFF;
            } else {
                body = "not a media file".getBytes(StandardCharsets.US_ASCII);
            }
            // The length is sent in the headers before the body is written, so each reply is a
            // single fixed-size response.
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
        store = ((ThisApp) RuntimeEnvironment.getApplication()).appComponent.getStore();
        // favoriteToggled and orientation are shared static state, so each test sets them to a
        // known start before the activity reads them.
        AppState.favoriteToggled = false;
        AppState.orientation = Configuration.ORIENTATION_PORTRAIT;
    }

    @After
    public void tearDown() {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        server.stop(0);
    }

    /**
     * Builds the activity with the five extras the launching screens put; from is the
     * FROM_ACTIVITY tag, and null stands for a start with no source screen.
     */
    private MediaPlayerActivity start(String from, String stream) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MediaPlayerActivity.class)
                .putExtra("FROM_ACTIVITY", from)
                .putExtra("ITEM_NAME", "Channel")
                .putExtra("ITEM_STREAM", stream)
                .putExtra("ITEM_ICON", base + "/logo.png")
                .putExtra("ITEM_CATEGORY", "News");
        controller = Robolectric.buildActivity(MediaPlayerActivity.class, intent).setup();
        return controller.get();
    }

    /** Runs the main looper and the player's clock until the condition holds (at most ~10 s of waiting). */
    private static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 1000 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(10);
        }
        assertTrue(condition.getAsBoolean());
    }

    private static ChannelItem channel(String name, String stream, String logo) {
        ChannelItem item = new ChannelItem();
        item.name = name;
        item.stream = stream;
        item.logoUrl = logo;
        return item;
    }

    /**
     * The URI of the media item the player holds right now; it changes as soon as a new stream is
     * prepared.
     */
    private String playingUri(MediaPlayerActivity activity) {
        return activity.player.getCurrentMediaItem().playbackProperties.uri.toString();
    }

    @Test
    public void startFromMainPlaysStreamListsGroupAndSwitchesChannel() throws Exception {
        String first = base + "/news.m3u8";
        String second = base + "/sport.m3u8";
        // currentChannels and selectedGroup are the shared state the related list is built from;
        // Sport is added before News so the sorting can be seen.
        AppState.currentChannels.clear();
        AppState.currentChannels.add(channel("Sport", second, base + "/sport.png"));
        AppState.currentChannels.add(channel("News", first, base + "/news.png"));
        AppState.selectedGroup = "Group A";

        MediaPlayerActivity activity = start("FromMain", first);

        assertNotNull(activity.player);
        assertEquals(first, playingUri(activity));
        await(() -> requested.contains("/news.m3u8"));
        // The related list is the group's channels, sorted by name, under its header
        await(() -> activity.adapter.getItemCount() == 2);
        // News is row 0 although it was added second.
        assertEquals("News", activity.adapter.items.get(0).name);
        assertEquals("Related contents Group A", activity.binding.tvRelated.getText().toString());
        // History: a start from the main screen records the channel once
        await(() -> store.getRecent().size() == 1);
        assertEquals(first, store.findRecent(first).stream);

        // Tapping the other row prepares its stream and records it too
        activity.binding.rvPlayer.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        // The list is laid out at 1080 by 300 so both rows get views and position 1 can be found.
        activity.binding.rvPlayer.layout(0, 0, 1080, 300);
        View sportRow = activity.binding.rvPlayer.getLayoutManager().findViewByPosition(1);
        assertEquals("Sport", ((TextView) sportRow.findViewById(R.id.item_name)).getText().toString());
        sportRow.performClick();
        assertEquals(second, playingUri(activity));
        // favoriteItem is switched to the tapped channel as well.
        assertEquals(second, activity.favoriteItem.stream);
        await(() -> requested.contains("/sport.m3u8"));
        await(() -> store.findRecent(second) != null);
        // Two distinct streams give two recent rows.
        assertEquals(2, store.getRecent().size());
    }

    @Test
    public void startWithoutSourceScreenListsNothingAndRecordsNothing() throws Exception {
        // With no FROM_ACTIVITY there is no source list, so the related adapter stays empty and no
        // recent row is written.
        MediaPlayerActivity activity = start(null, base + "/news.m3u8");
        await(() -> requested.contains("/news.m3u8"));
        // The related list's task finishes (its header is set) with nothing to list
        await(() -> activity.binding.tvRelated.getText().length() > 0);
        assertEquals(0, activity.adapter.getItemCount());
        assertTrue(store.getRecent().isEmpty());

        // Pausing stops the player; resuming prepares its stream again
        controller.pause();
        // STATE_IDLE after pause shows the player was stopped, not only paused; resume moves it
        // out of idle by preparing again.
        assertEquals(Player.STATE_IDLE, activity.player.getPlaybackState());
        controller.resume();
        assertTrue(activity.player.getPlaybackState() != Player.STATE_IDLE);
    }

    @Test
    public void unplayableStreamTriesEverySourceTypeThenShowsRetry() throws Exception {
        // A text body at a .txt path cannot be played; once the play circle shows, retryCount
        // reads 0 and no recent row exists.
        MediaPlayerActivity activity = start("FromRecent", base + "/broken.txt");
        await(() -> activity.binding.playCircle.getVisibility() == View.VISIBLE);
        assertEquals(0, activity.retryCount);
        assertTrue(store.getRecent().isEmpty());

        // Retry prepares the stream again
        requested.clear();
        // Clicking the circle hides it at once and a new request for the same path reaches the
        // server; requested was cleared so the first fetch does not count.
        activity.binding.playCircle.performClick();
        assertEquals(View.GONE, activity.binding.playCircle.getVisibility());
        await(() -> requested.contains("/broken.txt"));
    }

    /**
     * Reads the text of the latest custom toast from its textView1 child; an empty string when no
     * toast has been shown.
     */
    private String lastToast() {
        Toast toast = ShadowToast.getLatestToast();
        return toast == null ? "" : ((TextView) toast.getView().findViewById(R.id.textView1)).getText().toString();
    }

    @Test
    public void favouriteButtonAddsThenReportsAlreadyThenRemoves() throws Exception {
        String stream = base + "/news.m3u8";
        MediaPlayerActivity activity = start("favorite", stream);
        View fav = activity.controlBinding.imgFav;

        // Three clicks on the same button: the first adds the channel, the second finds it present
        // and only reports so, the third removes it.
        fav.performClick();
        await(() -> store.findFavorite(stream) != null);
        await(() -> "Added to favourites".equals(lastToast()));
        assertEquals("Channel", store.findFavorite(stream).name);

        fav.performClick();
        await(() -> lastToast().startsWith("Already in favourites"));
        assertNotNull(store.findFavorite(stream));

        fav.performClick();
        await(() -> store.findFavorite(stream) == null);
        await(() -> "Removed from favourites".equals(lastToast()));
    }

    @Test
    public void speedLabelCyclesThroughTheRates() {
        MediaPlayerActivity activity = start("FromRecent", base + "/news.m3u8");
        TextView speed = activity.controlBinding.tvPlayBackSpeed;
        // Each click moves the rate up one step and wraps after 5: one click gives 2X, three more
        // give 5X, one more returns to 1X, with the player's speed following the label.
        assertEquals("1X", speed.getText().toString());
        speed.performClick();
        assertEquals("2X", speed.getText().toString());
        assertEquals(2f, activity.player.getPlaybackParameters().speed, 0f);
        for (int i = 0; i < 3; i++) {
            speed.performClick();
        }
        assertEquals("5X", speed.getText().toString());
        speed.performClick();
        assertEquals("1X", speed.getText().toString());
        assertEquals(1f, activity.player.getPlaybackParameters().speed, 0f);
    }

    @Test
    public void fullScreenSurvivesRotationAndBackLeavesItThenThePlayer() {
        MediaPlayerActivity activity = start("FromRecent", base + "/news.m3u8");
        // The full-screen button requests landscape; after a configuration change into landscape
        // the request still holds and the resize control is shown.
        activity.controlBinding.imgFullScreen.performClick();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.getRequestedOrientation());

        // setQualifiers with +land changes the emulated configuration, and configurationChange
        // delivers it to the running activity.
        RuntimeEnvironment.setQualifiers("+land");
        controller.configurationChange();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.getRequestedOrientation());
        assertEquals(View.VISIBLE, activity.controlBinding.imgResize.getVisibility());

        // The first back press only leaves full screen, returning to portrait; the second finishes
        // the activity.
        activity.onBackPressed();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.getRequestedOrientation());
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void upwardSwipeShowsTheVolumeLevel() {
        MediaPlayerActivity activity = start("FromRecent", base + "/news.m3u8");
        activity.loading = false;   // as once the stream plays
        AudioManager audio = activity.audioManager;
        // Starting at 3 leaves room for the swipe to change the level; the text shown must equal
        // whatever the manager reports afterwards.
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 3, 0);
        View overlay = activity.binding.fl;
        // A press at y 150 and a move to y 90 is a 60-pixel upward drag with a 2-pixel sideways
        // drift, which brings up the volume overlay; lifting the finger hides it again.
        overlay.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 80, 150, 0));
        overlay.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 82, 90, 0));
        assertEquals(View.VISIBLE, activity.binding.volumeLayout.getVisibility());
        assertEquals(String.valueOf(audio.getStreamVolume(AudioManager.STREAM_MUSIC)),
                activity.binding.volumeText.getText().toString());
        overlay.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, 82, 90, 0));
        assertEquals(View.GONE, activity.binding.volumeLayout.getVisibility());
    }

    @Test
    public void pipButtonEntersPictureInPicture() {
        MediaPlayerActivity activity = start("FromRecent", base + "/news.m3u8");
        // The PiP button puts the activity into picture-in-picture mode with no further step.
        activity.controlBinding.imgPip.performClick();
        assertTrue(activity.isInPictureInPictureMode());
    }

    @Test
    public void muteButtonTogglesSound() {
        MediaPlayerActivity activity = start("FromRecent", base + "/news.m3u8");
        // volumeOn is set so the first click's direction is known: it mutes the music stream and
        // clears the flag, and the second click reverses both.
        AppState.volumeOn = true;
        activity.controlBinding.imgVolume.performClick();
        assertFalse(AppState.volumeOn);
        assertTrue(activity.audioManager.isStreamMute(AudioManager.STREAM_MUSIC));
        activity.controlBinding.imgVolume.performClick();
        assertTrue(AppState.volumeOn);
        assertFalse(activity.audioManager.isStreamMute(AudioManager.STREAM_MUSIC));
    }
}
