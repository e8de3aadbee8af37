/*
 * Presenter contract for the player screen, bound to a view that implements PlaybackControls; it
 * covers control clicks, player start and stop, stream loading, history, channel lists,
 * orientation and volume icon updates.
 */
package app.player;

import android.content.Intent;
import android.content.res.Configuration;

import app.base.mvp.Presenter;

import store.facade.data.entity.StoreEntry;
import store.facade.data.entity.StoreItem;

import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.SimpleExoPlayer;

public interface PlayerMvpPresenter<V extends PlaybackControls> extends Presenter<V> {

    /**
     * viewId is a view id. The other arguments are read only by the branch that handles that id.
     */
    void applyOption(int viewId, String speedLabel, boolean fillMode, MediaSource mediaSource, int orientation, boolean playlistVisible, StoreEntry favoriteItem);

    /**
     * attachPlayer and detachPlayer work as a pair: detach pauses and stops the player, and attach
     * prepares it again or asks the view for a new one.
     */
    void attachPlayer(SimpleExoPlayer player);

    void onBack(int orientation);

    void playUrl(String url);

    void showTitle(String title);

    void saveHistory(String url, final StoreItem item);

    void loadFromIntent(Intent intent);

    void setVolumeIcon(boolean volumeOn, int volume);

    void detachPlayer(SimpleExoPlayer player);

    void onConfigurationChanged(Configuration configuration);

    void seekBack(long currPos);

    void seekForward(long currPos, long duration);

    void setSource(String streamUrl);

    void applySystemUi(int orientation);

}
