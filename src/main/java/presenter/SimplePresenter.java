/*
 * Presenter that only passes the store to BasePresenter and adds no behaviour of its own.
 */
package presenter;

import store.facade.Store;
import app.base.mvp.BasePresenter;

@SuppressWarnings("unused")
public class SimplePresenter<V extends app.base.mvp.MvpView> extends BasePresenter<V> implements SimpleContract<V> {

    public SimplePresenter(Store store) {
        super(store);
    }

}
