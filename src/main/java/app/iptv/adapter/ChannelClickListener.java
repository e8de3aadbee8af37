/*
 * On a click, tints the row's card, starts a click animation on it, passes the bound item's
 * stream, name, logo URL and group to the adapter's listener, then marks the stored position as
 * selected in the adapter's map. The item is read from the holder at click time, but the position
 * is the one fixed when the listener was made.
 */
package app.iptv.adapter;

import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.cardview.widget.CardView;

import com.lanvavo.lite.iptb.R;

import app.model.ChannelItem;
import app.iptv.util.ChannelSelection;

/** Click listener that highlights a channel and passes it to the channel listener. */
public final class ChannelClickListener implements View.OnClickListener {
    private final ChannelAdapter.ChannelViewHolder holder;
    private final int position;

    public ChannelClickListener(ChannelAdapter.ChannelViewHolder channelViewHolder, int position) {
        // Store holder and position for later
        holder = channelViewHolder;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        int highlightColor = Color.parseColor("#E91E63");
        CardView cardView = holder.binding.card;
        cardView.setCardBackgroundColor(highlightColor);
        Animation animation = AnimationUtils.loadAnimation(holder.adapter.context, R.anim.button_click_animation);
        cardView.setAnimation(animation);
        ChannelSelection.Listener listener = holder.adapter.listener;
        ChannelItem item = holder.item;
        // The listener runs before the selection is recorded, so if it throws, the position is
        // never marked.
        listener.onChannelClick(
                item.stream,
                item.name,
                item.logoUrl,
                item.group
        );
        // Only the map write is guarded, and a failure there is logged under the adapter's tag.
        try {
            holder.adapter.selectedItems.put(position, true);
        } catch (Exception exception) {
            Log.e(holder.adapter.tag, "onClick: " + exception);
        }
    }
}
