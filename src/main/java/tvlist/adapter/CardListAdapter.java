/*
 * Shows channel cards in a RecyclerView and filters them by name. allItems keeps the full list,
 * and visibleItems is what getItemCount and binding read; the Filter replaces visibleItems and
 * then refreshes every row. clickedItems records the positions that ItemClickListener marked, and
 * binding greys those cards. lastPosition remembers the previous bind so that each card's entry
 * animation matches the direction of scrolling.
 */
package tvlist.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvavo.lite.iptb.R;
import com.lanvavo.lite.iptv.ThisApp;

import tv.iptv.lite.app.browse.ChannelBrowser;
import app.layout.CardBinding;
import app.model.ChannelItem;
import com.squareup.picasso.RequestCreator;

import java.util.ArrayList;
import java.util.List;

public class CardListAdapter extends RecyclerView.Adapter implements Filterable {
    /**
     * Keyed by adapter position; ItemClickListener writes to it and onBindViewHolder reads it to
     * choose the card colour.
     */
    public final SparseBooleanArray clickedItems;
    public Context context;
    /**
     * The unfiltered source list; filtering reads it and never changes it.
     */
    public List<ChannelItem> allItems;
    /**
     * Starts as the very same list object as allItems and is swapped out by publishResults.
     */
    public List<ChannelItem> visibleItems;

    public ChannelBrowser.ChannelListener listener;
    /**
     * Starts at -1 so that the first bind, at position 0, counts as moving down and uses
     * up_from_bottom.
     */
    public int lastPosition = -1;

    @Override
    public int getItemViewType(int position) {
        return CardViewHolder.DEFAULT_TYPE;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
    }

    @Override
    public int getItemCount() {
        // If visibleItems is null, the NullPointerException is caught and the list shows zero
        // rows.
        try {
            return this.visibleItems.size();
        } catch (Exception exception) {
            return 0;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.tv_recyclerview_item_layout, parent, false);
        CardView card = (CardView) view;
        // Id of the view that is checked next, reported if it is missing
        int missingId = R.id.ivIconP;
        ImageView icon = (ImageView) view.findViewById(R.id.ivIconP);
        if (icon != null) {
            missingId = R.id.ll_rv;
            LinearLayout itemLayout = (LinearLayout) view.findViewById(R.id.ll_rv);
            if (itemLayout != null) {
                missingId = R.id.txtName;
                TextView name = (TextView) view.findViewById(R.id.txtName);
                if (name != null) {
                    // The same root view is passed twice, once as the binding root and once as the
                    // card.
                    CardBinding binding = new CardBinding((CardView) view, card, icon, itemLayout, name);
                    return new CardViewHolder(binding);
                }
            }
        }
        // Names the first id that was not found; for example, if ll_rv is missing, the message
        // names ll_rv, and txtName is never checked.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        CardViewHolder holder =  (CardViewHolder) viewHolder;
        if (this.visibleItems != null) {
            final ChannelItem item = this.visibleItems.get(position);

            holder.binding.name.setText(item.name);

            try{
                String imageUrl = "https://img.apksum.com/8d/com.lanvavo.lite.iptv/1.3/icon.png";
                String url = item.logoUrl;
                // A null or empty logoUrl keeps the fallback image address.
                if (url != null && !url.isEmpty()){
                    imageUrl = item.logoUrl;
                }
                // With Picasso, resize(96, 72) together with centerInside fits the logo within
                // 96×72 pixels while keeping its aspect ratio, and the placeholder shows until the
                // load finishes.
                RequestCreator request = ThisApp.imageLoader.load(imageUrl);
                request.resize(96, 72);
                request.centerInside();
                request.placeholder(R.drawable.ic_notification);
                request.into(holder.binding.icon, null);
            }catch (Exception e){
                // Any exception while building the request leaves the notification drawable on the
                // card instead.
                holder.binding.icon.setImageResource(R.drawable.ic_notification);
            }
            // The listener captures the position at bind time, and that position is what gets
            // recorded in clickedItems.
            holder.binding.itemLayout.setOnClickListener(new ItemClickListener(holder, item, position));
            // Only a row clicked at this position keeps the grey highlight when the holder is reused.
            holder.binding.card.setCardBackgroundColor(clickedItems.get(position) ? Color.LTGRAY : Color.WHITE);
            // A single shared listener that leaves long presses unconsumed.
            holder.binding.itemLayout.setOnLongClickListener(LongClickIgnorer.INSTANCE);
            // Binding 5 after 4 gives true and uses up_from_bottom; binding 3 after 8 gives false
            // and uses down_from_top.
            boolean isScrollUp = position > lastPosition;
            Animation animation = AnimationUtils.loadAnimation(context, isScrollUp ? R.anim.up_from_bottom : R.anim.down_from_top);
            holder.binding.card.startAnimation(animation);
            lastPosition = position;
        }
    }

    @Override
    public long getItemId(int position) {
        // The id is simply the position, so it does not identify a channel once filtering reorders
        // the rows.
        return position;
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            public FilterResults performFiltering(CharSequence charSequence) {
                String charString = charSequence.toString();
                List<ChannelItem> filtered;
                // An empty query returns allItems itself rather than a copy, which restores the
                // full list.
                if (charString.isEmpty()) {
                    filtered = allItems;
                } else {
                    filtered = new ArrayList<>();
                    for (ChannelItem channel : allItems) {
                        // This is a case-insensitive substring match, so "bbc" matches "BBC One";
                        // both sides are lowercased in the default locale.
                        if ((channel.name.toLowerCase()).contains(charString.toLowerCase())) {
                            try {
                                filtered.add(channel);
                            } catch (Exception exception) {
                                filtered.add(null);
                            }
                        }
                    }
                }
                FilterResults results = new FilterResults();
                results.values = filtered;
                return results;
            }

            @Override
            public void publishResults(CharSequence charSequence, Filter.FilterResults filterResults) {
                // performFiltering always stores a List<ChannelItem>, which makes this unchecked
                // cast hold, and notifyDataSetChanged then rebinds every visible row.
                visibleItems = (List<ChannelItem>) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }

    public CardListAdapter(Context context, List<ChannelItem> items, ChannelBrowser.ChannelListener listener) {
        super();
        this.clickedItems = new SparseBooleanArray();
        this.context = context;
        this.allItems = items;
        // Both fields share the caller's list rather than a copy, so outside changes to it show up
        // here.
        this.visibleItems = items;
        this.listener = listener;
    }

    /**
     * This is an inner class, not a static one, so getAdapter can reach the outer adapter's
     * context, listener and clickedItems.
     */
    public class CardViewHolder extends RecyclerView.ViewHolder {
        /**
         * This is the only view type, because getItemViewType always returns it and
         * onCreateViewHolder ignores viewType.
         */
        public static final int DEFAULT_TYPE = 0;
        public final CardBinding binding;

        @SuppressLint("ResourceAsColor")
        public CardViewHolder(CardBinding binding) {
            super(binding.root);
            this.binding = binding;
        }

        // The adapter that created this holder
        CardListAdapter getAdapter() {
            return CardListAdapter.this;
        }
    }

}
