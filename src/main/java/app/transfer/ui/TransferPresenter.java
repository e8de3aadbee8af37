package app.transfer.ui;

import app.base.mvp.BasePresenter;
import app.base.mvp.MvpView;
import store.facade.Store;

/**
 * MVP presenter used to handle transfer actions and data.
 */
public class TransferPresenter<V extends TransferViewState> extends BasePresenter<V>
        implements TransferMvpView<V> {

    public TransferPresenter(Store store) {
        super(store);
    }

    @Override
    public void attachView(V view) {
        // This cast to V is unchecked, so a view of the wrong type is not caught here. It fails
        // later, where the view is used as V.
        this.view = (V) view;
    }
}
