package app.iptv.adapter;

import android.widget.Filterable;

import androidx.appcompat.widget.SearchView;

/** Filters a list by the text typed into the search view of its tab. */
public final class FilterQueryListener implements SearchView.OnQueryTextListener {
    private final Filterable filterable;

    public FilterQueryListener(Filterable filterable) {
        this.filterable = filterable;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        filterable.getFilter().filter(query);
        return true;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        filterable.getFilter().filter(newText);
        return true;
    }
}
