/*
 * Drives the player screen through its view. It turns control clicks into view calls, pauses and
 * resumes the ExoPlayer around detach and attach, turns stored stream text into playable urls, and
 * builds the channel list from shared AppState lists chosen by the intent's origin. Store reads
 * and writes for history and favorites run on background AsyncTasks, and their results come back
 * through the view. Shared AppState values such as volumeOn decide several branches.
 */
package app.player;

import android.annotation.SuppressLint;
import android.app.PictureInPictureParams;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.view.View;

import com.lanvavo.lite.iptb.R;

import app.base.mvp.BasePresenter;
import app.model.ChannelItem;
import app.state.AppState;
import app.util.AppUtils;

import store.facade.Store;
import store.facade.data.entity.StoreEntry;
import store.facade.data.entity.StoreItem;

import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Player presenter. channels is the single list handed to the view; loadFromIntent clears and
 * refills it.
 */
public class PlayerPresenter<V extends PlaybackControls> extends BasePresenter<V> implements PlayerMvpPresenter<V> {

    /**
     * Filled on a background thread in loadFromIntent and handed as the same object to showList;
     * it is never replaced, only cleared and refilled.
     */
    public final List<ChannelItem> channels;

    /**
     * Reassigned for each converted recent or favorite entry, so after loading it refers to the
     * last item added, or to a fresh empty item.
     */
    public ChannelItem currentItem;
    
    public PlayerPresenter(Store store) {
        super(store);
        channels = new ArrayList<>();
        currentItem = new ChannelItem();
    }

    @Override
    public void applyOption(int viewId, String speedLabel, boolean fillMode, MediaSource mediaSource, int orientation, boolean playlistVisible, StoreEntry favoriteItem) {
        if (viewId == R.id.tv_play_back_speed) {
            // speedLabel is the speed shown now, and each click moves one step up: "1X" gives 2x,
            // "4X" gives 5x, and any other label, such as "5X", returns to normal speed.
            switch (speedLabel) {
                case "1X":
                    view.setSpeed2x();
                    break;
                case "2X":
                    view.setSpeed3x();
                    break;
                case "3X":
                    view.setSpeed4x();
                    break;
                case "4X":
                    view.setSpeed5x();
                    break;
                default:
                    view.setSpeedNormal();
                    break;
            }
        } else if (viewId == R.id.imgResize) {
            // Each click flips the scaling: a view currently in fill mode switches to fit;
            // otherwise it switches to fill.
            if (fillMode) {
                view.showResizeFit();
            } else {
                view.showResizeFill();
            }
        } else if (viewId == R.id.imgVolume) {
            // Reads the shared volumeOn flag rather than an argument; when the flag is set the
            // click mutes, otherwise it unmutes.
            if (AppState.volumeOn) {
                view.muteVolume();
            } else {
                view.unmuteVolume();
            }
        } else if (viewId == R.id.play_circle) {
            // Retry button: hide it, then install the source passed in by the caller.
            view.setRetryVisibility(View.GONE);
            view.setMediaSource(mediaSource);
        } else if (viewId == R.id.imgFullScreen) {
            // displayMode is stored for every orientation, but only portrait and landscape reach the view.
            AppState.displayMode = orientation;
            // A portrait screen locks to landscape and receives the current orientation; a
            // landscape screen locks back to portrait.
            if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                view.lockLandscape(orientation);
            } else if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                view.lockPortrait();
            }
        } else if (viewId == R.id.imgFav) {
            // The favorite toggle runs in FavoriteTask, which reports back through this
            // presenter's view.
            new FavoriteTask(this, favoriteItem).execute();
        } else if (viewId == R.id.imgPip && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The manifest lets the player run in picture-in-picture, which needs Android 8.0.
            view.getActivity().enterPictureInPictureMode(new PictureInPictureParams.Builder().build());
        }
    }

    @Override
    public void attachPlayer(SimpleExoPlayer player) {
        // Exceptions here are swallowed so attaching never crashes. A null player is replaced
        // by a new one from initPlayer.
        try {
            if (player != null) {
                // detachPlayer stopped it, so it is prepared again with its media item.
                if (player.getPlaybackState() == Player.STATE_IDLE) player.prepare();
                player.setPlayWhenReady(true);
            } else {
                view.initPlayer();
            }
        } catch (Exception ignored) {
        }
    }

    @Override
    public void onBack(int orientation) {
        // Back from portrait leaves through showAdOrFinish; from any other orientation it only
        // exits full screen.
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            view.showAdOrFinish();
        } else {
            view.exitFullScreen();
        }
    }

    @Override
    public void playUrl(String streamUrl) {
        try {
            // A url containing any of these scheme names anywhere is used as given; other urls
            // pass through AppUtils.toStreamUri first. Any exception shows the broken-link message.
            if (streamUrl.contains("http") || streamUrl.contains("rtmp") || streamUrl.contains("rtsp") || streamUrl.contains("rtp")) {
                view.setMediaSource(view.createMediaSource(Uri.parse(streamUrl)));
                view.fetchUrl(streamUrl);
            } else {
                // toStreamUri runs twice on the same input, once for the media source and once for
                // fetchUrl.
                view.setMediaSource(view.createMediaSource(Uri.parse(AppUtils.toStreamUri(streamUrl))));
                view.fetchUrl(AppUtils.toStreamUri(streamUrl));
            }
        } catch (Exception e) {
            view.showPlainToast(view.getActivity().getString(R.string.broken_link));
        }
    }

    @Override
    public void showTitle(String streamUrl) {

    }

    @Override
    @SuppressLint("StaticFieldLeak")
    public void saveHistory(String url, final StoreItem item) {
        new AsyncTask<Void, Void, Void>() {
            @Override
            public Void doInBackground(Void... voids) {
                // Adds the item only when no recent entry exists for this url, so replaying a
                // stream adds no duplicate.
                if (store.findRecent(url) == null) {
                    store.addRecent(item);
                }
                return null;
            }

        }.execute();
    }

    @SuppressLint("StaticFieldLeak")
    @Override
    public void loadFromIntent(Intent intent) {
        // Cleared on the calling thread before the task starts, so the list is empty while it
        // loads.
        channels.clear();
        new AsyncTask<Void, Void, List<ChannelItem>>() {
            @Override
            public List<ChannelItem> doInBackground(Void... voids) {
                // String.valueOf turns a missing extra into "null", which matches no case, so the
                // switch cannot throw and the list stays empty.
                switch (String.valueOf(intent.getStringExtra("FROM_ACTIVITY"))) {
                    case "FromMain":
                        currentItem = new ChannelItem();
                        // Main-screen items are copied as they are, and selectedGroup is left
                        // unchanged.
                        channels.addAll(AppState.currentChannels);
                        break;
                    case "FromRecent":
                        for (StoreItem item : AppState.recentItems) {
                            currentItem = new ChannelItem();
                            // Each stored entry maps field by field: icon becomes logoUrl and
                            // category becomes group.
                            currentItem.name = item.name;
                            currentItem.stream = item.stream;
                            currentItem.logoUrl = item.icon;
                            currentItem.group = item.category;
                            channels.add(currentItem);
                        }
                        AppState.selectedGroup = "Recent";
                        break;
                    case "favorite":
                        for (StoreEntry item : AppState.favoriteEntries) {
                            currentItem = new ChannelItem();
                            currentItem.name = item.name;
                            currentItem.stream = item.stream;
                            currentItem.logoUrl = item.icon;
                            currentItem.group = item.category;
                            channels.add(currentItem);
                        }
                        AppState.selectedGroup = "Favorite";
                        break;
                }
                // Returns the shared channels field, so onPostExecute receives the same list
                // object.
                return channels;
            }

            @Override
            public void onPostExecute(List<ChannelItem> channels) {
                super.onPostExecute(channels);
                try {
                    // Sorting uses ChannelItem's natural order; if it throws, the list is still
                    // shown in its loaded order.
                    Collections.sort(channels);
                    view.showList(channels);
                } catch (Exception e) {
                    view.showList(channels);
                }
            }
        }.execute();
    }

    @Override
    public void detachPlayer(SimpleExoPlayer player) {
        try {
            if (player != null) {
                // Pausing and then stopping leaves the player idle, which is the state
                // attachPlayer checks before preparing it again.
                player.setPlayWhenReady(false);
                player.stop();
            }
        } catch (Exception ignored) {
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Only landscape and portrait reach the view; any other orientation value is ignored.
        switch (newConfig.orientation) {
            case Configuration.ORIENTATION_LANDSCAPE:
                view.showLandscape(newConfig.orientation);
                break;
            case Configuration.ORIENTATION_PORTRAIT:
                view.showPortrait();
                break;
        }
    }

    @Override
    public void seekBack(long currPos) {
        // Steps back 5 seconds only once at least 10 seconds have played: 12000 seeks to 7000,
        // while 9000 does nothing.
        if (currPos >= 10000) {
            view.seekTo(currPos - 5000);
        }
    }

    @Override
    public void seekForward(long currPos, long duration) {
        // Steps forward 5 seconds only while at least 10 seconds remain: with duration 60000,
        // position 50000 seeks to 55000 and 51000 does nothing.
        if (currPos <= (duration - 10000)) {
            view.seekTo(currPos + 5000);
        }
    }

    @Override
    public void setSource(String streamUrl) {
        try {
            // Uses the same scheme test as playUrl, but only the resulting url string is passed to
            // the view; no media source is built.
            if (streamUrl.contains("http") || streamUrl.contains("rtmp") || streamUrl.contains("rtsp") || streamUrl.contains("rtp")) {
                view.setStreamUrl(streamUrl);
            } else {
                view.setStreamUrl(AppUtils.toStreamUri(streamUrl));
            }
        } catch (Exception e) {
            view.showPlainToast(view.getActivity().getString(R.string.broken_link));
        }
    }

    @Override
    public void applySystemUi(int orientation) {
        // Portrait shows the system bars; any other orientation hides them.
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            view.showSystemUi();
        } else {
            view.hideSystemUi();
        }
    }

    @Override
    public void setVolumeIcon(boolean volumeOn, int currentVolume) {
        // When volumeOn is false the off icon is shown. Otherwise a volume of 0 shows mute and any
        // higher volume shows up.
        if (!volumeOn) {
            view.setVolumeIconRes(R.drawable.ic_stat_volume_off);
        } else if (currentVolume == 0) {
            view.setVolumeIconRes(R.drawable.ic_stat_volume_mute);
        } else {
            view.setVolumeIconRes(R.drawable.ic_stat_volume_up);
        }
    }
}
