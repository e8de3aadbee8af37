package app.base.mvp;

import android.app.Activity;

import d.d.b.c.a.e_2;
import store.facade.Store;

public class BasePresenter<V extends MvpView> implements Presenter<V> {

    public final store.facade.Store appComponent;
    /**
     * Null until attachView runs.
     */
    public V view;

    public BasePresenter(store.facade.Store component) {
        this.appComponent = component;
    }

    @Override
    public void attachView(V v) {
        this.view = v;
    }

    @Override
    public int getColumnCount(Activity activity) {
        // Landscape counts are always two more than portrait: 6 or 4 against 4 or 2.
        return c.u.a.J(activity) ? 4 : 2;
    }

    @Override
    public int getLandscapeColumnCount(Activity activity) {
        return c.u.a.J(activity) ? 6 : 4;
    }

    @Override
    public boolean isPremium() {
        return appComponent.isPremium();
    }

    @Override
    public e_2 createAdRequest() {
        // Uses view, so attachView must have been called first or this throws
        // NullPointerException.
        view.showMessage("adRequestAdMob");
        e_2.a b = new e_2.a();
        return new e_2(b);
    }
}
