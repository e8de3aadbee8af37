package app.player;

import android.net.Uri;

import app.base.mvp.MvpView;
import app.model.ChannelItem;

import com.google.android.exoplayer2.source.MediaSource;

import java.util.List;

/**
 * View side of the player. The presenter calls these methods on the view it holds.
 */
public interface PlaybackControls extends MvpView {

    void showPortrait();

    void showPlaying();

    void hideControls();

    void showList(List<ChannelItem> favorites);

    void showResizeFit();

    void showPaused();

    void showFavoriteFailed();

    void stopPlayback();

    void muteVolume();

    void pausePlayback();

    MediaSource createMediaSource(Uri uri);

    void setMediaSource(MediaSource mediaSource);

    void resumePlayback();

    void showResizeFill();

    void seekTo(long currPos);

    void showFavoriteAdded();

    void setSpeedNormal();

    void showLoading2();

    void enterLandscape();

    void showFavoriteRemoved();

    void setSpeedFast();

    void setOrientation(int mode);

    void setVolumeIconRes(int startVolumeIcon);

    /**
     * Takes a View visibility constant; the presenter passes View.GONE.
     */
    void setControlsVisibility(int gone);

    void showStopped();

    void playSource(String streamUrl);

    void showSeekBar();

    void setScaleMode(int mode);

}
