/*
 * Explorer presenter that only stores the attached view as an ExplorerView; attaching any other
 * view type throws ClassCastException.
 */
package explorer;

import store.facade.Store;
import app.base.mvp.BasePresenter;
import app.base.mvp.MvpView;

public class ExplorerPresenter<V extends ExplorerView> extends BasePresenter implements ExplorerPresenterContract {

    @Override
    public void attachView(MvpView view) {
        this.view = (ExplorerView) view;
    }

    public ExplorerPresenter(Store store) {
        super(store);
    }

}
