package app.iptv.adapter;

import android.widget.Filterable;

import androidx.appcompat.widget.SearchView;

/** Filters a list by the text typed into the search view of its tab. */
public final class FilterQueryListener implements SearchView.OnQueryTextListener {
    private final Filterable list;

    public FilterQueryListener(Filterable list) {
        this.list = list;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        list.getFilter().filter(query);
        return true;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        list.getFilter().filter(newText);
        return true;
    }
}
