// Stand-in for the expandable RecyclerView adapter library (not served by any registry), under the
// minified names the app's code uses: the view holder of a group row. A tap on the row asks the
// adapter to expand or collapse the group; y() is called on expand and z() on collapse.
package d.f.a.e;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class b_2 extends RecyclerView.ViewHolder implements View.OnClickListener {
    /** Set by the adapter; toggles the group at the given adapter position. */
    public OnGroupClick listener;

    public interface OnGroupClick {
        /** Returns whether the group is expanded afterwards. */
        boolean onGroupClick(int flatPosition);
    }

    public b_2(View itemView) {
        super(itemView);
        itemView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (listener != null && getAdapterPosition() != RecyclerView.NO_POSITION) {
            if (listener.onGroupClick(getAdapterPosition())) {
                y();
            } else {
                z();
            }
        }
    }

    /** The group was expanded. */
    public void y() {
    }

    /** The group was collapsed. */
    public void z() {
    }
}
