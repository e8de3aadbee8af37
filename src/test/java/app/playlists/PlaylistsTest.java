/*
 * Drives PlaylistActivity and WelcomeActivity through their views and checks the application's
 * store after each step. The playlists screen sends the user to the welcome slides while the
 * store's first-launch flag is set, so tests clear that flag before opening it. Playlists are
 * added through the add-URL dialog or the storage file chooser, and results are read from the
 * adapter count, the store's playlist list and AppState. idle runs queued main-looper work after
 * each action, and findList and findText search a dialog's or list's view tree depth-first.
 */
package app.playlists;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanvavo.lite.iptb.R;
import com.lanvavo.lite.iptv.ThisApp;
import com.lanvavo.lite.iptv.ui.mobile.main.MainActivity;
import com.lanvavo.lite.iptv.ui.mobile.playlist.PlaylistActivity;
import com.lanvavo.lite.iptv.ui.mobile.welcome.WelcomeActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import app.iptv.adapter.PlaylistFilter;
import app.iptv.lite.core.ui.mobile.playlist.PlaylistPresenter;
import app.state.AppState;
import java.io.File;
import java.io.FileWriter;

import store.facade.Store;

/** The playlists screen and the first-run onboarding, driven through their views. */
@RunWith(RobolectricTestRunner.class)
public class PlaylistsTest {

    private Store store;

    @Before
    public void setUp() {
        // The same store the activities reach through the application's component, so flags and
        // playlists set here are seen by them.
        store = ((ThisApp) RuntimeEnvironment.getApplication()).appComponent.getStore();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static ListView findList(View view) {
        if (view instanceof ListView) {
            return (ListView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ListView found = findList(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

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

    private PlaylistActivity openPlaylists() {
        // Clears the first-launch flag so the activity stays on the playlist list instead of
        // starting WelcomeActivity.
        store.setFirstTimeLaunch(false);
        PlaylistActivity activity = Robolectric.buildActivity(PlaylistActivity.class).setup().get();
        idle();
        return activity;
    }

    /** Adds a playlist through the menu's add-URL dialog; returns the dialog. */
    private Dialog addUrl(PlaylistActivity activity, String url, String name) {
        shadowOf(activity).clickMenuItem(R.id.action_url);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.edtUrl)).setText(url);
        ((EditText) dialog.findViewById(R.id.etName)).setText(name);
        // OK saves and closes on a valid URL; an invalid one leaves the dialog open with an error
        // on the URL field, and the dialog is returned either way so callers can check it.
        dialog.findViewById(R.id.btnOk).performClick();
        idle();
        return dialog;
    }

    private static int rows(PlaylistActivity activity) {
        return activity.binding.recyclerView.getAdapter().getItemCount();
    }

    @Test
    public void firstRunGoesThroughTheSlidesToMain() {
        store.setFirstTimeLaunch(true);
        PlaylistActivity playlists = Robolectric.buildActivity(PlaylistActivity.class).setup().get();
        // With the flag set, the playlists screen starts WelcomeActivity.
        assertEquals(WelcomeActivity.class.getName(),
                shadowOf(playlists).getNextStartedActivity().getComponent().getClassName());

        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        idle();
        assertEquals(0, welcome.binding.viewPager.getCurrentItem());
        assertNotNull(welcome.findViewById(R.id.tv_title_wc_1));
        // Three Next clicks move from slide 0 to slide 3, the last, where Next reads Start and
        // Skip is hidden.
        for (int i = 0; i < 3; i++) {
            welcome.binding.btnNext.performClick();
            idle();
        }
        assertEquals(3, welcome.binding.viewPager.getCurrentItem());
        assertEquals(welcome.getString(R.string.start), welcome.binding.btnNext.getText().toString());
        assertEquals(View.GONE, welcome.binding.btnSkip.getVisibility());

        // Start with the boxes unticked shows the prompt text instead of leaving; the activity
        // stays open and first launch stays true.
        welcome.binding.btnNext.performClick();
        idle();
        assertNotNull(findText(welcome.getWindow().getDecorView(), "READ and CHECK all the above queries."));
        assertFalse(welcome.isFinishing());
        assertTrue(store.isFirstTimeLaunch());

        // Ticking all five boxes lets Start open MainActivity, finish the welcome screen and clear
        // the first-launch flag.
        int[] boxes = {R.id.cb_welcome_1, R.id.cb_welcome_2, R.id.cb_welcome_3, R.id.cb_welcome_4, R.id.cb_welcome_5};
        for (int id : boxes) {
            welcome.findViewById(id).performClick();
        }
        welcome.binding.btnNext.performClick();
        assertEquals(MainActivity.class.getName(),
                shadowOf(welcome).getNextStartedActivity().getComponent().getClassName());
        assertTrue(welcome.isFinishing());
        assertFalse(store.isFirstTimeLaunch());

        // With the flag now false, a new welcome screen goes straight to MainActivity and
        // finishes.
        WelcomeActivity again = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        assertEquals(MainActivity.class.getName(),
                shadowOf(again).getNextStartedActivity().getComponent().getClassName());
        assertTrue(again.isFinishing());
    }

    @Test
    public void skipJumpsToTheLastSlide() {
        store.setFirstTimeLaunch(true);
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        // Skip reaches slide 3 in one step, with Next already reading Start.
        welcome.binding.btnSkip.performClick();
        idle();
        assertEquals(3, welcome.binding.viewPager.getCurrentItem());
        assertEquals(welcome.getString(R.string.start), welcome.binding.btnNext.getText().toString());
    }

    @Test
    public void addUrlThroughTheDialogListsIt() {
        PlaylistActivity activity = openPlaylists();
        assertEquals(View.VISIBLE, activity.binding.emptyText.getVisibility());

        // "not a url" is rejected: the dialog stays open with an error on the URL field, and
        // Cancel closes it with nothing stored.
        Dialog invalid = addUrl(activity, "not a url", "x");
        assertTrue(invalid.isShowing());
        assertNotNull(((EditText) invalid.findViewById(R.id.edtUrl)).getError());
        invalid.findViewById(R.id.btnCancel).performClick();
        assertFalse(invalid.isShowing());
        assertEquals(0, rows(activity));

        // A valid URL closes the dialog, adds one row, hides the empty text and stores the typed
        // name.
        Dialog dialog = addUrl(activity, "http://127.0.0.1/sports.m3u", "Sports");
        assertFalse(dialog.isShowing());
        assertEquals(1, rows(activity));
        assertEquals(View.GONE, activity.binding.emptyText.getVisibility());
        RecyclerView list = activity.binding.recyclerView;
        assertNotNull(findText(list, "Sports"));
        assertEquals("Sports", store.getPlaylists().get(0).name);
    }

    @Test
    public void clearAllEmptiesTheList() {
        PlaylistActivity activity = openPlaylists();
        addUrl(activity, "http://127.0.0.1/a.m3u", "A");
        addUrl(activity, "http://127.0.0.1/b.m3u", "B");
        assertEquals(2, rows(activity));

        shadowOf(activity).clickMenuItem(R.id.action_clear_playlists);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Clear all in the confirmation dialog empties the store and the list, and the empty text
        // switches to the no_playlists message.
        dialog.findViewById(R.id.btnClearAll).performClick();
        idle();
        assertFalse(dialog.isShowing());
        assertEquals(0, rows(activity));
        assertTrue(store.getPlaylists().isEmpty());
        assertEquals(View.VISIBLE, activity.binding.emptyText.getVisibility());
        assertEquals(activity.getString(R.string.no_playlists), activity.binding.emptyText.getText().toString());
    }

    @Test
    public void searchNarrowsTheList() throws InterruptedException {
        PlaylistActivity activity = openPlaylists();
        addUrl(activity, "http://127.0.0.1/news.m3u", "World News");
        addUrl(activity, "http://127.0.0.1/sport.m3u", "UK Sports");
        // The filtering, off the main thread, leaves the shown rows to its publish step.
        new PlaylistFilter(activity.playlistAdapter).performFiltering("sport");
        assertEquals(2, rows(activity));
        // The query runs the filter asynchronously, so the loop waits up to 200 rounds of 10 ms
        // for the single match; "sport" matches "UK Sports" but not "World News".
        activity.searchView.setQuery("sport", false);
        for (int i = 0; i < 200 && rows(activity) != 1; i++) {
            Thread.sleep(10);
            idle();
        }
        assertEquals(1, rows(activity));
        assertEquals("UK Sports", activity.playlistAdapter.filteredItems.get(0).name);
    }

    @Test
    public void tappingAPlaylistMakesItCurrentAndReturns() {
        PlaylistActivity activity = openPlaylists();
        addUrl(activity, "http://127.0.0.1/tv.m3u", "TV");
        // The flag is reset first so the assertion shows that the tap sets it.
        AppState.playlistsChanged = false;
        activity.binding.recyclerView.getChildAt(0).performClick();
        assertTrue(AppState.playlistsChanged);
        // The tapped URL becomes the current M3U path, and since it was added from a URL its saved
        // source address is that same URL; the activity then finishes.
        assertEquals("http://127.0.0.1/tv.m3u", store.getM3uPath(""));
        assertEquals("http://127.0.0.1/tv.m3u", store.loadPlaylistPath(store.getM3uPath("")));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void addFromStorageListsTheChosenFile() throws Exception {
        // A real file at the root of the emulated external storage, which the chooser lists by
        // name.
        File file = new File(Environment.getExternalStorageDirectory(), "local.m3u");
        file.getParentFile().mkdirs();
        try (FileWriter w = new FileWriter(file)) {
            w.write("#EXTM3U\n");
        }
        PlaylistActivity activity = openPlaylists();
        shadowOf(activity).clickMenuItem(R.id.action_storage);
        Dialog chooser = ShadowDialog.getLatestDialog();
        ListView files = findList(chooser.getWindow().getDecorView());
        // The file's position is searched for because the chooser's listing may hold other entries
        // before it.
        int position = 0;
        while (!"local.m3u".equals(files.getAdapter().getItem(position))) {
            position++;
        }
        // Clicking the item picks the file: the chooser closes, one playlist is stored with the
        // absolute path as url, and its source address is "" as for any local file.
        files.performItemClick(null, position, position);
        idle();
        assertFalse(chooser.isShowing());
        assertEquals(1, rows(activity));
        assertEquals(file.getAbsolutePath(), store.getPlaylists().get(0).url);
        assertEquals("", store.loadPlaylistPath(file.getAbsolutePath()));
    }

    @Test
    public void deleteFromTheCardOptionsRemovesIt() {
        PlaylistActivity activity = openPlaylists();
        addUrl(activity, "http://127.0.0.1/old.m3u", "Old");
        addUrl(activity, "http://127.0.0.1/new.m3u", "New");
        // Child 0 is the newer playlist, New, as the selectedUrl check shows; its options icon
        // records the URL the menu then acts on.
        View card = activity.binding.recyclerView.getChildAt(0);
        card.findViewById(R.id.iv_playlist_options).performClick();
        assertEquals("http://127.0.0.1/new.m3u", activity.selectedUrl);
        // The delete item is passed straight to onMenuItemClick rather than through a shown popup;
        // only Old is left.
        activity.onMenuItemClick(new RoboMenuItem(R.id.action_delete_playlist));
        idle();
        assertEquals(1, rows(activity));
        assertEquals(1, store.getPlaylists().size());
        assertEquals("Old", store.getPlaylists().get(0).name);
    }

    @Test
    public void storagePermissionAnswerOpensChooserOrDeniedDialog() {
        PlaylistActivity activity = openPlaylists();
        String[] permissions = {android.Manifest.permission.WRITE_EXTERNAL_STORAGE};
        // A denied storage answer shows an alert titled denied_permission whose positive button
        // opens the app's details page in system settings.
        activity.onRequestPermissionsResult(PlaylistPresenter.REQUEST_STORAGE, permissions,
                new int[]{PackageManager.PERMISSION_DENIED});
        android.app.AlertDialog denied = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(denied.isShowing());
        assertEquals(activity.getString(R.string.denied_permission), shadowOf(denied).getTitle().toString());
        denied.getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        Intent settings = shadowOf(activity).getNextStartedActivity();
        assertEquals(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());

        // A granted answer opens the file chooser as the activity's current dialog.
        activity.onRequestPermissionsResult(PlaylistPresenter.REQUEST_STORAGE, permissions,
                new int[]{PackageManager.PERMISSION_GRANTED});
        assertTrue(activity.currentDialog.isShowing());
    }
}
