/*
 * Adapts a list of attendance count groups to a two-level list: each group row shows a count name
 * and a number of days, and each sub row shows one entry's date with its start and end times. The
 * overridden hooks inflate the two row layouts and bind them by reading groupItems with the group
 * and sub positions they receive. setData has to supply the groups first, because the bind methods
 * look every row up in groupItems by index.
 */
package com.evlevex.tonglian.ui.mine.attendance;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.evlevex.tonglian.R;
import com.evlevex.tonglian.common.utils.StringUtils;
import com.evlevex.tonglian.model.newentity.mine.StatisticMonthData;

import java.util.ArrayList;
import java.util.List;

public class StatisticalParentAdapter extends SecondaryListAdapter<StatisticalParentAdapter.GroupItemViewHolder, StatisticalParentAdapter.SubItemViewHolder> {
    private Context context;
    /**
     * Starts empty and is swapped for the caller's list by setData.
     */
    private List<StatisticMonthData.AttendanceCountBean.InfoBeanX> groupItems = new ArrayList<>();

    public StatisticalParentAdapter(Context context) {
        this.context = context;
    }


    /**
     * Replaces the groups with the caller's list, passes it to notifyNewData, then refreshes every
     * row.
     */
    public void setData(List data) {
        groupItems = data;
        notifyNewData(data);
        this.notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder groupItemViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.listitem_statistic_parent_item_view, parent, false);
        return new GroupItemViewHolder(view);
    }

    @Override
    public RecyclerView.ViewHolder subItemViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.listitem_statistic_secondary_item_view, parent, false);
        return new SubItemViewHolder(view);
    }

    @Override
    public void onGroupItemBindViewHolder(RecyclerView.ViewHolder holder, int groupItemIndex) {
        GroupItemViewHolder groupItemViewHolder = (GroupItemViewHolder) holder;
        groupItemViewHolder.tvGroupType.setText(groupItems.get(groupItemIndex).getCount_name());
        // The day count is shown with the 天 suffix appended.
        groupItemViewHolder.tvDays.setText(groupItems.get(groupItemIndex).getCount_num() + "天");
    }

    @Override
    public void onSubItemBindViewHolder(RecyclerView.ViewHolder holder, int groupPosition, int subPosition) {
        SubItemViewHolder subItemViewHolder = (SubItemViewHolder) holder;
        subItemViewHolder.tvDate.setText(groupItems.get(groupPosition).getInfo().get(subPosition).getData());

        // Only the text after the first space is shown, so "A B" becomes "B"; with no space
        // indexOf gives -1, the start becomes 0 and the whole string is shown, and an empty value
        // shows 无.
        if (!StringUtils.isEmpty(groupItems.get(groupPosition).getInfo().get(subPosition).getGo_to_work_time())) {
            String signStartTime = groupItems.get(groupPosition).getInfo().get(subPosition).getGo_to_work_time()
                    .substring(groupItems.get(groupPosition).getInfo().get(subPosition).getGo_to_work_time().indexOf(" ") + 1
                            , groupItems.get(groupPosition).getInfo().get(subPosition).getGo_to_work_time().length());

            subItemViewHolder.tvWorkTime.setText("上班：" + signStartTime);
        } else {
            subItemViewHolder.tvWorkTime.setText("上班：无");
        }
        // Same trimming and 无 fallback as the start time, applied to the end time.
        if (!StringUtils.isEmpty(groupItems.get(groupPosition).getInfo().get(subPosition).getOff_work_time())) {
            String signEndTime = groupItems.get(groupPosition).getInfo().get(subPosition).getOff_work_time()
                    .substring(groupItems.get(groupPosition).getInfo().get(subPosition).getOff_work_time().indexOf(" ") + 1,
                            groupItems.get(groupPosition).getInfo().get(subPosition).getOff_work_time().length());
            subItemViewHolder.tvAfterWorkTime.setText("下班：" + signEndTime);
        } else {
            subItemViewHolder.tvAfterWorkTime.setText("下班：无");
        }
    }

    @Override
    public void onGroupItemClick(Boolean isExpand, GroupItemViewHolder holder, int groupPosition) {
    }

    @Override
    public void onSubItemClick(SubItemViewHolder holder, int groupPosition, int subPosition) {
        // Tapping a sub row shows a toast naming its sub and group positions.
        Toast.makeText(context, "sub item " + String.valueOf(subPosition) + " in group item " + String.valueOf(groupPosition), Toast.LENGTH_SHORT).show();
    }

    /**
     * Looks its two text views up once when the holder is created, so binding only sets their
     * text.
     */
    public static class GroupItemViewHolder extends RecyclerView.ViewHolder {
        TextView tvDays;
        TextView tvGroupType;

        public GroupItemViewHolder(View view) {
            super(view);
            this.tvGroupType = view.findViewById(R.id.tv_attendance_type);
            this.tvDays = view.findViewById(R.id.tv_days);
        }
    }

    public static class SubItemViewHolder extends RecyclerView.ViewHolder {
        TextView tvDate;
        TextView tvWorkTime;
        TextView tvAfterWorkTime;

        public SubItemViewHolder(View view) {
            super(view);

            this.tvDate = view.findViewById(R.id.tv_date);
            this.tvWorkTime = view.findViewById(R.id.tv_work_time);
            this.tvAfterWorkTime = view.findViewById(R.id.tv_after_work_time);
        }
    }
}
