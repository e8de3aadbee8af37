/*
 * Holds the Store and the attached view, which subclasses use to read settings and drive the
 * screen. It also picks grid column counts by device class and builds a default ad request.
 */
package app.base.mvp;

import android.app.Activity;

import com.google.android.gms.ads.AdRequest;

import store.facade.Store;

import app.util.AppUtils;

public class BasePresenter<V extends MvpView> implements Presenter<V> {

    public final Store store;
    /**
     * Null until attachView is called; nothing here clears it.
     */
    public V view;

    public BasePresenter(Store store) {
        this.store = store;
    }

    @Override
    public void attachView(V view) {
        this.view = view;
    }

    @Override
    public int getColumnCount(Activity activity) {
        // Tablets get 4 columns in portrait and 6 in landscape; other devices get 2 and 4.
        return AppUtils.isTablet(activity) ? 4 : 2;
    }

    @Override
    public int getLandscapeColumnCount(Activity activity) {
        return AppUtils.isTablet(activity) ? 6 : 4;
    }

    @Override
    public boolean isPremium() {
        return store.isPremium();
    }

    @Override
    public AdRequest createAdRequest() {
        // Requires an attached view; both BaseMvpActivity and BaseMvpFragment ignore this message.
        view.showMessage("adRequestAdMob");
        return new AdRequest.Builder().build();
    }
}
