/*
 * Binds facility entries to list rows that each hold an icon and a text. Binding maps an entry's
 * name to an index, then picks the icon and the text format from that index. The electric quantity
 * and voltage entries get a unit appended to their value, while other known names and unknown
 * names show the value unchanged.
 */
package com.evlevex.tonglian.ui.project.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evlevex.tonglian.R;
import com.evlevex.tonglian.model.newentity.project.ProjectFacilityBean;

import java.util.List;

public class ProjectDetailFacilityAdapter extends RecyclerView.Adapter<ProjectDetailFacilityAdapter.ViewHolder> {
    /**
     * May be null; getItemCount then reports no rows. The list is kept as passed, not copied.
     */
    private List<ProjectFacilityBean> mDates;
    private Context mContext;


    public ProjectDetailFacilityAdapter(Context context, List<ProjectFacilityBean> date) {
        this.mContext = context;
        this.mDates = date;

    }
    /**
     * Replaces the whole list and redraws every row.
     */
    public void setData(List<ProjectFacilityBean> date) {
        this.mDates = date;
        notifyDataSetChanged();
    }
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.listitem_project_facilities_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        ProjectFacilityBean projectDetailFacilityBean = mDates.get(position);
        // Must not be null, because a switch on a null String throws a NullPointerException.
        String name = projectDetailFacilityBean.getName();
        // Two steps: the first switch turns the name into an index, and the second picks the
        // presentation. A new facility needs a case in both.
        int resName = 0;
        switch (name) {
            case "electric_quantity":
                resName = 0;
                break;
            case "voltage":
                resName = 1;
                break;
            case "is_has_gas":
                resName = 2;
                break;
            case "exhaust_fume":
                resName = 3;
                break;
            case "running_water":
                resName = 4;
                break;
            case "downriver":
                resName = 5;
                break;
            // Unknown names map to -1, which the default case below handles by clearing the icon
            // and showing the raw value.
            default:
                resName = -1;
                break;
        }
        switch (resName) {
            case 0://电量
                holder.mIvFacility.setImageResource(R.drawable.icon_200w);
                // The unit is appended to the value as text, so a value of 200 shows as "200KW".
                holder.mTvName.setText(projectDetailFacilityBean.getValue() + "KW");
                break;
            case 1://电压
                holder.mIvFacility.setImageResource(R.drawable.icon_380v);
                // Same pattern with a "V" suffix, so 380 shows as "380V".
                holder.mTvName.setText(projectDetailFacilityBean.getValue() + "V");
                break;
            case 2://燃气
                holder.mIvFacility.setImageResource(R.drawable.icon_gas);
                holder.mTvName.setText(projectDetailFacilityBean.getValue());
                break;
            case 3://排烟
                holder.mIvFacility.setImageResource(R.drawable.icon_piping);
                holder.mTvName.setText(projectDetailFacilityBean.getValue());
                break;
            case 4://上水
                holder.mIvFacility.setImageResource(R.drawable.icon_upper);
                holder.mTvName.setText(projectDetailFacilityBean.getValue());
                break;
            case 5://下水
                holder.mIvFacility.setImageResource(R.drawable.icon_sewer);
                holder.mTvName.setText(projectDetailFacilityBean.getValue());
                break;
            default:
                // Clearing the image keeps a recycled row from still showing the icon of the entry
                // it held before.
                holder.mIvFacility.setImageDrawable(null);
                holder.mTvName.setText(projectDetailFacilityBean.getValue());
                break;
        }
    }

    @Override
    public int getItemCount() {
        return mDates == null ? 0 : mDates.size();
    }



    /**
     * Looks up the icon and text views once per inflated row, so binding does not search the
     * layout again.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView mIvFacility;
        TextView mTvName;

        public ViewHolder(View view) {
            super(view);
            mIvFacility = view.findViewById(R.id.ivFacility);
            mTvName = view.findViewById(R.id.tvFacilityName);
        }
    }
}
