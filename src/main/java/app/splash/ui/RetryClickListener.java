/*
 * Retry button of the internet-error dialog: it closes the dialog and restarts the splash checks
 * through the presenter.
 */
package app.splash.ui;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

public final class RetryClickListener implements View.OnClickListener{

    public RetryClickListener(SplashPresenterImpl presenter, AlertDialog dialog) {
        this.presenter = presenter;
        this.dialog = dialog;
    }

    /**
     * Holds the concrete class because checkRequirements is not part of SplashPresenter.
     */
    private final SplashPresenterImpl presenter;
    private final AlertDialog dialog;

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
        // Reruns the whole requirements check, then shows the loading dots.
        presenter.checkRequirements();
        ((SplashView) presenter.view).setLoadingVisibility(View.VISIBLE);
    }
}
