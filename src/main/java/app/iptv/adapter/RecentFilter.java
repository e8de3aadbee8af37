/*
 * Filters the recent adapter's full list by a case-insensitive match on each item's name, then
 * makes the result the displayed list and refreshes the adapter. performFiltering builds the list
 * and publishResults applies it.
 */
package app.iptv.adapter;

import android.widget.Filter;

import store.facade.data.entity.StoreItem;

import java.util.ArrayList;
import java.util.List;

public class RecentFilter
        extends Filter {
    private final RecentAdapter adapter;

    /**
     * Runs off the main thread and leaves adapter.filteredItems to publishResults. A null query throws
     * NullPointerException.
     */
    @Override
    public FilterResults performFiltering(
            CharSequence charSequence
    ) {
        String query = charSequence.toString();
        Object filtered;
        // An empty query passes allItems itself, not a copy, so both lists become the same object.
        if (query.isEmpty()) {
            filtered = adapter.allItems;
        } else {
            ArrayList<StoreItem> tempList = new ArrayList<>();
            for (StoreItem item : adapter.allItems) {
                // For the query "News", an item named "BBC news" matches because both sides are
                // lowercased.
                if (item.name.toLowerCase().contains(query.toLowerCase())) {
                    tempList.add(item);
                }
            }
            filtered = tempList;
        }
        FilterResults results = new FilterResults();
        results.values = filtered;
        return results;
    }

    @Override
    public void publishResults(
            CharSequence charSequence,
            FilterResults results
    ) {
        adapter.filteredItems = (ArrayList) results.values;
        // Notify the adapter's observers that the data changed
        adapter.notifyDataSetChanged();
    }

    public RecentFilter(RecentAdapter adapter) {
        super();
        this.adapter = adapter;
    }
}
