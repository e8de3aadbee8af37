/*
 * Handles a tap in the device list by starting a transfer and closing the picker. The tapped row's
 * adapter item is a service name, used as the key into the adapter's devices map. That device and
 * the URL list go to TransferService as extras of a START_TRANSFER intent, and the activity then
 * finishes with RESULT_OK.
 */
package app.share.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.lanvavo.lite.iptv.share.transfer.TransferService;
import com.lanvavo.lite.iptv.ui.mobile.share.ShareActivity;

import app.transfer.model.Device;

import java.util.ArrayList;

// Start the transfer to the selected device
public final class DeviceSelectListener implements AdapterView.OnItemClickListener{

    private final ShareActivity activity;
    /**
     * Handed unchanged to putParcelableArrayListExtra, so its items must be Parcelable.
     */
    private final ArrayList urls;

    public DeviceSelectListener(ShareActivity activity, ArrayList urls) {
        this.activity = activity;
        this.urls = urls;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The name at this position keys the devices map that ServiceResolvedTask fills before
        // listing the name.
        Device device = activity.deviceAdapter.devices.get(
                (activity.deviceAdapter.getItem(position)));
        // Pass the device and the URLs to the service as extras
        Intent shareIntent = new Intent(activity, TransferService.class);
        shareIntent.setAction("com.lanvavo.lite.iptv.START_TRANSFER");
        shareIntent.putExtra("com.lanvavo.lite.iptv.DEVICE", device);
        shareIntent.putParcelableArrayListExtra("com.lanvavo.lite.iptv.URLS", urls);
        // Start the Service
        activity.startService(shareIntent);
        // RESULT_OK tells the caller a transfer was requested, and finishing closes the picker.
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }
}
