/*
 * Robolectric tests that drive the splash screen in a landscape 800x400 dp configuration and check
 * where it routes: the first-start device-type chooser, a stored TV choice, the offline error
 * dialog, the install-source check, and view intents that carry a local playlist or a web link.
 * Most tests go through start(), which builds the activity and drains the main looper so dialogs
 * posted during startup are showing before the test looks for them. Store installation is
 * simulated by setting the installer package before the activity is built. Preferences written
 * through AppPreferences beforehand decide which screen comes next.
 */
package app.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.Manifest;
import android.net.ConnectivityManager;
import android.net.Uri;

import androidx.appcompat.app.AlertDialog;

import com.lanvavo.lite.iptb.R;
import com.lanvavo.lite.iptv.ui.mobile.main.MainActivity;
import com.lanvavo.lite.iptv.ui.mobile.splash.SplashActivity;
import com.lanvavo.lite.iptv.ui.mobile.welcome.WelcomeActivity;
import com.lanvavo.lite.iptv.ui.television.tv_splash.SplashTVActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;

import app.prefs.AppPreferences;
import app.state.AppState;
import app.util.AppUtils;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h400dp-land")
public class SplashActivityTest {

    /**
     * Robolectric's application for the test; its package manager, preferences, connectivity
     * shadow and files dir are what the tests configure.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Sets this package's installer to AppUtils.STORE_PACKAGE. The one test that starts with
     * neither this nor a stored device choice expects the install-info dialog.
     */
    private void installedByStore() {
        app.getPackageManager().setInstallerPackageName(app.getPackageName(), AppUtils.STORE_PACKAGE);
    }

    /**
     * setup() runs the lifecycle up to resume, and idling afterwards runs the work it posted, such
     * as the chooser dialog.
     */
    private SplashActivity start() {
        SplashActivity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        return activity;
    }

    @Test
    public void firstStartAsksDeviceTypeAndStoresThePhoneChoice() {
        installedByStore();
        SplashActivity activity = start();
        // Item 0 of the chooser list is the phone choice, as the stored value 0 asserted below
        // shows.
        AlertDialog chooser = (AlertDialog) ShadowDialog.getLatestDialog();
        chooser.getListView().performItemClick(null, 0, 0);
        // Drains the looper so the confirmation dialog raised by the item click exists before
        // getLatestDialog is called.
        ShadowLooper.idleMainLooper();

        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.btnConfirm).performClick();

        assertEquals(0, new AppPreferences(app).getDeviceChosen());
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(WelcomeActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void storedTvChoiceGoesToTheTvSplash() {
        // No installer is set here, yet the test expects the TV splash as the next activity once
        // the stored choice is 1.
        new AppPreferences(app).setDeviceChosen(1);
        SplashActivity activity = start();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(SplashTVActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void offlineShowsTheInternetErrorDialog() {
        installedByStore();
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network is how the connectivity shadow reports being offline.
        shadowOf(cm).setActiveNetworkInfo(null);
        start();
        // Only checks that the latest dialog holds a btnOk view, the view this test uses to tell
        // it is the internet error dialog.
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.btnOk));
    }

    @Test
    public void notInstalledByTheStoreShowsTheInstallInfo() {
        SplashActivity activity = start();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog.findViewById(R.id.btnYes));
        // While the install dialog is up, no next activity has been started.
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
        // No closes the dialog and the app, without passing the check.
        dialog.findViewById(R.id.btnNo).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(activity.isFinishing());
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void playlistOpenedWithTheAppIsListedOnTheMainScreen() throws Exception {
        // Three entries: two with a group title and one without, each pointing at 127.0.0.1.
        File file = new File(app.getFilesDir(), "opened.m3u");
        try (FileOutputStream out = new FileOutputStream(file)) {
            String logo = " tvg-logo=\"http://127.0.0.1:9/logo.png\"";
            out.write(("#EXTM3U\n#EXTINF:-1" + logo + " group-title=\"News\",One\nhttp://127.0.0.1:9/1.ts\n"
                    + "#EXTINF:-1" + logo + " group-title=\"Sport\",Two\nhttp://127.0.0.1:9/2.ts\n"
                    + "#EXTINF:-1" + logo + ",Three\nhttp://127.0.0.1:9/3.ts\n").getBytes(StandardCharsets.UTF_8));
        }
        AppPreferences preferences = new AppPreferences(app);
        // Phone choice, first launch done and storage permission are set before the view intent is
        // followed through to the main screen.
        preferences.setDeviceChosen(0);
        preferences.setFirstTimeLaunch(false);
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);

        MainActivity main = openWithTheApp(file);
        // Three rows for One, Two and Three, so the entry with no group title is listed too.
        assertEquals(3, main.binding.channelList.getAdapter().getItemCount());

        // A file that is gone by then only says so: the main screen stays.
        file.delete();
        main = openWithTheApp(file);
        // The toast text must equal the try_another string.
        assertTrue(ShadowToast.showedToast(app.getString(R.string.try_another)));
        assertFalse(main.isFinishing());
    }

    @Test
    public void aLinkWithFileInItsAddressIsKeptAsALink() {
        String link = "http://127.0.0.1:9/file.m3u";
        // Built without idling and without an installer; AppState is read right after setup.
        Robolectric.buildActivity(SplashActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse(link))).setup();
        // AppState keeps the full link string, and dataType is 2 for this link.
        assertEquals(link, AppState.intentData);
        assertEquals(2, AppState.dataType);
    }

    /**
     * Follows a view intent by hand: each activity is built from the intent the previous one
     * started, since started activities are only recorded, not launched. The welcome step must
     * forward to MainActivity, and idling lets the main screen finish loading before the test
     * reads its list.
     */
    private MainActivity openWithTheApp(File file) {
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.fromFile(file));
        Intent next = shadowOf(Robolectric.buildActivity(SplashActivity.class, view).setup().get())
                .getNextStartedActivity();
        next = shadowOf(Robolectric.buildActivity(WelcomeActivity.class, next).setup().get())
                .getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        ShadowLooper.idleMainLooper();
        return main;
    }
}
