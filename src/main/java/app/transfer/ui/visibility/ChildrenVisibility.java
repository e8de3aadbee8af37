package app.transfer.ui.visibility;

import app.base.mvp.MvpView;
import app.base.mvp.Presenter;

/**
 * {@link app.base.mvp.Presenter} contract for the premium flag and children visibility.
 */
public interface ChildrenVisibility<V> extends Presenter<MvpView> {

    @Override
    boolean isPremium();

    /**
     * Implementations decide where this flag is kept. ChildrenVisibilityPresenter passes it on to
     * the store.
     */
    void setChildrenVisible(boolean visible);
}
