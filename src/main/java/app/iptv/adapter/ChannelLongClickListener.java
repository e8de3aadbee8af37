package app.iptv.adapter;

import android.view.View;

import app.iptv.util.ChannelSelection;

/** Long-click listener that passes a channel's stream to the channel listener. */
public final class ChannelLongClickListener implements View.OnLongClickListener {
    private final ChannelAdapter.ChannelViewHolder holder;

    public ChannelLongClickListener(ChannelAdapter.ChannelViewHolder channelViewHolder) {
        // Store holder for later
        holder = channelViewHolder;
    }

    @Override
    public final boolean onLongClick(View view) {
        // Step 1: Call listener long-click handler and consume the event
        ChannelSelection.Listener listener = holder.adapter.listener;
        // Read at press time, so this is the stream of the channel last bound to this holder.
        String mediaUrl = holder.item.stream;
        listener.onChannelLongClick(mediaUrl);
        // Returning true consumes the press, so no click fires after it.
        return true;
    }
}
