/*
 * Button handler for a splash dialog: it closes the given dialog, then switches the splash
 * activity to its mobile layout. The dialog and the activity are fixed when the listener is built.
 */
package app.splash.ui;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.lanvavo.lite.iptv.ui.mobile.splash.SplashActivity;

public final class CancelClickListener implements View.OnClickListener{

    private final SplashActivity activity;
    private final AlertDialog dialog;


    public CancelClickListener(SplashActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }


    @Override
    public final void onClick(View view) {
        dialog.dismiss();
        activity.showMobileLayout();
    }
}
