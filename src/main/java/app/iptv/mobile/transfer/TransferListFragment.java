/*
 * Shows live transfer statuses in a list built in code, with a centered text shown in its place
 * while the list is empty. Status broadcasts from the transfer service insert or replace entries
 * in the adapter's SparseArray by transfer id. Swiping a row away removes it locally and asks the
 * service to remove that transfer. onStart registers the receiver and then asks the service to
 * broadcast statuses, so the list refills. onStop unregisters the receiver, so updates only arrive
 * between start and stop.
 */
package app.iptv.mobile.transfer;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.lanvavo.lite.iptb.R;
import com.lanvavo.lite.iptv.share.transfer.TransferService;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import app.share.transfer.TransferStatus;
import app.base.mvp.BaseMvpFragment;
import app.util.AppUtils;

public class TransferListFragment extends BaseMvpFragment {
    public BroadcastReceiver statusReceiver;
    public RecyclerView recyclerView;
    public TextView emptyView;

    @Override
    @SuppressLint("SetTextI18n")
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // This one instance is shared by the list and the empty text.
        ViewGroup.LayoutParams lp = new ViewGroup
                .LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        ViewGroup root = new LinearLayout(this.requireContext());
        root.setLayoutParams(lp);
        TransferAdapter transferAdapter = new TransferAdapter(this.requireContext());
        recyclerView = new RecyclerView(this.requireContext(), null);
        recyclerView.setAdapter(transferAdapter);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this.requireContext()));
        recyclerView.setLayoutParams(lp);
        // The list starts hidden behind the empty text. The receiver and the swipe handler swap
        // the two views when the item count reaches one or zero.
        recyclerView.setVisibility(View.GONE);
        recyclerView.addItemDecoration(new DividerItemDecoration(this.requireContext(),
                DividerItemDecoration.VERTICAL));
        root.addView(recyclerView);
        emptyView = new TextView(this.requireContext());
        emptyView.setGravity(Gravity.CENTER);
        emptyView.setLayoutParams(lp);
        emptyView.setText(this.getString(R.string.activity_transfer_empty_text_tv));
        root.addView(emptyView);
        FloatingActionButton floatButton = (FloatingActionButton) this.getActivity().findViewById(R.id.fab);

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            }
        });
        int dragDirs = 0;
        // Rows can be swiped away in either horizontal direction. Dragging is off (0 directions),
        // and onMove refuses every move.
        int swipeDirs = ItemTouchHelper.START | ItemTouchHelper.END;
        (new ItemTouchHelper(new ItemTouchHelper.SimpleCallback(dragDirs, swipeDirs) {
            @Override
            public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
                return false;
            }

            @Override
            public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
                // The SparseArray index equals the adapter position, so the same position serves
                // the lookup, the removal and the notify call. The transfer is read before
                // removeAt so its id is still there for the service intent.
                int position = viewHolder.getAdapterPosition();
                TransferStatus transfer = transferAdapter.transfers.valueAt(position);
                transferAdapter.transfers.removeAt(position);
                transferAdapter.notifyItemRemoved(position);
                // When the last row is swiped away, the empty text takes the list's place.
                if (transferAdapter.getItemCount() == 0) {
                    recyclerView.setVisibility(View.GONE);
                    emptyView.setVisibility(View.VISIBLE);
                }

                // The row is removed locally before the service acts. A later status broadcast
                // with the same id would be treated as new and inserted again.
                Intent intent = (new Intent(requireContext(), TransferService.class)).setAction("com.lanvavo.lite.iptv.REMOVE_TRANSFER")
                        .putExtra("com.lanvavo.lite.iptv.TRANSFER", transfer.id);
                requireContext().startService(intent);
            }
        })).attachToRecyclerView(recyclerView);
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        this.statusReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Broadcasts without a status extra are ignored.
                TransferStatus transfer = intent.getParcelableExtra("com.lanvavo.lite.iptv.STATUS");
                if (transfer == null) {
                    return;
                }
                // indexOfKey returns a negative value for a new id. A new id is placed in key
                // order, so its position is looked up again after put. For example, with ids {3,
                // 9}, adding 5 lands at position 1, not at the end.
                int position = transferAdapter.transfers.indexOfKey(transfer.id);
                if (position < 0) {
                    transferAdapter.transfers.put(transfer.id, transfer);
                    transferAdapter.notifyItemInserted(transferAdapter.transfers.indexOfKey(transfer.id));
                } else {
                    // A known id is replaced in place, so its position and the row order stay the
                    // same.
                    transferAdapter.transfers.setValueAt(position, transfer);
                    transferAdapter.notifyItemChanged(position);
                }

                // A count of exactly one after an update means the list may have just gone from
                // empty to one entry, so the list is shown. Larger counts leave visibility alone.
                if (transferAdapter.getItemCount() == 1) {
                    recyclerView.setVisibility(View.VISIBLE);
                    emptyView.setVisibility(View.GONE);
                }

            }
        };
        return root;
    }

    @Override
    public void onStart() {
        super.onStart();
        IntentFilter statusFilter = new IntentFilter("com.lanvavo.lite.iptv.TRANSFER_UPDATED");
        // From TIRAMISU on, the export flag is passed, and RECEIVER_NOT_EXPORTED limits delivery
        // to broadcasts from this app.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            this.requireContext().registerReceiver(this.statusReceiver, statusFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            this.requireContext().registerReceiver(this.statusReceiver, statusFilter);
        }
        // Asks the service to broadcast current statuses so the list fills again. The receiver is
        // registered first so those broadcasts are not missed.
        Intent intent = new Intent(this.requireContext(), TransferService.class).setAction("com.lanvavo.lite.iptv.BROADCAST");
        try {
            // startService can throw, for example when the app is not allowed to start a service
            // from the background. The failure is shown as a toast and the fragment carries on.
            this.requireContext().startService(intent);
        } catch (Exception e) {
            String errorMessage = this.getString(R.string.error);
            AppUtils.showToast(requireContext(), errorMessage);
        }

    }

    @Override
    public void onStop() {
        super.onStop();
        // Pairs with the registration in onStart. The receiver is created in onCreateView, so both
        // rely on onCreateView having run.
        this.requireContext().unregisterReceiver(this.statusReceiver);
    }
}
