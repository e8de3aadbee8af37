package app.share.ui;

import android.net.nsd.NsdServiceInfo;

import com.lanvavo.lite.iptv.ui.mobile.share.ShareActivity.DeviceAdapter.NsdResolveListener;

import app.transfer.model.Device;

/**
 * Add Service to Devices list
 */
    public final class ServiceResolvedTask implements Runnable {
        private final NsdResolveListener listener;
        private final NsdServiceInfo serviceInfo;
        private final Device device;

        public ServiceResolvedTask(NsdResolveListener listener, NsdServiceInfo serviceInfo,
                            Device device) {
            this.listener = listener;
            this.serviceInfo = serviceInfo;
            this.device = device;
        }

        @Override
        public void run() {
            // The device is stored before its name is listed, so every name the adapter shows
            // already has an entry in the devices map.
            // A name seen again (re-resolved) is listed once, with its new device.
            listener.adapter.remove(serviceInfo.getServiceName());
            listener.adapter.devices.put(serviceInfo.getServiceName(), device);
            listener.adapter.add(serviceInfo.getServiceName());
        }
}
