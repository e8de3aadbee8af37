/*
 * Plays one stream in a full-screen ExoPlayer view, shows a horizontal list of related channels,
 * and sends control clicks and lifecycle events to a presenter whose view is set to this activity.
 * onCreate reads the stream URL and item fields from the intent, builds an HLS source, and creates
 * and prepares the player at a position handed over through AppState. When playback fails,
 * onPlayerError tries progressive, HLS, DASH and SmoothStreaming sources in turn before it shows a
 * retry button. Orientation, mute, speed and fill state live in fields and in AppState, which the
 * presenter's callbacks also read and write. If an interstitial ad is loaded, it is shown before
 * the activity finishes.
 */
package com.lanvavo.lite.iptv.ui.mobile.mediaplayer;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Looper;
import android.util.Pair;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.lanvavo.lite.iptb.R;
import com.lanvavo.lite.iptb.databinding.ActivityMediaplayerBinding;
import app.layout.ExtendedPlayerControlBinding;
import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.analytics.AnalyticsCollector;
import com.google.android.exoplayer2.drm.DrmSessionManager;
import com.google.android.exoplayer2.drm.FrameworkMediaCrypto;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.mediacodec.MediaCodecRenderer;
import com.google.android.exoplayer2.mediacodec.MediaCodecUtil;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.source.dash.DashMediaSource;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.source.smoothstreaming.SsMediaSource;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.google.android.exoplayer2.ui.PlayerControlView;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultLoadErrorHandlingPolicy;
import com.google.android.exoplayer2.util.Assertions;
import com.google.android.exoplayer2.util.Clock;
import com.google.android.exoplayer2.util.ErrorMessageProvider;
import com.google.android.exoplayer2.util.Util;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.LoadAdError;

import app.base.mvp.BaseMvpActivity;
import store.facade.Store;
import store.facade.data.entity.StoreEntry;
import store.facade.data.entity.StoreItem;
import app.theme.di.component.DaggerActivityComponent;
import app.iptv.adapter.MediaPlayerAdapter;
import app.model.ChannelItem;
import app.player.PlaybackControls;
import app.player.PlayerPresenter;
import app.player.PlayerMvpPresenter;
import app.player.AdReloadTimer;
import app.player.VolumeGestureListener;
import app.prefs.AppPreferences;
import app.state.AppState;
import app.util.App;
import dagger.internal.Preconditions;

import java.util.List;

/**
 * Listens to player events and controller visibility, takes clicks from the control buttons, and
 * serves as the item listener of the related-channel adapter.
 */
public class MediaPlayerActivity extends BaseMvpActivity
        implements PlaybackControls,Player.EventListener,
        PlayerControlView.VisibilityListener,
        View.OnClickListener,
        MediaPlayerAdapter.ItemListener
{
    public PlayerMvpPresenter<PlaybackControls> presenter;
    public ActivityMediaplayerBinding binding;
    /**
     * Set by onPlayerError once every source type has failed. The next onPlayerStateChanged call
     * clears it and shows the retry circle.
     */
    public boolean playbackFailed=false;
    /**
     * Overwritten in onCreate with the "ITEM_STREAM" extra. setStreamUrl changes only this string,
     * not streamSource.
     */
    public String streamUrl="";
    public boolean volumeSwipeBlocked;
    public boolean volumeSwipeAllowed;
    /**
     * Applied to the player in initPlayer and read back from the player in onDestroy.
     */
    public boolean playWhenReady=true;
    public AudioManager audioManager;
    public float touchStartX;
    public float touchStartY;
    public long swipeDx;
    public long swipeDy;
    public AppPreferences preferences;
    public SimpleExoPlayer player;
    /**
     * loading is derived from each playback state. fillMode is passed to applyOption on every
     * click. resetPosition is the flag given to prepare; at false, the seek made just before
     * prepare stays in effect.
     */
    public boolean loading=false,fillMode=false,resetPosition=false;
    public DataSource.Factory dataSourceFactory;
    /**
     * The HLS source built in onCreate, which initPlayer prepares. It is also passed to
     * applyOption, so the presenter can hand it back through setMediaSource.
     */
    public MediaSource streamSource;
    /**
     * Written by createMediaSource. Every retry source in onPlayerError is built from this URI.
     */
    public Uri mediaUri;
    /**
     * retryCount counts consecutive errors and returns to 0 once playback starts. speedStep starts
     * at 1, becomes 0 in setSpeedNormal, and goes up by one on each fixed-speed call.
     */
    public int windowIndex=0,retryCount=0,speedStep=1;
    /**
     * Copied from AppState.lastPosition in onCreate and changed only in onDestroy, so every
     * prepare in setMediaSource seeks to this start position, retries included.
     */
    public long playbackPosition=0L;
    /**
     * Stays null unless video ads are disabled, which is why onDestroy checks it before
     * cancelling.
     */
    public CountDownTimer adTimer =null;
    public InterstitialAd interstitialAd;
    /**
     * Seeks backward on every touch event of the rewind area. The overlay appears on DOWN and
     * disappears on UP, and any exception is swallowed so a touch never crashes playback.
     */
    public final View.OnTouchListener rewindTouchListener = new View.OnTouchListener()
    {
        @Override
        @SuppressLint("ClickableViewAccessibility")
        public boolean onTouch(View v, MotionEvent event)
        {
            try
            {
                // This runs before the action switch, so DOWN, each MOVE and UP each trigger a
                // seek from the current position.
                presenter.seekBack(player.getCurrentPosition());
                switch (event.getAction())
                {
                    case MotionEvent.ACTION_DOWN:
                        binding.exoRew.setVisibility(View.VISIBLE);
                        break;
                    case MotionEvent.ACTION_MOVE:
                        break;
                    case MotionEvent.ACTION_UP:
                        binding.exoRew.setVisibility(View.GONE);
                        break;
                }
            }
            catch (Exception ignore)
            {
            }
            // Consuming every event keeps the MOVE and UP events of the same gesture coming to
            // this listener after DOWN.
            return true;
        }
    };

    /**
     * Forward counterpart of rewindTouchListener. It also passes the duration along with the
     * current position.
     */
    public final View.OnTouchListener forwardTouchListener = new View.OnTouchListener()
    {
        @Override
        @SuppressLint("ClickableViewAccessibility")
        public boolean onTouch(View v, MotionEvent event)
        {
            try
            {
                // As with rewind, each event of a gesture seeks again, including every MOVE.
                presenter.seekForward(player.getCurrentPosition(), player.getDuration());
                switch (event.getAction())
                {
                    case MotionEvent.ACTION_DOWN:
                        binding.exoFfwd.setVisibility(View.VISIBLE);
                        break;
                    case MotionEvent.ACTION_MOVE:
                        break;
                    case MotionEvent.ACTION_UP:
                        binding.exoFfwd.setVisibility(View.GONE);
                        break;
                }
            }
            catch (Exception ignore)
            {
            }
            return true;
        }
    };

    /**
     * Binds the extended control layout views found under the same root as binding.
     */
    public ExtendedPlayerControlBinding controlBinding;

    public MediaPlayerAdapter adapter;

    public String fromActivity="";
    /**
     * Filled in readIntentExtras and passed on every click to applyOption, which uses it for
     * favorite actions.
     */
    public final StoreEntry favoriteItem =new StoreEntry();

    /**
     * Filled only when the activity was opened from the main screen.
     */
    public StoreItem historyItem= new StoreItem();

    /**
     * Window features, theme and full-screen flags are set before setContentView, because
     * requestWindowFeature throws once content has been added.
     */
    @Override
    public void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);
        // The preferences object is kept in the field so that onResume can apply it again.
        setTheme((preferences = new AppPreferences(this))
                .selectTheme(R.style.LightTheme_NoActionBar, R.style.DarkTheme_NoActionBar));
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        App.hideSystemUi(this);
        binding = ActivityMediaplayerBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Presenter is created from the activity component and attached to this view
        Store store = ((DaggerActivityComponent) this.activityComponent).appComponent.getStore();
        // If the component returns no store, this throws a NullPointerException carrying the
        // message, before any presenter exists.
        Preconditions.checkNotNull(store, "Cannot return null from a non-@Nullable component method");
        PlayerPresenter<PlaybackControls> playerPresenter = new PlayerPresenter<>(store);
        presenter = playerPresenter;
        // Setting the view field directly lets presenter calls reach the PlaybackControls methods
        // of this activity.
        playerPresenter.view = this;
        final Intent intent = getIntent();
        controlBinding = ExtendedPlayerControlBinding.bind(binding.getRoot());
        controlBinding.tvPlayBackSpeed.setOnClickListener(this);
        controlBinding.imgResize.setOnClickListener(this);
        controlBinding.imgVolume.setOnClickListener(this);
        controlBinding.imgFullScreen.setOnClickListener(this);
        controlBinding.imgFav.setOnClickListener(this);
        controlBinding.imgPip.setOnClickListener(this);
        binding.rlExoRew.setOnTouchListener(rewindTouchListener);
        binding.rlExoFfwd.setOnTouchListener(forwardTouchListener);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // The progress dots and message stay visible until the first READY state hides them.
        binding.tvProgressMessage.setVisibility(View.VISIBLE);
        binding.dotProgressBar.setVisibility(View.VISIBLE);
        streamUrl = intent.getStringExtra("ITEM_STREAM");
        // If the extra is absent, fromActivity becomes null. readIntentExtras then throws on
        // equalsIgnoreCase, the catch below swallows it, and favoriteItem is left empty.
        fromActivity = intent.getStringExtra("FROM_ACTIVITY");
        try {
            readIntentExtras(intent);
        } catch (Exception ignore) {
        }

        presenter.setSource(streamUrl);
        presenter.showTitle(streamUrl);
        // The resize button stays hidden in portrait. The landscape methods show it.
        controlBinding.imgResize.setVisibility(View.GONE);
        // This must be set before initPlayer runs, because setMediaSource seeks to
        // playbackPosition.
        playbackPosition = AppState.lastPosition;
        // Handed over once by the main screen, so later starts from other screens begin at zero.
        AppState.lastPosition = 0;
        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        // Records the music stream volume so that setMediaSource can pick the right volume icon
        // when it prepares a source.
        AppState.currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        // Every media source built here and in onPlayerError reads from this factory, so it must
        // exist before createMediaSource.
        dataSourceFactory = App.buildDataSourceFactory(this, getString(R.string.app_name));
        // streamUrl and dataSourceFactory must be set before this line. streamSource must exist
        // before initPlayer, which prepares it.
        streamSource = createMediaSource(Uri.parse(streamUrl));
        initPlayer();
        showPlaylist();
        // Touches on the container go to VolumeGestureListener, which gets this activity.
        binding.fl.setOnTouchListener(new VolumeGestureListener(this));
        presenter.loadFromIntent(intent);
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getResources().getString(R.string.admob_iptv_lite_i_1));
        interstitialAd.setAdListener(adListener);
        // The reload timer is created only when video ads are disabled.
        if(!App.isEnableVideoAd())
        {
            adTimer = new AdReloadTimer(this, 300000L, 1000L);
            adTimer.start();
        }
        // The adapter gets this activity as both context and item listener, and rows scroll
        // horizontally.
        adapter = new MediaPlayerAdapter(this, this);
        binding.rvPlayer.setAdapter(adapter);
        binding.rvPlayer.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
    }

    /**
     * Saves a history entry only when FROM_ACTIVITY equals "FromMain", ignoring case, and keyed by
     * the stream. The favorite entry is filled from the same extras every time.
     */
    public final void readIntentExtras(Intent intent)
    {
        if(fromActivity.equalsIgnoreCase("FromMain"))
        {
            String itemName = intent.getStringExtra("ITEM_NAME");
            String itemStream = intent.getStringExtra("ITEM_STREAM");
            String itemIcon = intent.getStringExtra("ITEM_ICON");
            String itemCategory = intent.getStringExtra("ITEM_CATEGORY");
            historyItem.name=itemName;
            historyItem.icon=itemIcon;
            historyItem.stream=itemStream;
            historyItem.category=itemCategory;
            presenter.saveHistory(itemStream,historyItem);
        }
        favoriteItem.name =intent.getStringExtra("ITEM_NAME");
        favoriteItem.stream =intent.getStringExtra("ITEM_STREAM");
        favoriteItem.icon =intent.getStringExtra("ITEM_ICON");
        favoriteItem.category =intent.getStringExtra("ITEM_CATEGORY");
    }

    /**
     * Builds the player from default renderer, track selector, load control, shared bandwidth
     * meter and analytics parts. It attaches the player to the view and then prepares streamSource
     * through setMediaSource.
     */
    @Override
    public void initPlayer()
    {
        binding.playerView.setErrorMessageProvider(new PlaybackErrorMessageProvider());

        DefaultRenderersFactory renderersFactory = new DefaultRenderersFactory(this);
        DefaultTrackSelector trackSelector = new DefaultTrackSelector(this);
        DefaultLoadControl loadControl = new DefaultLoadControl();
        DefaultBandwidthMeter bandwidthMeter = DefaultBandwidthMeter.getSingletonInstance(this);
        // The player is bound to this looper and its listener callbacks run on it. Called from
        // onCreate, this is the main looper.
        Looper looper = Util.getCurrentOrMainLooper();
        AnalyticsCollector analyticsCollector = new AnalyticsCollector(Clock.DEFAULT);
        player = new SimpleExoPlayer.Builder(this, renderersFactory).setTrackSelector(trackSelector).setLoadControl(loadControl)
                .setBandwidthMeter(bandwidthMeter).setAnalyticsCollector(analyticsCollector)
                .setLooper(looper).build();
        binding.playerView.setPlayer(player);
        binding.playerView.setControllerVisibilityListener(this);
        // The controller stays off until onPlayerStateChanged sees READY.
        binding.playerView.setUseController(false);
        binding.playerView.setKeepScreenOn(true);
        player.addListener(this);
        player.setPlayWhenReady(playWhenReady);
        // player is already set here, so setMediaSource takes its stop branch and does not call
        // initPlayer again.
        setMediaSource(streamSource);
    }

    @Override
    public void setStreamUrl(String source)
    {
        streamUrl =source;
    }

    @Override
    public void setRetryVisibility(int visibility)
    {
        binding.playCircle.setVisibility(visibility);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void showList(List<ChannelItem> items)
    {
        // The whole list is replaced and every row redrawn, and AppState.selectedGroup is appended
        // to the header text.
        adapter.items=items;
        adapter.notifyDataSetChanged();
        binding.tvRelated.setText(getString(R.string.related_contents)+" "+AppState.selectedGroup);
    }

    /**
     * Passing null resets the player to default playback parameters, that is normal speed.
     */
    @Override
    public void setSpeedNormal()
    {
        speedStep =0;
        player.setPlaybackParameters(null);
        controlBinding.tvPlayBackSpeed.setText(R.string._1x);
    }

    /**
     * The one-argument PlaybackParameters keeps the default pitch. Example: after setSpeedNormal
     * (0), the 2x, 3x, 4x and 5x calls in turn leave speedStep at 4.
     */
    @Override
    public void setSpeed5x()
    {
        speedStep++;
        player.setPlaybackParameters(new PlaybackParameters(5F));
        controlBinding.tvPlayBackSpeed.setText(R.string._5x);
    }

    @Override
    public void setSpeed4x()
    {
        speedStep++;
        player.setPlaybackParameters(new PlaybackParameters(4F));
        controlBinding.tvPlayBackSpeed.setText(R.string._4x);
    }

    @Override
    public void setSpeed3x()
    {
        speedStep++;
        player.setPlaybackParameters(new PlaybackParameters(3F));
        controlBinding.tvPlayBackSpeed.setText(R.string._3x);
    }

    @Override
    public void setSpeed2x()
    {
        speedStep++;
        player.setPlaybackParameters(new PlaybackParameters(2F));
        controlBinding.tvPlayBackSpeed.setText(R.string._2x);
    }

    /**
     * super is not called, so the back press does not close the activity here. The presenter
     * decides from the stored orientation.
     */
    @Override
    @SuppressLint("SourceLockedOrientationActivity")
    public void onBackPressed()
    {
        presenter.onBack(AppState.orientation);
    }

    @SuppressLint("SourceLockedOrientationActivity")
    @Override
    public void lockPortrait()
    {
        // Locks the activity to portrait and restores fit scaling and the system bars.
        // exitFullScreen below performs the same steps.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        AppState.orientation =Configuration.ORIENTATION_PORTRAIT;
        controlBinding.imgFullScreen.setImageResource(R.drawable.ic_full_screen);
        controlBinding.imgResize.setVisibility(View.GONE);
        binding.playerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FIT);
        App.showSystemUi(this);
    }

    @SuppressLint("SourceLockedOrientationActivity")
    @Override
    public void exitFullScreen()
    {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        AppState.orientation =Configuration.ORIENTATION_PORTRAIT;
        controlBinding.imgFullScreen.setImageResource(R.drawable.ic_full_screen);
        controlBinding.imgResize.setVisibility(View.GONE);
        binding.playerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FIT);
        App.showSystemUi(this);
    }

    /**
     * Forces landscape, shows the resize button, and hides the keyboard and system bars.
     */
    @SuppressLint("SourceLockedOrientationActivity")
    @Override
    public void lockLandscape(int orientation)
    {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        // After this call AppState.orientation matches neither portrait nor landscape.
        AppState.orientation =Configuration.ORIENTATION_UNDEFINED;
        controlBinding.imgFullScreen.setImageResource(R.drawable.ic_screen);
        controlBinding.imgResize.setVisibility(View.VISIBLE);
        hideSoftKeyboard();
        App.hideSystemUi(this);
    }

    /**
     * Unlike lockLandscape, this leaves the requested orientation unchanged and stores the
     * orientation the configuration actually reports.
     */
    @Override
    public void showLandscape(int orientation)
    {
        AppState.orientation =getResources().getConfiguration().orientation;
        controlBinding.imgFullScreen.setImageResource(R.drawable.ic_screen);
        controlBinding.imgResize.setVisibility(View.VISIBLE);
        hideSoftKeyboard();
        App.hideSystemUi(this);
    }

    /**
     * Clearing fillMode tells the next applyOption call that the view is in fit mode.
     */
    @Override
    public void showResizeFit()
    {
        binding.playerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FIT);
        fillMode =false;
    }

    /**
     * The portrait counterpart of showLandscape: it records the real orientation without
     * requesting one.
     */
    @Override
    public void showPortrait()
    {
        AppState.orientation =getResources().getConfiguration().orientation;
        controlBinding.imgFullScreen.setImageResource(R.drawable.ic_full_screen);
        controlBinding.imgResize.setVisibility(View.GONE);
        binding.playerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FIT);
        App.showSystemUi(this);
    }

    /**
     * Fill mode stretches the video to the view and may distort its aspect ratio.
     */
    @Override
    public void showResizeFill()
    {
        binding.playerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FILL);
        fillMode =true;
    }

    /**
     * Mutes the device-wide music stream, not only this player. With AppState.volumeOn false,
     * onDestroy unmutes it again.
     */
    @Override
    public void muteVolume()
    {
        audioManager.setStreamMute(AudioManager.STREAM_MUSIC,true);
        controlBinding.imgVolume.setImageResource(R.drawable.ic_stat_volume_off);
        AppState.volumeOn =false;
    }
    @Override
    public void unmuteVolume() {
        audioManager.setStreamMute(AudioManager.STREAM_MUSIC,false);
        controlBinding.imgVolume.setImageResource(R.drawable.ic_stat_volume_up);
        AppState.volumeOn =true;
    }
    @Override
    public void setVolumeIconRes(int resId)
    {
        controlBinding.imgVolume.setImageResource(resId);
    }
    @Override
    public void showFavoriteRemoved()
    {
        showToastRes(R.string.removed_favorite);
        controlBinding.imgFav.setImageResource(R.drawable.ic_favorite);
    }
    @Override
    public void showFavoriteAlreadyExists()
    {
        showToastRes(R.string.already_fav);
        controlBinding.imgFav.setImageResource(R.drawable.ic_favorite_full);
    }
    @Override
    public void showFavoriteAdded()
    {
        showToastRes(R.string.add_favorite);
        controlBinding.imgFav.setImageResource(R.drawable.ic_favorite_full);
    }
    /**
     * Every registered control, including the retry circle, comes here. The presenter picks the
     * action by view id and gets the current speed label, fill mode, source, orientation, playlist
     * visibility and favorite entry.
     */
    @Override
    public void onClick(View v)
    {
        presenter.applyOption(v.getId(),controlBinding.tvPlayBackSpeed.getText().toString(),
                fillMode,streamSource,getResources().getConfiguration().orientation,
                binding.rvPlayer.getVisibility()==View.VISIBLE, favoriteItem);
    }

    @Override
    public void hideSystemUi()
    {
        App.hideSystemUi(this);
    }
    @Override
    public void showSystemUi()
    {
        App.showSystemUi(this);
    }
    /**
     * Preferences and system-bar state are applied again on each resume, and then the player is
     * handed to the presenter.
     */
    @Override
    public void onResume()
    {
        super.onResume();
        App.applyPreferences(this,preferences);
        presenter.applySystemUi(getResources().getConfiguration().orientation);
        presenter.attachPlayer(player);
    }

    /**
     * The player is detached before super.onPause.
     */
    @Override
    public void onPause()
    {
        presenter.detachPlayer(player);
        super.onPause();
    }

    /**
     * Captures position, window and play state, then releases the player and clears the timer, the
     * mute and the binding.
     */
    @Override
    public void onDestroy()
    {
        if (player != null)
        {
            playbackPosition = player.getCurrentPosition();
            windowIndex = player.getCurrentWindowIndex();
            playWhenReady = player.getPlayWhenReady();
            // The listener is removed before release so that no player callbacks reach this
            // activity afterwards.
            player.removeListener(this);
            player.release();
            player = null;
        }
        // The timer is cancelled before binding is nulled so the five-minute AdReloadTimer does not
        // tick into a destroyed activity.
        if(adTimer!=null)
        adTimer.cancel();
        // The device's music stream is not left muted once the player is gone.
        if (!AppState.volumeOn) {
            unmuteVolume();
        }
        binding = null;
        super.onDestroy();
    }

    /**
     * A start of playback clears the error count, so a later failure starts again with the
     * progressive source.
     */
    @Override
    public void onIsPlayingChanged(boolean isPlaying)
    {
        if (isPlaying)
        {
            retryCount = 0;
        }
    }

    /**
     * Seeks within the current window, so the position is relative to the current item.
     */
    @Override
    public void seekTo(long seekTime) {
        player.seekTo(player.getCurrentWindowIndex(),seekTime);
    }

    /**
     * Tracks the controller. When shown, the container and playlist appear. When hidden, the
     * container goes INVISIBLE and keeps its layout space, while the list and header go GONE.
     */
    @Override
    public void onVisibilityChange(int visibility)
    {
        if (visibility == View.VISIBLE)
        {
            binding.fl.setVisibility(View.VISIBLE);
            showPlaylist();
        }
        else
        {
            binding.fl.setVisibility(View.INVISIBLE);
            binding.rvPlayer.setVisibility(View.GONE);
            binding.tvRelated.setVisibility(View.GONE);
            binding.ivShowPlaylist.setImageResource(android.R.drawable.arrow_down_float);
        }
    }

    /**
     * If no ad has loaded yet, the activity finishes at once. Otherwise adListener.onAdClosed
     * finishes it after the ad.
     */
    @Override
    public void showAdOrFinish()
    {
        if(interstitialAd!=null&&interstitialAd.isLoaded())
            interstitialAd.show();
        else
            finish();
    }

    /**
     * The up arrow marks the list as open. onVisibilityChange sets the down arrow when it hides
     * the list.
     */
    public final void showPlaylist()
    {
        binding.rvPlayer.setVisibility(View.VISIBLE);
        binding.tvRelated.setVisibility(View.VISIBLE);
        binding.ivShowPlaylist.setImageResource(android.R.drawable.arrow_up_float);
    }

    /**
     * Buffering, ended and idle states show a message with the progress dots. READY hides them and
     * turns on the controller for the first time.
     */
    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState)
    {
        switch (playbackState)
        {
            case Player.STATE_BUFFERING:
                binding.tvProgressMessage.setText(getString(R.string.buffering_alert));
                loading = true;
                break;
            case Player.STATE_ENDED:
                binding.tvProgressMessage.setText(R.string.playback_ended);
                loading = true;
                break;
            case Player.STATE_IDLE:
                binding.tvProgressMessage.setText(getString(R.string.please_wait));
                loading = true;
                break;

            case Player.STATE_READY:
                loading = false;
                binding.playerView.setUseController(true);
                break;
            default:
                loading = false;
                break;
        }
        if (loading)
        {
            binding.dotProgressBar.setVisibility(View.VISIBLE);
            binding.tvProgressMessage.setVisibility(View.VISIBLE);
        }
        else
        {
            binding.dotProgressBar.setVisibility(View.GONE);
            binding.tvProgressMessage.setVisibility(View.GONE);
        }
        // A pending failure overrides the visibility set above. The progress views are hidden
        // again, the retry circle is shown and wired to onClick, and the playlist opens.
        if (playbackFailed)
        {
            playbackFailed = false;
            binding.playCircle.setVisibility(View.VISIBLE);
            binding.dotProgressBar.setVisibility(View.GONE);
            binding.tvProgressMessage.setVisibility(View.GONE);
            binding.playCircle.setOnClickListener(this);
            showPlaylist();
        }
    }

    @Override
    public void onPlayerError(ExoPlaybackException exp)
    {
        // Each failure retries the stream as the next source type; after all of them the retry button is shown
        retryCount++;
        // Example of the wrap: consecutive failures give 1, 2, 3, 4, then 5, which becomes 0 and
        // selects the retry-button case below. A further failure starts again at 1.
        if (retryCount >= 5)
        {
            retryCount = 0;
        }
        MediaSource mediaSource = null;
        switch (retryCount)
        {
            case 1:
                // Progressive source with default extractors, no DRM and the default load-error
                // policy.
                DefaultExtractorsFactory extractorsFactory = new DefaultExtractorsFactory();
                DrmSessionManager drmSessionManager = DrmSessionManager.DUMMY;
                DefaultLoadErrorHandlingPolicy loadErrorHandlingPolicy = new DefaultLoadErrorHandlingPolicy();
                mediaSource = new ProgressiveMediaSource.Factory(dataSourceFactory, extractorsFactory).setDrmSessionManager(drmSessionManager)
                        .setLoadErrorHandlingPolicy(loadErrorHandlingPolicy).createMediaSource(mediaUri);
                break;
            case 2:
                // Builds HLS again. createMediaSource also writes mediaUri, with the same value.
                mediaSource = createMediaSource(mediaUri);
                break;
            case 3:
                mediaSource = new DashMediaSource.Factory(dataSourceFactory).createMediaSource(mediaUri);
                break;
            case 4:
                mediaSource = new SsMediaSource.Factory(dataSourceFactory).createMediaSource(mediaUri);
                break;
        }
        // Case 0 does not prepare anything, so the failed player stays stopped until the retry
        // button is used.
        switch (retryCount)
        {
            case 0:
                playbackFailed = true;
                break;

            case 1:
            case 2:
            case 3:
            case 4:
                setMediaSource(mediaSource);
                break;
        }
    }

    /**
     * Stops the current playback without resetting it, seeks to the stored window and position,
     * refreshes the volume icon, and prepares the given source.
     */
    @Override
    public void setMediaSource(MediaSource mediaSource)
    {
        if (player != null)
        {
            player.stop(false);
        }
        else
        {
            // With no player yet, initPlayer builds one and prepares streamSource through this
            // same method before the given source is prepared below.
            initPlayer();
        }
        binding.tvProgressMessage.setVisibility(View.VISIBLE);
        binding.dotProgressBar.setVisibility(View.VISIBLE);
        // The seek must come before prepare. Example: with AppState.lastPosition at 90000, each
        // prepared source, retries included, starts at 90 s of window 0.
        player.seekTo(windowIndex, playbackPosition);
        presenter.setVolumeIcon(AppState.volumeOn,AppState.currentVolume);
        // With resetState false, the prepare keeps the existing player state instead of clearing
        // it.
        player.prepare(mediaSource, resetPosition, false);
    }

    /**
     * Turns a player error into text for the PlayerView. Decoder setup failures in a renderer get
     * specific messages, and every other error gets the generic one.
     */
    public class PlaybackErrorMessageProvider implements ErrorMessageProvider
    {
        @Override
        public Pair getErrorMessage(Throwable playerError)
        {
            // PlayerView passes ExoPlaybackException to its error message provider, which is what
            // this cast relies on.
            ExoPlaybackException ex = (ExoPlaybackException) playerError;
            String errorString = getString(R.string.error_generic);
            if (ex.type == ExoPlaybackException.TYPE_RENDERER)
            {
                Exception error = ex.getRendererException();

                if (error instanceof MediaCodecRenderer.DecoderInitializationException)
                {
                    MediaCodecRenderer.DecoderInitializationException decoderInitializationException = (MediaCodecRenderer.DecoderInitializationException) error;
                    // A null codecInfo means no decoder was chosen, so the message names the MIME
                    // type. Otherwise the chosen decoder failed to start and its name is shown.
                    if (decoderInitializationException.codecInfo == null)
                    {
                        if (decoderInitializationException.getCause() instanceof MediaCodecUtil.DecoderQueryException)
                        {
                            errorString = getString(R.string.error_querying_decoders);
                        }
                        else if (decoderInitializationException.secureDecoderRequired)
                        {
                            errorString = getString(R.string.error_no_secure_decoder, decoderInitializationException.mimeType);
                        }
                        else
                        {
                            errorString = getString(R.string.error_no_decoder, decoderInitializationException.mimeType);
                        }
                    }
                    else
                    {
                        errorString = getString(R.string.error_instantiating_decoder, decoderInitializationException.codecInfo.name);
                    }

                }

            }
            // PlayerView shows only the string. The first element is always 0.
            return Pair.create(0, errorString);
        }
    }

    /**
     * Always builds HLS and records the URI, so that onPlayerError can try the same address with
     * other source types.
     */
    @Override
    public MediaSource createMediaSource(Uri uri) {
        mediaUri = uri;
        return new HlsMediaSource.Factory(dataSourceFactory)
                .createMediaSource(uri);
    }
    public final AdListener adListener= new AdListener()
    {
        @Override
        public void onAdFailedToLoad(LoadAdError error)
        {
            String message = error.getMessage();
        }

        @Override
        public void onAdLoaded()
        {
        }

        @Override
        public void onAdOpened()
        {
            // The player is detached while the interstitial covers the screen.
            presenter.detachPlayer(player);
        }

        @Override
        public void onAdClosed()
        {
            // The activity closes after the ad, the same ending showAdOrFinish gives when no ad is
            // ready.
            finish();
        }
    };

    @Override
    public void onStart()
    {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig)
    {
        super.onConfigurationChanged(newConfig);
        // The presenter gets every configuration change after the framework has handled it.
        presenter.onConfigurationChanged(newConfig);
    }

    /**
     * Both branches set fill mode and scale-to-fit. They differ only in the controller, which is
     * off in picture-in-picture and on again outside it. Failures, such as a released player, are
     * swallowed.
     */
    @Override
    public void onPictureInPictureModeChanged(boolean isPictureInPictureMode, Configuration newConfig) {
        super.onPictureInPictureModeChanged(isPictureInPictureMode, newConfig);
        try {
            if (isPictureInPictureMode) {
                binding.playerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FILL);
                try {
                    player.setVideoScalingMode(C.VIDEO_SCALING_MODE_SCALE_TO_FIT);
                } catch (Exception ignore) {
                }
                binding.playerView.setUseController(false);
            } else {
                binding.playerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FILL);
                try {
                    player.setVideoScalingMode(C.VIDEO_SCALING_MODE_SCALE_TO_FIT);
                } catch (Exception ignore) {
                }
                binding.playerView.setUseController(true);

            }
        } catch (Exception ignore) {
        }
    }
}
