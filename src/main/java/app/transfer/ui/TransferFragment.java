package app.transfer.ui;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import c.u.c.e_2;
import c.u.c.l;
import c.u.c.o;

import com.lanvavo.lite.iptb.R;
import com.lanvavo.lite.iptv.share.transfer.TransferService;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import app.base.mvp.BaseMvpFragment;
import app.share.transfer.TransferStatus;
import app.util.CommonUtils;

/**
 * Shows the list of transfers.
 */
public class TransferFragment extends BaseMvpFragment {

    public RecyclerView transferList;
    public TextView emptyView;
    public BroadcastReceiver receiver;


    @SuppressLint("SetTextI18n")
    @Override
    public View N1(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Root view
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // The whole screen is built in code. The list and the empty text share full-size params,
        // and only one of them is visible at a time.
        ViewGroup view = new LinearLayout(D());
        view.setLayoutParams(params);

        final TransferAdapter adapter = new TransferAdapter(D());
        // List of transfers
        transferList = new RecyclerView(D(), null);
        transferList.setAdapter(adapter);
        transferList.setHasFixedSize(true);
        transferList.setLayoutManager(new LinearLayoutManager(D()));
        transferList.setLayoutParams(params);
        // Starts hidden. The receiver shows it when the first status arrives.
        transferList.setVisibility(View.GONE);
        // Vertical divider between items
        transferList.g(new l(D(),
                1));

        view.addView(transferList);

        // Empty text view
        emptyView = new TextView(D());
        emptyView.setGravity(Gravity.CENTER);
        emptyView.setLayoutParams(params);
        emptyView.setText(Q0(R.string.activity_transfer_empty_text));

        view.addView(emptyView);

        final FloatingActionButton fab = (FloatingActionButton) v().findViewById(
                R.id.fab);


        transferList.h(new RecyclerView.r() {
            @Override
            public void b(RecyclerView recyclerView, int dx, int dy) {
                // When scrolled down, hide
                if (dy > 0) {
                    // Any downward movement hides the button. Zero or upward movement shows it
                    // again.
                    fab.i(null, true);
                } else {
                    // When scrolled up, show
                    fab.o(null, true);
                }
            }
        });

        // Swipe to either side (start | end) removes a transfer
        o.g_2 callback = new o.g_2(0,
                48) {

            @Override
            public boolean g(RecyclerView recyclerView, RecyclerView.b0 viewHolder,
                                  RecyclerView.b0 target) {
                // Reordering is never allowed; only swipes act on rows.
                return false;
            }

            @Override
            public void h(RecyclerView.b0 viewHolder, int swipeDir) {
                int position = viewHolder.f();

                // Read before removal because its id is still needed for the service request
                // below.
                TransferStatus transfer = adapter.transfers.valueAt(position);

                // Remove the transfer
                adapter.transfers.removeAt(position);
                adapter.b.f(position, 1);

                // Once the last row is gone, the empty text takes the list's place.
                if (adapter.b() == 0) {
                    transferList.setVisibility(View.GONE);
                    emptyView.setVisibility(View.VISIBLE);
                }

                // The removal is also sent to the service under the transfer's id.
                Intent removeTransferIntent = new Intent(TransferFragment.this.D(),
                        TransferService.class)
                        .setAction("com.lanvavo.lite.iptv.REMOVE_TRANSFER")
                        .putExtra("com.lanvavo.lite.iptv.TRANSFER", transfer.id);
                TransferFragment.this.D().startService(removeTransferIntent);
            }
        };
        (new o(callback)).i(transferList);

        // No change animation.
        e_2 animator = (e_2) transferList.getItemAnimator();
        animator.g = false;

        // Receive the broadcast and update the adapter
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Statuses are keyed by transfer id. An unknown id adds a row, and a known one
                // replaces its row in place.
                TransferStatus transfer = intent.getParcelableExtra("com.lanvavo.lite.iptv.STATUS");
                int position = adapter.transfers.indexOfKey(transfer.id);
                if (position < 0) {
                    adapter.transfers.put(transfer.id, transfer);
                    adapter.b.e(adapter.transfers.size(), 1);
                } else {
                    adapter.transfers.setValueAt(position, transfer);
                    adapter.e(position);
                }

                // The swap happens only at exactly one row, which is the first status after an
                // empty list.
                if (adapter.b() == 1) {
                    transferList.setVisibility(View.VISIBLE);
                    emptyView.setVisibility(View.GONE);
                }
            }
        };

        return view;
    }

    @Override
    public void e2() {
        super.e2();
        // Registered here and unregistered in f2, so the two calls must stay paired. After
        // registering, the service is asked to broadcast so the list fills with current statuses.
        D().registerReceiver(receiver, new IntentFilter(
                "com.lanvavo.lite.iptv.TRANSFER_UPDATED"));

        Intent broadcastIntent = new Intent(D(), TransferService.class)
                .setAction("com.lanvavo.lite.iptv.BROADCAST");
        // A failure to start the service becomes an error toast instead of propagating. The
        // receiver stays registered.
        try {
            D().startService(broadcastIntent);
        } catch(Exception e) {
            String errorText = Q0(R.string.error);
            CommonUtils.showToastError(activity, errorText);
        }
    }



    @Override
    public void f2() {
        super.f2();
        D().unregisterReceiver(receiver);
    }

    @SuppressLint("SetTextI18n")
    public void setEmptyText(String text) {
        // emptyView stays null until N1 builds the view. A call made earlier throws, and the text
        // is then simply left unset.
        try {
            // The given text is placed in front of the standard empty message.
            emptyView.setText(text + Q0(R.string.activity_transfer_empty_text));
        } catch (Exception e) {
            // Ignored
        }

    }
}
