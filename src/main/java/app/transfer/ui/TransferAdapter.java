/*
 * Lists transfer statuses in a RecyclerView from a SparseArray keyed by transfer id. The adapter
 * position is the array index, so rows follow ascending ids. TransferFragment changes transfers
 * directly and then calls the matching notify method. Each bind builds the byte text, picks one
 * direction icon for all rows from the global send mode, sets the state text and colour, and for
 * active transfers shows a stop button wired to a StopTransferListener.
 */
package app.transfer.ui;

import android.content.Context;
import android.text.format.Formatter;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvavo.lite.iptb.R;
import com.lanvavo.lite.iptv.ui.mobile.transfer.TintableButton;

import app.prefs.AppPreferences;
import app.share.transfer.TransferStatus;
import app.state.AppState;

/**
 * A {@link RecyclerView} adapter to show a list of transfers.
 */
public class TransferAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The {@link Context} in which this adapter operates.
     */
    public Context context;
    /**
     * Read during binding to choose between the light-theme and dark-theme error and success
     * colours.
     */
    public AppPreferences preferences;

    /**
     * A sparse array that hold the transfer statuses at their transfer IDs.
     *
     * @see TransferStatus
     */
    public SparseArray<TransferStatus> transfers = new SparseArray<>();

    /**
     * Create a new {@link TransferAdapter} associated to the {@link Context}.
     *
     * @param context the {@link Context} in which this adapter will be used up.
     */
    public TransferAdapter(Context context) {
        this.context = context;
        preferences = new AppPreferences(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_playlist_transfer,
                parent, false);
        return new TransferViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder v, int position) {
        TransferViewHolder holder = (TransferViewHolder) v;
        // The position is an index into the sparse array, not a transfer id.
        TransferStatus transfer = transfers.valueAt(position);

        // The number of transferred bytes and total bytes as a string.
        String bytes;
        // A total of zero means the size is not known yet, so the unknown text is shown instead of
        // two sizes. Otherwise both counts are formatted as short file sizes and passed to the
        // format string as two arguments.
        if (transfer.totalBytes == 0) {
            bytes = context.getString(R.string.adapter_transfer_unknown);
        } else {
            Object[] args = new Object[] {
                    Formatter.formatShortFileSize(context, transfer.transferredBytes),
                    Formatter.formatShortFileSize(context, transfer.totalBytes)
            };
            bytes = context.getString(R.string.adapter_transfer_bytes, args);
        }

        // The icon shows the transfer direction.
        int icon;
        // This is a global flag, not per transfer, so every row shows the same direction icon.
        if (AppState.sendMode) {
            icon = R.drawable.ic_action_send;
        } else {
            icon = R.drawable.ic_action_receive;
        }
        holder.icon.setImageResource(icon);
        holder.device.setText(transfer.device);
        holder.progress.setProgress(transfer.progress);
        holder.bytes.setText(bytes);
        // The switch has no default branch. A state outside these four cases leaves the text,
        // colour and button visibility as a recycled holder had them.
        switch (transfer.state) {
            case Connecting:
            case Transferring:
                // Connecting and Transferring share the colour and the stop button, and differ
                // only in their text. For Transferring, the progress value is passed as the format
                // argument.
                if (transfer.state == TransferStatus.TransferState.Connecting) {
                    holder.state.setText(R.string.adapter_transfer_connecting);
                } else {
                    holder.state.setText(context.getString(
                            R.string.adapter_transfer_transferring, transfer.progress));
                }

                holder.state.setTextColor(
                        ContextCompat.getColor(context, android.R.color.darker_gray));
                holder.action.setVisibility(View.VISIBLE);
                // A new listener is attached on each bind, so a recycled holder's button always
                // stops the transfer bound to it now.
                holder.action.setOnClickListener(new StopTransferListener(this, transfer));
                break;
            case Failed:
                holder.state.setText(context.getString(
                        R.string.adapter_transfer_failed, transfer.error));

                // Light theme uses colorError and any other theme uses colorErrorDark.
                holder.state.setTextColor(ContextCompat.getColor(context,
                        preferences.getThemeResId() == R.style.LightTheme ?
                                R.color.colorError : R.color.colorErrorDark));
                // INVISIBLE rather than GONE keeps the button's space, so the row layout does not
                // shift between states.
                holder.action.setVisibility(View.INVISIBLE);
                break;
            case Succeeded:
                holder.state.setText(R.string.adapter_transfer_succeeded);
                holder.state.setTextColor(ContextCompat.getColor(context,
                        preferences.getThemeResId() == R.style.LightTheme ?
                                R.color.colorSuccess : R.color.colorSuccessDark));
                holder.action.setVisibility(View.INVISIBLE);
                break;
        }
    }

    @Override
    public int getItemCount() {
        // The item count follows the array size, so callers must notify after each put or remove.
        return transfers.size();
    }

    /**
     * A class to hold the references to the transfer views.
     */
    public static class TransferViewHolder extends RecyclerView.ViewHolder {

        public ImageView icon;
        public TextView device;
        public TextView state;
        public ProgressBar progress;
        public TextView bytes;
        public TintableButton action;

        /**
         * The stop icon and label are set once per holder. Binding later only toggles visibility
         * and the click listener.
         */
        public TransferViewHolder(View v) {
            super(v);
            icon = (ImageView) v.findViewById(R.id.transfer_icon);
            device = (TextView) v.findViewById(R.id.transfer_device);
            state = (TextView) v.findViewById(R.id.transfer_state);
            progress = (ProgressBar) v.findViewById(R.id.transfer_progress);
            bytes = (TextView) v.findViewById(R.id.transfer_bytes);
            action = (TintableButton) v.findViewById(R.id.transfer_action);
            action.setIcon(R.drawable.ic_action_stop);
            action.setText(R.string.adapter_transfer_stop);
        }
    }
}
