/*
 * Handles a click on one bound card: it greys the card, plays the click animation, reports the
 * channel's id, name, logoUrl and stream to the adapter's listener, and records the position in
 * clickedItems so that later binds keep the card grey.
 */
package tvlist.adapter;

import android.graphics.Color;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.lanvavo.lite.iptb.R;

import app.model.ChannelItem;

public final class ItemClickListener implements android.view.View.OnClickListener {
    @Override
    public final void onClick(View view) {
        holder.binding.card.setCardBackgroundColor(Color.LTGRAY);
        Animation anim = AnimationUtils.loadAnimation(holder.getAdapter().context, R.anim.button_click_animation);
        holder.binding.card.setAnimation(anim);
        holder.getAdapter().listener.onChannelSelected(item.id, item.name, item.logoUrl, item.stream);
        try {
            // position is the one captured when the row was bound, not the holder's current
            // position.
            holder.getAdapter().clickedItems.put(position, true);
            return;
        } catch (Exception unused) {
            return;
        }

    }

    public final CardListAdapter.CardViewHolder holder;
    public final ChannelItem item;
    public final int position;

    public ItemClickListener(CardListAdapter.CardViewHolder holder, ChannelItem item, int position) {
        this.holder = holder;
        this.item = item;
        this.position = position;
    }
}
