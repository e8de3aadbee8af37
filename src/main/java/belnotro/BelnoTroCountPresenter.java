package belnotro;

import store.facade.Store;
import app.base.mvp.BasePresenter;

public class BelnoTroCountPresenter<V> extends BasePresenter<V> implements BelnoTroCountView<V> {

    public BelnoTroCountPresenter(Store appComponent) {
        super(appComponent);
    }

    @Override
    public int getFavCount() {
        return appComponent.getFavourites().size();
    }

    @Override
    public int getHisCount() {
        return appComponent.getHistory().size();
    }
}
