/*
 * Delayed task posted by checkRequirements that asks the splash view to show its install prompt.
 */
package app.splash.ui;

public final class RetryRunnable implements Runnable {

    private final SplashPresenterImpl presenter;

    public RetryRunnable(SplashPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void run() {
        ((SplashView) presenter.view).showInstallPrompt();
    }
}
