package app.splash.ui;

import android.view.View;

import c.b.c.i;

public final class RetryClickListener implements View.OnClickListener{

    public RetryClickListener(SplashPresenterImpl presenter, i dialog) {
        this.presenter = presenter;
        this.dialog = dialog;
    }

    private final SplashPresenterImpl presenter;
    private final i dialog;

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
        // Reruns the whole requirements check, then resets the view to step 0.
        presenter.checkRequirements();
        ((SplashView) presenter.view).setStep(0);
    }
}
