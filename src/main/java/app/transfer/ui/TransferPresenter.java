package app.transfer.ui;

import app.base.mvp.BasePresenter;
import app.base.mvp.MvpView;
import store.facade.Store;

/**
 * MVP presenter used to handle transfer actions and data.
 */
public class TransferPresenter<V extends TransferView> extends BasePresenter<V>
        implements TransferMvpPresenter<V> {

    public TransferPresenter(Store store) {
        super(store);
    }

    @Override
    public void attachView(V view) {
        this.view = view;
    }
}
