package app.iptv.adapter;

import android.content.Context;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanvavo.lite.iptb.R;
import com.lanvavo.lite.iptv.ThisApp;

import store.facade.data.entity.StoreItem;
import app.iptv.databinding.ItemBinding;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.util.List;

/** Adapter that shows recently played channels and can filter them by name. */
public class RecentAdapter
        extends RecyclerView.Adapter<RecyclerView.ViewHolder>
        implements Filterable {
    /** The unfiltered list of recent items. */
    public List<StoreItem> allItems;
    /** The currently displayed list of recent items after filtering. */
    public List<StoreItem> filteredItems;
    /** Positions of recent entries that were clicked. */
    public final SparseBooleanArray checkedPositions = new SparseBooleanArray();
    /**
     * Built once from the constructor's context and reused for every row.
     */
    public final LayoutInflater inflater;
    /** Listener that forwards view events to the recent fragment. */
    public Listener listener;

    @Override
    public void onBindViewHolder(
            RecyclerView.ViewHolder holder,
            int position
    ) {
        RecentViewHolder viewHolder = (RecentViewHolder) holder;
        // Until filteredItems is assigned, binding does nothing and the count reports 0.
        if (this.filteredItems != null) {
            StoreItem model = viewHolder.item = viewHolder.adapter.filteredItems.get(position);
            ItemBinding itemBinding = viewHolder.binding;
            TextView textView = itemBinding.nameText;
            String text = model.name;
            textView.setText(text);

            itemBinding = viewHolder.binding;
            textView = itemBinding.categoryText;
            text = viewHolder.item.category;
            textView.setText(text);
            Picasso imageLoader = ThisApp.imageLoader;
            // Use the item's icon URL when available, otherwise the default logo
            String icon = viewHolder.item.icon;
            // A null or empty icon falls back to the default URL.
            if (icon == null || icon.isEmpty()) {
                icon = "https://images.example/icon.png";
            }
            RequestCreator request = imageLoader.load(
                    icon
            );
            request.resize(96, 96);
            request.placeholder(R.drawable.ic_notification1);
            request.error(R.drawable.ic_notification);
            request.into(viewHolder.binding.iconView, null);

            // The bind position is captured here and becomes the checkedPositions key when the row
            // is clicked.
            viewHolder.binding.card.setOnClickListener(new RecentPlayClickListener(viewHolder, position));
            // setOnLongClickListener replaces the previous listener, so rebinding leaves one
            // listener per card.
            viewHolder.binding.card.setOnLongClickListener(new RecentOptionsLongClickListener(viewHolder));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(
            ViewGroup parent,
            int viewType
    ) {
        ItemBinding itemBinding = ItemBinding.inflate(this.inflater, parent, false);
        return new RecentViewHolder(itemBinding);
    }

    /**
     * allItems and filteredItems start null, so the item count is 0 until a list is assigned.
     */
    public RecentAdapter(
            Context context,
            Listener listener
    ) {
        inflater = LayoutInflater.from(context);
        this.listener = listener;
    }

    /**
     * A null filteredItems throws inside the try, which yields 0 rows.
     */
    @Override
    public int getItemCount() {
        try {
            return filteredItems.size();
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * The id is the position, so ids shift whenever filtering changes the list.
     */
    @Override
    public long getItemId(int i) {
        return i;
    }

    /**
     * Each position is its own view type, though every type inflates the same layout.
     */
    @Override
    public int getItemViewType(int i) {
        return i;
    }

    @Override
    public void onAttachedToRecyclerView(
            RecyclerView recyclerView
    ) {
        // no-op
    }

    @Override
    public Filter getFilter() {
        return new RecentFilter(this);
    }

    /**
     * Callback interface implemented by {@code RecentFragment} to handle
     * recent list interactions.
     */
    public interface Listener {
    }

    public class RecentViewHolder extends RecyclerView.ViewHolder {
        /** Adapter that created this holder. */
        public final RecentAdapter adapter = RecentAdapter.this;
        /**
         * Set on each bind, and the click listeners read it when an event happens.
         */
        public StoreItem item;
        /** View binding cached for this holder so child views don't need repeated findViewById. */
        public final ItemBinding binding;

        public RecentViewHolder(
                ItemBinding itemBinding
        ) {
            super(itemBinding.root);
            binding = itemBinding;
        }
    }
}
