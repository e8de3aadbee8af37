package app.theme.di.component;

import app.iptv.ui.favorite.FavoritesFragment;
import app.iptv.ui.favorite.FavoritesPresenter;
import app.iptv.ui.favorite.FavoritesView;
import app.theme.di.module.ActivityModule;
import app.ui.recent.presenter.RecentFragment;
import app.ui.recent.presenter.RecentPresenter;
import app.ui.recent.presenter.RecentView;

/**
 * The activity component, written out by hand in the shape Dagger generates: it holds the
 * activity's module and the application component.
 */
public final class DaggerActivityComponent implements ActivityComponent {

    public final ActivityModule activityModule;
    public final AppComponent appComponent;

    /**
     * The third argument is unused, as in Dagger's generated private constructor.
     */
    public DaggerActivityComponent(ActivityModule activityModule, AppComponent appComponent, Object unused) {
        this.activityModule = activityModule;
        this.appComponent = appComponent;
    }

    /** Gives the favourites tab its presenter, attached to it. */
    @Override
    public void injectFavouriteFragment(FavoritesFragment fragment) {
        FavoritesPresenter<FavoritesView> presenter = new FavoritesPresenter<>(appComponent.getStore());
        presenter.attachView(fragment);
        fragment.presenter = presenter;
    }

    /** Gives the recent tab its presenter, attached to it. */
    @Override
    public void injectRecentFragment(RecentFragment fragment) {
        RecentPresenter<RecentView> presenter = new RecentPresenter<>(appComponent.getStore());
        presenter.attachView(fragment);
        fragment.presenter = presenter;
    }
}
