package app.theme.di.component;

/**
 * The component each BaseMvpActivity builds in onCreate.
 */
public interface ActivityComponent {

    void injectFavouriteFragment(app.iptv.ui.favorite.FavoritesFragment fragment);

    void injectRecentFragment(app.ui.recent.presenter.RecentFragment fragment);
}
