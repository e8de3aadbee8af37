package app.transfer.ui.visibility;

import app.base.mvp.BasePresenter;
import app.base.mvp.MvpView;
import store.facade.Store;

/**
 * {@link app.base.mvp.Presenter} that passes both calls on to the store.
 */
public class ChildrenVisibilityPresenter<V> extends BasePresenter<MvpView>
        implements ChildrenVisibility<V> {

    public ChildrenVisibilityPresenter(Store store) {
        super(store);
    }

    /**
     * The presenter holds no state of its own. Both calls read from or write to the store.
     */
    @Override
    public boolean isPremium() {
        return store.isPremium();
    }

    @Override
    public void setChildrenVisible(boolean visible) {
        store.setChildrenVisible(visible);
    }
}
