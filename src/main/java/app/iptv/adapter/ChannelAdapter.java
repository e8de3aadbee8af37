/*
 * Shows channels as animated cards in a RecyclerView, loading each logo with Picasso and narrowing
 * the list by name through ChannelFilter. allItems holds the full list and filteredItems the
 * visible one; both start as the same list given to the constructor, and ChannelFilter later
 * replaces filteredItems and calls notifyDataSetChanged. Card colour comes from selectedItems
 * keyed by adapter position, and taps on a card go to ChannelClickListener and
 * ChannelLongClickListener.
 */
package app.iptv.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.util.SparseBooleanArray;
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

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import app.util.CommonUtils;
import app.layout.CardBinding;
import app.model.ChannelItem;
import app.iptv.util.ChannelSelection;

import java.util.List;

public class ChannelAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements Filterable {

    /**
     * Positions marked true get the orange card background; keys are positions in filteredItems,
     * so after filtering changes the list a mark applies to whatever channel now sits at that
     * position.
     */
    public final SparseBooleanArray selectedItems = new SparseBooleanArray();
    public Context context;
    /**
     * Visible list read by getItemCount and onBindViewHolder; when null the adapter shows no rows
     * instead of failing.
     */
    public List<ChannelItem> filteredItems;
    /**
     * Full list that ChannelFilter searches; nothing in this adapter changes it.
     */
    public List<ChannelItem> allItems;
    public ChannelSelection.Listener listener;
    /**
     * Last bound position, starting at -1 so the first bind (position 0) counts as moving down and
     * plays the up-from-bottom animation.
     */
    public int lastPosition = -1;
    public String tag = ChannelAdapter.class.getSimpleName();

    public class ChannelViewHolder extends RecyclerView.ViewHolder {

        public final CardBinding binding;
        public final ChannelAdapter adapter = ChannelAdapter.this;
        /**
         * Channel most recently bound to this holder, set in onBindViewHolder.
         */
        public ChannelItem item;
        @SuppressLint("ResourceAsColor")
        public ChannelViewHolder(CardBinding binding) {
            super(binding.root);
            this.binding = binding;

        }
    }
    /**
     * The same list object becomes both allItems and filteredItems, so until a filter runs every
     * channel is shown.
     */
    public ChannelAdapter(Context context, List<ChannelItem> channelItems, ChannelSelection.Listener listener) {
        this.context = context;
        this.allItems = channelItems;
        this.filteredItems = channelItems;
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = CommonUtils.inflateView(parent,R.layout.recyclerview_item_layout,parent, false);
        CardView cardView = (CardView) v;
        // Bind the card views by hand; the first missing id is reported
        int missingId = R.id.ivIcon;
        ImageView ivIcon = (ImageView) v.findViewById(R.id.ivIcon);
        // Each lookup runs only if the previous one succeeded, and missingId is advanced just
        // before it, so the exception names the first view not found; if ivIcon and ll_rv exist
        // but txtName does not, the message names txtName.
        if (ivIcon != null) {
            missingId = R.id.ll_rv;
            LinearLayout llRv = (LinearLayout) v.findViewById(R.id.ll_rv);
            if (llRv != null) {
                missingId = R.id.txtName;
                TextView txtName = (TextView) v.findViewById(R.id.txtName);
                if (txtName != null) {
                    // The inflated root serves both as the binding root and as the card.
                    CardBinding binding = new CardBinding((CardView) v, cardView, ivIcon, llRv, txtName);
                    return new ChannelViewHolder(binding);
                }
            }
        }
        String resourceName = v.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {

        ChannelViewHolder holder = (ChannelViewHolder)viewHolder;

        if(filteredItems != null) {
            ChannelItem item = filteredItems.get(position);
            holder.item = item;

            holder.binding.name.setText(holder.item.name);

            Picasso picasso = ThisApp.imageLoader;
            RequestCreator request;
            // A null or empty logoUrl falls back to a fixed default image address.
            if(holder.item.logoUrl != null && !holder.item.logoUrl.isEmpty()){
                request= picasso.load(holder.item.logoUrl);
            }else {
                request= picasso.load("https://img.apksum.com/8d/com.lanvavo.lite.iptv/1.3/icon.png");
            }
            // The logo is resized to 180 by 120 and then stretched with FIT_XY, so it fills the
            // icon view whatever its aspect ratio; the notification drawable shows while loading
            // and if loading fails.
            request.resize(180,120);
            request.placeholder(R.drawable.ic_notification1);
            request.error(R.drawable.ic_notification1);
            request.into(holder.binding.icon, null);
            holder.binding.icon.setScaleType(ImageView.ScaleType.FIT_XY);

            try {
                // SparseBooleanArray.get returns false for positions never marked, so those cards
                // get the blue background.
                if (selectedItems.get(position)) {
                    holder.binding.card.setCardBackgroundColor( Color.parseColor( "#ffb74d" ) );
                } else
                    holder.binding.card.setCardBackgroundColor( Color.parseColor( "#00B0FF" ) );
            } catch (Exception ex) {
            }

            // New listeners are made on every bind so they capture the current holder and
            // position.
            holder.binding.itemLayout.setOnClickListener(new ChannelClickListener(holder, position));
            holder.binding.itemLayout.setOnLongClickListener(new ChannelLongClickListener(holder));

            // Direction is inferred from the previous bind: binding 7 after 5 plays
            // up_from_bottom, binding 4 after 7 plays down_from_top, and lastPosition then becomes
            // the position just bound.
            Animation animation = AnimationUtils.loadAnimation(context, (position > lastPosition) ? R.anim.up_from_bottom : R.anim.down_from_top);
            holder.binding.card.startAnimation(animation);
            lastPosition = position;
        }
    }

    @Override
    public long getItemId(int position) {
        // Ids are plain positions, so they change whenever the filter removes or reorders entries.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Each position reports its own view type, so RecyclerView reuses a holder only for the
        // same position and onCreateViewHolder runs for each new position.
        return position;
    }

    @Override
    public int getItemCount() {
        return filteredItems != null ? filteredItems.size() : 0;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
    }


    @Override
    public Filter getFilter() {
        // A new ChannelFilter is built on each call, holding this adapter so its results can
        // replace filteredItems.
        return new ChannelFilter(this);
    }


}
