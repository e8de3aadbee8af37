package com.lanvavo.lite.iptv.ui.mobile.main;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.github.silvestrpredko.dotprogressbar.DotProgressBar;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.source.dash.DashMediaSource;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.source.smoothstreaming.SsMediaSource;
import com.google.android.exoplayer2.ui.DefaultTimeBar;
import com.google.android.exoplayer2.ui.PlayerControlView;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.textfield.TextInputEditText;
import com.lanvavo.lite.iptb.R;
import com.lanvavo.lite.iptv.share.ui.settings.SettingsActivity;
import com.lanvavo.lite.iptv.ui.mobile.about.AboutActivity;
import com.lanvavo.lite.iptv.ui.mobile.faq.FAQActivity;
import com.lanvavo.lite.iptv.ui.mobile.fav_his.BelnoTroActivity;
import com.lanvavo.lite.iptv.ui.mobile.mediaplayer.MediaPlayerActivity;
import com.lanvavo.lite.iptv.ui.mobile.playlist.PlaylistActivity;
import com.lanvavo.lite.iptv.ui.mobile.transfer.TransferActivity;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.base.mvp.BaseMvpActivity;
import app.iptv.adapter.ChannelAdapter;
import app.iptv.main.presenter.GroupSelectedListener;
import app.iptv.main.presenter.PipSwitchListener;
import app.iptv.main.presenter.RequestPermissionClickListener;
import app.iptv.main.presenter.DismissDialogClickListener;
import app.iptv.main.presenter.DismissDialogListener;
import app.iptv.main.presenter.DismissThenOpenSettingsListener;
import app.iptv.main.presenter.ExitOnClickListener;
import app.iptv.main.presenter.HideKeyboardDismissListener;
import app.iptv.main.presenter.LoadAdRunnable;
import app.iptv.main.presenter.MainPresenter;
import app.iptv.main.presenter.MainPresenterImpl;
import app.iptv.main.presenter.MainView;
import app.iptv.main.presenter.NavigationItemListener;
import app.iptv.main.presenter.SubmitUrlClickListener;
import app.iptv.main.presenter.OpenPlayStoreListener;
import app.iptv.main.presenter.ShowViewRunnable;
import app.iptv.main.presenter.UrlSubmitListener;
import app.iptv.main.presenter.VolumeTouchListener;
import app.iptv.util.ChannelSelection;
import app.layout.MainBinding;
import app.layout.PlayerControlBinding;
import app.layout.SingleInputBinding;
import app.model.ChannelItem;
import app.prefs.AppPreferences;
import app.state.AppState;
import app.util.App;
import app.theme.di.component.DaggerActivityComponent;
import app.util.AppUtils;
import store.facade.Store;
import store.facade.data.entity.StoreEntry;

/**
 * The main screen: a playlist's channels by group, a search field, and an embedded player with
 * its own controls. The presenter holds the logic; this class binds the views and the player.
 */
public class MainActivity extends BaseMvpActivity implements MainView, ChannelSelection.Listener,
        View.OnClickListener, Player.EventListener, PlayerControlView.VisibilityListener {

    public MainPresenter<MainView> presenter;
    public MainBinding binding;
    public PlayerControlBinding controlsBinding;
    public AppPreferences preferences;
    /** One (group title, adapter) pair per catalog, in the order of AppState.catalogs. */
    public ArrayList<Pair<String, ChannelAdapter>> groupAdapters;
    public ChannelAdapter currentAdapter;
    public Dialog fileChooserDialog;
    public AdView bannerAdView;
    public InterstitialAd interstitialAd;
    public boolean shouldExit;

    public AudioManager audioManager;
    public boolean isPlaybackEnded, touchStartedLeft, touchStartedRight;
    public float touchStartX, touchStartY;
    /** The volume swipe's horizontal and vertical offsets. */
    public long swipeDeltaX, swipeDeltaY;

    public SimpleExoPlayer player;
    public DataSource.Factory dataSourceFactory;
    public MediaSource mediaSource;
    public Uri mediaUri;
    public int retryCount;
    public String currentStream, currentName, currentIcon, currentCategory;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppUtils.applyTheme(this, preferences = new AppPreferences(this));
        bindViews();
        setContentView(binding.drawerLayout);

        Store store = ((DaggerActivityComponent) activityComponent).appComponent.getStore();
        presenter = new MainPresenterImpl<>(store);
        presenter.attachView(this);

        setSupportActionBar(binding.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        binding.navigationView.setNavigationItemSelectedListener(new NavigationItemListener(this));

        boolean portrait = getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE;
        binding.channelList.setLayoutManager(new GridLayoutManager(this,
                portrait ? presenter.getColumnCount(this) : presenter.getLandscapeColumnCount(this)));
        binding.channelList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                presenter.onScrollStateChanged(recyclerView, newState);
            }
        });
        binding.spinner.setOnItemSelectedListener(new GroupSelectedListener(this));
        binding.searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (currentAdapter != null) {
                    currentAdapter.getFilter().filter(s.toString());
                }
            }
        });
        binding.pipSwitch.setOnCheckedChangeListener(new PipSwitchListener(this));

        for (View control : new View[]{controlsBinding.tvPlayBackSpeed, controlsBinding.imgVolume,
                controlsBinding.imgFullScreen, controlsBinding.imgPip, controlsBinding.imgFav,
                binding.retryButton}) {
            control.setOnClickListener(this);
        }
        binding.rewindTouchZone.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (player != null) {
                    presenter.onSeekBack(player.getCurrentPosition(), event.getAction());
                }
                return true;
            }
        });
        binding.forwardTouchZone.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (player != null) {
                    presenter.onSeekForward(player.getCurrentPosition(), player.getDuration(), event.getAction());
                }
                return true;
            }
        });
        audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
        binding.volumeProgress.setMax(audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC));
        binding.gestureOverlay.setOnTouchListener(new VolumeTouchListener(this));
        binding.playerView.setControllerVisibilityListener(this);
        binding.playerView.setErrorMessageProvider(error ->
                Pair.create(0, presenter.getErrorMessage(this, error)));
        dataSourceFactory = App.buildDataSourceFactory(this, getString(R.string.app_name));

        bannerAdView = new AdView(this);
        bannerAdView.setAdUnitId(getString(R.string.admob_iptv_lite_b_1));
        binding.adViewContainer.addView(bannerAdView);
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                // The interstitial closes: leave if it was shown on the way out.
                if (shouldExit) {
                    finish();
                }
            }
        });
        if (!AppUtils.H()) {
            binding.adViewContainer.post(new LoadAdRunnable(this));
            binding.adViewContainer.postDelayed(new ShowViewRunnable(this), 2000);
            interstitialAd.loadAd(presenter.createAdRequest());
        }

        presenter.updatePipVisibility(getPackageManager());
        // A playlist is loaded here, so onResume need not load it again.
        AppState.playlistsChanged = false;
        if (AppState.hasIntentPlaylist) {
            try {
                presenter.checkIntentPlaylist(this);
            } catch (Exception e) {
                showPlainToast(getString(R.string.try_another));
            }
        } else {
            reloadPlaylist();
        }
    }

    /** Binds activity_main and its player controller. */
    public void bindViews() {
        View root = getLayoutInflater().inflate(R.layout.activity_main, null, false);
        DrawerLayout drawer = (DrawerLayout) root;
        binding = new MainBinding(drawer,
                (FrameLayout) root.findViewById(R.id.ad_view_container), null, null,
                (DotProgressBar) root.findViewById(R.id.dot_progress_bar), drawer,
                (EditText) root.findViewById(R.id.edt_search),
                (ImageButton) root.findViewById(R.id.exo_ffwd),
                (ImageButton) root.findViewById(R.id.exo_rew),
                (FrameLayout) root.findViewById(R.id.fl), null, null,
                (ImageView) root.findViewById(R.id.iv_channel_logo),
                (LinearLayout) root.findViewById(R.id.ll_groups), null, null,
                (NavigationView) root.findViewById(R.id.nav_view),
                (ProgressBar) root.findViewById(R.id.pb_volume),
                (ImageButton) root.findViewById(R.id.play_circle),
                (RelativeLayout) root.findViewById(R.id.rl_player),
                (PlayerView) root.findViewById(R.id.player_view),
                (RelativeLayout) root.findViewById(R.id.rl_exo_ffwd),
                (RelativeLayout) root.findViewById(R.id.rl_exo_rew),
                (RelativeLayout) root.findViewById(R.id.rl_volume), null, null,
                (RecyclerView) root.findViewById(R.id.rv_channels),
                (Spinner) root.findViewById(R.id.sp_groups),
                (Switch) root.findViewById(R.id.sw_pip),
                (Toolbar) root.findViewById(R.id.toolbar),
                (TextView) root.findViewById(R.id.tv_current_channel),
                (TextView) root.findViewById(R.id.tv_progress_message),
                (TextView) root.findViewById(R.id.tv_status), null,
                (TextView) root.findViewById(R.id.tv_volume));
        View playerView = binding.playerView;
        controlsBinding = new PlayerControlBinding(null, null,
                (TextView) playerView.findViewById(R.id.exo_duration),
                (ImageButton) playerView.findViewById(R.id.exo_pause),
                (ImageButton) playerView.findViewById(R.id.exo_play),
                (TextView) playerView.findViewById(R.id.exo_position),
                (DefaultTimeBar) playerView.findViewById(R.id.exo_progress),
                (AppCompatImageView) playerView.findViewById(R.id.imgFav),
                (AppCompatImageView) playerView.findViewById(R.id.imgFullScreen),
                (AppCompatImageView) playerView.findViewById(R.id.imgPip), null,
                (AppCompatImageView) playerView.findViewById(R.id.imgVolume), null,
                (TextView) playerView.findViewById(R.id.tv_play_back_speed), null);
    }

    /** Loads the stored playlist again; a file that can no longer be read only shows a message. */
    public void reloadPlaylist() {
        try {
            presenter.loadSavedPlaylist();
        } catch (Exception e) {
            showPlainToast(getString(R.string.try_another));
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        presenter.prepareMedia(mediaSource);
    }

    @Override
    public void onResume() {
        super.onResume();
        AppUtils.recreateIfThemeChanged(this, preferences);
        presenter.onActivityResumed(player, false, mediaSource);
        resumeAd(bannerAdView);
        if (AppState.playlistsChanged) {
            AppState.playlistsChanged = false;
            reloadPlaylist();
        }
        presenter.checkInternet(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        pauseAd(bannerAdView);
        presenter.onActivityPaused(player);
    }

    @Override
    public void onStop() {
        super.onStop();
        presenter.onActivityStopped();
    }

    @Override
    public void onDestroy() {
        destroyAd(bannerAdView);
        super.onDestroy();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        presenter.onWindowFocusChanged(hasFocus);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        presenter.onConfigurationChanged(newConfig, binding.playerLayout);
    }

    @Override
    public void onPictureInPictureModeChanged(boolean isInPictureInPictureMode, Configuration newConfig) {
        super.onPictureInPictureModeChanged(isInPictureInPictureMode, newConfig);
        binding.playerView.setUseController(!isInPictureInPictureMode);
        if (isInPictureInPictureMode) {
            onPipEnabled(binding.playerLayout);
        } else {
            presenter.onConfigurationChanged(getResources().getConfiguration(), binding.playerLayout);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        presenter.onPermissionResult(requestCode, permissions, grantResults);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        presenter.onMenuItemSelected(item.getItemId());
        return true;
    }

    /** Opens a drawer destination; NavigationItemListener forwards here. */
    public boolean onNavigationItemSelected(MenuItem item) {
        binding.drawerLayout.closeDrawer(GravityCompat.START);
        int id = item.getItemId();
        if (id == R.id.nav_playlists) {
            openActivity(PlaylistActivity.class);
        } else if (id == R.id.nav_library) {
            openFavs();
        } else if (id == R.id.nav_transfer) {
            openTransferScreen();
        } else if (id == R.id.nav_settings) {
            openActivity(SettingsActivity.class);
        } else if (id == R.id.nav_about) {
            openActivity(AboutActivity.class);
        } else if (id == R.id.nav_faq) {
            openActivity(FAQActivity.class);
        } else if (id == R.id.nav_erase) {
            showEraseDataDialog();
        } else if (id == R.id.nav_exit) {
            showExitDialog();
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void onBackPressed() {
        if (binding.drawerLayout.isDrawerOpen(GravityCompat.START)) {
            binding.drawerLayout.closeDrawer(GravityCompat.START);
        } else {
            showExitDialog();
        }
    }

    public void showExitDialog() {
        AlertDialog dialog = confirmDialog(getString(R.string.exit_message));
        dialog.findViewById(R.id.btnYes).setOnClickListener(new ExitOnClickListener(this, dialog));
        dialog.findViewById(R.id.btnNo).setOnClickListener(new DismissDialogClickListener(dialog));
    }

    /** Shows dialog_main_confirm with the given message; the caller wires btnYes and btnNo. */
    public AlertDialog confirmDialog(String message) {
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_main_confirm, null, false);
        ((TextView) view.findViewById(R.id.tv_dialog_message)).setText(message);
        AlertDialog dialog = new AlertDialog.Builder(this).setView(view).create();
        dialog.show();
        return dialog;
    }

    // ---- playlist and channel list ----

    /** Reads an M3U file by path and shows its channels. */
    @Override
    public void loadPlaylistFile(String path) {
        StringBuilder text = new StringBuilder();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream(path), "UTF-8"))) {
            String line;
            while ((line = reader.readLine()) != null) {
                text.append(line).append('\n');
            }
        } catch (IOException e) {
            throw new IllegalArgumentException(e);
        }
        onPlaylistFetched(text.toString(), path);
    }

    /** Shows a playlist's text, read from the file at path: one adapter per catalog, spinner filled. */
    @Override
    public void onPlaylistFetched(String content, String path) {
        ArrayList<Pair<String, List<ChannelItem>>> catalogs = new ArrayList<>();
        presenter.loadCatalogs(content, catalogs, new HashMap<String, ArrayList<ChannelItem>>());
        if (catalogs.isEmpty()) {
            showPlainToast(getString(R.string.try_another));
            return;
        }
        AppState.catalogs.clear();
        AppState.catalogs.addAll(catalogs);
        ArrayList<Pair<String, ChannelAdapter>> items = new ArrayList<>();
        List<String> titles = new ArrayList<>();
        for (Pair<String, List<ChannelItem>> catalog : catalogs) {
            items.add(new Pair<>(catalog.first, new ChannelAdapter(this, catalog.second, this)));
            titles.add(catalog.first);
        }
        groupAdapters = items;
        ArrayAdapter<String> groups = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, titles);
        groups.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        binding.spinner.setAdapter(groups);
        AppState.selectedGroup = titles.get(0);
        presenter.selectChannelList(0, titles.get(0), groupAdapters);

        presenter.setM3uPath(path);
        presenter.savePlaylistItem(path);
        String title = presenter.titleFromPath(path);
        presenter.setPlaylistTitle(title);
        getSupportActionBar().setTitle(title);
        presenter.onPlaylistLoaded();
    }

    @Override
    public void setAdapter(ChannelAdapter adapter) {
        currentAdapter = adapter;
        binding.channelList.setAdapter(adapter);
    }

    /** Clears the channel selection and scroll state before another group is shown. */
    public void resetListState() {
        if (currentAdapter != null) {
            currentAdapter.selectedItems.clear();
            currentAdapter.lastPosition = -1;
        }
        binding.channelList.scrollToPosition(0);
    }

    @Override
    public void setSearchEnabled(boolean enabled) {
        binding.searchEditText.setEnabled(enabled);
    }

    @Override
    public void onChannelClick(String stream, String name, String icon, String category) {
        currentStream = stream;
        currentName = name;
        currentIcon = icon;
        currentCategory = category;
        binding.titleText.setText(name);
        controlsBinding.imgFav.setImageResource(R.drawable.ic_favorite);
        binding.retryButton.setVisibility(View.GONE);
        retryCount = 0;
        mediaSource = buildSource(Uri.parse(AppUtils.toStreamUri(stream)), C_TYPE_HLS);
        presenter.prepareMedia(mediaSource);
    }

    /** A long press opens the channel in the full-screen player. */
    @Override
    public void onChannelLongClick(String stream) {
        // The full-screen player starts where the embedded one is only if that plays this channel.
        AppState.lastPosition = player != null && stream.equals(currentStream) ? player.getCurrentPosition() : 0;
        for (ChannelItem item : AppState.currentChannels) {
            if (item.stream != null && item.stream.equals(stream)) {
                currentStream = item.stream;
                currentName = item.name;
                currentIcon = item.logoUrl;
                currentCategory = item.group;
            }
        }
        presenter.openMediaPlayer(currentName, stream);
    }

    @Override
    public void openMediaPlayerActivity() {
        Intent intent = new Intent(this, MediaPlayerActivity.class);
        intent.putExtra("ITEM_NAME", currentName);
        intent.putExtra("ITEM_STREAM", currentStream);
        intent.putExtra("ITEM_ICON", currentIcon);
        intent.putExtra("ITEM_CATEGORY", currentCategory);
        intent.putExtra("FROM_ACTIVITY", "FromMain");
        startActivity(intent);
    }

    // ---- dialogs ----

    @Override
    public void showFileChooser() {
        fileChooserDialog = AppUtils.buildFileChooser(this, Environment.getExternalStorageDirectory().getPath(), ".m3u",
                new UrlSubmitListener(this));
        fileChooserDialog.show();
    }

    @Override
    public void showEnterUrlDialog() {
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_enter_url, null, false);
        SingleInputBinding inputBinding = new SingleInputBinding((LinearLayout) view,
                (Button) view.findViewById(R.id.btnOk), (Button) view.findViewById(R.id.btnCancel),
                (TextInputEditText) view.findViewById(R.id.edtUrl), (TextView) view.findViewById(R.id.tv_url_title));
        AlertDialog dialog = new AlertDialog.Builder(this).setView(view).create();
        dialog.show();
        inputBinding.confirmButton.setOnClickListener(new SubmitUrlClickListener(this, dialog, inputBinding));
        inputBinding.cancelButton.setOnClickListener(new HideKeyboardDismissListener(this, dialog));
    }

    @Override
    public void showPermissionDialog(String message) {
        AlertDialog dialog = confirmDialog(message);
        dialog.findViewById(R.id.btnYes).setOnClickListener(new RequestPermissionClickListener(this, dialog));
        dialog.findViewById(R.id.btnNo).setOnClickListener(new DismissDialogListener(dialog));
    }

    @Override
    public void showPermissionDeniedDialog() {
        AlertDialog dialog = confirmDialog(getString(R.string.denied_permission_settings));
        dialog.findViewById(R.id.btnYes).setOnClickListener(new DismissThenOpenSettingsListener(this, dialog));
        dialog.findViewById(R.id.btnNo).setOnClickListener(new DismissDialogClickListener(dialog));
    }

    @Override
    public void showRateAppDialog() {
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_rate, null, false);
        AlertDialog dialog = new AlertDialog.Builder(this).setView(view).create();
        dialog.show();
        ((RatingBar) view.findViewById(R.id.rb_rate)).setOnRatingBarChangeListener(
                (bar, rating, fromUser) -> presenter.setRating((int) rating));
        view.findViewById(R.id.btnRate).setOnClickListener(new OpenPlayStoreListener(dialog, this));
        view.findViewById(R.id.btnLater).setOnClickListener(new DismissDialogClickListener(dialog));
    }

    @Override
    public void showEraseDataDialog() {
        AlertDialog dialog = confirmDialog(getString(R.string.erase_data_message));
        dialog.findViewById(R.id.btnYes).setOnClickListener(v -> {
            dialog.dismiss();
            presenter.eraseAllData();
        });
        dialog.findViewById(R.id.btnNo).setOnClickListener(new DismissDialogClickListener(dialog));
    }

    @Override
    public void openDrawer() {
        binding.drawerLayout.openDrawer(GravityCompat.START);
    }

    @Override
    public void openFavs() {
        openActivity(BelnoTroActivity.class);
    }

    @Override
    public void openTransferScreen() {
        openActivity(TransferActivity.class);
    }

    // ---- embedded player ----

    public static final int C_TYPE_HLS = 0, C_TYPE_DASH = 1, C_TYPE_SS = 2, C_TYPE_OTHER = 3;

    /** Builds a source of the given type for the channel's URI. */
    public MediaSource buildSource(Uri uri, int type) {
        mediaUri = uri;
        MediaItem item = MediaItem.fromUri(uri);
        switch (type) {
            case C_TYPE_DASH:
                return new DashMediaSource.Factory(dataSourceFactory).createMediaSource(item);
            case C_TYPE_SS:
                return new SsMediaSource.Factory(dataSourceFactory).createMediaSource(item);
            case C_TYPE_OTHER:
                return new ProgressiveMediaSource.Factory(dataSourceFactory).createMediaSource(item);
            default:
                return new HlsMediaSource.Factory(dataSourceFactory).createMediaSource(item);
        }
    }

    @Override
    public void initPlayer() {
        if (player == null) {
            player = new SimpleExoPlayer.Builder(this).build();
            player.addListener(this);
            player.setVolume(AppState.volumeOn ? 1f : 0f);
            binding.playerView.setPlayer(player);
            binding.playerView.setKeepScreenOn(true);
        }
    }

    @Override
    public void playMediaSource(MediaSource source) {
        if (source == null) {
            return;
        }
        mediaSource = source;
        player.setMediaSource(source);
        player.prepare();
        player.setPlayWhenReady(true);
        setLoadingVisibility(View.VISIBLE);
    }

    @Override
    public void preparePlayer(MediaSource source) {
        initPlayer();
        playMediaSource(source);
    }

    @Override
    public void prepareMediaSource(MediaSource source) {
        preparePlayer(source);
    }

    @Override
    public void releasePlayer() {
        if (player != null) {
            presenter.releasePlayer(player);
            player.release();
            player = null;
        }
    }

    /** The fallback steps after playback errors, in the presenter's order. */
    @Override
    public void playProgressiveStream() {
        playMediaSource(buildSource(mediaUri, C_TYPE_OTHER));
    }

    @Override
    public void playDashStream() {
        playMediaSource(buildSource(mediaUri, C_TYPE_DASH));
    }

    @Override
    public void playHlsStream() {
        playMediaSource(buildSource(mediaUri, C_TYPE_HLS));
    }

    @Override
    public void playSmoothStream() {
        playMediaSource(buildSource(mediaUri, C_TYPE_SS));
    }

    @Override
    public void setRetryButtonVisible(boolean show) {
        binding.retryButton.setVisibility(show ? View.VISIBLE : View.GONE);
        setLoadingVisibility(View.GONE);
    }

    @Override
    public void resumeStream() {
        binding.retryButton.setVisibility(View.GONE);
        retryCount = 0;
        if (mediaUri != null) {
            preparePlayer(buildSource(mediaUri, C_TYPE_HLS));
        }
    }

    @Override
    public void resetRetryCount() {
        retryCount = 0;
    }

    @Override
    public void onPlaybackStateChanged(int state) {
        isPlaybackEnded = state == Player.STATE_ENDED;
        presenter.onPlayerStateChanged(state, player != null && player.getPlayWhenReady(), false);
    }

    @Override
    public void onIsPlayingChanged(boolean isPlaying) {
        presenter.onIsPlayingChanged(isPlaying);
    }

    @Override
    public void onPlayerError(ExoPlaybackException error) {
        retryCount++;
        presenter.onRetryCountChanged(retryCount);
        presenter.retryPlayback(retryCount);
    }

    @Override
    public void onVisibilityChange(int visibility) {
        presenter.setVisibility(visibility);
    }

    @Override
    public void setControlsVisibility(int visibility) {
        binding.gestureOverlay.setVisibility(visibility);
    }

    @Override
    public void onBufferingStarted() {
        showProgressMessage(getString(R.string.buffering_alert));
    }

    @Override
    public void onPlaybackEnded() {
        showProgressMessage(getString(R.string.playback_ended));
    }

    @Override
    public void onLoadingStarted() {
        showProgressMessage(getString(R.string.please_wait));
    }

    public void showProgressMessage(String message) {
        binding.progressMessage.setText(message);
        setLoadingVisibility(View.VISIBLE);
    }

    @Override
    public void onPlaybackResumed() {
        setLoadingVisibility(View.GONE);
    }

    @Override
    public void showPlayerControls() {
        binding.playerView.showController();
    }

    @Override
    public void showRetryButton() {
        binding.retryButton.setVisibility(View.VISIBLE);
    }

    @Override
    public void setLoadingVisibility(int visibility) {
        binding.dotProgressBar.setVisibility(visibility);
        binding.progressMessage.setVisibility(visibility);
    }

    @Override
    public void setStatusText(String status) {
        binding.statusText.setText(status);
    }

    @Override
    public void seekTo(long position) {
        if (player != null) {
            player.seekTo(position);
        }
    }

    /** The fast-forward indicator. */
    @Override
    public void setForwardIndicatorVisibility(int visibility, String message) {
        binding.forwardIndicator.setVisibility(visibility);
    }

    /** The rewind indicator. */
    @Override
    public void setRewindIndicatorVisibility(int visibility, String message) {
        binding.rewindIndicator.setVisibility(visibility);
    }

    @Override
    public void onClick(View v) {
        presenter.onControlClicked(v.getId());
    }

    /** The speed label. */
    @Override
    public String getSpeedLabel() {
        return controlsBinding.tvPlayBackSpeed.getText().toString();
    }

    public void setSpeed(float speed, int label) {
        if (player != null) {
            player.setPlaybackParameters(new PlaybackParameters(speed));
        }
        controlsBinding.tvPlayBackSpeed.setText(label);
    }

    @Override
    public void setSpeed2x() {
        setSpeed(2f, R.string._2x);
    }

    @Override
    public void setSpeed3x() {
        setSpeed(3f, R.string._3x);
    }

    @Override
    public void setSpeed4x() {
        setSpeed(4f, R.string._4x);
    }

    @Override
    public void setSpeed5x() {
        setSpeed(5f, R.string._5x);
    }

    @Override
    public void resetSpeed() {
        setSpeed(1f, R.string._1x);
    }

    @Override
    public void muteVolume() {
        AppState.volumeOn = false;
        if (player != null) {
            player.setVolume(0f);
        }
        presenter.onVolumeChanged(false, audioManager.getStreamVolume(AudioManager.STREAM_MUSIC));
    }

    @Override
    public void unmuteVolume() {
        AppState.volumeOn = true;
        if (player != null) {
            player.setVolume(1f);
        }
        presenter.onVolumeChanged(true, audioManager.getStreamVolume(AudioManager.STREAM_MUSIC));
    }

    @Override
    public void setVolumeIcon(int resId) {
        controlsBinding.imgVolume.setImageResource(resId);
    }

    @Override
    public void toggleFullScreen() {
        boolean landscape = getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
        setRequestedOrientation(landscape ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    }

    /** Landscape: the player fills the screen. */
    @Override
    public void onPipEnabled(View playerLayout) {
        setPlayerFullScreen(playerLayout, true);
    }

    /** Portrait: the player above the channel list. */
    @Override
    public void onPipDisabled(View playerLayout) {
        setPlayerFullScreen(playerLayout, false);
    }

    public void setPlayerFullScreen(View playerLayout, boolean full) {
        int others = full ? View.GONE : View.VISIBLE;
        for (View view : new View[]{binding.toolbar, findViewById(R.id.ll_groups), binding.searchEditText,
                binding.titleText, binding.channelList, binding.adViewContainer}) {
            view.setVisibility(others);
        }
        ViewGroup.LayoutParams params = playerLayout.getLayoutParams();
        params.height = full ? ViewGroup.LayoutParams.MATCH_PARENT
                : getResources().getDimensionPixelSize(R.dimen.main_player_height);
        playerLayout.setLayoutParams(params);
        controlsBinding.imgFullScreen.setImageResource(full ? R.drawable.ic_screen : R.drawable.ic_full_screen);
    }

    @Override
    public void applyDisplayConfiguration() {
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            AppUtils.hideSystemUi(this);
        }
    }

    @Override
    public void enterPip() {
        presenter.enterPip(this, binding.playerView.getWidth(), Math.max(1, binding.playerView.getHeight()));
    }

    @Override
    public void setPipButtonVisibility(int visibility) {
        controlsBinding.imgPip.setVisibility(visibility);
    }

    @Override
    public void setIconVisibility(int visibility) {
        binding.logoImage.setVisibility(visibility);
    }

    @Override
    public void setCurrentChannelVisibility(int visibility) {
        binding.titleText.setVisibility(visibility);
    }

    @Override
    public void toggleFavorite() {
        if (currentStream == null) {
            return;
        }
        StoreEntry entry = new StoreEntry();
        entry.name = currentName;
        entry.stream = currentStream;
        entry.icon = currentIcon;
        entry.category = currentCategory;
        presenter.toggleFavorite(entry);
    }

    @Override
    public void onFavoriteAdded() {
        controlsBinding.imgFav.setImageResource(R.drawable.ic_favorite_full);
        showPlainToast(getString(R.string.add_favorite));
    }

    @Override
    public void onAlreadyFavorite() {
        controlsBinding.imgFav.setImageResource(R.drawable.ic_favorite_full);
        showPlainToast(getString(R.string.already_fav));
    }

    @Override
    public void onFavoriteRemoved() {
        controlsBinding.imgFav.setImageResource(R.drawable.ic_favorite);
        showPlainToast(getString(R.string.removed_favorite));
    }
}
