/*
 * Shows saved playlists as cards with name, path, date and a status dot, filterable by name
 * through PlaylistFilter. filteredItems is what is displayed and allItems is what the filter
 * searches; both start null, so a caller must set them and notify the adapter before anything
 * appears. Each card wires its options icon and the card itself to PlaylistPopupClickListener and
 * PlaylistSelectClickListener, each given the holder and the bound PlaylistItem.
 */
package app.iptv.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvavo.lite.iptb.R;

import app.layout.PlaylistBinding;
import store.facade.data.entity.PlaylistItem;

import java.util.List;

public class PlaylistAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements Filterable {

    public final LayoutInflater inflater;
    /**
     * Visible list; null gives zero rows.
     */
    public List<PlaylistItem> filteredItems;
    /**
     * Full list searched by PlaylistFilter; not set by this class.
     */
    public List<PlaylistItem> allItems;
    public final PlaylistListener listener;

    public class PlaylistViewHolder extends RecyclerView.ViewHolder {
        public final PlaylistBinding binding;
        public final PlaylistAdapter adapter = PlaylistAdapter.this;
        public PlaylistViewHolder(PlaylistBinding binding) {
            super(binding.rootView);
            this.binding = binding;
        }
    }
    /**
     * Takes no data; the item lists are assigned by callers afterwards.
     */
    public PlaylistAdapter(Context context, PlaylistListener listener){
        this.inflater = LayoutInflater.from(context);
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = inflater.inflate(R.layout.recyclerview_playlist_layout,parent, false);
        CardView cardView = (CardView) v;
        // Bind the card views by hand; the first missing id is reported
        int missingId = R.id.iv_playlist_options;
        ImageView ivPlaylistOptions = (ImageView) v.findViewById(R.id.iv_playlist_options);
        // Five views are checked in order, each only if the previous one was found, and missingId
        // is advanced before each lookup; if txt_time is absent the exception names txt_time.
        if (ivPlaylistOptions != null) {
            missingId = R.id.txtPath;
            TextView txtPath = (TextView) v.findViewById(R.id.txtPath);
            if (txtPath != null) {
                missingId = R.id.txtPlaylistName;
                TextView txtPlaylistName = (TextView) v.findViewById(R.id.txtPlaylistName);
                if (txtPlaylistName != null) {
                    missingId = R.id.txt_time;
                    TextView txtTime = (TextView) v.findViewById(R.id.txt_time);
                    if (txtTime != null) {
                        missingId = R.id.v_online;
                        View vOnline = v.findViewById(R.id.v_online);
                        if (vOnline != null) {
                            // The inflated root is passed both as the binding root and as the card
                            // view.
                            PlaylistBinding binding = new PlaylistBinding((CardView) v, cardView, ivPlaylistOptions, txtPath, txtPlaylistName, txtTime, vOnline);
                            return new PlaylistViewHolder(binding);
                        }
                    }
                }
            }
        }
        throw new NullPointerException(
                "Missing required view with ID: ".concat(v.getResources().getResourceName(missingId)));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {

        PlaylistViewHolder holder = (PlaylistViewHolder)viewHolder;
        if(filteredItems != null) {
            // No item is stored on the holder; the listeners below receive the item directly.
            PlaylistItem item = filteredItems.get(position);
            holder.binding.txtPlaylistName.setText(item.name);
            holder.binding.txtPath.setText(item.url);
            // The stored date text is shown without formatting.
            holder.binding.txtTime.setText(item.date);

            // An empty source URL (a local file) shows a red dot and any other value shows green.
            // sourceUrl must not be null.
            if(item.sourceUrl.isEmpty()){
                holder.binding.vOnline.setBackgroundResource(R.drawable.circle_red);
            }else{
                holder.binding.vOnline.setBackgroundResource(R.drawable.circle_green);
            }
            // The listeners hold the item object itself, so they act on the right playlist even
            // after filtering moves it to another position.
            holder.binding.ivPlaylistOptions.setOnClickListener(new PlaylistPopupClickListener(holder, item));
            holder.binding.cardView.setOnClickListener(new PlaylistSelectClickListener(holder,item));
        }
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // All rows share view type 0, so any holder can be recycled for any position.
        return 0;
    }

    @Override
    public int getItemCount() {
        return filteredItems != null ? filteredItems.size() : 0;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
    }

    @Override
    public Filter getFilter() {
        // A new PlaylistFilter is built on each call, holding this adapter so its results can
        // replace filteredItems.
        return new PlaylistFilter(this);
    }

    /**
     * Declares no methods.
     */
    public interface PlaylistListener {

    }
}
