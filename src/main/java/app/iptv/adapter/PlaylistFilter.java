/*
 * Filters PlaylistAdapter's playlists by case-insensitive name substring: performFiltering runs on
 * Android's filter worker thread, then publishResults replaces the adapter's filteredItems on the
 * main thread and redraws. An empty query returns allItems as it is.
 */
package app.iptv.adapter;

import android.widget.Filter;

import store.facade.data.entity.PlaylistItem;

import java.util.ArrayList;
import java.util.List;

public class PlaylistFilter extends Filter {

    public final PlaylistAdapter adapter;
    public PlaylistFilter(PlaylistAdapter adapter) {
        super();
        this.adapter = adapter;
    }

    @Override
    public FilterResults performFiltering(CharSequence constraint) {

        // constraint must not be null, since toString is called on it directly.
        final String filterPattern = constraint.toString();
        List<PlaylistItem> shown;
        if (filterPattern.isEmpty()) {
            shown = adapter.allItems;
        } else {
            ArrayList<PlaylistItem> filteredItems = new ArrayList<>();
            for(PlaylistItem item: adapter.allItems){
                // The query "sport" matches "Sports HD" and "SPORT"; every name must be non-null,
                // and the original order is kept.
                if(item.name.toLowerCase().contains(filterPattern.toLowerCase()))
                    filteredItems.add(item);
            }
            shown = filteredItems;
        }

        FilterResults results = new FilterResults();
        // Only publishResults, on the main thread, assigns the result to the adapter.
        results.values = shown;
        return results;
    }

    @Override
    public void publishResults(CharSequence constraint, FilterResults results) {
        adapter.filteredItems = (ArrayList<PlaylistItem>)results.values;
        // Every row is rebound after the list reference is swapped.
        adapter.notifyDataSetChanged();
    }
}
