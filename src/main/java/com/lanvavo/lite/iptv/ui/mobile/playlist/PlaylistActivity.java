/*
 * Shows the saved playlists in a searchable list and hosts the dialogs and menus for adding,
 * sharing, deleting and clearing them, as the view side of a presenter pair. onCreate binds the
 * layout and builds the presenter from the injected store. It then wires the toolbar and adapter,
 * sets up a banner ad and asks the presenter to load playlists, which come back through
 * showPlaylists. Dialog buttons are handled by separate listener classes that receive the dialog
 * and this activity. A launch through the playlists shortcut sets openMainOnExit so that leaving
 * reopens the main screen.
 */
package com.lanvavo.lite.iptv.ui.mobile.playlist;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.widget.PopupMenu;

import com.lanvavo.lite.iptb.R;
import com.lanvavo.lite.iptv.ui.mobile.main.MainActivity;
import com.lanvavo.lite.iptv.ui.mobile.welcome.WelcomeActivity;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.textfield.TextInputEditText;

import app.iptv.adapter.PlaylistAdapter;
import app.iptv.lite.core.ads.AddUrlPlaylistClickListener;
import app.iptv.lite.core.ads.AdSizeHelper;
import app.iptv.lite.core.ads.ClearDialogCancelClickListener;
import app.iptv.lite.core.ads.ClearPlaylistsClickListener;
import app.iptv.lite.core.ads.PermissionDialogNoClickListener;
import app.iptv.lite.core.ads.PermissionDialogYesClickListener;
import app.iptv.lite.core.ads.PermitManuallyClickListener;
import app.iptv.lite.core.ads.UrlDialogCancelClickListener;
import app.theme.di.component.DaggerActivityComponent;
import app.iptv.lite.core.config.RuntimeFlags;
import app.layout.DualInputBinding;
import app.layout.ListHeaderBinding;
import store.facade.Store;
import app.prefs.AppPreferences;
import store.facade.data.entity.PlaylistItem;
import app.base.mvp.BaseMvpActivity;
import app.iptv.lite.core.ui.mobile.playlist.LoadBannerAdRunnable;
import app.iptv.lite.core.ui.mobile.playlist.PlaylistFileChosenListener;
import app.iptv.lite.core.ui.mobile.playlist.PlaylistPresenter;
import app.iptv.lite.core.ui.mobile.playlist.PlaylistView;
import app.iptv.lite.core.ui.mobile.playlist.PlaylistMvpPresenter;
import app.util.AppUtils;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;

import java.util.List;

/**
 * 'PlaylistActivity'
 * Manages all actions and user interactions
 * in the Playlists list
 */

public class PlaylistActivity extends BaseMvpActivity
        implements PlaylistView, PlaylistAdapter.PlaylistListener, PopupMenu.OnMenuItemClickListener {

    /**
     * Set to null in onDestroy, so any code reaching it after that sees null.
     */
    public ListHeaderBinding binding;

    public PlaylistAdapter playlistAdapter;

    public PlaylistMvpPresenter<PlaylistView> presenter;
    public SearchView searchView;
    public AdView adView;
    public AppPreferences preferences;
    /**
     * The last count received in showPlaylists; it is passed to the presenter with every
     * options-menu selection.
     */
    public int playlistCount = 0;
    public int selectedId;
    /**
     * The file chooser last built, kept so the error path of showFileChooser can dismiss it.
     */
    public androidx.appcompat.app.AlertDialog currentDialog = null;
    public String selectedUserAgent = "";
    /**
     * The url of the playlist whose options popup is open; the share and delete actions both read
     * it.
     */
    public String selectedUrl = "";
    /**
     * Set only for a shortcut launch and cleared by returnToMain, so the main screen is started at
     * most once per launch.
     */
    public boolean openMainOnExit = false;

    /**
     * Banner ad callbacks. Only onAdLoaded acts; it reveals the ad frame.
     */
    public AdListener adListener = new AdListener() {
        @Override
        public void onAdLeftApplication() {
        }

        @Override
        public void onAdFailedToLoad(LoadAdError adError) {
            String message = adError.getMessage();
        }

        @Override
        public void onAdClicked() {
        }

        @Override
        public void onAdClosed() {
        }

        @Override
        public void onAdLoaded() {
            // The try keeps a load that completes after onDestroy, when binding is null, from
            // crashing.
            try {
                binding.frame.setVisibility(View.VISIBLE);
            } catch (Exception e) {
            }
        }

        @Override
        public void onAdOpened() {
        }
    };

    @SuppressLint("SourceLockedOrientationActivity")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // preferences is assigned inline here and reused by onResume to check for a theme change.
        AppUtils.applyTheme(this, preferences = new AppPreferences(this));

        View view = getLayoutInflater().inflate(R.layout.activity_playlist, null, false);
        // Bind the layout's views, failing on the first one that is missing
        AppBarLayout appBarLayout = (AppBarLayout) view.findViewById(R.id.ab_playlist);
        FrameLayout adContainer = (FrameLayout) view.findViewById(R.id.ad_view_container);
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.rvPlaylist);
        Toolbar toolbar = (Toolbar) view.findViewById(R.id.tbPlaylist);
        TextView emptyText = (TextView) view.findViewById(R.id.tvEmptyList);
        int missingId = 0;
        if (appBarLayout == null) {
            missingId = R.id.ab_playlist;
        } else if (adContainer == null) {
            missingId = R.id.ad_view_container;
        } else if (recyclerView == null) {
            missingId = R.id.rvPlaylist;
        } else if (toolbar == null) {
            missingId = R.id.tbPlaylist;
        } else if (emptyText == null) {
            missingId = R.id.tvEmptyList;
        }
        if (missingId != 0) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(view.getResources().getResourceName(missingId)));
        }
        // The inflated root must be a RelativeLayout or this cast throws. It fills two of the
        // binding's slots.
        RelativeLayout root = (RelativeLayout) view;
        binding = new ListHeaderBinding(root, appBarLayout, adContainer, root, recyclerView, toolbar, emptyText);
        setContentView(root);

        // activityComponent must be a DaggerActivityComponent or this cast throws.
        DaggerActivityComponent component = (DaggerActivityComponent) activityComponent;
        Store store = component.appComponent.getStore();
        // If the component returns a null store, this throws NullPointerException with that
        // message before any presenter is built.
        dagger.internal.Preconditions.checkNotNull(store, "Cannot return null from a non-@Nullable component method");
        PlaylistPresenter<PlaylistView> playlistPresenter = new PlaylistPresenter<>(store);
        presenter = playlistPresenter;
        // The view is attached before isFirstRun, getPlaylists and loadPlaylists are called below.
        playlistPresenter.attachView(this);

        setSupportActionBar(binding.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        playlistAdapter = new PlaylistAdapter(this, this);
        binding.recyclerView.setAdapter(playlistAdapter);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));

        // finish() does not end this method. On a first run the ad view is still set up and
        // loadPlaylists still runs before the activity closes.
        if (presenter.isFirstRun()) {
            //First time running the app
            //Open welcome activity
            Intent intent = new Intent(this, WelcomeActivity.class);
            startActivity(intent);
            finish();
        } else {
            // The null check comes first because a launch may carry no action. The action is
            // matched ignoring case, and nothing is set when shortcuts are switched off.
            if (RuntimeFlags.shortcutsEnabled &&
                    getIntent().getAction() != null &&
                    getIntent().getAction().equalsIgnoreCase("lite.iptv.playlists"))
                openMainOnExit = true;
        }

        /* Manage ads */
        adView = new AdView(this);
        // The AdView is added to the frame before its size is computed from that frame.
        binding.frame.addView(adView);
        adView.setAdUnitId(getString(R.string.admob_iptv_lite_b_1));
        adView.setAdSize(AdSizeHelper.getAdSize(this, binding.frame));
        adView.setAdListener(adListener);
        // A banner is requested only when AppUtils.H() is false and at least one playlist is saved.
        // Posting defers the load until after onCreate returns.
        if (!AppUtils.H() && adView != null && presenter.getPlaylists().size() > 0) {
            binding.frame.post(new LoadBannerAdRunnable(this));
        }
        /* Retrieve all saved playlists
        and sets to the adapter */
        presenter.loadPlaylists();
    }

    @SuppressLint("StaticFieldLeak")
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[],
                                           int[] grantResults) {
        // Permission results are handled entirely by the presenter.
        presenter.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Uses the preferences created in onCreate, then resumes the banner.
        AppUtils.recreateIfThemeChanged(this, preferences);
        resumeAdView(adView);
    }

    @Override
    public void onPause() {
        super.onPause();
        pauseAdView(adView);
    }

    @Override
    public void onDestroy() {
        // The banner is destroyed and binding released before the base class tears down, so a late
        // onAdLoaded meets the guarded null.
        destroyAdView(adView);
        binding = null;
        super.onDestroy();
    }

    @Override
    public void showPermissionRequestDialog() {
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(this);
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_permission, null, false);
        Button btnNo = (Button) view.findViewById(R.id.btnNo);
        Button btnYes = (Button) view.findViewById(R.id.btnYes);
        TextView alertText = (TextView) view.findViewById(R.id.tv_alert_permission);
        TextView alertDetailsText = (TextView) view.findViewById(R.id.tv_alert_permission_details);
        int missingId = 0;
        if (btnNo == null) {
            missingId = R.id.btnNo;
        } else if (btnYes == null) {
            missingId = R.id.btnYes;
        } else if (alertText == null) {
            missingId = R.id.tv_alert_permission;
        } else if (alertDetailsText == null) {
            missingId = R.id.tv_alert_permission_details;
        }
        if (missingId != 0) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(view.getResources().getResourceName(missingId)));
        }
        /* setView(View view) needs to be called to set the custom view,
         * otherwise it is an empty dialog */
        builder.setView((LinearLayout) view);
        androidx.appcompat.app.AlertDialog newDialog = builder.create();
        // Back and outside touches cannot close the dialog, so only its two buttons do. Each
        // listener receives the dialog so it can dismiss it.
        newDialog.setCancelable(false);
        newDialog.show();
        btnNo.setOnClickListener(new PermissionDialogNoClickListener(newDialog));
        btnYes.setOnClickListener(new PermissionDialogYesClickListener(this, newDialog));
    }

    @Override
    public void showPermissionDeniedDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.denied_permission);
        builder.setMessage(getString(R.string.denied_permission_message));
        builder.setCancelable(false);
        builder.setPositiveButton(R.string.permit_manually, new PermitManuallyClickListener(this));
        // A null listener still closes the dialog, as every AlertDialog button does by default.
        // The positive button hands off to PermitManuallyClickListener.
        builder.setNegativeButton(R.string.cancel, null);
        builder.show();
    }

    @Override
    public void showFileChooser() {
        try {
            // Browsing starts at the external storage root with the .m3u extension, and the picked
            // file is reported to PlaylistFileChosenListener.
            currentDialog = AppUtils.buildFileChooser(this, Environment.getExternalStorageDirectory().getPath(), ".m3u",
                    new PlaylistFileChosenListener(this));
            currentDialog.show();
        } catch (Exception e) {
            try {
                // showError has its own try, so a failure there still lets the dismissal below
                // run.
                AppUtils.showError(this, "Error!");
            } catch (Exception ignored) {
            }
            // If buildFileChooser() threw, currentDialog still holds any earlier chooser, and that one is what
            // gets dismissed.
            if (currentDialog != null && currentDialog.isShowing()) {
                currentDialog.dismiss();
            }
        }
    }

    @Override
    public void showEnterUrlDialog() {
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(this);
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_enter_url_playlist, null, false);
        Button btnCancel = (Button) view.findViewById(R.id.btnCancel);
        Button btnOk = (Button) view.findViewById(R.id.btnOk);
        TextInputEditText urlInput = (TextInputEditText) view.findViewById(R.id.edtUrl);
        TextInputEditText nameInput = (TextInputEditText) view.findViewById(R.id.etName);
        LinearLayout messageLayout = (LinearLayout) view.findViewById(R.id.ll_message);
        LinearLayout removeLayout = (LinearLayout) view.findViewById(R.id.ll_remove);
        TextView alertMessage = (TextView) view.findViewById(R.id.tv_alert_message);
        int missingId = 0;
        if (btnCancel == null) {
            missingId = R.id.btnCancel;
        } else if (btnOk == null) {
            missingId = R.id.btnOk;
        } else if (urlInput == null) {
            missingId = R.id.edtUrl;
        } else if (nameInput == null) {
            missingId = R.id.etName;
        } else if (messageLayout == null) {
            missingId = R.id.ll_message;
        } else if (removeLayout == null) {
            missingId = R.id.ll_remove;
        } else if (alertMessage == null) {
            missingId = R.id.tv_alert_message;
        }
        if (missingId != 0) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(view.getResources().getResourceName(missingId)));
        }
        LinearLayout root = (LinearLayout) view;
        // Bundles the seven checked views so the OK listener receives the whole dialog layout
        // together with the dialog and this activity.
        DualInputBinding dialogBinding = new DualInputBinding(root, btnOk, btnCancel, urlInput, nameInput,
                messageLayout, removeLayout, alertMessage);
        /* setView(View view) needs to be called to set the custom view,
         * otherwise it is an empty dialog */
        builder.setView(root);
        androidx.appcompat.app.AlertDialog newDialog = builder.create();
        newDialog.setCancelable(false);
        newDialog.show();
        dialogBinding.confirmButton.setOnClickListener(new AddUrlPlaylistClickListener(newDialog, this, dialogBinding));
        dialogBinding.cancelButton.setOnClickListener(new UrlDialogCancelClickListener(newDialog));
    }

    @Override
    public void showClearPlaylistsDialog() {
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(this);
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_clear_playlist, null, false);
        Button btnCancel = (Button) view.findViewById(R.id.btnCancel);
        Button btnClearAll = (Button) view.findViewById(R.id.btnClearAll);
        TextView titleText = (TextView) view.findViewById(R.id.textView);
        TextView messageText = (TextView) view.findViewById(R.id.textView1);
        int missingId = 0;
        if (btnCancel == null) {
            missingId = R.id.btnCancel;
        } else if (btnClearAll == null) {
            missingId = R.id.btnClearAll;
        } else if (titleText == null) {
            missingId = R.id.textView;
        } else if (messageText == null) {
            missingId = R.id.textView1;
        }
        if (missingId != 0) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(view.getResources().getResourceName(missingId)));
        }
        builder.setView((LinearLayout) view);
        androidx.appcompat.app.AlertDialog newDialog = builder.create();
        // As with the other custom dialogs, back or an outside touch cannot close it. Clear all
        // goes to ClearPlaylistsClickListener with this activity, and Cancel receives only the
        // dialog.
        newDialog.setCancelable(false);
        newDialog.show();
        btnClearAll.setOnClickListener(new ClearPlaylistsClickListener(this, newDialog));
        btnCancel.setOnClickListener(new ClearDialogCancelClickListener(newDialog));
    }

    @Override
    public void showPlaylists(List<PlaylistItem> list) {
        playlistCount = list.size();
        // Both fields point at the same new list, which drops any active search filter. For
        // example, 3 playlists give playlistCount 3, and the presenter picks the empty text's
        // visibility from that count.
        playlistAdapter.allItems = list;
        playlistAdapter.filteredItems = list;
        playlistAdapter.notifyDataSetChanged();
        binding.emptyText.setVisibility(presenter.getEmptyViewVisibility(playlistCount));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_playlist, menu);
        SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);
        MenuItem searchWidget = menu.findItem(R.id.action_search);
        searchView = (SearchView) searchWidget.getActionView();
        searchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));
        // Maximum width lets the expanded search field span the whole toolbar.
        searchView.setMaxWidth(Integer.MAX_VALUE);
        // listening to search query text change
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // filter recycler view when query submitted
                try {
                    // Submitting and typing run the same filter, and a failure shows an error
                    // toast instead of crashing. Returning false leaves SearchView's default
                    // handling in place.
                    playlistAdapter.getFilter().filter(query);
                } catch (Exception e) {
                    AppUtils.showToast(PlaylistActivity.this,
                            getString(R.string.error));
                }
                return false;
            }

            @Override
            public boolean onQueryTextChange(String query) {
                try {
                    playlistAdapter.getFilter().filter(query);
                } catch (Exception e) {
                    AppUtils.showToast(PlaylistActivity.this,
                            getString(R.string.error));
                }
                return false;
            }
        });
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The presenter acts on the item id with the current playlist count, and super is called
        // afterwards in every case.
        presenter.onMenuItemSelected(this, item.getItemId(), playlistCount);
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // 100 is the request code the share chooser is started with in onMenuItemClick, and only
        // RESULT_OK shows the toast.
        if (requestCode == 100) {
            if (resultCode == RESULT_OK) {
                AppUtils.showToast(this, getString(R.string.sharing));
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Back first collapses an open search. Only when the search is already iconified does back
        // return to main, if required, and then close this screen.
        if (!searchView.isIconified()) {
            searchView.setIconified(true);
        } else {
            returnToMain();
            super.onBackPressed();
        }
    }

    @Override
    public void returnToMain() {
        if (openMainOnExit) {
            openMainOnExit = false;
            // CLEAR_TASK together with NEW_TASK clears the task and starts the main screen as its
            // new root.
            Intent intent = new Intent(this, MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }
    }

    /**
     * The options popup for a card; its item clicks come back to onMenuItemClick.
     */
    public void showPopup(View view) {
        PopupMenu popup = new PopupMenu(this, view);
        popup.getMenuInflater().inflate(R.menu.menu_playlist_options, popup.getMenu());
        popup.setOnMenuItemClickListener(this);
        popup.show();
    }

    /**
     * The card's options; selectedUrl holds the url of the card whose popup is open.
     */
    @Override
    public boolean onMenuItemClick(MenuItem item) {
        if (item.getItemId() == R.id.action_share_playlist) {
            Intent intent = new Intent(Intent.ACTION_SEND).setType("text/plain")
                    .putExtra(Intent.EXTRA_TEXT, selectedUrl);
            startActivityForResult(Intent.createChooser(intent, getString(R.string.share_playlist)), 100);
        } else if (item.getItemId() == R.id.action_delete_playlist) {
            presenter.deletePlaylist(selectedUrl);
        }
        // Returning true marks the click handled, including for items that match neither id.
        return true;
    }

    /**
     * A playlist was picked: when this screen was opened from its shortcut, the main screen is
     * started to open it.
     */
    public void onPlaylistSelected() {
        returnToMain();
    }

    /** The banner helpers of BaseMvpActivity under the names this screen uses. */
    public void resumeAdView(AdView adView) {
        resumeAd(adView);
    }

    public void pauseAdView(AdView adView) {
        pauseAd(adView);
    }

    public void destroyAdView(AdView adView) {
        destroyAd(adView);
    }
}
