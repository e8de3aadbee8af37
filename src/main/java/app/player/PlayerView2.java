package app.player;

import android.content.Intent;
import android.content.res.Configuration;

import app.base.mvp.Presenter;

import store.facade.data.entity.StoreEntry;
import store.facade.data.entity.StoreItem;

import d.d.b.b.h1.t;
import d.d.b.b.x0;

/**
 * Presenter contract for the player screen. The activity calls these methods, and they drive a
 * PlaybackControls view.
 */
public interface PlayerView2<V extends PlaybackControls> extends Presenter<V> {

    /**
     * which is a view id. The other arguments are read only by the branch that handles that id.
     */
    void applyOption(int which, String option, boolean animate, t mediaSource, int mode, boolean fitMode, StoreEntry fullSizeTitleId);

    void attachPlayer(x0 player);

    void onBufferState(int buffState);

    void playUrl(String url);

    void showTitle(String title);

    void saveHistory(String url, final StoreItem item);

    void loadFromIntent(Intent intent);

    void setVolumeIcon(boolean isPlaying, int volume);

    void detachPlayer(x0 player);

    void onConfigurationChanged(Configuration configuration);

    void seekBack(long currPos);

    void seekForward(long currPos, long duration);

    void setSource(String streamUrl);

    void onPlayPauseState(int playPause);

}
