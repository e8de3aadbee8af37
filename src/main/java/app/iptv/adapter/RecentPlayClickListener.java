package app.iptv.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import store.facade.data.entity.StoreItem;
import app.ui.recent.presenter.RecentFragment;
import app.state.AppState;

import com.lanvavo.lite.iptv.ui.mobile.mediaplayer.MediaPlayerActivity;

/** Click listener that plays a recent item from the list. */
public final class RecentPlayClickListener implements View.OnClickListener {
    private final RecentAdapter.RecentViewHolder holder;
    /**
     * Captured at bind time and used only as the key in checkedPositions, never to find the item.
     */
    private final int position;

    public RecentPlayClickListener(RecentAdapter.RecentViewHolder recentViewHolder, int position) {
        // Store holder and position for later
        holder = recentViewHolder;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        // Step 1: Read the bound item's data
        RecentAdapter.Listener listener = holder.adapter.listener;
        StoreItem item = holder.item;
        String stream = item.stream;
        String icon = item.icon;
        String category = item.category;
        String name = item.name;
        // The adapter's listener must be a RecentFragment, or this cast throws ClassCastException.
        Fragment fragment = (RecentFragment) listener;
        // Step 2: Build and launch an explicit intent with required extras
        Context context = fragment.getActivity();
        // Counts every click, and does so before the player is launched.
        AppState.playCount = AppState.playCount + 1;
        Intent intent = new Intent(context, MediaPlayerActivity.class);
        // Here the player gets the item through extras, unlike the favorites path, which passes it
        // to the presenter.
        intent.putExtra("ITEM_NAME", name);
        intent.putExtra("ITEM_STREAM", stream);
        intent.putExtra("ITEM_ICON", icon);
        intent.putExtra("ITEM_CATEGORY", category);
        intent.putExtra("FROM_ACTIVITY", "FromRecent");
        fragment.startActivity(intent);
        // Step 3: Mark the position as clicked and swallow secondary errors
        try {
            // This runs after the launch, so it cannot hold up playback.
            holder.adapter.checkedPositions.put(position, true);
        } catch (Exception ignored) {
        }
    }
}
