/*
 * Lists the review records of a reimbursement, one row per CheckListBean showing reviewer, review
 * time and an optional remark. An optional footer view can be appended as the last row.
 * getItemCount counts the footer, and getItemViewType recognises it by position. Every position
 * calculation therefore depends on whether mFooterView is set.
 */
package com.evlevex.tonglian.ui.mine.reimbursement;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evlevex.tonglian.R;
import com.evlevex.tonglian.common.utils.StringUtils;
import com.evlevex.tonglian.model.newentity.mine.ReimbursementBean;

import java.util.List;

public class ReimListCheckUserAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;
    /**
     * The adapter holds the caller's list itself, not a copy, so emptyAdapter clears the caller's
     * list too.
     */
    private List<ReimbursementBean.CheckListBean> mDataList;


    private static final int TYPE_FOOTER = 1;

    private static final int TYPE_NORMAL = 2;
    private View mFooterView;

    public ReimListCheckUserAdapter(Context context, List<ReimbursementBean.CheckListBean> dataList) {
        mContext = context;
        mDataList = dataList;

    }
    public void emptyAdapter() {
        mDataList.clear();
        notifyDataSetChanged();
    }
    /**
     * The field is assigned before notifying, so getItemCount already includes the footer and the
     * inserted index is the footer's own position.
     */
    public void setFooterView(View view) {
        mFooterView = view;
        notifyItemInserted(getItemCount() - 1);
    }

    @Override
    public int getItemViewType(int position) {
        // With a footer and 3 records, the count is 4; position 3 is TYPE_FOOTER and positions 0
        // to 2 are TYPE_NORMAL.
        if (mFooterView == null) {
            return TYPE_NORMAL;

        } else if (position == getItemCount() - 1) {
            return TYPE_FOOTER;

        } else {
            return TYPE_NORMAL;
        }
    }

    @Override
    public int getItemCount() {
        return mFooterView != null ? mDataList.size() + 1 : mDataList.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The footer holder wraps the single view given to setFooterView instead of inflating a
        // new layout.
        if (mFooterView != null && viewType == TYPE_FOOTER) {
            return new FooterVH(mFooterView);
        }
        View view = LayoutInflater.from(mContext).inflate(R.layout.listitem_check_user_item,parent,false);
        return new ViewHolder(view);

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // An empty list binds nothing. The type and holder checks keep the footer position from
        // being used as a record index.
        if (mDataList!=null&&mDataList.size()>0){
            if (getItemViewType(position) == TYPE_NORMAL) {
                if (holder instanceof ViewHolder) {
                    ReimbursementBean.CheckListBean bean = mDataList.get(position);
                    ((ViewHolder) holder).tvName.setText("审核人："+bean.getAgent_name());
                    ((ViewHolder) holder).tvTime.setText("审核时间："+bean.getCreate_time());
                    // The remark row is hidden again when the remark is empty, so a recycled row
                    // does not keep an older remark visible.
                    if (!StringUtils.isEmpty(bean.getRemark())){
                        ((ViewHolder) holder).tvRemark.setVisibility(View.VISIBLE);
                        ((ViewHolder) holder).tvRemark.setText("备注："+bean.getRemark());
                    }else {
                        ((ViewHolder) holder).tvRemark.setVisibility(View.GONE);
                    }
                }
            }
        }

    }

    public static class ViewHolder extends RecyclerView.ViewHolder{

        TextView tvName;
        TextView tvTime;
        TextView tvRemark;

        public ViewHolder(View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tv_name);
            tvTime = itemView.findViewById(R.id.tv_time);
            tvRemark = itemView.findViewById(R.id.tv_remark);

        }
    }

    private static class FooterVH extends RecyclerView.ViewHolder {

        public FooterVH(View itemView) {
            super(itemView);

        }

    }
}
