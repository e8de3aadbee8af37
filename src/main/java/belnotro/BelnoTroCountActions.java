package belnotro;

import app.base.mvp.MvpView;
import app.base.mvp.Presenter;

/**
 * The counts the library screen asks of its presenter; BelnoTroCountPresenter implements it.
 */
public interface BelnoTroCountActions<V extends MvpView> extends Presenter<V> {
    int getFavCount();
    int getHisCount();
}
