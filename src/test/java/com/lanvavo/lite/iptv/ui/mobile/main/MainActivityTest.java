/*
 * Drives MainActivity under Robolectric through its menu, its dialogs, its group spinner and its
 * search field. Each test starts the activity with storage permission granted and with the static
 * AppState.hasIntentPlaylist flag reset. Playlists come either from a file written into the
 * activity's files directory or from a loopback HttpServer; both hold the same three channels.
 * Results are checked through the channel list's adapter count, the spinner, dialogs, toasts and
 * the Store from the app component. Background saves, filters and loads are awaited by polling
 * with real sleeps while the main looper idles.
 */
package com.lanvavo.lite.iptv.ui.mobile.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.os.AsyncTask;
import android.os.Looper;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.lanvavo.lite.iptb.R;
import com.lanvavo.lite.iptv.ThisApp;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import app.iptv.adapter.ChannelAdapter;
import app.iptv.adapter.ChannelFilter;
import app.iptv.main.presenter.UrlSubmitListener;
import app.state.AppState;
import store.facade.Store;
import store.facade.data.entity.StoreEntry;

/** The main screen's features, driven through its menu, dialogs, spinner and search field. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Three entries: Alpha News and Gamma News in group News, Beta Sport in group Sport. The
     * spinner therefore gets the default catalog plus two groups, and only Beta Sport's entry
     * contains a "b" in either case.
     */
    private static final String M3U = "#EXTM3U\n"
            + "#EXTINF:-1 tvg-logo=\"http://127.0.0.1:9/a.png\" group-title=\"News\",Alpha News\n"
            + "http://127.0.0.1:9/a.m3u8\n"
            + "#EXTINF:-1 tvg-logo=\"http://127.0.0.1:9/b.png\" group-title=\"Sport\",Beta Sport\n"
            + "http://127.0.0.1:9/b.m3u8\n"
            + "#EXTINF:-1 tvg-logo=\"http://127.0.0.1:9/c.png\" group-title=\"News\",Gamma News\n"
            + "http://127.0.0.1:9/c.m3u8\n";

    /**
     * The Store the app component hands out. The tests read back through it what the activity
     * saved.
     */
    private Store store;
    /**
     * Reassigned in the storage test to start the activity a second time.
     */
    private MainActivity activity;
    /**
     * Only the URL test creates a server; otherwise it stays null, hence the check in tearDown.
     */
    private HttpServer server;

    @Before
    public void setUp() {
        ThisApp app = (ThisApp) RuntimeEnvironment.getApplication();
        // With the permission granted, the storage menu opens the chooser directly; the permission
        // test denies it again itself.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        store = app.appComponent.getStore();
        // AppState fields are static and outlive each test, so this flag is reset before the
        // activity is built.
        AppState.hasIntentPlaylist = false;
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
    }

    @After
    public void tearDown() {
        // The player test mutes the sound, so the static volume flag is restored for later tests.
        AppState.volumeOn = true;
        if (server != null) {
            server.stop(0);
        }
    }

    private static void idle() {
        // Runs every task already due on the main looper, without moving its clock.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Idles the main looper until the condition holds, as filters and tasks run on other threads. */
    private static void await(BooleanSupplier condition) throws InterruptedException {
        // Up to 500 rounds of 10 ms sleeps, about 5 s, before the final assertion fails.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            idle();
        }
        assertTrue(condition.getAsBoolean());
    }

    /** Taps a menu item a second after the last tap, as the menu ignores quicker repeats. */
    private void tapMenu(int id) {
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        shadowOf(activity).clickMenuItem(id);
    }

    private int channelCount() {
        // Counts the rows currently shown, that is, after the spinner group and the search text
        // are applied.
        return activity.binding.channelList.getAdapter().getItemCount();
    }

    private File writePlaylist() throws Exception {
        // The same file is rewritten on each call, so every test loads identical contents.
        File file = new File(activity.getFilesDir(), "tv.m3u");
        try (OutputStream out = new FileOutputStream(file)) {
            out.write(M3U.getBytes(StandardCharsets.UTF_8));
        }
        return file;
    }

    @Test
    public void storagePlaylistFillsGroupsAndFiltersBySpinnerAndSearch() throws Exception {
        File file = writePlaylist();
        tapMenu(R.id.action_storage);
        assertTrue(activity.fileChooserDialog.isShowing());
        // Submitting the file's path loads it and closes the chooser.
        new UrlSubmitListener(activity).submitUrl(file.getPath());
        idle();
        assertFalse(activity.fileChooserDialog.isShowing());

        // Three spinner entries: the default catalog first, then News and Sport.
        assertEquals(3, activity.binding.spinner.getCount());
        assertEquals(activity.getString(R.string.default_catalog), activity.binding.spinner.getItemAtPosition(0));
        assertEquals(3, channelCount());
        // The search's filtering, off the main thread, leaves the shown rows to its publish step.
        new ChannelFilter((ChannelAdapter) activity.binding.channelList.getAdapter()).performFiltering("b");
        // performFiltering only computes the matches; the rows shown do not change until the
        // publish step.
        assertEquals(3, channelCount());
        // The playlist is saved in the background, so the test waits for the single row before
        // reading back the saved path.
        await(() -> store.getPlaylists().size() == 1);
        assertEquals(file.getPath(), store.getM3uPath(""));

        // The test does not fix the order of the two groups, so it picks whichever position holds
        // Sport. If position 1 is not Sport, Sport is at position 2.
        int sport = activity.binding.spinner.getItemAtPosition(1).equals("Sport") ? 1 : 2;
        activity.binding.spinner.setSelection(sport);
        idle();
        // Only Beta Sport is in Sport.
        assertEquals(1, channelCount());

        activity.binding.spinner.setSelection(0);
        idle();
        activity.binding.searchEditText.setText("b");
        // "b" leaves Beta Sport only; clearing the text brings back all three.
        await(() -> channelCount() == 1);
        activity.binding.searchEditText.setText("");
        await(() -> channelCount() == 3);

        // A new start reloads the saved playlist.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        // The fresh activity shows three channels without any submit, loaded from the saved
        // playlist.
        assertEquals(3, channelCount());
    }

    @Test
    public void resumingChecksTheInternetConnection() throws Exception {
        // The JVM's proxy is an unused port on this machine, so the check fails and says so.
        await(() -> ShadowToast.showedToast(activity.getString(R.string.internet_errror)));
    }

    @Test
    public void urlPlaylistIsDownloadedLoadedAndSavedOnce() throws Exception {
        // Counts the server's hits, so the empty-URL step can show that nothing was fetched.
        AtomicInteger requests = new AtomicInteger();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // Only "/tv.m3u" is served. The body is written and the exchange closed by hand, which
        // ends each response.
        server.createContext("/tv.m3u", exchange -> {
            requests.incrementAndGet();
            byte[] body = M3U.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/tv.m3u";

        // The same URL is loaded twice. Each load raises the store's run count by one, yet only
        // one playlist may be saved.
        for (int i = 0; i < 2; i++) {
            tapMenu(R.id.action_url);
            Dialog dialog = ShadowDialog.getLatestDialog();
            ((EditText) dialog.findViewById(R.id.edtUrl)).setText(url);
            dialog.findViewById(R.id.btnOk).performClick();
            // Copied into an effectively final local so the lambda can capture it.
            int loads = i + 1;
            await(() -> store.getRunCount() == loads);
            assertEquals(3, channelCount());
        }
        // The saves run on AsyncTask's serial executor: a task queued after them runs after them.
        CountDownLatch saved = new CountDownLatch(1);
        AsyncTask.SERIAL_EXECUTOR.execute(saved::countDown);
        // Waits up to 5 s for the queued task; once it has run, both saves have finished.
        assertTrue(saved.await(5, TimeUnit.SECONDS));
        assertEquals(1, store.getPlaylists().size());
        // A URL playlist keeps its address as sourceUrl.
        assertEquals(url, store.getPlaylists().get(0).sourceUrl);

        // An empty URL after a good load says so and fetches nothing.
        int fetched = requests.get();
        tapMenu(R.id.action_url);
        // OK is pressed with no URL typed into the fresh dialog.
        ShadowDialog.getLatestDialog().findViewById(R.id.btnOk).performClick();
        await(() -> ShadowToast.showedToast(activity.getString(R.string.invalid_url)));
        assertEquals(fetched, requests.get());

        // Offline by the time the address is resolved: the loading view goes away again.
        tapMenu(R.id.action_url);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.edtUrl)).setText(url);
        dialog.findViewById(R.id.btnOk).performClick();
        // The loading view is already showing when the click returns, before the offline state is
        // set.
        assertTrue(activity.loadingDialog.isShowing());
        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the device look offline for the load that is still running.
        shadowOf(cm).setActiveNetworkInfo(null);
        await(() -> !activity.loadingDialog.isShowing());
    }

    @Test
    public void storagePermissionIsAskedForAndTheChooserFollowsTheGrant() {
        ThisApp app = (ThisApp) RuntimeEnvironment.getApplication();
        // Denying the permission here overrides the grant from setUp for this test only.
        shadowOf(app).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        tapMenu(R.id.action_storage);
        // Without the permission no chooser is created; a dialog asks first.
        assertNull(activity.fileChooserDialog);
        ShadowDialog.getLatestDialog().findViewById(R.id.btnYes).performClick();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        // The activity requests the permission with code 200, and the result below must carry the
        // same code.
        assertEquals(200, request.requestCode);

        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Robolectric records the request but delivers no result, so the test calls the callback
        // itself with a grant.
        activity.onRequestPermissionsResult(200, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED});
        assertTrue(activity.fileChooserDialog.isShowing());
    }

    @Test
    public void channelPlaysInTheEmbeddedPlayerAndItsControlsAct() throws Exception {
        // The playlist load is not awaited here, so the list is expected to be filled when
        // submitUrl returns.
        new UrlSubmitListener(activity).submitUrl(writePlaylist().getPath());
        RecyclerView list = activity.binding.channelList;
        // Measuring and laying out by hand creates the view holders, so position 0 can be found
        // and clicked.
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        // Alpha News is the first entry, so this row plays it in the player embedded in the
        // screen.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ll_rv).performClick();
        assertEquals("Alpha News", activity.binding.titleText.getText().toString());
        // The player exists and is set to play as soon as it is ready.
        assertTrue(activity.player != null && activity.player.getPlayWhenReady());

        activity.controlsBinding.tvPlayBackSpeed.performClick();
        // One tap on the speed control sets the label to "2X".
        assertEquals("2X", activity.getSpeedLabel());
        activity.controlsBinding.imgVolume.performClick();
        // Tapping the volume control mutes the player; the static flag is restored in tearDown.
        assertEquals(0f, activity.player.getVolume(), 0f);

        // Favourite: the first tap adds, the second only arms removal, the third removes.
        String stream = "http://127.0.0.1:9/a.m3u8";
        activity.controlsBinding.imgFav.performClick();
        await(() -> store.findFavorite(stream) != null);
        activity.controlsBinding.imgFav.performClick();
        // The second tap leaves the store unchanged, so the test waits on the static
        // favoriteToggled flag to know the tap was handled.
        await(() -> AppState.favoriteToggled);
        assertTrue(store.findFavorite(stream) != null);
        activity.controlsBinding.imgFav.performClick();
        await(() -> store.findFavorite(stream) == null);
    }

    @Test
    public void eraseAllDataEmptiesTheStoreAndCloses() throws Exception {
        new UrlSubmitListener(activity).submitUrl(writePlaylist().getPath());
        // A favourite is added directly, so the erase must empty both the playlists and the
        // favourites.
        StoreEntry favourite = new StoreEntry();
        favourite.name = "Alpha News";
        favourite.stream = "http://127.0.0.1:9/a.m3u8";
        store.addFavorite(favourite);
        await(() -> store.getPlaylists().size() == 1);

        // The home button opens the navigation drawer, whose erase item is then triggered and
        // confirmed with Yes.
        shadowOf(activity).clickMenuItem(android.R.id.home);
        activity.binding.navigationView.getMenu().performIdentifierAction(R.id.nav_erase, 0);
        ShadowDialog.getLatestDialog().findViewById(R.id.btnYes).performClick();
        // The activity finishes after erasing, and the store is checked afterwards.
        await(() -> activity.isFinishing());
        assertTrue(store.getPlaylists().isEmpty());
        assertTrue(store.getFavorites().isEmpty());
        assertEquals("", store.getM3uPath(""));
    }
}
