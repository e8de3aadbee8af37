/*
 * Shows the history in a RecyclerView through a RecentAdapter that answers item events back to
 * this fragment. The presenter loads the list and calls back showRecent or showEmpty. The search
 * view in the options menu filters the same adapter, and every menu item id goes to the presenter.
 * The presenter field must be set before onViewCreated, because the first load starts there.
 */
package app.ui.recent.presenter;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvavo.lite.iptb.R;

import app.base.mvp.BaseMvpFragment;
import app.iptv.adapter.FilterQueryListener;
import app.iptv.adapter.RecentAdapter;
import app.layout.FrameRecyclerBinding;
import app.state.AppState;
import store.facade.data.entity.StoreItem;

import java.util.List;

/**
 * The Recent tab: the recently played channels, searchable, with "clear history" in its menu.
 * The presenter is set by the activity component's injectRecentFragment.
 */
public class RecentFragment extends BaseMvpFragment implements RecentAdapter.Listener, RecentView {

    public RecentActions<RecentView> presenter;
    public FrameRecyclerBinding binding;
    public RecentAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // BaseMvpFragment turns the options menu off; this tab has one.
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout root = (FrameLayout) inflater.inflate(R.layout.fragment_recent, container, false);
        // The binding keeps the root plus the recycler and the empty-state text found by id;
        // showRecent and showEmpty work through it.
        binding = new FrameRecyclerBinding(root, (RecyclerView) root.findViewById(R.id.rv_recent),
                (TextView) root.findViewById(R.id.tv_empty_recent));
        adapter = new RecentAdapter(getContext(), this);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.recyclerView.setAdapter(adapter);
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The load starts only once the view exists, because the presenter answers through
        // showRecent or showEmpty, which use binding and adapter.
        presenter.loadRecent();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_recent, menu);
        SearchView searchView = (SearchView) menu.findItem(R.id.action_search_recent).getActionView();
        // The query listener works on the adapter built in onCreateView, so the view must be
        // created before the menu.
        searchView.setOnQueryTextListener(new FilterQueryListener(adapter));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The presenter gets every item id, the search item's included; the super call's result is
        // what is returned.
        presenter.onOptionSelected(item.getItemId());
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void showRecent(List<StoreItem> storeItems) {
        // The player shows this list as its related channels.
        AppState.recentItems = storeItems;
        // allItems and filteredItems receive the same list object; notifyDataSetChanged then
        // redraws every row.
        adapter.allItems = storeItems;
        adapter.filteredItems = storeItems;
        adapter.notifyDataSetChanged();
        // The presenter decides from the delivered list whether the empty text shows.
        binding.emptyText.setVisibility(presenter.emptyViewVisibility(storeItems));
    }

    @Override
    public void showEmpty() {
        // The list is left as it is; only the empty text is made visible.
        binding.emptyText.setVisibility(View.VISIBLE);
    }
}
