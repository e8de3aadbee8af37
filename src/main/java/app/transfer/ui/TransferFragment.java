/*
 * Builds the transfer screen in code: a LinearLayout holding a RecyclerView that starts hidden and
 * an empty-state text. A TransferAdapter holds the rows. Status broadcasts insert or replace
 * entries by transfer id, and a swipe removes an entry locally and asks TransferService to remove
 * it too. The receiver is created in onCreateView, registered in onStart and unregistered in
 * onStop. After registering, onStart asks the service to broadcast, so the list fills with current
 * statuses. Scrolling hides or shows the hosting activity's floating button. The list and the
 * empty text swap visibility when the count moves between zero and one.
 */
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

import androidx.recyclerview.widget.SimpleItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.ItemTouchHelper;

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

    /**
     * Only one of these two views is visible at a time. The empty text shows while the adapter
     * holds no items.
     */
    public RecyclerView transferList;
    public TextView emptyView;
    /**
     * Must be created in onCreateView before onStart registers it.
     */
    public BroadcastReceiver receiver;


    @SuppressLint("SetTextI18n")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Root view
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        ViewGroup view = new LinearLayout(requireContext());
        view.setLayoutParams(params);

        final TransferAdapter adapter = new TransferAdapter(requireContext());
        // List of transfers
        transferList = new RecyclerView(requireContext(), null);
        transferList.setAdapter(adapter);
        // The list's own size is declared independent of its content changes, so inserts and
        // removals skip a full relayout of the list.
        transferList.setHasFixedSize(true);
        transferList.setLayoutManager(new LinearLayoutManager(requireContext()));
        transferList.setLayoutParams(params);
        // Hidden until the receiver adds the first transfer.
        transferList.setVisibility(View.GONE);
        // Vertical divider between items
        transferList.addItemDecoration(new DividerItemDecoration(requireContext(),
                DividerItemDecoration.VERTICAL));

        view.addView(transferList);

        // Empty text view
        emptyView = new TextView(requireContext());
        emptyView.setGravity(Gravity.CENTER);
        emptyView.setLayoutParams(params);
        emptyView.setText(getString(R.string.activity_transfer_empty_text));

        view.addView(emptyView);

        // The button belongs to the hosting activity's layout, not to this fragment's view.
        final FloatingActionButton fab = (FloatingActionButton) requireActivity().findViewById(
                R.id.fab);


        // A positive dy means the content moved down; zero or negative shows the button again.
        transferList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // When scrolled down, hide
                if (dy > 0) {
                    fab.hide();
                } else {
                    // When scrolled up, show
                    fab.show();
                }
            }
        });

        // Swipe to either side (start | end) removes a transfer
        ItemTouchHelper.SimpleCallback callback = new ItemTouchHelper.SimpleCallback(0,
                ItemTouchHelper.START | ItemTouchHelper.END) {

            @Override
            public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder,
                                  RecyclerView.ViewHolder target) {
                // Drag flags are 0, so moves never start; returning false just satisfies the
                // callback.
                return false;
            }

            @Override
            public void onSwiped(RecyclerView.ViewHolder viewHolder, int swipeDir) {
                int position = viewHolder.getAdapterPosition();

                // The status is read before removeAt because its id is still needed for the
                // service intent.
                TransferStatus transfer = adapter.transfers.valueAt(position);

                // Remove the transfer
                adapter.transfers.removeAt(position);
                adapter.notifyItemRemoved(position);

                // Only the removal of the last item hides the list and brings back the empty text.
                if (adapter.getItemCount() == 0) {
                    transferList.setVisibility(View.GONE);
                    emptyView.setVisibility(View.VISIBLE);
                }

                // The service is told to remove the same id, so it is not re-sent by later
                // broadcasts.
                Intent removeTransferIntent = new Intent(TransferFragment.this.requireContext(),
                        TransferService.class)
                        .setAction("com.lanvavo.lite.iptv.REMOVE_TRANSFER")
                        .putExtra("com.lanvavo.lite.iptv.TRANSFER", transfer.id);
                TransferFragment.this.requireContext().startService(removeTransferIntent);
            }
        };
        (new ItemTouchHelper(callback)).attachToRecyclerView(transferList);

        // No change animation.
        SimpleItemAnimator animator = (SimpleItemAnimator) transferList.getItemAnimator();
        // Frequent status updates call notifyItemChanged; with change animations off, rows rebind
        // in place without a cross-fade.
        animator.setSupportsChangeAnimations(false);

        // Receive the broadcast and update the adapter
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                TransferStatus transfer = intent.getParcelableExtra("com.lanvavo.lite.iptv.STATUS");
                // indexOfKey returns a negative value when the id is not yet listed.
                int position = adapter.transfers.indexOfKey(transfer.id);
                if (position < 0) {
                    adapter.transfers.put(transfer.id, transfer);
                    // The index is looked up again after put because keys stay sorted. For
                    // example, with ids 2 and 7 present, putting 5 lands at index 1.
                    adapter.notifyItemInserted(adapter.transfers.indexOfKey(transfer.id));
                } else {
                    // A known id keeps its index, so replacing the value in place and notifying
                    // that position is enough.
                    adapter.transfers.setValueAt(position, transfer);
                    adapter.notifyItemChanged(position);
                }

                // The count equals 1 after the first insertion into an empty list, and also on
                // each update while a single transfer is listed. Setting the same visibility again
                // has no effect.
                if (adapter.getItemCount() == 1) {
                    transferList.setVisibility(View.VISIBLE);
                    emptyView.setVisibility(View.GONE);
                }
            }
        };

        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registered here and unregistered in onStop, so the two calls must stay paired. After
        // registering, the service is asked to broadcast so the list fills with current statuses.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {
            // From API 33 a runtime receiver needs an export flag; RECEIVER_NOT_EXPORTED keeps
            // other apps' broadcasts out.
            requireContext().registerReceiver(receiver, new IntentFilter(
                    "com.lanvavo.lite.iptv.TRANSFER_UPDATED"), Context.RECEIVER_NOT_EXPORTED);
        } else
        requireContext().registerReceiver(receiver, new IntentFilter(
                "com.lanvavo.lite.iptv.TRANSFER_UPDATED"));

        // This action asks the service to resend the current statuses to the receiver registered
        // just above.
        Intent broadcastIntent = new Intent(requireContext(), TransferService.class)
                .setAction("com.lanvavo.lite.iptv.BROADCAST");
        // startService can throw, for instance when the system refuses to start a service; the
        // failure becomes an error toast instead of a crash.
        try {
            requireContext().startService(broadcastIntent);
        } catch(Exception e) {
            String errorText = getString(R.string.error);
            CommonUtils.showToastError(activity, errorText);
        }
    }



    @Override
    public void onStop() {
        super.onStop();
        // Pairs with the registration in onStart. Unregistering a receiver that is not registered
        // throws.
        requireContext().unregisterReceiver(receiver);
    }

    @SuppressLint("SetTextI18n")
    public void setEmptyText(String text) {
        // emptyView stays null until onCreateView builds the view. A call made earlier throws, and the text
        // is then simply left unset.
        try {
            // The given text is put in front of the standard empty message.
            emptyView.setText(text + getString(R.string.activity_transfer_empty_text));
        } catch (Exception e) {
            // Ignored
        }

    }
}
