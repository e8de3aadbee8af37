/*
 * Lists channels as icon-and-title rows, highlighting the title for positions marked in selected.
 * The constructor takes no data: items starts null, so the list stays empty until a caller assigns
 * items and notifies the adapter. Each row tap goes to MainPlayClickListener with the holder and
 * position.
 */
package app.iptv.adapter;

import android.content.Context;
import android.graphics.Color;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanvavo.lite.iptb.R;
import com.lanvavo.lite.iptv.ThisApp;

import app.model.ChannelItem;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import app.layout.ImageTextBinding;

import java.util.List;

public class MediaPlayerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>  {

    /**
     * Built once from the constructor's context and reused for every row.
     */
    public final LayoutInflater inflater;
    /**
     * Null until a caller sets it; getItemCount then reports 0 and onBindViewHolder does nothing.
     */
    public List<ChannelItem> items;
    public Context context;

    /**
     * Positions marked true get a blue title; unmarked ones are white, since get returns false for
     * missing keys.
     */
    public final SparseBooleanArray selected = new SparseBooleanArray();

    /**
     * Stored from the constructor; ItemListener declares no methods.
     */
    public ItemListener listener;

    public class MediaViewHolder extends RecyclerView.ViewHolder {
        public final ImageTextBinding binding;
        public ChannelItem item;
        public final MediaPlayerAdapter adapter = MediaPlayerAdapter.this;
        public MediaViewHolder(ImageTextBinding binding) {
            super(binding.root);
            this.binding = binding;

        }
    }

    public MediaPlayerAdapter(Context context, ItemListener listener){
        this.inflater = LayoutInflater.from(context);
        this.listener = listener;
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with the parent for layout parameters but not attached, since RecyclerView
        // attaches rows itself.
        View v = inflater.inflate(R.layout.listitem_rv_mediaplayer,parent, false);
        // Bind the row views by hand; the first missing id is reported
        int missingId = R.id.item_icon;
        ImageView itemIcon = (ImageView) v.findViewById(R.id.item_icon);
        // missingId is advanced before each lookup, so a missing item_name is reported by its own
        // name rather than as item_icon.
        if (itemIcon != null) {
            missingId = R.id.item_name;
            TextView itemName = (TextView) v.findViewById(R.id.item_name);
            if (itemName != null) {
                // The root must be a LinearLayout; it serves both as the binding root and as the
                // clickable row layout.
                LinearLayout layout = (LinearLayout) v;
                ImageTextBinding binding = new ImageTextBinding(layout, itemIcon, itemName, layout);
                return new MediaViewHolder(binding);
            }
        }
        String resourceName = v.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        MediaViewHolder viewHolder = (MediaViewHolder) holder;

        if(items != null) {
            viewHolder.item = items.get(position);

            Picasso picasso = ThisApp.imageLoader;
            RequestCreator request;
            // A null or empty logoUrl falls back to a fixed default image address.
            if (viewHolder.item.logoUrl != null && !viewHolder.item.logoUrl.isEmpty()) {
                request = picasso.load(viewHolder.item.logoUrl);
            } else {
                request = picasso.load("https://img.apksum.com/8d/com.lanvavo.lite.iptv/1.3/icon.png");
            }
            // Icons are 64 by 64 with only an error drawable, so the view stays as it is while
            // loading.
            request.resize(64, 64);
            request.error(R.drawable.ic_notification);
            request.into(viewHolder.binding.iconImage, null);

            viewHolder.binding.titleText.setText(viewHolder.item.name);
            try {
                if(selected.get(position)){
                    viewHolder.binding.titleText.setTextColor( Color.parseColor( "#00B0FF" ) );
                }else{
                    viewHolder.binding.titleText.setTextColor( Color.parseColor( "#FFFFFF" ) );
                }}catch (Exception ex){}

            // A new listener per bind captures this holder and the current position.
            viewHolder.binding.rowLayout.setOnClickListener(new MainPlayClickListener(viewHolder,position));

        }
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, so holders are only reused for the same position.
        return position;
    }

    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
    }

    /**
     * Declares no methods.
     */
    public interface ItemListener {

    }

}
