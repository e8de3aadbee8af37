package app.iptv.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.iptv.ui.favorite.FavoritesFragment;

/** Long-click listener that passes a favorite's id to the favorites presenter. */
public final class FavoriteOptionsLongClickListener implements View.OnLongClickListener {
    private final FavoritesAdapter.FavoriteViewHolder holder;

    public FavoriteOptionsLongClickListener(FavoritesAdapter.FavoriteViewHolder favoriteViewHolder) {
        // Store holder for later
        holder = favoriteViewHolder;
    }

    @Override
    public final boolean onLongClick(View view) {
        // Step 1: Look up the id of the long-pressed item in the displayed list
        FavoritesAdapter.Listener listener = holder.adapter.listener;
        // A row that left the list before the layout caught up has no position to read.
        if (holder.getAdapterPosition() == RecyclerView.NO_POSITION) {
            return false;
        }
        // Reads filteredItems, not allItems, so the id matches the row on screen while a search
        // filter is active.
        int favoriteId = holder.adapter.filteredItems.get(holder.getAdapterPosition()).id;
        // Step 2: Forward to the favorites fragment's presenter and consume the event
        ((FavoritesFragment) listener).presenter.showFavoriteOptions(favoriteId);
        return true;
    }
}
