/*
 * Inserts the fragment's loaded playlists starting at index 2, after the two fixed cards.
 */
package app.iptv.tv.home;

public final class UpdateListRunnable implements Runnable {
    public final PlaylistHomeFragment fragment;

    public UpdateListRunnable(PlaylistHomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        this.fragment.adapter.addAll(2, this.fragment.playlists);
    }
}
