/*
 * Splash presenter contract: checkSetup starts the startup flow, and setDeviceChosen saves the
 * user's choice.
 */
package app.splash.ui;

import app.base.mvp.Presenter;

public interface SplashPresenter<V extends SplashView> extends Presenter<V> {
    void checkSetup();
    void setDeviceChosen(int deviceChosen);
}
