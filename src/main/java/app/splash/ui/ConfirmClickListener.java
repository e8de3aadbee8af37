/*
 * Confirm button of the device-type dialog: it closes that dialog, shows a confirmation toast,
 * then acts on the option fixed at construction. DeviceTypeListener passes 0 for its mobile or
 * tablet choice and 1 for TV or box to showConfirmDialog.
 */
package app.splash.ui;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.lanvavo.lite.iptb.R;
import com.lanvavo.lite.iptv.ui.mobile.splash.SplashActivity;

import app.util.AppUtils;

/**
 * Applies a confirmed device type: option 0 shows the install prompt and 1 the TV layout; each is
 * then stored through setDeviceChosen.
 */
public final class ConfirmClickListener implements View.OnClickListener {

    private final SplashActivity activity;
    private final AlertDialog dialog;
    private final int option;

    public ConfirmClickListener(SplashActivity activity, AlertDialog dialog, int option) {
        this.activity = activity;
        this.dialog = dialog;
        this.option = option;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
        AppUtils.showToast(activity, activity.getString(R.string.confirmed));
        // Any option other than 0 or 1 still dismisses and toasts, but it changes no layout and
        // leaves the stored choice as it was.
        switch (option) {
            case 0:
                activity.showInstallPrompt();
                // Storing the choice lets checkSetup go straight to this screen on later runs,
                // after its network check.
                activity.presenter.setDeviceChosen(0);
                break;
            case 1:
                activity.showTvLayout();
                activity.presenter.setDeviceChosen(1);
                break;
        }
    }
}
