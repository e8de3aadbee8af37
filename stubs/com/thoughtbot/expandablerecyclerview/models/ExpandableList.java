// Stand-in for the expandable RecyclerView adapter library (not served by any registry): the groups
// and which of them are expanded, with the mapping between adapter positions and (group, child) pairs.
package com.thoughtbot.expandablerecyclerview.models;

import java.util.List;

public class ExpandableList {
    public final List<? extends ExpandableGroup> groups;
    /** Expanded flag per group; the activity saves and restores this array. */
    public boolean[] expandedGroupIndexes;

    public ExpandableList(List<? extends ExpandableGroup> groups) {
        this.groups = groups;
        expandedGroupIndexes = new boolean[groups.size()];
    }

    private int rows(int group) {
        return 1 + (expandedGroupIndexes[group] ? groups.get(group).getItemCount() : 0);
    }

    public int count() {
        int n = 0;
        for (int g = 0; g < groups.size(); g++) {
            n += rows(g);
        }
        return n;
    }

    /** Returns {group, child}, where child is -1 for the group row itself. */
    public int[] unflatten(int flatPosition) {
        int start = 0;
        for (int g = 0; g < groups.size(); g++) {
            int n = rows(g);
            if (flatPosition < start + n) {
                return new int[]{g, flatPosition - start - 1};
            }
            start += n;
        }
        throw new IndexOutOfBoundsException("position " + flatPosition);
    }
}
