package app.transfer.ui;

import android.content.Intent;
import android.view.View;

import com.lanvavo.lite.iptv.share.transfer.TransferService;

import app.share.transfer.TransferStatus;

/**
 * An implementation of {@link View.OnClickListener} that stops a transfer
 * when a view is clicked.
 */
public class StopTransferListener implements View.OnClickListener {

    /**
     * Kept only for its context, which builds the intent and starts the service on click.
     */
    public final TransferAdapter adapter;
    public final TransferStatus transfer;

    /**
     * Create a new {@link StopTransferListener} for the transfer.
     *
     * @param adapter the adapter in which the transfer is listed at
     * @param transfer the transfer the that will be stopped by this listener
     */
    public StopTransferListener(TransferAdapter adapter, TransferStatus transfer) {
        this.adapter = adapter;
        this.transfer = transfer;
    }

    @Override
    public void onClick(View view) {
        // Only the transfer id is sent, under the same extra key the fragment uses for removal
        // requests. The service is started again on every click.
        Intent i = new Intent(adapter.context, TransferService.class)
                .setAction("com.lanvavo.lite.iptv.STOP_TRANSFER")
                .putExtra("com.lanvavo.lite.iptv.TRANSFER", transfer.id);
        adapter.context.startService(i);
    }
}
