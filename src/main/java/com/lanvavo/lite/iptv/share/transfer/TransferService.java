/*
 * Intents drive the service. SET_RECEIVING opens or closes the listening socket, and
 * START_TRANSFER queues a send on the pool. STOP_TRANSFER and REMOVE_TRANSFER act on one transfer
 * by id, and BROADCAST replays every known status. Each transfer takes an id from nextId and a
 * TransferStatus in statuses, and while it runs its socket sits in sockets. Commands arrive on the
 * main thread while the accept loop, senders and receivers run on pool threads, so both maps are
 * touched only under the statuses lock. finish leaves a Failed status as it is, so a late end of a
 * stopped transfer does not overwrite the stop.
 */
package com.lanvavo.lite.iptv.share.transfer;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.net.nsd.NsdManager;
import android.net.nsd.NsdServiceInfo;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Parcel;
import android.util.SparseArray;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import com.lanvavo.lite.iptb.R;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.prefs.AppPreferences;
import app.share.transfer.TransferStatus;
import app.transfer.model.Device;

/**
 * Sends playlist files to another device and receives them from others on the local network.
 * <p>
 * While receiving, the service announces itself over NSD as {@link #SERVICE_TYPE}, named by the
 * DEVICE_NAME setting, on a free TCP port, and saves what arrives into TRANSFER_DIRECTORY.
 * <p>
 * Wire format, one TCP connection per transfer, big-endian ({@link DataOutputStream}):
 * the sender writes its device name (UTF), the file count (int) and the total byte count (long),
 * then for each file its name (UTF), its length (long) and its bytes; the receiver answers one
 * byte, 1, once every file is saved.
 * <p>
 * Every change of a transfer is broadcast to this package as {@link #TRANSFER_UPDATED} with the
 * {@link TransferStatus} in {@link #STATUS}.
 */
public class TransferService extends Service {

    /**
     * Receivers announce themselves under this DNS-SD type in startReceiving.
     */
    public static final String SERVICE_TYPE = "_iptvlite._tcp.";

    /**
     * Actions handled by onStartCommand. START_TRANSFER needs the DEVICE and URLS extras;
     * STOP_TRANSFER and REMOVE_TRANSFER need the TRANSFER id.
     */
    public static final String START_TRANSFER = "com.lanvavo.lite.iptv.START_TRANSFER";
    public static final String STOP_TRANSFER = "com.lanvavo.lite.iptv.STOP_TRANSFER";
    public static final String REMOVE_TRANSFER = "com.lanvavo.lite.iptv.REMOVE_TRANSFER";
    public static final String BROADCAST = "com.lanvavo.lite.iptv.BROADCAST";
    public static final String TRANSFER_UPDATED = "com.lanvavo.lite.iptv.TRANSFER_UPDATED";
    /** Turns receiving on or off as {@link #RECEIVE} says. */
    public static final String SET_RECEIVING = "com.lanvavo.lite.iptv.SET_RECEIVING";
    /**
     * Extra keys: DEVICE holds a parcelable Device, URLS an ArrayList of Uri, TRANSFER an int id,
     * STATUS a TransferStatus snapshot, RECEIVE a boolean.
     */
    public static final String DEVICE = "com.lanvavo.lite.iptv.DEVICE";
    public static final String URLS = "com.lanvavo.lite.iptv.URLS";
    public static final String TRANSFER = "com.lanvavo.lite.iptv.TRANSFER";
    public static final String STATUS = "com.lanvavo.lite.iptv.STATUS";
    public static final String RECEIVE = "com.lanvavo.lite.iptv.RECEIVE";

    /**
     * Notification channel id; notification() creates the channel on Android O and later.
     */
    private static final String CHANNEL = "transfer";
    /**
     * Id of the foreground notification. A received-file notification uses this plus the transfer
     * id, so transfer 1 posts as 2 and never replaces it.
     */
    private static final int NOTIFICATION_RECEIVING = 1;
    /**
     * Milliseconds a send waits for the connection before it fails.
     */
    private static final int CONNECT_TIMEOUT = 10000;

    /**
     * Status of each transfer by id; this map is also the lock that guards both maps and nextId.
     */
    private final SparseArray<TransferStatus> statuses = new SparseArray<>();
    /**
     * Socket of each running transfer, kept so a stop can close it and removed in finish.
     */
    private final SparseArray<Socket> sockets = new SparseArray<>();
    /**
     * Unbounded pool: the accept loop, each send and each received connection each take a thread.
     */
    private final ExecutorService executor = Executors.newCachedThreadPool();
    private Handler handler;
    private AppPreferences settings;
    private NsdManager nsdManager;
    private NsdManager.RegistrationListener registration;
    private ServerSocket serverSocket;
    /**
     * Next transfer id, starting at 1 and incremented under the statuses lock.
     */
    private int nextId = 1;

    /**
     * Start the service and switch receiving on or off as {@code receive} says.
     */
    public static void start(Context context, boolean receive) {
        Intent intent = new Intent(context, TransferService.class).setAction(SET_RECEIVING)
                .putExtra(RECEIVE, receive);
        // Turning receiving on goes through startForegroundService because startReceiving puts the
        // service in the foreground; turning it off needs only a plain start.
        if (receive) {
            ContextCompat.startForegroundService(context, intent);
        } else {
            context.startService(intent);
        }
    }

    /**
     * Called when the receive setting changes, before the new value is stored.
     */
    public static void setEnabled(Context context, boolean enabled) {
        // Only forwards to start; the value is not stored here.
        start(context, enabled);
    }

    /**
     * Switch receiving on or off for the transfer screen's modes.
     */
    public static void setReceiving(Context context, boolean receiving) {
        start(context, receiving);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Broadcasts are posted through this main-thread handler, so pool threads never send them
        // directly.
        handler = new Handler(Looper.getMainLooper());
        settings = new AppPreferences(this);
        nsdManager = (NsdManager) getSystemService(Context.NSD_SERVICE);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent is the system restarting the sticky service; the stored BEHAVIOR_RECEIVE
        // setting then decides whether to receive again.
        String action = intent == null ? SET_RECEIVING : intent.getAction();
        if (SET_RECEIVING.equals(action)) {
            boolean receive = intent == null
                    ? settings.isSettingEnabled(AppPreferences.SettingKey.BEHAVIOR_RECEIVE)
                    : intent.getBooleanExtra(RECEIVE, false);
            if (receive) {
                startReceiving();
            } else {
                stopReceiving();
            }
        } else if (START_TRANSFER.equals(action)) {
            final Device device = intent.getParcelableExtra(DEVICE);
            final ArrayList<Uri> urls = intent.getParcelableArrayListExtra(URLS);
            // The status is created and broadcast on the main thread before the send is queued, so
            // the transfer shows at once and can be stopped before it connects.
            final TransferStatus status = newStatus(device.name);
            executor.execute(new Runnable() {
                @Override
                public void run() {
                    send(status, device, urls);
                }
            });
        } else if (STOP_TRANSFER.equals(action)) {
            // A missing id gives -1, which no status has, since ids start at 1; only a close of a
            // null socket happens.
            cancel(intent.getIntExtra(TRANSFER, -1));
        } else if (REMOVE_TRANSFER.equals(action)) {
            // Forget the transfer first, so that stopping it reports nothing more.
            int id = intent.getIntExtra(TRANSFER, -1);
            synchronized (statuses) {
                statuses.remove(id);
                // Closing the socket makes a running copy fail. Its finish then broadcasts
                // nothing, because broadcast no longer finds this status under its id.
                closeQuietly(sockets.get(id));
            }
        } else if (BROADCAST.equals(action)) {
            synchronized (statuses) {
                for (int i = 0; i < statuses.size(); i++) {
                    // Each status goes out as its own TRANSFER_UPDATED.
                    broadcast(statuses.valueAt(i));
                }
            }
        }
        // START_STICKY makes the system restart the service with a null intent after it is killed,
        // the case handled at the top.
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {
        // Unannounce and close the listening socket, then close every transfer socket so blocked
        // reads and writes fail; shutdownNow then interrupts the pool threads.
        stopReceiving();
        synchronized (statuses) {
            for (int i = 0; i < sockets.size(); i++) {
                closeQuietly(sockets.valueAt(i));
            }
        }
        executor.shutdownNow();
        super.onDestroy();
    }

    /** Open the server socket and announce it; nothing happens when already receiving. */
    private void startReceiving() {
        if (serverSocket != null) {
            return;
        }
        try {
            // Port 0 lets the system pick a free port, read back below for the NSD record.
            serverSocket = new ServerSocket(0);
        } catch (IOException e) {
            // On failure, receiving stays off: no foreground notification and no announcement.
            return;
        }
        startForeground(NOTIFICATION_RECEIVING, notification(getString(R.string.transfer_receiving)));
        // The loop keeps its own reference because stopReceiving nulls the field. Closing the
        // socket makes accept throw, and the isClosed check then ends the loop.
        final ServerSocket server = serverSocket;
        executor.execute(new Runnable() {
            @Override
            public void run() {
                while (!server.isClosed()) {
                    try {
                        // Each connection is read on its own pool thread, so the loop goes back to
                        // accept at once.
                        final Socket socket = server.accept();
                        executor.execute(new Runnable() {
                            @Override
                            public void run() {
                                receive(socket);
                            }
                        });
                    } catch (IOException e) {
                        // The socket was closed: receiving stopped.
                    }
                }
            }
        });
        NsdServiceInfo info = new NsdServiceInfo();
        info.setServiceName(settings.getSettingText(AppPreferences.SettingKey.DEVICE_NAME));
        info.setServiceType(SERVICE_TYPE);
        info.setPort(server.getLocalPort());
        // The callbacks do nothing; the listener is kept only so stopReceiving can unregister with
        // it.
        registration = new NsdManager.RegistrationListener() {
            @Override
            public void onRegistrationFailed(NsdServiceInfo serviceInfo, int errorCode) {
            }

            @Override
            public void onUnregistrationFailed(NsdServiceInfo serviceInfo, int errorCode) {
            }

            @Override
            public void onServiceRegistered(NsdServiceInfo serviceInfo) {
            }

            @Override
            public void onServiceUnregistered(NsdServiceInfo serviceInfo) {
            }
        };
        nsdManager.registerService(info, NsdManager.PROTOCOL_DNS_SD, registration);
    }

    private void stopReceiving() {
        // Each step is undone only if it was done, so a call while not receiving, as from
        // onDestroy, does nothing.
        if (registration != null) {
            nsdManager.unregisterService(registration);
            registration = null;
        }
        if (serverSocket != null) {
            closeQuietly(serverSocket);
            serverSocket = null;
            // Passing true also removes the receiving notification.
            stopForeground(true);
        }
    }

    /** Connect to the device and stream the files, reporting each step. */
    private void send(TransferStatus status, Device device, ArrayList<Uri> urls) {
        // The socket is tracked before connecting, so a STOP_TRANSFER during the connect timeout
        // closes it and connect throws.
        Socket socket = new Socket();
        if (!track(status.id, socket)) {
            return;
        }
        try {
            socket.connect(new InetSocketAddress(device.host, device.port), CONNECT_TIMEOUT);
            // All lengths are measured first because the total goes in the header before any file;
            // for example, files of 3000 and 5000 bytes give a total of 8000, which progress is
            // measured against.
            long[] lengths = new long[urls.size()];
            long total = 0;
            for (int i = 0; i < urls.size(); i++) {
                lengths[i] = length(urls.get(i));
                total += lengths[i];
            }
            status.totalBytes = total;
            status.state = TransferStatus.TransferState.Transferring;
            broadcast(status);
            DataOutputStream out = new DataOutputStream(socket.getOutputStream());
            out.writeUTF(settings.getSettingText(AppPreferences.SettingKey.DEVICE_NAME));
            out.writeInt(urls.size());
            out.writeLong(total);
            byte[] buffer = new byte[8192];
            for (int i = 0; i < urls.size(); i++) {
                Uri uri = urls.get(i);
                // Only the last path segment is sent as the file name.
                out.writeUTF(uri.getLastPathSegment());
                out.writeLong(lengths[i]);
                InputStream in = getContentResolver().openInputStream(uri);
                try {
                    copy(in, out, lengths[i], status, buffer);
                } finally {
                    in.close();
                }
            }
            out.flush();
            // The receiver writes 1 only after saving every file; an end of stream (-1) or any
            // other byte fails the send with transfer_refused.
            if (socket.getInputStream().read() != 1) {
                throw new IOException(getString(R.string.transfer_refused));
            }
            finish(status, null);
        } catch (IOException | RuntimeException e) {
            finish(status, e);
        }
    }

    /** Read one incoming transfer from the socket into the transfer directory. */
    private void receive(Socket socket) {
        // The status is first named by the peer's address, then renamed to the sender's device
        // name once the header is read.
        TransferStatus status = newStatus(socket.getInetAddress().getHostAddress());
        if (!track(status.id, socket)) {
            return;
        }
        // Declared outside the try so the notification below can use the count read inside it.
        int count = 0;
        try {
            DataInputStream in = new DataInputStream(socket.getInputStream());
            status.device = in.readUTF();
            count = in.readInt();
            status.totalBytes = in.readLong();
            status.state = TransferStatus.TransferState.Transferring;
            broadcast(status);
            File directory = new File(settings.getSettingText(AppPreferences.SettingKey.TRANSFER_DIRECTORY));
            directory.mkdirs();
            boolean overwrite = settings.isSettingEnabled(AppPreferences.SettingKey.BEHAVIOR_OVERWRITE);
            byte[] buffer = new byte[8192];
            for (int i = 0; i < count; i++) {
                // getName keeps only the last part of the sent name, so dir/a.m3u is saved as
                // a.m3u in the directory.
                String name = new File(in.readUTF()).getName();
                long length = in.readLong();
                // With BEHAVIOR_OVERWRITE off, an existing file is kept and freeFile picks a
                // numbered name.
                File file = overwrite ? new File(directory, name) : freeFile(directory, name);
                OutputStream out = new FileOutputStream(file);
                try {
                    copy(in, out, length, status, buffer);
                } finally {
                    out.close();
                }
            }
            // This single byte is what send waits for after its last file.
            socket.getOutputStream().write(1);
            socket.getOutputStream().flush();
            finish(status, null);
        } catch (IOException | RuntimeException e) {
            finish(status, e);
        }
        // Only after success, and only with TRANSFER_NOTIFICATION on, a separate notification
        // names the file count and the sender.
        if (status.state == TransferStatus.TransferState.Succeeded
                && settings.isSettingEnabled(AppPreferences.SettingKey.TRANSFER_NOTIFICATION)) {
            NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            manager.notify(NOTIFICATION_RECEIVING + status.id, notification(getResources()
                    .getQuantityString(R.plurals.transfer_received, count, count, status.device)));
        }
    }

    /** The file to write {@code name} into without replacing one: "a.m3u", "a (1).m3u"... */
    private static File freeFile(File directory, String name) {
        // For a.m3u with a.m3u and a (1).m3u present: base is a, extension .m3u, n=1 is taken, so
        // n=2 gives a (2).m3u. A name whose only dot is at index 0, like .m3u, is all base and
        // gives .m3u (1).
        File file = new File(directory, name);
        int dot = name.lastIndexOf('.');
        String base = dot > 0 ? name.substring(0, dot) : name;
        String extension = dot > 0 ? name.substring(dot) : "";
        for (int n = 1; file.exists(); n++) {
            file = new File(directory, base + " (" + n + ")" + extension);
        }
        return file;
    }

    private void copy(InputStream in, OutputStream out, long length, TransferStatus status,
                      byte[] buffer) throws IOException {
        while (length > 0) {
            // Reads at most the buffer size or the bytes left, so a read never takes bytes of the
            // next file from the shared stream.
            int read = in.read(buffer, 0, (int) Math.min(buffer.length, length));
            if (read < 0) {
                throw new IOException(getString(R.string.transfer_interrupted));
            }
            out.write(buffer, 0, read);
            length -= read;
            status.transferredBytes += read;
            // This is the percent of the whole transfer, not of this file. Multiplying before
            // dividing keeps the fraction: 2000 of 8000 bytes gives 200000 / 8000 = 25. A
            // broadcast goes out only when the whole percent changes.
            int progress = status.totalBytes > 0 ? (int) (100 * status.transferredBytes / status.totalBytes) : 0;
            if (progress != status.progress) {
                status.progress = progress;
                broadcast(status);
            }
        }
    }

    private long length(Uri uri) throws IOException {
        // file: URIs are measured on disk; any other URI asks the content resolver for the length
        // of its descriptor.
        if ("file".equals(uri.getScheme())) {
            return new File(uri.getPath()).length();
        }
        android.content.res.AssetFileDescriptor descriptor =
                getContentResolver().openAssetFileDescriptor(uri, "r");
        try {
            return descriptor.getLength();
        } finally {
            descriptor.close();
        }
    }

    private TransferStatus newStatus(String device) {
        TransferStatus status;
        synchronized (statuses) {
            // The id is taken and the status stored under the lock, so two threads never get the
            // same id.
            status = new TransferStatus(nextId++, device);
            statuses.put(status.id, status);
        }
        broadcast(status);
        return status;
    }

    /** Keep the socket so that STOP_TRANSFER can close it; false when already stopped. */
    private boolean track(int id, Socket socket) {
        synchronized (statuses) {
            // This runs under the same lock as cancel, so a stop either happens first and is seen
            // here, or finds this socket in sockets and closes it.
            if (statuses.get(id) == null || statuses.get(id).state == TransferStatus.TransferState.Failed) {
                closeQuietly(socket);
                return false;
            }
            sockets.put(id, socket);
            return true;
        }
    }

    private void cancel(int id) {
        synchronized (statuses) {
            TransferStatus status = statuses.get(id);
            // Only a status whose state comes before Failed in the enum's declaration order is
            // marked stopped and reported; the socket is closed either way.
            if (status != null && status.state.ordinal() < TransferStatus.TransferState.Failed.ordinal()) {
                status.error = getString(R.string.transfer_stopped);
                status.state = TransferStatus.TransferState.Failed;
                broadcast(status);
            }
            closeQuietly(sockets.get(id));
        }
    }

    private void finish(TransferStatus status, Exception error) {
        synchronized (statuses) {
            // The socket is closed and dropped in every outcome, so a later STOP_TRANSFER finds
            // nothing to close.
            closeQuietly(sockets.get(status.id));
            sockets.remove(status.id);
            // A status already Failed, as after cancel, keeps its error and is not broadcast
            // again.
            if (status.state == TransferStatus.TransferState.Failed) {
                return;
            }
            if (error == null) {
                status.progress = 100;
                status.state = TransferStatus.TransferState.Succeeded;
            } else {
                // The exception's message, or its toString when it has none, becomes the shown
                // error.
                status.error = error.getMessage() != null ? error.getMessage() : error.toString();
                status.state = TransferStatus.TransferState.Failed;
            }
        }
        broadcast(status);
    }

    /** Send a copy of the status, taken now, to this package's receivers, unless it was removed. */
    private void broadcast(TransferStatus status) {
        Parcel parcel = Parcel.obtain();
        synchronized (statuses) {
            // The identity check drops statuses no longer stored, as after REMOVE_TRANSFER. The
            // parcel round trip makes the copy, so later changes from pool threads do not reach
            // it.
            if (statuses.get(status.id) != status) {
                parcel.recycle();
                return;
            }
            status.writeToParcel(parcel, 0);
        }
        parcel.setDataPosition(0);
        final TransferStatus copy = TransferStatus.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        // sendBroadcast runs on the main thread through the handler; setPackage limits delivery to
        // this app's receivers.
        handler.post(new Runnable() {
            @Override
            public void run() {
                sendBroadcast(new Intent(TRANSFER_UPDATED).setPackage(getPackageName())
                        .putExtra(STATUS, copy));
            }
        });
    }

    private Notification notification(String text) {
        NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        // Channels exist only from Android O on; creating one again with the same id is allowed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL,
                    getString(R.string.transfer_channel), NotificationManager.IMPORTANCE_DEFAULT));
        }
        return new NotificationCompat.Builder(this, CHANNEL)
                .setSmallIcon(R.drawable.ic_action_receive)
                .setContentTitle(getString(R.string.app_name))
                .setContentText(text)
                .build();
    }

    private static void closeQuietly(java.io.Closeable closeable) {
        try {
            // Null is accepted because sockets.get returns null for an unknown id.
            if (closeable != null) {
                closeable.close();
            }
        } catch (IOException e) {
            // Already closed.
        }
    }
}
