package app.iptv.adapter;

import android.widget.Filter;

import store.facade.data.entity.StoreEntry;

import java.util.ArrayList;
import java.util.List;

public class FavoritesFilter
        extends Filter {
    private final FavoritesAdapter adapter;

    /**
     * Filter calls this off the main thread, so it builds the result without setting filteredItems
     * before publishResults runs. A null query throws NullPointerException at toString().
     */
    @Override
    public FilterResults performFiltering(
            CharSequence charSequence
    ) {
        // Step 1: Guard against empty query
        String query = charSequence.toString();
        List<StoreEntry> filtered;
        // An empty query passes allItems itself through, not a copy.
        if (query.isEmpty()) {
            // Step 2: Return all items when the search term is blank
            filtered = adapter.allItems;
        } else {
            // Step 3: Build a filtered list by case-insensitive name matching
            filtered = new ArrayList<>();
            for (StoreEntry item : adapter.allItems) {
                // Matching uses default-locale lowercase. A null item name throws
                // NullPointerException.
                if (item.name.toLowerCase().contains(query.toLowerCase())) {
                    filtered.add(item);
                }
            }
        }

        // Step 5: Publish the filtered list as the filter result payload
        FilterResults results = new FilterResults();
        results.values = filtered;
        return results;
    }

    @Override
    public void publishResults(
            CharSequence charSequence,
            FilterResults results
    ) {
        // Step 1: Use the filter results as the displayed item list
        adapter.filteredItems = (ArrayList) results.values;
        // Step 2: Notify the adapter's observers that the data changed
        adapter.notifyDataSetChanged();
    }

    public FavoritesFilter(FavoritesAdapter adapter) {
        super();
        this.adapter = adapter;
    }
}
