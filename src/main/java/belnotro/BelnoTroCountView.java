package belnotro;

import app.base.mvp.MvpView;
import app.base.mvp.Presenter;

/**
 * Despite the View name, this extends Presenter and BelnoTroCountPresenter implements it.
 */
public interface BelnoTroCountView<V extends MvpView> extends Presenter<V> {
    int getFavCount();
    @SuppressWarnings("unused")
    int getHisCount();
}
