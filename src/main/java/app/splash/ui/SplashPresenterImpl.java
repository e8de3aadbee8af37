/*
 * Decides which screen the splash flow leads to. checkSetup reads the stored device choice. A
 * saved choice goes to the install prompt or the TV layout when the network is up, and otherwise
 * to a blocking internet-error dialog. With no saved choice, checkRequirements runs instead: it
 * needs AppUtils.I to return true or it shows the install-info dialog, then sends TVs to the TV
 * layout and puts other devices through a connection and orientation check. The error dialog's
 * buttons either loop back into checkRequirements or finish the activity.
 */
package app.splash.ui;

import android.app.Activity;
import android.app.UiModeManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.base.mvp.BasePresenter;
import app.base.mvp.MvpView;

import androidx.appcompat.app.AlertDialog;

import com.lanvavo.lite.iptb.R;

import app.dialogs.InstallConfirmClickListener;
import app.util.NetworkUtil;
import app.util.AppUtils;

import store.facade.Store;

public class SplashPresenterImpl<V extends SplashView> extends BasePresenter
        implements SplashPresenter {

    public SplashPresenterImpl(Store store) {
        super(store);
    }

    @Override
    public void checkSetup() {
        // 0 and 1 are the choices stored through setDeviceChosen; any other value means nothing was
        // chosen yet, so the requirements check runs.
        switch (store.getDeviceChosen()) {
            case 0:
                // Uses NetworkUtil here, while checkRequirements queries ConnectivityManager
                // directly.
                if (NetworkUtil.isConnected(view.getActivity())) {
                    ((SplashView) view).showInstallPrompt();
                    return;
                } else {
                    showInternetErrorDialog(view.getActivity());
                    return;
                }
            case 1:
                if (NetworkUtil.isConnected(view.getActivity()))
                    ((SplashView) view).showTvLayout();
                else
                    showInternetErrorDialog(view.getActivity());
                break;

            default:
                checkRequirements();
                break;
        }
    }

    @Override
    public void attachView(MvpView view) {
        this.view = (SplashView) view;
    }


    /**
     * The dialog cannot be cancelled, so a button is the only way out: Cancel finishes the
     * activity, and OK dismisses it and reruns checkRequirements.
     */
    public final void showInternetErrorDialog(Activity activity) {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(activity);
        View dialogView = activity.getLayoutInflater().inflate(R.layout.dialog_internet_error, null);

        Button btnCancel = dialogView.findViewById(R.id.btnCancel);
        Button btnOk = dialogView.findViewById(R.id.btnOk);

        dialogBuilder.setView(dialogView);
        AlertDialog errorDialog = dialogBuilder.create();

        errorDialog.setCancelable(false);
        errorDialog.show();

        btnCancel.setOnClickListener(new DismissFinishListener(errorDialog, activity));
        btnOk.setOnClickListener(new RetryClickListener(this, errorDialog));
    }

    /**
     * Runs in three stages: the AppUtils.I gate, then the TV check, then the network and
     * orientation checks for devices that are not TVs.
     */
    public void checkRequirements() {
        if (!AppUtils.I(view.getActivity())) {
            Activity activity = view.getActivity();
            AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(activity);

            View dialogView = LayoutInflater.from(activity).inflate(R.layout.dialog_install_info, null, false);
            // Every required view of the layout must be present
            int missingId = R.id.btnNo;
            Button btnNo = dialogView.findViewById(R.id.btnNo);
            if (btnNo != null) {
                missingId = R.id.btnYes;
                Button btnYes = dialogView.findViewById(R.id.btnYes);
                if (btnYes != null) {
                    // Assumes the inflated root of dialog_install_info is a LinearLayout; any
                    // other root throws ClassCastException.
                    LinearLayout root = (LinearLayout) dialogView;
                    TextView alertPermission = dialogView.findViewById(R.id.tv_alert_permission);
                    if (alertPermission != null) {
                        dialogBuilder.setView(root);
                        AlertDialog dialog = dialogBuilder.create();
                        // Not cancellable, so Yes (InstallConfirmClickListener) or No (finish the
                        // activity) is the only way out.
                        dialog.setCancelable(false);
                        dialog.show();
                        btnYes.setOnClickListener(new InstallConfirmClickListener(dialog, activity));
                        btnNo.setOnClickListener(new DismissFinishListener(dialog, activity));
                        // The device checks below are skipped while this dialog is shown.
                        return;
                    }
                    missingId = R.id.tv_alert_permission;
                }
            }
            String resourceName = dialogView.getResources().getResourceName(missingId);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }

        Context context = view.getActivity();

        //checking device type android tv or mobile
        UiModeManager uiModeManger = (UiModeManager) context.getSystemService(Context.UI_MODE_SERVICE);
        PackageManager packageManager = context.getPackageManager();
        // Either signal marks a TV: the Fire TV system feature or the television UI mode.
        boolean isAmazonTV = packageManager.hasSystemFeature("amazon.hardware.fire_tv");
        boolean isAndroidTV = uiModeManger.getCurrentModeType() == Configuration.UI_MODE_TYPE_TELEVISION;

        boolean isTelevision = isAndroidTV || isAmazonTV;

        // TVs skip the network check and go straight to the TV layout.
        if (isTelevision) {
            ((SplashView) view).showTvLayout();
        } else {
            ConnectivityManager connManager =
                    (ConnectivityManager) view.getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);

            NetworkInfo info = connManager.getActiveNetworkInfo();

            // No active network counts as disconnected, and a connection still being set up counts
            // as connected.
            boolean isConnected = info != null && info.isConnectedOrConnecting();

            if (isConnected) {

                // Reads the system display metrics, which describe the whole screen rather than
                // this activity's configuration.
                Resources resources = Resources.getSystem();
                DisplayMetrics metrics = resources.getDisplayMetrics();

                // Landscape, e.g. 1920x1080, shows the mobile layout; portrait or square, e.g.
                // 1080x1920 or 1080x1080, waits 2000 ms and then shows the install prompt through
                // RetryRunnable.
                if (metrics.widthPixels > metrics.heightPixels)
                    ((SplashView) view).showMobileLayout();
                else {
                    // A Handler built with no arguments binds to the calling thread's Looper, so
                    // this must run on a thread that has one, such as the main thread.
                    Handler handler = new Handler();
                    handler.postDelayed(new RetryRunnable(this), 2000);
                }

            } else
                showInternetErrorDialog(view.getActivity());
        }
    }

    @Override
    public void setDeviceChosen(int deviceChosen) {
        // checkSetup acts only on 0 and 1; any other value makes it run checkRequirements.
        store.setDeviceChosen(deviceChosen);
    }
}
