package app.iptv.adapter;

import android.content.Intent;
import android.view.View;

import store.facade.data.entity.StoreEntry;
import app.iptv.ui.favorite.FavoritesFragment;

import com.lanvavo.lite.iptv.ui.mobile.mediaplayer.MediaPlayerActivity;

/** Click listener that starts media playback from the favorites list. */
public final class FavoritePlayClickListener implements View.OnClickListener {
    private final FavoritesAdapter.FavoriteViewHolder holder;

    public FavoritePlayClickListener(FavoritesAdapter.FavoriteViewHolder favoriteViewHolder) {
        // Store holder for later
        holder = favoriteViewHolder;
    }

    @Override
    public final void onClick(View view) {
        // Step 1: Read the bound item's data
        FavoritesAdapter.Listener listener = holder.adapter.listener;
        // This is the item last bound to this holder, read when the click happens.
        StoreEntry item = holder.item;
        String stream = item.stream;
        int id = item.id;
        String icon = item.icon;
        String name = item.name;
        // The adapter's listener must be a FavoritesFragment, or this cast throws
        // ClassCastException.
        FavoritesFragment fragment = (FavoritesFragment) listener;
        // Step 2: Build an explicit intent for the player
        Intent intent = new Intent(fragment.context, MediaPlayerActivity.class);
        // Only FROM_ACTIVITY is put on the intent. The item fields reach the presenter as
        // arguments instead.
        intent.putExtra("FROM_ACTIVITY", "favorite");
        // Step 3: Hand the item and the intent to the presenter
        fragment.presenter.playFavorite(
                fragment.getActivity(),
                stream,
                id,
                icon,
                name,
                fragment.favorites,
                intent
        );
    }
}
