// Stand-in for the expandable RecyclerView adapter library (not served by any registry): the view
// holder of a group row. A tap on the row asks the adapter to expand or collapse the group; expand()
// or collapse() is called after.
package com.thoughtbot.expandablerecyclerview.viewholders;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class GroupViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    /** Set by the adapter; toggles the group at the given adapter position. */
    public OnGroupClickListener listener;

    public interface OnGroupClickListener {
        /** Returns whether the group is expanded afterwards. */
        boolean onGroupClick(int flatPosition);
    }

    public GroupViewHolder(View itemView) {
        super(itemView);
        itemView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (listener != null && getAdapterPosition() != RecyclerView.NO_POSITION) {
            if (listener.onGroupClick(getAdapterPosition())) {
                expand();
            } else {
                collapse();
            }
        }
    }

    /** The group was expanded. */
    public void expand() {
    }

    /** The group was collapsed. */
    public void collapse() {
    }
}
