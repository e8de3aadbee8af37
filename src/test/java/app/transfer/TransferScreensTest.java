package app.transfer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.net.nsd.NsdManager;
import android.net.nsd.NsdServiceInfo;
import android.os.Environment;
import android.os.Looper;
import android.preference.CheckBoxPreference;
import android.preference.PreferenceFragment;
import android.preference.PreferenceManager;
import android.util.TypedValue;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanvavo.lite.iptb.R;
import com.lanvavo.lite.iptv.ThisApp;
import com.lanvavo.lite.iptv.share.transfer.TransferService;
import com.lanvavo.lite.iptv.share.ui.settings.SettingsActivity;
import com.lanvavo.lite.iptv.ui.mobile.explorer.ExplorerActivity;
import com.lanvavo.lite.iptv.ui.mobile.share.ShareActivity;
import com.lanvavo.lite.iptv.ui.mobile.transfer.TransferActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;

import java.io.File;
import java.net.InetAddress;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;

import app.share.transfer.TransferStatus;
import app.state.AppState;
import explorer.ExplorerFragment;

/** The transfer screen, settings, explorer and share screens, driven through their views. */
@RunWith(RobolectricTestRunner.class)
public class TransferScreensTest {

    /**
     * Shared by every test; the first test casts it to ThisApp to reach the app's store.
     */
    final Application app = RuntimeEnvironment.getApplication();

    /**
     * Runs everything queued on the main looper, so broadcasts are delivered and posted UI changes
     * are applied before assertions.
     */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Linear scan with equals, returning the first match; for items [Sub, a.m3u, b.m3u] and a.m3u
     * it returns 1, the position performItemClick needs. A missing item fails the test with its
     * text instead of clicking an invalid position.
     */
    static int position(ListAdapter adapter, Object item) {
        for (int i = 0; i < adapter.getCount(); i++) {
            if (adapter.getItem(i).equals(item)) {
                return i;
            }
        }
        throw new AssertionError(item + " not listed");
    }

    @Test
    public void transferScreenListsStatusesAndSwitchesMode() {
        ((ThisApp) app).appComponent.getStore().setFirstTimeLaunch(false);
        TransferActivity activity = Robolectric.buildActivity(TransferActivity.class).setup().get();
        // Starting the screen queues a BROADCAST start of the service. Reading it here keeps the
        // queue lined up for the stop and mode intents checked later.
        assertEquals(TransferService.BROADCAST, shadowOf(app).getNextStartedService().getAction());

        // Id 7 is checked again on the stop intent below.
        TransferStatus status = new TransferStatus(7, "Kitchen tablet");
        status.state = TransferStatus.TransferState.Transferring;
        status.progress = 40;
        // Scoped to this app's package; the screen receives it only once idle() runs.
        app.sendBroadcast(new Intent(TransferService.TRANSFER_UPDATED).setPackage(app.getPackageName())
                .putExtra(TransferService.STATUS, status));
        idle();
        RecyclerView list = activity.transferFragment.transferList;
        // A RecyclerView creates its rows only after measure and layout, so without these two
        // calls getChildAt(0) would be null. The exact 480x800 size gives room for both rows.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        assertEquals(View.VISIBLE, list.getVisibility());
        View row = list.getChildAt(0);
        assertEquals("Kitchen tablet", ((TextView) row.findViewById(R.id.transfer_device)).getText().toString());
        // The state text is the transferring string formatted with the progress, 40.
        assertEquals(app.getString(R.string.adapter_transfer_transferring, 40),
                ((TextView) row.findViewById(R.id.transfer_state)).getText().toString());

        // The row's stop button asks the service to stop that transfer.
        row.findViewById(R.id.transfer_action).performClick();
        Intent stop = shadowOf(app).getNextStartedService();
        assertEquals(TransferService.STOP_TRANSFER, stop.getAction());
        // The default of -1 makes a missing extra fail rather than match.
        assertEquals(7, stop.getIntExtra(TransferService.TRANSFER, -1));

        // A status for a lower id is inserted above it, where the list keeps it.
        TransferStatus earlier = new TransferStatus(3, "Hall TV");
        earlier.state = TransferStatus.TransferState.Transferring;
        app.sendBroadcast(new Intent(TransferService.TRANSFER_UPDATED).setPackage(app.getPackageName())
                .putExtra(TransferService.STATUS, earlier));
        idle();
        // A fresh layout rebinds the rows, so row 0 now shows id 3, placed above id 7.
        list.layout(0, 0, 480, 800);
        assertEquals("Hall TV", ((TextView) list.getChildAt(0).findViewById(R.id.transfer_device)).getText().toString());

        shadowOf(activity).clickMenuItem(R.id.action_send);
        assertTrue(AppState.sendMode);
        assertEquals(View.VISIBLE, activity.binding.fab.getVisibility());
        // Send mode sends RECEIVE false; the default of true makes a missing extra fail.
        assertFalse(shadowOf(app).getNextStartedService().getBooleanExtra(TransferService.RECEIVE, true));

        shadowOf(activity).clickMenuItem(R.id.action_receive);
        assertFalse(AppState.sendMode);
        assertEquals(View.GONE, activity.binding.fab.getVisibility());
        // Receive mode sends RECEIVE true, with the opposite default for the same reason.
        assertTrue(shadowOf(app).getNextStartedService().getBooleanExtra(TransferService.RECEIVE, false));
    }

    @Test
    public void settingsReceiveToggleAndDarkThemeAreStoredAndApplied() {
        ActivityController<SettingsActivity> controller = Robolectric.buildActivity(SettingsActivity.class).setup();
        // The settings are a framework PreferenceFragment in android.R.id.content, whose ListView
        // rows are the preferences.
        PreferenceFragment fragment = (PreferenceFragment) controller.get().getFragmentManager()
                .findFragmentById(android.R.id.content);
        ListView list = fragment.getView().findViewById(android.R.id.list);

        CheckBoxPreference receive = (CheckBoxPreference) fragment.findPreference("BEHAVIOR_RECEIVE");
        // Clicking the row flips the checkbox. The stored value ends false, and the change is also
        // sent to the service as RECEIVE false.
        list.performItemClick(null, position(list.getAdapter(), receive), 0);
        assertFalse(PreferenceManager.getDefaultSharedPreferences(app).getBoolean("BEHAVIOR_RECEIVE", true));
        Intent toggle = shadowOf(app).getNextStartedService();
        assertFalse(toggle.getBooleanExtra(TransferService.RECEIVE, true));

        CheckBoxPreference dark = (CheckBoxPreference) fragment.findPreference("UI_DARK");
        list.performItemClick(null, position(list.getAdapter(), dark), 0);
        // Lets the theme change apply before the theme is resolved.
        idle();
        assertTrue(PreferenceManager.getDefaultSharedPreferences(app).getBoolean("UI_DARK", false));
        TypedValue light = new TypedValue();
        controller.get().getTheme().resolveAttribute(R.attr.isLightTheme, light, true);
        // 0 means the activity's theme no longer resolves as light.
        assertEquals(0, light.data);
    }

    @Test
    public void explorerOpensFoldersAndHandsChosenFilesToShare() throws Exception {
        // A subfolder, two playlists written in reverse name order, and a text file.
        File folder = new File(Environment.getExternalStorageDirectory(), "Playlists");
        new File(folder, "Sub").mkdirs();
        for (String name : Arrays.asList("b.m3u", "a.m3u", "notes.txt")) {
            Files.write(new File(folder, name).toPath(), "#EXTM3U".getBytes());
        }
        ExplorerActivity activity = Robolectric.buildActivity(ExplorerActivity.class).setup().get();
        ExplorerFragment root = (ExplorerFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.explorer_content);
        // Clicking the folder replaces the fragment in explorer_content; idling commits that
        // change before the new fragment is fetched.
        root.getListView().performItemClick(null, position(root.adapter, folder), 0);
        idle();

        ExplorerFragment opened = (ExplorerFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.explorer_content);
        // The subfolder comes first, then the playlists in name order; notes.txt is absent, and
        // the count of 3 shows nothing else is listed.
        assertEquals(Arrays.asList(new File(folder, "Sub"), new File(folder, "a.m3u"), new File(folder, "b.m3u")),
                Arrays.asList(opened.adapter.getItem(0), opened.adapter.getItem(1), opened.adapter.getItem(2)));
        assertEquals(3, opened.adapter.getCount());

        // A second long press adds to the running selection.
        opened.getListView().getOnItemLongClickListener().onItemLongClick(opened.getListView(), null, 1, 1);
        opened.getListView().getOnItemLongClickListener().onItemLongClick(opened.getListView(), null, 2, 2);
        // Fires the transfer action as the action mode's menu would.
        opened.onActionItemClicked(opened.actionMode, opened.actionMode.getMenu().findItem(R.id.action_transfer));
        Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals(ShareActivity.class.getName(), share.getComponent().getClassName());
        // The file Uris arrive in selection order.
        assertEquals(Arrays.asList(Uri.fromFile(new File(folder, "a.m3u")), Uri.fromFile(new File(folder, "b.m3u"))),
                share.getParcelableArrayListExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void shareListsTheReceiverFoundOnTheNetworkAndSendsToIt() throws Exception {
        File inbox = new File(app.getFilesDir(), "inbox");
        // Name and folder are set before the receiver is built, so it announces as Bedroom TV and
        // writes into inbox.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("DEVICE_NAME", "Bedroom TV")
                .putString("TRANSFER_DIRECTORY", inbox.getPath()).commit();
        // This only queues a start intent; the receiver is built from it and started by hand.
        TransferService.setReceiving(app, true);
        ServiceController<TransferService> receiver = Robolectric.buildService(TransferService.class,
                shadowOf(app).getNextStartedService()).create().startCommand(0, 1);
        ServiceController<TransferService> sender = null;
        try {
            File playlist = new File(app.getFilesDir(), "movies.m3u");
            Files.write(playlist.toPath(), "#EXTM3U\nmovies".getBytes());
            ArrayList<Uri> urls = new ArrayList<>(Arrays.asList(Uri.fromFile(playlist)));
            ShareActivity activity = Robolectric.buildActivity(ShareActivity.class,
                    new Intent(app, ShareActivity.class).putParcelableArrayListExtra(Intent.EXTRA_STREAM, urls))
                    .setup().get();

            // The network's part: the receiver's announcement reaches the share screen's discovery.
            NsdManager nsd = (NsdManager) app.getSystemService(Context.NSD_SERVICE);
            // Name plus type is the key the NSD shadow uses to find the receiver's registration
            // and, below, the share screen's resolve request.
            NsdServiceInfo key = new NsdServiceInfo();
            key.setServiceName("Bedroom TV");
            key.setServiceType(TransferService.SERVICE_TYPE);
            NsdServiceInfo announced = shadowOf(nsd).getRegisteredServiceInfo(shadowOf(nsd).getRegistrationListener(key));
            shadowOf(nsd).getDiscoveryListeners(TransferService.SERVICE_TYPE).get(0).onServiceFound(announced);
            announced.setHost(InetAddress.getByName("127.0.0.1"));
            shadowOf(nsd).getResolveListeners(key).get(0).onServiceResolved(announced);
            idle();
            // The device list shows the receiver by its announced name.
            assertEquals("Bedroom TV", activity.deviceAdapter.getItem(0));

            ListView devices = activity.findViewById(R.id.share_devices);
            // Choosing the device finishes the share screen and queues the sender's start intent,
            // which is built by hand next.
            devices.performItemClick(null, 0, 0);
            assertTrue(activity.isFinishing());
            sender = Robolectric.buildService(TransferService.class, shadowOf(app).getNextStartedService())
                    .create().startCommand(0, 1);
            File received = new File(inbox, "movies.m3u");
            // Waits, up to the ten seconds waitFor allows, until the received file is as long as
            // the sent one.
            TransferServiceTest.waitFor(() -> received.exists() && received.length() == playlist.length());
        } finally {
            // Runs even when an assertion fails, so both services are destroyed before the next
            // test.
            receiver.destroy();
            if (sender != null) {
                sender.destroy();
            }
        }
    }
}
