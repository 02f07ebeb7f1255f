/*
 * Flattens a list of groups into RecyclerView rows: each group row is followed by its sub rows,
 * but only while that group is expanded. mExpanded keeps one flag per group, and notifyNewData
 * resets every flag to false. getItemCount and locate walk the groups in the same order and add
 * getSubItemCount only for expanded groups, so the two always agree on the layout. Clicking a
 * group row flips its flag, refreshes the whole list and then reports the new state to the
 * subclass; sub rows only report their clicks.
 */
package com.evlevex.tonglian.ui.mine.attendance;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 二级列表适配器：一级条目点击展开或收起其二级条目。
 * The group list comes from notifyNewData. A group shows getSubItemCount(group) sub rows when
 * expanded; the base counts none, so a subclass with sub rows overrides it.
 */
public abstract class SecondaryListAdapter<GVH extends RecyclerView.ViewHolder, SVH extends RecyclerView.ViewHolder>
        extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View types: TYPE_GROUP where locate gives sub index -1, TYPE_SUB for every other row.
     */
    private static final int TYPE_GROUP = 0;
    private static final int TYPE_SUB = 1;

    private List<?> mGroups = new ArrayList<>();
    /**
     * One flag per entry of mGroups, at the same index; notifyNewData rebuilds it so the lengths
     * match.
     */
    private List<Boolean> mExpanded = new ArrayList<>();

    /**
     * Replaces the groups; every group starts collapsed. Call notifyDataSetChanged afterwards.
     */
    public void notifyNewData(List data) {
        // A null list is treated as no groups, so getItemCount returns 0. The list is kept as
        // passed, not copied.
        mGroups = data != null ? data : new ArrayList<>();
        mExpanded = new ArrayList<>();
        for (int i = 0; i < mGroups.size(); i++) {
            mExpanded.add(false);
        }
    }

    /**
     * 一级条目下的二级条目数
     */
    protected int getSubItemCount(int groupItemIndex) {
        return 0;
    }

    public abstract RecyclerView.ViewHolder groupItemViewHolder(ViewGroup parent);

    public abstract RecyclerView.ViewHolder subItemViewHolder(ViewGroup parent);

    public abstract void onGroupItemBindViewHolder(RecyclerView.ViewHolder holder, int groupItemIndex);

    public abstract void onSubItemBindViewHolder(RecyclerView.ViewHolder holder, int groupItemIndex, int subItemIndex);

    public abstract void onGroupItemClick(Boolean isExpand, GVH holder, int groupItemIndex);

    public abstract void onSubItemClick(SVH holder, int groupItemIndex, int subItemIndex);

    @Override
    public int getItemCount() {
        int count = 0;
        for (int i = 0; i < mGroups.size(); i++) {
            // Each group counts its own row plus its sub rows when expanded. Example: group A
            // expanded with 2 subs and group B collapsed give (1 + 2) + 1 = 4 rows.
            count += 1 + (mExpanded.get(i) ? getSubItemCount(i) : 0);
        }
        return count;
    }

    /**
     * Maps a list position to {groupIndex, subIndex}; subIndex is -1 for a group row.
     */
    private int[] locate(int position) {
        // Trace with A expanded (2 subs) and B collapsed. Position 2 drops to 1 past A's row, and
        // 1 < 2 gives {0, 1}. Position 3 drops to 2, which is not below 2, so subtracting the subs
        // leaves 0, and group B gives {1, -1}.
        int pos = position;
        for (int i = 0; i < mGroups.size(); i++) {
            if (pos == 0) {
                return new int[]{i, -1};
            }
            pos--;
            int subCount = mExpanded.get(i) ? getSubItemCount(i) : 0;
            if (pos < subCount) {
                return new int[]{i, pos};
            }
            pos -= subCount;
        }
        // Reached only for a position at or beyond getItemCount; the caller then receives group
        // -1.
        return new int[]{-1, -1};
    }

    @Override
    public int getItemViewType(int position) {
        return locate(position)[1] == -1 ? TYPE_GROUP : TYPE_SUB;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return viewType == TYPE_GROUP ? groupItemViewHolder(parent) : subItemViewHolder(parent);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, int position) {
        // The listeners below capture index. It stays correct because every expand or collapse
        // calls notifyDataSetChanged, which binds all rows again with fresh indexes.
        final int[] index = locate(position);
        if (index[1] == -1) {
            onGroupItemBindViewHolder(holder, index[0]);
            holder.itemView.setOnClickListener(v -> {
                int group = index[0];
                // The flag is flipped before the refresh so getItemCount and locate already see
                // the new layout. The subclass callback receives the new state, not the old one.
                boolean expand = !mExpanded.get(group);
                mExpanded.set(group, expand);
                notifyDataSetChanged();
                // Unchecked cast: the holder from groupItemViewHolder must really be a GVH, or a
                // ClassCastException is thrown here on click.
                onGroupItemClick(expand, (GVH) holder, group);
            });
        } else {
            onSubItemBindViewHolder(holder, index[0], index[1]);
            holder.itemView.setOnClickListener(v -> onSubItemClick((SVH) holder, index[0], index[1]));
        }
    }
}
