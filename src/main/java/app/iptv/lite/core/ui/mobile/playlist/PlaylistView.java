/*
 * Callbacks the playlist presenter drives: the permission, URL and clear dialogs, the file
 * chooser, the list redraw, and the return to the main screen.
 */
package app.iptv.lite.core.ui.mobile.playlist;

import java.util.List;

import app.base.mvp.MvpView;
import store.facade.data.entity.PlaylistItem;

/**
 * What the playlist presenter asks of the playlists screen.
 */
public interface PlaylistView extends MvpView {

    void showPermissionRequestDialog();

    void showPermissionDeniedDialog();

    void showFileChooser();

    void showEnterUrlDialog();

    void showClearPlaylistsDialog();

    void showPlaylists(List<PlaylistItem> list);

    void returnToMain();
}
