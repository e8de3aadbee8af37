package app.iptv.adapter;

import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.view.animation.AnimationUtils;

import androidx.cardview.widget.CardView;

import com.lanvavo.lite.iptb.R;
import com.lanvavo.lite.iptv.ui.mobile.mediaplayer.MediaPlayerActivity;

import app.model.ChannelItem;
import store.facade.data.entity.StoreEntry;
import store.facade.data.entity.StoreItem;

/** Click listener that highlights an item and starts channel playback. */
public final class MainPlayClickListener implements View.OnClickListener {
    private final MediaPlayerAdapter.MediaViewHolder holder;
    private final int position;

    public MainPlayClickListener(MediaPlayerAdapter.MediaViewHolder mediaViewHolder, int position) {
        // Store holder and position so we can update UI state and trigger playback in onClick
        holder = mediaViewHolder;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        // position was captured when the listener was created, and is the key in the selected map below.

        // Step 1: Pull the listener and model data from the holder
        MediaPlayerAdapter.ItemListener listener = holder.adapter.listener;
        ChannelItem item = holder.item;

        // Step 2: Read name, stream, icon, and category from the model
        String name = item.name;
        // The stream is parsed with Uri.parse below, which does not check its format. A null
        // stream throws NullPointerException.
        String stream = item.stream;
        String icon = item.logoUrl;
        String category = item.group;

        // The adapter's listener must be a MediaPlayerActivity, or this cast throws
        // ClassCastException.
        MediaPlayerActivity activity = (MediaPlayerActivity) listener;

        // Step 3: Reset the favorite icon and the message text before setting a new stream
        activity.controlBinding.imgFav.setImageResource(R.drawable.ic_favorite);
        activity.binding.tvProgressMessage.setText("");
        activity.binding.tvProgressMessage.setVisibility(View.GONE);

        // Step 4: Create the media source from the selected stream URL
        activity.streamSource = activity.createMediaSource(Uri.parse(stream));

        // Step 5: Store the stream metadata in the activity's current item
        StoreEntry favoriteItem = activity.favoriteItem;
        // favoriteItem is updated in place, so every click overwrites the same object.
        favoriteItem.name = name;
        favoriteItem.stream = stream;
        favoriteItem.icon = icon;
        favoriteItem.category = category;

        // Step 6: Reset playback state for the new selection
        activity.playWhenReady = true;
        // These are reset only after the new media source has been assigned.
        activity.playbackPosition = 0L;

        // Step 7: Hide the retry button and pass the stream to the presenter
        activity.binding.playCircle.setVisibility(View.GONE);
        // Called after the favorite icon was reset at the top of this method.
        activity.presenter.playUrl(stream);

        // Step 8: If the player was opened from the main screen, also pass the item to the presenter
        String fromActivity = activity.fromActivity;
        // Case-insensitive match. A null fromActivity throws NullPointerException here, and only
        // this branch calls saveHistory.
        if (fromActivity.equalsIgnoreCase("FromMain")) {
            // historyItem is reused and overwritten, like favoriteItem above.
            StoreItem historyItem = activity.historyItem;
            historyItem.name = name;
            historyItem.icon = icon;
            historyItem.stream = stream;
            historyItem.category = category;

            activity.presenter.saveHistory(stream, historyItem);
        }

        // Step 9: Update the UI to reflect the selected row
        // The highlight is applied to this holder's text, and nothing in this method clears it.
        holder.binding.titleText.setTextColor(Color.parseColor("#00B0FF"));

        // Step 10: Animate the selection and mark the row as selected
        holder.binding.rowLayout.setAnimation(AnimationUtils.loadAnimation(holder.adapter.context, R.anim.button_click_animation));
        // The selection is recorded last and its failures are swallowed, so playback that has
        // already been set up is unaffected.
        try {
            holder.adapter.selected.put(position, true);
        } catch (Exception ignored) {
        }
    }
}
