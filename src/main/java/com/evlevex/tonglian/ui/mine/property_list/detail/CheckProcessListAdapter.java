/*
 * Binds each approval step of a property list's check timeline to one row, showing the approver's
 * name with the status and the time. It draws connector lines so the rows read as one vertical
 * chain. DetailActivity builds it inside the detail list's footer and passes in the timeline list,
 * and setData can later swap that list and redraw every row.
 */
package com.evlevex.tonglian.ui.mine.property_list.detail;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evlevex.tonglian.R;
import com.evlevex.tonglian.model.newentity.mine.CheckTimeLineBean;

import java.util.List;

public class CheckProcessListAdapter extends RecyclerView.Adapter<CheckProcessListAdapter.ViewHolder> {

    /**
     * List of timeline steps. It may be null, which getItemCount treats as empty.
     */
    private List<CheckTimeLineBean> mCheckTimeLineBean;
    private Context mContext;

    public CheckProcessListAdapter(Context context, List<CheckTimeLineBean> checkTimeLineBean) {
        mCheckTimeLineBean = checkTimeLineBean;
        mContext = context;
    }

    /**
     * Replaces the whole list and redraws all rows. There is no per-item diff.
     */
    public void setData( List<CheckTimeLineBean> checkTimeLineBean) {
        mCheckTimeLineBean = checkTimeLineBean;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.listitem_property_detail_check_process_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Connector lines depend on position. A lone step shows neither line, the first step hides
        // its top line, the last hides its bottom line, and middle rows show both. With three
        // steps, row 0 shows only the bottom line, row 1 shows both and row 2 shows only the top
        // line.
        if (mCheckTimeLineBean.size()==1){
            holder.mViewTop.setVisibility(View.GONE);
            holder.mViewButtom.setVisibility(View.GONE);
        }else if (position == 0){
            holder.mViewTop.setVisibility(View.GONE);
            holder.mViewButtom.setVisibility(View.VISIBLE);
        }else if (position == mCheckTimeLineBean.size()-1){
            holder.mViewTop.setVisibility(View.VISIBLE);
            holder.mViewButtom.setVisibility(View.GONE);
        }else {
            holder.mViewTop.setVisibility(View.VISIBLE);
            holder.mViewButtom.setVisibility(View.VISIBLE);
        }

        // The status is appended straight after the name with no separator, so both read as one
        // string after the approver label.
        holder.mTvName.setText("审批人："+mCheckTimeLineBean.get(position).getName()+mCheckTimeLineBean.get(position).getStatus());
        holder.mTvData.setText(mCheckTimeLineBean.get(position).getTime());

    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so the adapter can be attached before any data arrives.
        return mCheckTimeLineBean == null ? 0 : mCheckTimeLineBean.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        View mViewTop;
        View mViewButtom;
        TextView mTvData;
        TextView mTvName;

        public ViewHolder(View itemView) {
            super(itemView);
            mViewTop = itemView.findViewById(R.id.view_line_top);
            mViewButtom = itemView.findViewById(R.id.view_line_buttom);
            mTvData = itemView.findViewById(R.id.tv_data);
            mTvName = itemView.findViewById(R.id.tv_name);
        }
    }
}
