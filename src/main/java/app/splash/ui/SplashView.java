/*
 * Splash screen operations the presenter drives: choose a layout, prompt an install, and toggle
 * the loading indicator.
 */
package app.splash.ui;

import app.base.mvp.MvpView;

public interface SplashView extends MvpView{

    void showTvLayout();

    void showMobileLayout();

    void showInstallPrompt();

    void setLoadingVisibility(int visibility);

}
