/*
 * View contract for the player screen: the operations a presenter calls to change playback speed,
 * picture scaling, volume, orientation, system bars, the channel list and the media source, and to
 * show favorite feedback.
 */
package app.player;

import android.net.Uri;

import app.base.mvp.MvpView;
import app.model.ChannelItem;

import com.google.android.exoplayer2.source.MediaSource;

import java.util.List;

public interface PlaybackControls extends MvpView {

    void showPortrait();

    void showSystemUi();

    void initPlayer();

    void showList(List<ChannelItem> channels);

    void showResizeFit();

    void exitFullScreen();

    void showFavoriteAlreadyExists();

    void setSpeed4x();

    void muteVolume();

    void setSpeed3x();

    /**
     * PlayerPresenter.playUrl builds a source with createMediaSource and passes it straight to
     * setMediaSource.
     */
    MediaSource createMediaSource(Uri uri);

    void setMediaSource(MediaSource mediaSource);

    void setSpeed2x();

    void showResizeFill();

    /**
     * Receives the target position in milliseconds, 5000 before or after the current one.
     */
    void seekTo(long currPos);

    void showFavoriteAdded();

    void setSpeedNormal();

    void unmuteVolume();

    void lockPortrait();

    void showFavoriteRemoved();

    void setSpeed5x();

    void lockLandscape(int orientation);

    void setVolumeIconRes(int resId);

    void setRetryVisibility(int visibility);

    void hideSystemUi();

    void setStreamUrl(String streamUrl);

    void showAdOrFinish();

    void showLandscape(int orientation);

}
