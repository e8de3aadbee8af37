package app.transfer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.net.nsd.NsdManager;
import android.net.nsd.NsdServiceInfo;
import android.os.Looper;
import android.preference.PreferenceManager;

import com.lanvavo.lite.iptv.share.transfer.TransferService;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.io.File;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import app.share.transfer.TransferStatus;
import app.transfer.model.Device;

/** TransferService between two instances (or a test socket) on 127.0.0.1. */
@RunWith(RobolectricTestRunner.class)
public class TransferServiceTest {

    /**
     * A fresh folder for each test, holding the sent files and the inbox.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Used as the receiver's DEVICE_NAME, as the NSD service name for finding its registration,
     * and as the name on the Device the sender targets.
     */
    static final String RECEIVER_NAME = "Living room TV";

    /**
     * Appended in delivery order as idling delivers broadcasts; the sender's and the receiver's
     * reports both land here.
     */
    final List<TransferStatus> statuses = new ArrayList<>();
    /**
     * Every service built by run(), for tearDown to destroy.
     */
    final List<ServiceController<TransferService>> services = new ArrayList<>();
    File inbox;
    Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        inbox = new File(tmp.getRoot(), "inbox");
        // commit() writes synchronously, so the values are in place before any service reads them.
        PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putString("TRANSFER_DIRECTORY", inbox.getPath())
                .putString("DEVICE_NAME", RECEIVER_NAME).commit();
        app.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                statuses.add(intent.<TransferStatus>getParcelableExtra(TransferService.STATUS));
            }
        }, new IntentFilter(TransferService.TRANSFER_UPDATED), Context.RECEIVER_NOT_EXPORTED);
    }

    @After
    public void tearDown() {
        for (ServiceController<TransferService> service : services) {
            // Destroys each service built during the test, including after a failed assertion.
            service.destroy();
        }
    }

    /** Run the service with this intent, as the system does for startService. */
    ServiceController<TransferService> run(Intent intent) {
        // Creates the service, then delivers the intent to onStartCommand with flags 0 and start
        // id 1.
        ServiceController<TransferService> service =
                Robolectric.buildService(TransferService.class, intent).create().startCommand(0, 1);
        services.add(service);
        return service;
    }

    /** Start receiving and return the port it announced over NSD. */
    int startReceiver() {
        // Enabling only queues a start intent; run() consumes it and starts the receiver. The port
        // is then read from what the receiver registered with NSD under its name and type.
        TransferService.setEnabled(app, true);
        run(shadowOf(app).getNextStartedService());
        NsdServiceInfo key = new NsdServiceInfo();
        key.setServiceName(RECEIVER_NAME);
        key.setServiceType(TransferService.SERVICE_TYPE);
        NsdManager nsd = (NsdManager) app.getSystemService(Context.NSD_SERVICE);
        NsdManager.RegistrationListener registration = shadowOf(nsd).getRegistrationListener(key);
        return shadowOf(nsd).getRegisteredServiceInfo(registration).getPort();
    }

    /**
     * Polls for up to 10 seconds, idling the main looper each round so status broadcasts are
     * delivered, and sleeping 20 ms between checks. The deadline is checked only after a false
     * result, so a condition that holds on the last round still passes.
     */
    static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(20);
        }
    }

    Intent send(int port, File... files) {
        ArrayList<Uri> urls = new ArrayList<>();
        for (File file : files) {
            urls.add(Uri.fromFile(file));
        }
        return new Intent(app, TransferService.class).setAction(TransferService.START_TRANSFER)
                .putExtra(TransferService.DEVICE, new Device(RECEIVER_NAME, "127.0.0.1", port))
                .putParcelableArrayListExtra(TransferService.URLS, urls);
    }

    /**
     * Writes UTF-8 text into the temporary folder, replacing any earlier file of that name, which
     * is how later sends get new content under the same name.
     */
    File file(String name, String text) throws Exception {
        File file = new File(tmp.getRoot(), name);
        Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
        return file;
    }

    static String read(File file) throws Exception {
        return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
    }

    /**
     * Counts across all collected statuses, so repeated reports of one state each count.
     */
    int count(TransferStatus.TransferState state) {
        int n = 0;
        for (TransferStatus status : statuses) {
            n += status.state == state ? 1 : 0;
        }
        return n;
    }

    @Test
    public void sendsTwoFilesToTheReceivingService() throws Exception {
        int port = startReceiver();
        run(send(port, file("news.m3u", "#EXTM3U\nnews"), file("sport.m3u", "#EXTM3U\nsport")));

        // Both ends report success: the sender and the receiver.
        waitFor(() -> count(TransferStatus.TransferState.Succeeded) == 2);
        assertEquals("#EXTM3U\nnews", read(new File(inbox, "news.m3u")));
        assertEquals("#EXTM3U\nsport", read(new File(inbox, "sport.m3u")));
        // The last status delivered, whichever end sent it, shows 100 percent with every byte
        // transferred.
        TransferStatus last = statuses.get(statuses.size() - 1);
        assertEquals(100, last.progress);
        assertEquals(last.totalBytes, last.transferredBytes);
    }

    @Test
    public void overwriteSettingDecidesWhetherAFileIsReplaced() throws Exception {
        int port = startReceiver();
        run(send(port, file("news.m3u", "first")));
        // Each send adds two Succeeded reports, one per end, so the running totals are 2, 4 and 6.
        waitFor(() -> count(TransferStatus.TransferState.Succeeded) == 2);

        run(send(port, file("news.m3u", "second")));
        waitFor(() -> count(TransferStatus.TransferState.Succeeded) == 4);
        assertEquals("first", read(new File(inbox, "news.m3u")));
        // Without overwrite, a clashing name gets " (1)" before the extension and the existing
        // file keeps its content.
        assertEquals("second", read(new File(inbox, "news (1).m3u")));

        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("BEHAVIOR_OVERWRITE", true).commit();
        run(send(port, file("news.m3u", "third")));
        waitFor(() -> count(TransferStatus.TransferState.Succeeded) == 6);
        assertEquals("third", read(new File(inbox, "news.m3u")));
        // Only news.m3u and news (1).m3u are in the inbox: the overwrite replaced the file rather
        // than adding a third.
        assertEquals(2, inbox.list().length);
    }

    @Test
    public void bootStartsReceivingOnlyWhenTheSettingIsOn() {
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("BEHAVIOR_RECEIVE", false).commit();
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        // Idling delivers the boot broadcast; with receiving off, no service start is queued.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(null, shadowOf(app).getNextStartedService());

        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("BEHAVIOR_RECEIVE", true).commit();
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        shadowOf(Looper.getMainLooper()).idle();
        Intent start = shadowOf(app).getNextStartedService();
        assertEquals(TransferService.class.getName(), start.getComponent().getClassName());
        // The start intent the boot broadcast produces asks the service to receive.
        assertTrue(start.getBooleanExtra(TransferService.RECEIVE, false));
    }

    @Test
    public void stopTransferFailsARunningTransfer() throws Exception {
        // A receiver that takes the connection and never confirms.
        try (ServerSocket silent = new ServerSocket(0)) {
            ServiceController<TransferService> sender = run(send(silent.getLocalPort(), file("news.m3u", "#EXTM3U")));
            // accept() blocks until the sender connects; the socket then stays open without a
            // reply.
            try (Socket accepted = silent.accept()) {
                waitFor(() -> count(TransferStatus.TransferState.Transferring) > 0);
                // The first status is the sender's, the only transfer in this test.
                int id = statuses.get(0).id;
                // Start id 2 delivers the stop to the same running service instance.
                sender.withIntent(new Intent(app, TransferService.class).setAction(TransferService.STOP_TRANSFER)
                        .putExtra(TransferService.TRANSFER, id)).startCommand(0, 2);
                waitFor(() -> count(TransferStatus.TransferState.Failed) == 1);
            }
        }
        // The stopped transfer never reports success.
        assertEquals(0, count(TransferStatus.TransferState.Succeeded));
    }
}
