/*
 * Shows transfer statuses as rows in a RecyclerView. Items live in a SparseArray keyed by transfer
 * id, so a list position is an index into that array in ascending key order, not in insertion
 * order. The owning fragment fills and edits the array and makes the notify calls. Each bind fills
 * one row from one TransferStatus and picks text and color by the state's ordinal. For ordinals 0
 * and 1 it also attaches a TransferActionListener that asks the service to stop that transfer.
 */
package app.iptv.mobile.transfer;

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

import app.share.transfer.TransferStatus;
import app.state.AppState;
import app.prefs.AppPreferences;

public class TransferAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public Context context;
    public AppPreferences preferences;
    /**
     * Keyed by transfer id. SparseArray keeps its keys sorted, so valueAt(position) returns the
     * transfer with the position-th smallest id.
     */
    public SparseArray<TransferStatus> transfers = new SparseArray<>();

    public TransferAdapter(Context context) {
        this.context = context;
        preferences = new AppPreferences(context);
    }

    @Override
    public int getItemCount() {
        return transfers.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_playlist_transfer, parent, false);
        return new TransferViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        String bytesSummary;
        TransferViewHolder holder = (TransferViewHolder) viewHolder;
        TransferStatus transfer = transfers.valueAt(position);
        // A total of zero is shown as the unknown-size text rather than as a transferred/total
        // pair, even if some bytes were already moved.
        if (transfer.totalBytes == 0) {
            bytesSummary = context.getString(R.string.adapter_transfer_unknown);
        } else {
            bytesSummary = context.getString(R.string.adapter_transfer_bytes,
                    Formatter.formatShortFileSize(context, transfer.transferredBytes),
                    Formatter.formatShortFileSize(context, transfer.totalBytes));
        }
        // The icon follows the global send-mode flag, not the transfer, so every row shows the
        // same icon.
        holder.iconView.setImageResource(AppState.sendMode ? R.drawable.ic_action_send : R.drawable.ic_action_receive);
        holder.deviceView.setText(transfer.device);
        holder.progressBar.setProgress(transfer.progress);
        holder.bytesView.setText(bytesSummary);
        int ordinal = transfer.state.ordinal();
        // Ordinals 0 and 1 are handled as active states: grey text and a visible stop button.
        // Within them, Connecting has its own text, and the other state formats the progress value
        // into the transferring text.
        if (ordinal == 0 || ordinal == 1) {
            if (transfer.state == TransferStatus.TransferState.Connecting) {
                holder.stateView.setText(R.string.adapter_transfer_connecting);
            } else {
                holder.stateView.setText(context.getString(R.string.adapter_transfer_transferring, transfer.progress));
            }
            holder.stateView.setTextColor(ContextCompat.getColor(context, android.R.color.darker_gray));
            holder.actionButton.setVisibility(View.VISIBLE);
            // A new listener is set on each bind, so a recycled holder's button stops the transfer
            // it now shows, not the one it showed before.
            holder.actionButton.setOnClickListener(new TransferActionListener(this, transfer));
        } else {
            switch (ordinal) {
                case 2: {
                    holder.stateView.setText(context.getString(R.string.adapter_transfer_failed, transfer.error));
                    // The error color follows the theme: the light theme uses colorError, and any
                    // other theme uses colorErrorDark.
                    int colorResId = preferences.getThemeResId() == R.style.LightTheme ? R.color.colorError :
                            R.color.colorErrorDark;
                    holder.stateView.setTextColor(ContextCompat.getColor(context, colorResId));
                    break;
                }
                case 3: {
                    holder.stateView.setText(R.string.adapter_transfer_succeeded);
                    break;
                }
                default: {
                    return;
                }
            }
            // Reached only for ordinals 2 and 3, which hide the stop button. INVISIBLE keeps the
            // button's space, so the row layout does not shift.
            holder.actionButton.setVisibility(View.INVISIBLE);
        }
    }

    public static class TransferViewHolder extends RecyclerView.ViewHolder {
        public ImageView iconView;

        public TextView deviceView;

        public TextView stateView;

        public TextView bytesView;

        public ProgressBar progressBar;

        public TintableButton actionButton;

        /**
         * Looks up each row view once. The stop icon and label are fixed here, because a bind
         * changes only the button's visibility and listener.
         */
        public TransferViewHolder(View view) {
            super(view);
            iconView = (ImageView) view.findViewById(R.id.transfer_icon);
            deviceView = (TextView) view.findViewById(R.id.transfer_device);
            stateView = (TextView) view.findViewById(R.id.transfer_state);
            progressBar = (ProgressBar) view.findViewById(R.id.transfer_progress);
            bytesView = (TextView) view.findViewById(R.id.transfer_bytes);
            actionButton = (TintableButton) view.findViewById(R.id.transfer_action);
            actionButton.setIcon(R.drawable.ic_action_stop);
            actionButton.setText(R.string.adapter_transfer_stop);
        }
    }
}
