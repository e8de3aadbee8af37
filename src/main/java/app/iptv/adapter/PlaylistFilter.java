package app.iptv.adapter;

import android.widget.Filter;

import store.facade.data.entity.PlaylistItem;

import java.util.ArrayList;

/**
 * Keeps playlists whose name contains the constraint, ignoring case. An empty constraint restores
 * allItems.
 */
public class PlaylistFilter extends Filter {

    public final PlaylistAdapter adapter;
    public PlaylistFilter(PlaylistAdapter adapter) {
        super();
        this.adapter = adapter;
    }

    @Override
    public FilterResults performFiltering(CharSequence constraint) {

        // The constraint and every item.name must be non-null. Example: "sport" matches "UK
        // Sports".
        final String filterPattern = constraint.toString();
        if (filterPattern.isEmpty()) {
            adapter.filteredItems = adapter.allItems;
        } else {
            ArrayList<PlaylistItem> filteredItems = new ArrayList<>();
            for(PlaylistItem item: adapter.allItems){
                if(item.name.toLowerCase().contains(filterPattern.toLowerCase()))
                    filteredItems.add(item);
            }
            adapter.filteredItems = filteredItems;
        }

        FilterResults results = new FilterResults();
        // The result is already assigned to the adapter here, and publishResults assigns it again.
        results.values = adapter.filteredItems;
        return results;
    }

    @Override
    public void publishResults(CharSequence constraint, FilterResults results) {
        adapter.filteredItems = (ArrayList<PlaylistItem>)results.values;
        adapter.notifyDataSetChanged();
    }
}
