package app.iptv.adapter;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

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
        MediaPlayerAdapter.MediaViewHolder mediaViewHolder = holder;
        // Captured when the listener was created, and used below as the key in the selected map.
        int position = this.position;

        // Step 1: Pull the listener and model data from the holder
        MediaPlayerAdapter.ItemListener listener = mediaViewHolder.adapter.listener;
        ChannelItem item = mediaViewHolder.item;

        // Step 2: Read name, stream, icon, and category from the model
        String id = item.name;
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
        StoreEntry analytics = activity.favoriteItem;
        // analyticsItem is updated in place, so every click overwrites the same object.
        analytics.name = id;
        analytics.stream = stream;
        analytics.icon = icon;
        analytics.category = category;

        // Step 6: Reset playback state for the new selection
        activity.playWhenReady = true;
        // These are reset only after the new media source has been assigned.
        activity.playbackPosition = 0L;

        // Step 7: Hide the progress view and pass the stream to the presenter
        activity.binding.playCircle.setVisibility(View.GONE);
        // Called after the favorite icon was reset at the top of this method.
        activity.presenter.playUrl(stream);

        // Step 8: If the player was opened from the main screen, also pass the item to the presenter
        String fromActivity = activity.fromActivity;
        // Case-insensitive match. A null fromActivity throws NullPointerException here, and only
        // this branch calls addToRecent.
        if (fromActivity.equalsIgnoreCase("FromMain")) {
            // mainItem is reused and overwritten, like analyticsItem above.
            StoreItem main = activity.historyItem;
            main.name = id;
            main.icon = icon;
            main.stream = stream;
            main.category = category;

            activity.presenter.saveHistory(stream, main);
        }

        // Step 9: Update the UI to reflect the selected row
        String str = "#00B0FF";
        // The highlight is applied to this holder's text, and nothing in this method clears it.
        int parseColor = Color.parseColor(str);
        TextView textView = mediaViewHolder.binding.titleText;
        textView.setTextColor(parseColor);

        // Step 10: Animate the selection and mark the row as selected
        View cardView = mediaViewHolder.binding.footer;
        MediaPlayerAdapter mediaAdapter = mediaViewHolder.adapter;
        Context context = mediaAdapter.context;
        int i = R.anim.button_click_animation;
        Animation abc = AnimationUtils.loadAnimation(context, i);
        cardView.setAnimation(abc);
        // The selection is recorded last and its failures are swallowed, so playback that has
        // already been set up is unaffected.
        try {
            MediaPlayerAdapter mediaAdapter2 = mediaViewHolder.adapter;
            int value = position;
            mediaAdapter2.selected.put(value, true);
        } catch (Exception ignored) {
        }
    }
}
