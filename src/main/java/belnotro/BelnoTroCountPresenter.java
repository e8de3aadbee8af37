/*
 * Reports how many favourites and how many recent entries the store holds, by taking the size of
 * each list the store returns on each call.
 */
package belnotro;

import store.facade.Store;
import app.base.mvp.BasePresenter;
import app.base.mvp.MvpView;

public class BelnoTroCountPresenter<V extends MvpView> extends BasePresenter<V> implements BelnoTroCountActions<V> {

    public BelnoTroCountPresenter(Store store) {
        super(store);
    }

    @Override
    public int getFavCount() {
        return store.getFavorites().size();
    }

    @Override
    public int getHisCount() {
        return store.getRecent().size();
    }
}
