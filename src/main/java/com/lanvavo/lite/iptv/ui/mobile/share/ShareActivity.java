/*
 * Looks for receivers that advertise TransferService.SERVICE_TYPE over DNS-SD while the screen is
 * started, and shows each one by its service name. Discovery begins in onStart and ends in onStop,
 * both using the one DiscoveryListener built in onCreate, so that listener must exist before the
 * first onStart. Each found service is resolved to a host and port on NsdManager's callback
 * thread. The adding and removing of list entries is then posted to the UI thread. Tapping a row
 * hands the shared URIs to DeviceSelectListener.
 */
package com.lanvavo.lite.iptv.ui.mobile.share;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.net.nsd.NsdManager;
import android.net.nsd.NsdServiceInfo;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.google.android.material.appbar.AppBarLayout;
import com.lanvavo.lite.iptb.R;
import com.lanvavo.lite.iptv.share.transfer.TransferService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import app.base.mvp.BaseMvpActivity;
import app.layout.ListToolbarBinding;
import app.prefs.AppPreferences;
import app.share.ui.DeviceSelectListener;
import app.share.ui.ServiceResolvedTask;
import app.share.ui.SharePresenterImpl;
import app.share.ui.ShareView;
import app.theme.di.component.DaggerActivityComponent;
import app.transfer.model.Device;

/**
 * Lists the receiving devices found on the local network; a tap sends the files given in
 * {@link Intent#EXTRA_STREAM} to that device through {@link TransferService}.
 */
public class ShareActivity extends BaseMvpActivity implements ShareView {

    public SharePresenterImpl<ShareView> presenter;
    public ListToolbarBinding binding;
    public DeviceAdapter deviceAdapter;
    public NsdManager nsdManager;
    public DiscoveryListener discoveryListener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme is set before the layout is inflated, so the inflated views take the light or
        // dark style that the preferences choose.
        setTheme(new AppPreferences(this).selectTheme(R.style.LightTheme_NoActionBar, R.style.DarkTheme_NoActionBar));
        View view = getLayoutInflater().inflate(R.layout.activity_share, null, false);
        binding = new ListToolbarBinding((RelativeLayout) view, (AppBarLayout) view.findViewById(R.id.ab_share),
                (ProgressBar) view.findViewById(R.id.share_loading), (TextView) view.findViewById(R.id.share_loading_text),
                (ListView) view.findViewById(R.id.share_devices), (Toolbar) view.findViewById(R.id.tb_share));
        setContentView(binding.root);
        // The presenter is built on the app component's store and attached to this view before any
        // list or discovery work begins.
        presenter = new SharePresenterImpl<>(((DaggerActivityComponent) activityComponent).appComponent.getStore());
        presenter.attachView(this);
        setSupportActionBar(binding.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // This is null when the intent carries no EXTRA_STREAM, and it is passed on unchanged to
        // the click listener.
        ArrayList<Uri> urls = getIntent().getParcelableArrayListExtra(Intent.EXTRA_STREAM);
        deviceAdapter = new DeviceAdapter(this);
        binding.listView.setAdapter(deviceAdapter);
        binding.listView.setOnItemClickListener(new DeviceSelectListener(this, urls));
        nsdManager = (NsdManager) getSystemService(Context.NSD_SERVICE);
        // One listener object serves both discoverServices and stopServiceDiscovery, because
        // NsdManager stops discovery by the listener that started it.
        discoveryListener = new DiscoveryListener(deviceAdapter);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Discovery restarts each time the screen becomes visible, so devices that appeared while
        // it was hidden are found again.
        nsdManager.discoverServices(TransferService.SERVICE_TYPE, NsdManager.PROTOCOL_DNS_SD, discoveryListener);
    }

    @Override
    public void onStop() {
        // Discovery stops before the activity stops, which frees the listener for the next
        // onStart.
        nsdManager.stopServiceDiscovery(discoveryListener);
        super.onStop();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // This is the up arrow enabled in onCreate, and it simply closes the screen.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * The names of the devices found, each with its {@link Device} in {@link #devices}.
     */
    public static class DeviceAdapter extends ArrayAdapter<String> {

        public final ShareActivity activity;
        /**
         * Keyed by service name, which is also the string shown in the list, so one name removes
         * both the Device and its row.
         */
        public Map<String, Device> devices = new HashMap<>();

        public DeviceAdapter(ShareActivity activity) {
            // Each name is shown as a single line of text.
            super(activity, android.R.layout.simple_list_item_1);
            this.activity = activity;
        }

        /**
         * Turns a resolved service into a {@link Device} and lists it on the UI thread.
         */
        public static class NsdResolveListener implements NsdManager.ResolveListener {

            public final DeviceAdapter adapter;

            public NsdResolveListener(DeviceAdapter adapter) {
                this.adapter = adapter;
            }

            @Override
            public void onResolveFailed(NsdServiceInfo serviceInfo, int errorCode) {
            }

            @Override
            public void onServiceResolved(NsdServiceInfo serviceInfo) {
                // The host and port exist only after resolution, and the Device is built here off
                // the UI thread.
                Device device = new Device(serviceInfo.getServiceName(),
                        serviceInfo.getHost().getHostAddress(), serviceInfo.getPort());
                // The list change is posted to the UI thread because an ArrayAdapter bound to a
                // ListView must be changed there.
                adapter.activity.runOnUiThread(new ServiceResolvedTask(this, serviceInfo, device));
            }
        }
    }

    /**
     * Resolves each receiving device that appears and drops those that leave.
     */
    public class DiscoveryListener implements NsdManager.DiscoveryListener {

        public final DeviceAdapter adapter;

        public DiscoveryListener(DeviceAdapter adapter) {
            this.adapter = adapter;
        }

        @Override
        public void onServiceFound(NsdServiceInfo serviceInfo) {
            // Each found service gets its own resolve listener, since NsdManager does not accept a
            // listener that is already in use.
            nsdManager.resolveService(serviceInfo, new DeviceAdapter.NsdResolveListener(adapter));
        }

        @Override
        public void onServiceLost(final NsdServiceInfo serviceInfo) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // A row is removed only when the map held that name, so a lost service that
                    // never resolved leaves the list as it is.
                    if (adapter.devices.remove(serviceInfo.getServiceName()) != null) {
                        adapter.remove(serviceInfo.getServiceName());
                    }
                }
            });
        }

        @Override
        public void onDiscoveryStarted(String serviceType) {
        }

        @Override
        public void onDiscoveryStopped(String serviceType) {
        }

        /**
         * If discovery fails to start, nothing is reported, and the list stays empty.
         */
        @Override
        public void onStartDiscoveryFailed(String serviceType, int errorCode) {
        }

        @Override
        public void onStopDiscoveryFailed(String serviceType, int errorCode) {
        }
    }
}
