/*
 * Hosts the playlist transfer screen. It applies the saved theme, binds the layout, builds a
 * TransferPresenter from the injected store, and shows a TransferFragment under a toolbar and
 * floating action button. If the presenter reports isPremium, it opens WelcomeActivity and
 * finishes. Otherwise, an intent whose action matches "lite.iptv.transfer" marks that leaving
 * should restart MainActivity. The menu switches between send and receive mode by updating
 * TransferService, fab visibility, the fragment's empty text and AppState.sendMode. Leaving
 * through up or back turns receiving off and calls navigateBackToMain first.
 */
package com.lanvavo.lite.iptv.ui.mobile.transfer;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;

import androidx.fragment.app.FragmentManager;

import com.lanvavo.lite.iptb.R;
import com.lanvavo.lite.iptv.share.transfer.TransferService;
import com.lanvavo.lite.iptv.ui.mobile.main.MainActivity;
import com.lanvavo.lite.iptv.ui.mobile.welcome.WelcomeActivity;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import store.facade.Store;
import app.prefs.AppPreferences;
import app.layout.FabToolbarBinding;
import app.theme.di.component.DaggerActivityComponent;
import app.base.mvp.BaseMvpActivity;
import app.transfer.ui.OpenExplorerListener;
import app.transfer.ui.TransferFragment;
import app.transfer.ui.TransferMvpPresenter;
import app.transfer.ui.TransferPresenter;
import app.transfer.ui.FabAnimationEndAction;
import app.transfer.ui.TransferView;
import app.state.AppState;
import app.iptv.lite.core.config.RuntimeFlags;

public class TransferActivity extends BaseMvpActivity implements TransferView {

    public TransferMvpPresenter<TransferView> presenter;

    public FabToolbarBinding binding;

    public AppPreferences preferences;

    public TransferFragment transferFragment;

    /**
     * Set only in onCreate, and cleared by navigateBackToMain, so MainActivity is started at most
     * once each time it is set.
     */
    public boolean returnToMain = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        preferences = new AppPreferences(this);
        // The theme is chosen and set before the layout is inflated, so the inflated views pick up
        // the light or dark theme attributes.
        final int theme = preferences.selectTheme(R.style.LightTheme_NoActionBar, R.style.DarkTheme_NoActionBar);
        setTheme(theme);
        View view = getLayoutInflater().inflate(R.layout.activity_transfer, null, false);
        // Required views are looked up in turn; the first missing one is reported by name.
        int missingId = R.id.ab_transfer;
        AppBarLayout appBar = view.findViewById(R.id.ab_transfer);
        if (appBar != null) {
            missingId = R.id.fab;
            FloatingActionButton fab = view.findViewById(R.id.fab);
            if (fab != null) {
                missingId = R.id.list_container;
                FrameLayout listContainer = view.findViewById(R.id.list_container);
                if (listContainer != null) {
                    missingId = R.id.tbTransferPlaylist;
                    Toolbar toolbar = view.findViewById(R.id.tbTransferPlaylist);
                    if (toolbar != null) {
                        // The cast requires activity_transfer's root to be a RelativeLayout; any
                        // other root throws ClassCastException.
                        RelativeLayout root = (RelativeLayout) view;
                        binding = new FabToolbarBinding(root, appBar, fab, listContainer, toolbar);
                        setContentView(root);
                        DaggerActivityComponent component = (DaggerActivityComponent) this.activityComponent;
                        Store store = component.appComponent.getStore();
                        // A null store throws NullPointerException with this message instead of
                        // reaching the presenter.
                        dagger.internal.Preconditions.checkNotNull(store, "Cannot return null from a non-@Nullable component method");
                        TransferPresenter<TransferView> transferPresenter = new TransferPresenter<>(store);
                        presenter = transferPresenter;
                        // The view is attached before isPremium is queried below.
                        transferPresenter.attachView(this);

                        setSupportActionBar(binding.toolbar);
                        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

                        binding.fab.setOnClickListener(new OpenExplorerListener(this));
                        transferFragment = new TransferFragment();
                        FragmentManager fm = getSupportFragmentManager();
                        androidx.fragment.app.FragmentTransaction ft = fm.beginTransaction();
                        // The fragment goes into the list container. The transaction is committed
                        // even on the path that finishes the activity right after.
                        ft.replace(binding.frame.getId(), transferFragment);
                        ft.commit();

                        if (presenter.isPremium()) {
                            startActivity(new Intent(this, WelcomeActivity.class));
                            finish();
                        } else {
                            // When transfer is disabled the intent action is never checked, so
                            // returnToMain stays false. Both branches end at the return below.
                            if (!RuntimeFlags.transferEnabled) return;
                            if (getIntent().getAction() != null) {
                                // The comparison ignores case, so an action of
                                // "LITE.IPTV.TRANSFER" also sets returnToMain.
                                if (getIntent().getAction().equalsIgnoreCase("lite.iptv.transfer")) {
                                    returnToMain = true;
                                }
                            }
                        }
                        return;
                    }
                }
            }
        }
        // Reached only when a lookup returned null. missingId names that view because each id is
        // assigned just before its lookup.
        throw new NullPointerException(
                "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    @Override
    public void onResume() {
        super.onResume();
        // rotationBy is relative and scaleX/scaleY are absolute: after two resumes the fab has
        // turned 360 degrees but is still at 1.1 scale. FabAnimationEndAction runs when each 1000 ms
        // animation ends.
        binding.fab.animate().rotationBy(180).setDuration(1000).scaleX(1.1f).scaleY(1.1f)
                .withEndAction(new FabAnimationEndAction(this)).start();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_transfer_playlist, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();
        // Send mode turns receiving off and shows the fab, whose listener opens the explorer.
        if (id == R.id.action_send) {
            TransferService.setReceiving(this, false);
            binding.fab.setVisibility(View.VISIBLE);
            showSnackbar(binding.root, getString(R.string.send_mode));
            transferFragment.setEmptyText(getString(R.string.send_mode));
            AppState.sendMode = true;
        } else if (id == R.id.action_receive) {
            // Receive mode turns receiving on only when the BEHAVIOR_RECEIVE setting is enabled;
            // otherwise it passes false. The fab is hidden in this mode.
            TransferService.setReceiving(this, preferences.isSettingEnabled(
                    AppPreferences.SettingKey.BEHAVIOR_RECEIVE));
            binding.fab.setVisibility(View.GONE);
            showSnackbar(binding.root, getString(R.string.receive_mode));
            transferFragment.setEmptyText(getString(R.string.receive_mode));
            AppState.sendMode = false;
        } else if (id == android.R.id.home) {
            // Up turns receiving off, restarts MainActivity if it was requested, then finishes.
            TransferService.setReceiving(this, false);
            navigateBackToMain();
            finish();
        }

        // The superclass result is returned for every item, including the three handled above.
        return super.onOptionsItemSelected(item);
    }

    /**
     * CLEAR_TASK together with NEW_TASK starts MainActivity as the root of a fresh task and
     * removes the current stack.
     */
    public final void navigateBackToMain() {
        if (returnToMain) {
            returnToMain = false;
            startActivity(new Intent(this, MainActivity.class)
                    .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }

    @Override
    public void onBackPressed() {
        // Receiving is turned off and MainActivity is restarted if needed before
        // super.onBackPressed finishes this activity.
        TransferService.setReceiving(this, false);
        navigateBackToMain();
        super.onBackPressed();
    }
}
