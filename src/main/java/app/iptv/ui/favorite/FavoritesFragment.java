/*
 * Builds the favourites tab: the view holds a list and an empty-text label wrapped in a binding,
 * with one adapter behind the list. Once the view exists, it asks the presenter to load
 * favourites. showFavorites installs a list into that adapter. The search field in the options
 * menu filters through the same adapter.
 */
package app.iptv.ui.favorite;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvavo.lite.iptb.R;

import app.base.mvp.BaseMvpFragment;
import app.iptv.adapter.FavoritesAdapter;
import app.iptv.adapter.FilterQueryListener;
import app.layout.RecyclerTextBinding;
import store.facade.data.entity.StoreEntry;

import java.util.ArrayList;
import java.util.List;

/**
 * The Favourite tab: the favourite channels, searchable; a tap plays one, a long press offers to
 * remove it. The presenter is set by the activity component's injectFavouriteFragment.
 */
public class FavoritesFragment extends BaseMvpFragment implements FavoritesAdapter.Listener, FavoritesView {

    /**
     * Not assigned in this class, so it must be set before onViewCreated, where loadFavorites is
     * called on it.
     */
    public FavoritesPresenter<FavoritesView> presenter;
    public Context context;
    /**
     * Starts empty and is replaced by reference in showFavorites, so it is the same list the
     * adapter holds.
     */
    public List<StoreEntry> favorites = new ArrayList<>();
    public RecyclerTextBinding binding;
    public FavoritesAdapter adapter;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // BaseMvpFragment turns the options menu off; this tab has one.
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        RelativeLayout root = (RelativeLayout) inflater.inflate(R.layout.fragment_favourite, container, false);
        binding = new RecyclerTextBinding(root, (RecyclerView) root.findViewById(R.id.rv_favourite),
                (TextView) root.findViewById(R.id.tv_empty_favourite));
        adapter = new FavoritesAdapter(getContext(), this);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.recyclerView.setAdapter(adapter);
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after onCreateView has built the adapter and binding, which showFavorites needs.
        presenter.loadFavorites();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_favourite, menu);
        SearchView searchView = (SearchView) menu.findItem(R.id.action_search_favourite).getActionView();
        // Uses the adapter built in onCreateView, so the menu must be created after the view.
        searchView.setOnQueryTextListener(new FilterQueryListener(adapter));
    }

    @Override
    public void showFavorites(List<StoreEntry> entries) {
        favorites = entries;
        // Setting both the full and the filtered list to the same entries resets any earlier
        // filter to the whole list.
        adapter.allItems = entries;
        adapter.filteredItems = entries;
        adapter.notifyDataSetChanged();
        // With 0 entries the empty label shows and with 3 it hides; entries must not be null.
        binding.emptyText.setVisibility(entries.isEmpty() ? View.VISIBLE : View.GONE);
    }
}
