/*
 * Shows a two-tab screen, Recent first and then Favourites, in a ViewPager under a toolbar, with a
 * banner ad in a frame. onCreate checks the views, builds the count presenter from the store,
 * injects both fragments and wires the pager to the tabs. When RuntimeFlags.launchActionEnabled is
 * set and the intent carries an action, presenter.isPremium() sends the user to WelcomeActivity.
 * Otherwise the action "lite.iptv.library" sets openMainPending, which up and back both consume
 * through launchMainIfRequested. The ad is paused, resumed and destroyed along with the activity,
 * and it is loaded only when AppUtils.H() is false and history or favourites has at least one
 * entry.
 */
package com.lanvavo.lite.iptv.ui.mobile.fav_his;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager.widget.ViewPager;

import com.lanvavo.lite.iptb.R;
import com.lanvavo.lite.iptv.ui.mobile.main.MainActivity;
import com.lanvavo.lite.iptv.ui.mobile.welcome.WelcomeActivity;
import com.google.android.material.tabs.TabLayout;

import app.iptv.lite.core.config.RuntimeFlags;
import store.facade.Store;
import app.prefs.AppPreferences;
import app.layout.TabPagerBinding;
import app.theme.di.component.DaggerActivityComponent;
import app.base.mvp.BaseMvpActivity;
import app.base.mvp.MvpView;
import belnotro.BelnoTroCountPresenter;
import belnotro.BelnoTroCountActions;
import belnotro.BelnoTroLoadTask;
import belnotro.BelnoTroPageChangeListener;
import app.iptv.ui.favorite.FavoritesFragment;
import app.ui.recent.presenter.RecentFragment;
import app.iptv.lite.core.ads.AdSizeHelper;
import app.iptv.adapter.TabsPagerAdapter;
import app.util.AppUtils;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;

public class BelnoTroActivity extends BaseMvpActivity implements MvpView {

    public BelnoTroCountActions<MvpView> presenter;

    public FavoritesFragment favouriteFragment;
    public RecentFragment recentFragment;
    public TabPagerBinding binding;
    public AdView adView;
    public AppPreferences preferences;
    /**
     * This is set only in onCreate and cleared in launchMainIfRequested, so MainActivity is
     * started at most once per pending request.
     */
    public boolean openMainPending = false;

    /**
     * Only onAdLoaded acts. It makes the container visible once an ad is there.
     */
    public AdListener adListener = new AdListener() {
        @Override
        public void onAdOpened() {
        }

        @Override
        public void onAdClosed() {
        }

        @Override
        public void onAdClicked() {
        }

        @Override
        public void onAdFailedToLoad(LoadAdError error) {
        }

        @Override
        public void onAdLeftApplication() {
        }

        @Override
        public void onAdLoaded() {
            // show the ad container once an ad is there
            try {
                // The container is only ever shown here; nothing in this class hides it again.
                binding.frame.setVisibility(View.VISIBLE);
            } catch (Exception ignored) {
            }
        }

    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The preferences are kept in a field because onResume passes them to
        // recreateIfThemeChanged. The theme is applied before the layout is inflated.
        AppUtils.applyTheme(this, (preferences = new AppPreferences(this)));
        View root = getLayoutInflater().inflate(R.layout.activity_fav_his, null, false);
        // every view of the layout is required
        int missingId = R.id.ad_view_container;
        // missingId is moved forward before each lookup, so the exception names the first view
        // that is missing.
        FrameLayout adViewContainer = (FrameLayout) root.findViewById(R.id.ad_view_container);
        if (adViewContainer != null) {
            missingId = R.id.cl_main;
            CoordinatorLayout mainLayout = (CoordinatorLayout) root.findViewById(R.id.cl_main);
            if (mainLayout != null) {
                RelativeLayout rootLayout = (RelativeLayout) root;
                missingId = R.id.tabs;
                TabLayout tabs = (TabLayout) root.findViewById(R.id.tabs);
                if (tabs != null) {
                    missingId = R.id.tb_fav_his;
                    Toolbar toolbar = (Toolbar) root.findViewById(R.id.tb_fav_his);
                    if (toolbar != null) {
                        missingId = R.id.viewpager;
                        ViewPager viewPager = (ViewPager) root.findViewById(R.id.viewpager);
                        if (viewPager != null) {
                            binding = new TabPagerBinding(rootLayout, adViewContainer, mainLayout, rootLayout, tabs, toolbar, viewPager);
                            setContentView(rootLayout);

                            DaggerActivityComponent activityComponent = (DaggerActivityComponent) this.activityComponent;
                            Store store = activityComponent.appComponent.getStore();
                            dagger.internal.Preconditions.checkNotNull(store, "Cannot return null from a non-@Nullable component method");
                            presenter = new BelnoTroCountPresenter<>(store);
                            favouriteFragment = new FavoritesFragment();
                            // Both fragments are injected here, before they are handed to the
                            // pager adapter.
                            activityComponent.injectFavouriteFragment(favouriteFragment);
                            recentFragment = new RecentFragment();
                            activityComponent.injectRecentFragment(recentFragment);
                            presenter.attachView(this);
                            setSupportActionBar(binding.toolbar);
                            // This needs setSupportActionBar first, otherwise getSupportActionBar
                            // returns null.
                            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                            getSupportActionBar().setDisplayShowHomeEnabled(true);
                            adView = new AdView(this);

                            //tabs
                            TabsPagerAdapter adapter = new TabsPagerAdapter(getSupportFragmentManager());
                            // The two lists are paired by index and their order sets the tab
                            // order: index 0 is Recent and index 1 is Favourites.
                            adapter.fragments.add(recentFragment);
                            adapter.titles.add(getString(R.string.recent));
                            adapter.fragments.add(favouriteFragment);
                            adapter.titles.add(getString(R.string.favourite));
                            binding.viewPager.setAdapter(adapter);
                            // setupWithViewPager builds one tab per adapter page, using the titles
                            // added above.
                            binding.tabLayout.setupWithViewPager(binding.viewPager);
                            binding.viewPager.addOnPageChangeListener(new BelnoTroPageChangeListener(BelnoTroActivity.this));

                            // An intent that has no action, such as one built from a class
                            // reference alone, skips this whole branch.
                            if (RuntimeFlags.launchActionEnabled && getIntent().getAction() != null) {
                                if (presenter.isPremium()) {
                                    startActivity(new Intent(this, WelcomeActivity.class));
                                    // finish only marks the activity to close, so the rest of
                                    // onCreate, including the ad setup, still runs.
                                    finish();
                                } else if (getIntent().getAction().equalsIgnoreCase("lite.iptv.library")) {
                                    openMainPending = true;
                                }
                            }

                            // AdView
                            adView = new AdView(this);
                            binding.frame.addView(adView);

                            adView.setAdUnitId(getString(R.string.admob_iptv_lite_b_1));
                            AdSize adSize = AdSizeHelper.getAdSize(this, binding.frame);
                            adView.setAdSize(adSize);
                            adView.setAdListener(adListener);

                            if (!AppUtils.H() && adView != null) {
                                // For example, a history count of 0 and a favourites count of 2
                                // loads an ad, while 0 and 0 loads none.
                                if (presenter.getHisCount() > 0 || presenter.getFavCount() > 0) {
                                    // post queues the load task on the frame's message queue, so
                                    // it runs after onCreate returns.
                                    binding.frame.post(new BelnoTroLoadTask(this));
                                }
                            }
                            return;
                        }
                    }
                }
            }
        }
        // This is reached only when a lookup above returned null; getResourceName turns the id
        // into its readable resource name.
        String resourceName = root.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            // MainActivity is launched before finish, so the pending request is honoured even when
            // leaving through the up arrow.
            launchMainIfRequested();
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onDestroy() {
        // The ad is destroyed before binding is cleared. Later ad callbacks fall into the
        // try/catch in onAdLoaded().
        destroyAd(adView);
        // After this, binding is null, so onAdLoaded's access to binding.frame throws inside its
        // try block.
        binding = null;
        super.onDestroy();
    }

    @Override
    public void onPause() {
        pauseAd(adView);
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The theme check uses the preferences kept from onCreate and runs before the ad is
        // resumed.
        AppUtils.recreateIfThemeChanged(this, preferences);
        resumeAd(adView);
    }


    @Override
    public void onBackPressed() {
        // The pending launch runs before the dispatcher handles back, so MainActivity is started
        // while this activity is still alive.
        launchMainIfRequested();
        getOnBackPressedDispatcher().onBackPressed();
    }

    public final void launchMainIfRequested() {
        if (openMainPending) {
            // The flag is cleared first, so a second up or back press cannot start another
            // MainActivity.
            openMainPending = false;
            Intent newIntent = (new Intent(this, MainActivity.class))
                    .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(newIntent);
        }
    }


}
