/*
 * Handles a tap on a transfer row's stop button by starting the transfer service with a
 * stop-transfer action. The extra carries the id of the transfer this listener was built for, and
 * the adapter's context starts the service.
 */
package app.iptv.mobile.transfer;

import android.content.Intent;
import android.view.View;

import com.lanvavo.lite.iptv.share.transfer.TransferService;

import app.share.transfer.TransferStatus;

public final class TransferActionListener implements View.OnClickListener {
    public final TransferAdapter adapter;
    public final TransferStatus transfer;

    public TransferActionListener(TransferAdapter adapter, TransferStatus transfer) {
        this.adapter = adapter;
        this.transfer = transfer;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(this.adapter.context, TransferService.class)
                .setAction("com.lanvavo.lite.iptv.STOP_TRANSFER")
                .putExtra("com.lanvavo.lite.iptv.TRANSFER", this.transfer.id);
        this.adapter.context.startService(intent);
    }
}
