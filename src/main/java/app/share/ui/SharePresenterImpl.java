/*
 * Share-screen presenter that keeps the Store through BasePresenter and accepts only a ShareView.
 * attachView casts the view, so any other MvpView throws ClassCastException.
 */
package app.share.ui;

import app.base.mvp.BasePresenter;
import app.base.mvp.MvpView;

import store.facade.Store;

public class SharePresenterImpl<V extends ShareView> extends BasePresenter
        implements SharePresenter {

    public SharePresenterImpl(Store store) {
        super(store);
    }

    @Override
    public void attachView(MvpView view) {
        this.view = (ShareView) view;
    }
}
