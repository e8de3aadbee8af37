package app.iptv.tv.home;

import android.content.Intent;
import android.widget.Toast;

import c.o.j.b1;
import c.o.j.o1;
import c.o.j.v1;

import com.lanvavo.lite.iptv.ui.television.tv_dialog.dialog.DialogExampleActivity;

import app.state.AppState;
import app.store.playlist.model.PlaylistItem;

public final class ItemClickListener implements b1 {
    public final PlaylistHomeFragment fragment;

    public ItemClickListener(PlaylistHomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void a(o1.a itemViewHolder, Object item, v1.b_2 rowViewHolder, Object row) {
        Intent intent;
        PlaylistItem playlistItem = (PlaylistItem) item;
        // Clicks do nothing at all unless this check on the hosting activity passes.
        if (c.u.a.K(this.fragment.getActivity())) {
            // Matching is by substring, so a playlist whose title contains "New" or "Now Playing"
            // is handled as that entry and not opened.
            if (playlistItem.title.contains("New")) {
                String value = AppState.value;
            } else if (playlistItem.title.contains("Now Playing")) {
                String value = AppState.value;
                Toast.makeText(this.fragment.getActivity(), playlistItem.description, 0).show();
            } else {
                // The source tag is set before launching, so it is already in place when the
                // activity starts.
                AppState.sourceTag = "FROM_PLAYLIST_TV";
                intent = new Intent(this.fragment.getActivity(), DialogExampleActivity.class);
                intent.putExtra("FROM_TASK", playlistItem.description);
                this.fragment.startActivity(intent);
            }
        }
    }
}
