/*
 * Shows the approval chain for a clock-in request as a vertical list, one row per approval level,
 * with that level's approver names joined by commas. Rows draw connector lines above and below so
 * the list reads as one timeline; the first row hides its top line and the last row its bottom
 * line. The adapter holds the list it was constructed with until setData swaps in another one and
 * redraws every row.
 */
package com.evlevex.tonglian.ui.mine.attendance;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evlevex.tonglian.R;
import com.evlevex.tonglian.model.newentity.mine.ApplyClockInCheckProcessBean;

import java.util.List;

public class ApplyClockInCheckProcessListAdapter extends RecyclerView.Adapter<ApplyClockInCheckProcessListAdapter.ViewHolder> {
    private List<ApplyClockInCheckProcessBean.CheckNumInfoBean> mData;
    private Context mContext;
    /**
     * Set through setItemClickListener; MyClick calls it, so it must be set before such a click is
     * delivered.
     */
    private ItemClickListener mListener;

    public ApplyClockInCheckProcessListAdapter(Context context, List<ApplyClockInCheckProcessBean.CheckNumInfoBean> data) {
        this.mData = data;
        this.mContext = context;
    }


    public void setItemClickListener(ItemClickListener listener) {
        this.mListener = listener;
    }

    /**
     * Keeps the given reference rather than a copy, so the caller's list is what gets drawn.
     */
    public void setData(List<ApplyClockInCheckProcessBean.CheckNumInfoBean> data) {
        this.mData = data;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int position) {
        View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.listitem_clock_in_check_process_item, viewGroup, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // With a single row, the first branch wins, so that row keeps its bottom line.
        if (position == 0) {
            holder.mViewTop.setVisibility(View.GONE);
            holder.mViewButtom.setVisibility(View.VISIBLE);
        } else if (position == mData.size() - 1) {
            holder.mViewTop.setVisibility(View.VISIBLE);
            holder.mViewButtom.setVisibility(View.GONE);
        } else {
            holder.mViewTop.setVisibility(View.VISIBLE);
            holder.mViewButtom.setVisibility(View.VISIBLE);
        }
        StringBuilder sb=new StringBuilder();
        // Joins names with no trailing comma, so approvers A, B and C give A,B,C; an empty
        // approver list leaves the name blank.
        for(int i=0;i<mData.get(position).getCheck_agent_list().size();i++){
            if(i==mData.get(position).getCheck_agent_list().size()-1){
                sb.append(mData.get(position).getCheck_agent_list().get(i).getName());
            }else {
                sb.append(mData.get(position).getCheck_agent_list().get(i).getName());
                sb.append(",");
            }
        }
        holder.mTvName.setText(sb.toString());
        // The label is the same for every level.
        holder.mTvLevel.setText("审批人");
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return mData == null ? 0 : mData.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        View mViewTop;
        View mViewButtom;
        ImageView mIvHeader;
        TextView mTvLevel;
        TextView mTvName;


        public ViewHolder(View itemView) {
            super(itemView);
            mViewTop = itemView.findViewById(R.id.view_line_top);
            mViewButtom = itemView.findViewById(R.id.view_line_buttom);
            mIvHeader = itemView.findViewById(R.id.iv_header);
            mTvLevel = itemView.findViewById(R.id.tv_level);
            mTvName = itemView.findViewById(R.id.tv_name);
        }
    }

    /**
     * Captures the row position when created, so the listener receives that index rather than the
     * holder's current one.
     */
    private class MyClick implements View.OnClickListener {
        int mPosition;

        public MyClick(int position) {
            this.mPosition = position;
        }

        @Override
        public void onClick(View v) {
            mListener.onItemBindClick(mPosition);
        }
    }

    public interface ItemClickListener {
        void onItemBindClick(int position);
    }
}
