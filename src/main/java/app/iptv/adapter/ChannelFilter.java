/*
 * Filters ChannelAdapter's channels by name: Android's Filter runs performFiltering on a worker
 * thread to build the matching list, then publishResults installs it as the adapter's
 * filteredItems and redraws all rows. An empty query restores the full list.
 */
package app.iptv.adapter;

import android.widget.Filter;

import app.model.ChannelItem;

import java.util.ArrayList;
import java.util.List;

public class ChannelFilter extends Filter {
    public final ChannelAdapter adapter;
    public ChannelFilter(ChannelAdapter adapter) {
        super();
        this.adapter = adapter;
    }

    @Override
    public FilterResults performFiltering(CharSequence constraint) {

        // constraint must not be null, since toString is called on it directly.
        final String filterPattern = constraint.toString();
        List<ChannelItem> shown;
        if (filterPattern.isEmpty()) {
            // This is the allItems list object itself, not a copy.
            shown = adapter.allItems;
        } else {
            ArrayList<ChannelItem> filteredItems = new ArrayList<>();
            for(ChannelItem item: adapter.allItems) {
                // Case-insensitive substring match that keeps the original order: the query "news"
                // keeps "World News" and "NEWS 24". Each item.name must be non-null.
                if(item.name.toLowerCase().contains(filterPattern.toLowerCase())) {
                    try {
                        filteredItems.add(item);
                    } catch (Exception ex) {
                        filteredItems.add(null);
                    }
                }
            }
            shown = filteredItems;
        }

        FilterResults results = new FilterResults();
        // Only publishResults, on the main thread, sets adapter.filteredItems from these
        // results.
        results.values = shown;
        return results;
    }

    @Override
    public void publishResults(CharSequence constraint, FilterResults results) {
        // Swapping the reference and calling notifyDataSetChanged rebinds every row; selectedItems
        // stays keyed by position.
        adapter.filteredItems = (List<ChannelItem>)results.values;
        adapter.notifyDataSetChanged();
    }
}
