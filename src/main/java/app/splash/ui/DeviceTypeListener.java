/*
 * Handles a pick in the device-type chooser. Each known index shows a long toast. Indices 0
 * (mobile or tablet) and 1 (TV or box) then open a confirmation dialog and pass that same index
 * on. Index 2 stops at its toast.
 */
package app.splash.ui;

import android.content.DialogInterface;
import android.widget.Toast;

import com.lanvavo.lite.iptb.R;
import com.lanvavo.lite.iptv.ui.mobile.splash.SplashActivity;

public final class DeviceTypeListener implements DialogInterface.OnClickListener {

    public DeviceTypeListener(SplashActivity activity) {
        this.activity = activity;
    }

    private final SplashActivity activity;

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Indices outside 0 to 2 do nothing at all.
        switch (which) {
            case 0:
                Toast.makeText(activity, activity.getString(R.string.mobile_or_tablet), Toast.LENGTH_LONG).show();
                activity.showConfirmDialog(activity.getString(R.string.mobile_tab_confirm), 0);
                break;
            case 1:
                Toast.makeText(activity, activity.getString(R.string.tv_or_box), Toast.LENGTH_LONG).show();
                activity.showConfirmDialog(activity.getString(R.string.tv_tv_box_confirm), 1);
                break;
            // No confirmation dialog follows choice 2, so nothing is stored for it.
            case 2:
                Toast.makeText(activity, activity.getString(R.string.no_device_confirm), Toast.LENGTH_LONG).show();
                break;
        }
    }
}
