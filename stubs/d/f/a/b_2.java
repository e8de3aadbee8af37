// Stand-in for the expandable RecyclerView adapter library (not served by any registry), under the
// minified names the app's code uses: a RecyclerView adapter over groups whose children show while
// the group is expanded. Subclasses create and bind the two kinds of rows.
package d.f.a;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public abstract class b_2<GVH extends d.f.a.e.b_2, CVH extends d.f.a.e.a>
        extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements d.f.a.e.b_2.OnGroupClick {
    private static final int CHILD = 1;
    private static final int GROUP = 2;

    public final c d_5;

    public b_2(List<? extends d.f.a.d.a> groups) {
        d_5 = new c(groups);
    }

    public abstract GVH onCreateGroupViewHolder(ViewGroup parent, int viewType);

    public abstract CVH onCreateChildViewHolder(ViewGroup parent, int viewType);

    public abstract void onBindGroupViewHolder(GVH holder, int flatPosition, d.f.a.d.a group);

    public abstract void onBindChildViewHolder(CVH holder, int flatPosition, d.f.a.d.a group, int childIndex);

    @Override
    public int getItemCount() {
        return d_5.count();
    }

    @Override
    public int getItemViewType(int position) {
        return d_5.unflatten(position)[1] < 0 ? GROUP : CHILD;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == GROUP) {
            GVH holder = onCreateGroupViewHolder(parent, viewType);
            holder.listener = this;
            return holder;
        }
        return onCreateChildViewHolder(parent, viewType);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int[] at = d_5.unflatten(position);
        d.f.a.d.a group = d_5.a.get(at[0]);
        if (at[1] < 0) {
            onBindGroupViewHolder((GVH) holder, position, group);
        } else {
            onBindChildViewHolder((CVH) holder, position, group, at[1]);
        }
    }

    @Override
    public boolean onGroupClick(int flatPosition) {
        int group = d_5.unflatten(flatPosition)[0];
        int children = d_5.a.get(group).getItemCount();
        d_5.b[group] = !d_5.b[group];
        if (d_5.b[group]) {
            notifyItemRangeInserted(flatPosition + 1, children);
        } else {
            notifyItemRangeRemoved(flatPosition + 1, children);
        }
        return d_5.b[group];
    }
}
