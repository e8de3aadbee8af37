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

import store.facade.data.entity.StoreEntry;
import app.iptv.databinding.ItemBinding;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.util.List;

/** Adapter that shows favorite channels and can filter them by name. */
public class FavoritesAdapter
        extends RecyclerView.Adapter<RecyclerView.ViewHolder>
        implements Filterable {
    /** The unfiltered list of favorite items. */
    public List<StoreEntry> allItems;
    /** The currently displayed list of favorite items after filtering. */
    public List<StoreEntry> filteredItems;
    /**
     * Built once from the constructor's context and reused for every row.
     */
    public final LayoutInflater inflater;
    /** Listener that forwards view events to the favorites fragment. */
    public Listener listener;

    @Override
    public void onBindViewHolder(
            RecyclerView.ViewHolder holder,
            int position
    ) {
        // Step 1: Get the current holder and guard against unready list data
        FavoriteViewHolder viewHolder = (FavoriteViewHolder) holder;
        // Until filteredItems is assigned, binding does nothing and the count reports 0.
        if (this.filteredItems != null) {
            // Step 2: Read the bound item from the adapter at the binding position
            StoreEntry model = viewHolder.item = viewHolder.adapter.filteredItems.get(position);

            // Step 3: Populate the text views with the channel's display data
            ItemBinding itemBinding = viewHolder.binding;
            TextView textView = itemBinding.nameText;
            String text = model.name;
            textView.setText(text);
            itemBinding = viewHolder.binding;
            textView = itemBinding.categoryText;
            text = viewHolder.item.category;
            textView.setText(text);

            // Step 4: Load the channel icon, falling back to the default logo when needed
            Picasso imageLoader = ThisApp.imageLoader;
            // Step 4b: Use the model's icon URL when available, otherwise fall back to the default
            String icon = viewHolder.item.icon;
            // A null or empty icon falls back to the default URL.
            if (icon == null || icon.isEmpty()) {
                icon = "https://images.example/icon.png";
            }
            // Step 4c: Request the artwork at 96x96 with placeholder and error images
            RequestCreator request = imageLoader.load(icon);
            request.resize(96, 96);
            request.placeholder(R.drawable.ic_notification1);
            request.error(R.drawable.ic_notification);
            request.into(viewHolder.binding.iconView, null);

            // Step 5: Wire the play and long-press handlers to the current channel cell
            // New listeners are made on every bind and replace the card's previous ones.
            viewHolder.binding.card.setOnClickListener(new FavoritePlayClickListener(viewHolder));
            viewHolder.binding.card.setOnLongClickListener(new FavoriteOptionsLongClickListener(viewHolder));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(
            ViewGroup parent,
            int viewType
    ) {
        // Step 1: Inflate the binding for this adapter row
        ItemBinding itemBinding = ItemBinding.inflate(this.inflater, parent, false);
        // Step 2: Wrap the inflated layout binding in the adapter's view holder type
        return new FavoriteViewHolder(itemBinding);
    }

    /**
     * allItems and filteredItems start null, so the item count is 0 until a list is assigned.
     */
    public FavoritesAdapter(
            Context context,
            Listener listener
    ) {
        new SparseBooleanArray();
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

    /**
     * A new filter is created on every call.
     */
    @Override
    public Filter getFilter() {
        return new FavoritesFilter(this);
    }

    /**
     * Callback interface implemented by {@code FavoritesFragment} to handle
     * favorite list interactions.
     */
    public interface Listener {
    }

    /** View holder for one favorite channel. */
    public class FavoriteViewHolder
            extends RecyclerView.ViewHolder {
        /** Adapter that created this holder. */
        public final FavoritesAdapter adapter = FavoritesAdapter.this;
        /**
         * Set on each bind, and the click listeners read it when an event happens.
         */
        public StoreEntry item;
        /** View binding cached for this holder so child views don't need repeated findViewById. */
        public final ItemBinding binding;

        public FavoriteViewHolder(
                ItemBinding itemBinding
        ) {
            super(itemBinding.root);
            binding = itemBinding;
        }
    }
}
