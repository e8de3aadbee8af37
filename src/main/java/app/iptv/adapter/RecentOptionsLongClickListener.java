package app.iptv.adapter;

import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvavo.lite.iptb.R;

import store.facade.data.entity.StoreEntry;
import app.iptv.ui.recent.AddFavoriteClickListener;
import app.iptv.ui.recent.CancelOptionsClickListener;
import app.ui.recent.presenter.RecentFragment;
import app.iptv.ui.recent.RemoveRecentClickListener;

/** Long-click listener that shows options for a recent item. */
public final class RecentOptionsLongClickListener implements View.OnLongClickListener {
    private final RecentAdapter.RecentViewHolder holder;

    public RecentOptionsLongClickListener(RecentAdapter.RecentViewHolder recentViewHolder) {
        // Store holder for later
        holder = recentViewHolder;
    }

    @Override
    public final boolean onLongClick(View view) {
        // Step 1: Read the long-pressed item from the displayed list
        RecentAdapter.Listener listener = holder.adapter.listener;
        // A row that left the list before the layout caught up has no position to read.
        if (holder.getAdapterPosition() == RecyclerView.NO_POSITION) {
            return false;
        }
        // All three fields come from filteredItems at the holder's current position, so they match
        // the row on screen while a filter is active.
        String title = holder.adapter.filteredItems.get(holder.getAdapterPosition()).name;
        String link = holder.adapter.filteredItems.get(holder.getAdapterPosition()).stream;
        String icon = holder.adapter.filteredItems.get(holder.getAdapterPosition()).icon;
        RecentFragment fragment = (RecentFragment) listener;
        // Step 2: Build a favorite entry from the item
        StoreEntry entry = new StoreEntry();
        entry.name = title;
        entry.stream = link;
        entry.icon = icon;
        // The category comes from a string resource, not from the recent item.
        entry.category = fragment.getString(R.string.none);
        // Step 3: Show the options dialog and wire its buttons
        AlertDialog.Builder builder = new AlertDialog.Builder(fragment.getActivity());
        // Inflated with a null parent, so layout params on the layout's root element are not
        // applied.
        View dialogView = fragment.getActivity().getLayoutInflater().inflate(R.layout.dialog_delete_options, null);
        Button cancelButton = dialogView.findViewById(R.id.btnCancelOptions);
        Button addFavoriteButton = dialogView.findViewById(R.id.btnAddFavorite);
        Button removeButton = dialogView.findViewById(R.id.btnRemoveFromRecent);
        builder.setView(dialogView);
        AlertDialog dialog = builder.create();
        Window window = dialog.getWindow();
        WindowManager.LayoutParams attrs = window.getAttributes();
        // Changed before show(), so the style is already in place when the dialog opens.
        attrs.windowAnimations = R.style.DialogAnimation;
        dialog.show();
        // The buttons are wired after show(), and each listener receives the same dialog instance.
        cancelButton.setOnClickListener(new CancelOptionsClickListener(dialog));
        addFavoriteButton.setOnClickListener(new AddFavoriteClickListener(fragment, link, entry, dialog));
        removeButton.setOnClickListener(new RemoveRecentClickListener(fragment, link, dialog));
        // Returning true consumes the long press, so no click follows it.
        return true;
    }
}
