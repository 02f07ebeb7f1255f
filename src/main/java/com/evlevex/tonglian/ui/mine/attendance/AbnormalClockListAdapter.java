/*
 * Adapter for a RecyclerView that lists abnormal clock records, one row per record with the agent
 * name, a status name and the morning and afternoon clock times. An optional footer view, once
 * set, takes one extra position after all data rows. getItemCount, getItemViewType and
 * onCreateViewHolder all check whether a footer is set to decide how many rows there are and which
 * holder each row gets. The refresh, append and empty methods change the backing list and then
 * call notifyDataSetChanged so the whole list is redrawn.
 */
package com.evlevex.tonglian.ui.mine.attendance;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evlevex.tonglian.R;
import com.evlevex.tonglian.common.utils.StringUtils;
import com.evlevex.tonglian.model.newentity.mine.AbnormalClockListBean;
import com.evlevex.tonglian.model.newentity.mine.SearchAgentBean;

import java.util.List;

public class AbnormalClockListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View type values returned by getItemViewType and passed back to onCreateViewHolder as
     * viewType.
     */
    private static final int TYPE_FOOTER = 1;  //说明是带有Footer的
    private static final int TYPE_NORMAL = 2;

    /**
     * Holds the caller's list object itself, so appendAdapter and emptyAdapter also change that
     * caller's list.
     */
    private List<AbnormalClockListBean> mDataList;
    private OnItemClickListener mItemClickListener;
    private View mFooterView;
    private Context mContext;

    public AbnormalClockListAdapter(Context context, List<AbnormalClockListBean> dataList, OnItemClickListener listener) {
        this.mContext = context;
        this.mDataList = dataList;
        this.mItemClickListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(SearchAgentBean info);
    }

    /**
     * 刷新Adapter
     */
    public void refreshAdapter(List<AbnormalClockListBean> resultList) {
        // Swaps in the new list object rather than copying it, so later appends go into
        // resultList.
        this.mDataList = resultList;
        notifyDataSetChanged();
    }

    /**
     * 加载更多
     */
    public void appendAdapter(List<AbnormalClockListBean> restList) {
        mDataList.addAll(restList);
        notifyDataSetChanged();
    }

    /**
     * 清空adapter
     */
    public void emptyAdapter() {
        mDataList.clear();
        notifyDataSetChanged();
    }

    public void setFooterView(View footerView) {
        mFooterView = footerView;
        // Once the footer is set, getItemCount includes it, so this index is the footer's
        // position: with 5 records the count is 6 and the insert is reported at position 5.
        notifyItemInserted(getItemCount() - 1);
    }

    @Override
    public int getItemViewType(int position) {
        //如果有Footer的话，那么最后一个position就应该是FooterView
        if (mFooterView == null) {
            return TYPE_NORMAL;
        }

        // The footer always comes after every record: with 3 records and a footer, positions 0 to
        // 2 are normal and position 3 is the footer.
        if (position == getItemCount() - 1) {
            return TYPE_FOOTER;
        }

        return TYPE_NORMAL;
    }

    /**
     * 创建viewHolder
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (mFooterView != null && viewType == TYPE_FOOTER) {
            // Every footer holder wraps the same view object passed to setFooterView.
            return new FooterVH(mFooterView);
        }

        View itemView = LayoutInflater.from(parent.getContext()).
                inflate(R.layout.listitem_abnormal_clock_list_view, parent, false);

        return new DataVH(itemView);
    }

    /**
     * 数据绑定到每一个item
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        // Footer rows fail the type check and are left unbound, so position is only used as a list
        // index for real records.
        if (mDataList.size() > 0 && getItemViewType(position) == TYPE_NORMAL) {
            if (holder instanceof DataVH) {
                DataVH realHolder = (DataVH) holder;
                final AbnormalClockListBean bean = mDataList.get(position);
                if (!StringUtils.isEmpty(bean.getAgent_name())) {
                    realHolder.mName.setText(bean.getAgent_name());
                } else {
                    realHolder.mName.setText("");
                }
                // Every branch sets all three text views, so a recycled row never keeps text from
                // an earlier record. The clock-in and clock-off labels still show when a time is
                // empty.
                if (bean.getClock_in_info() !=null ) {
                    if (!StringUtils.isEmpty(bean.getClock_in_info().getName())) {
                        realHolder.mTvStatus.setText(bean.getClock_in_info().getName());
                    } else {
                        realHolder.mTvStatus.setText("");
                    }

                    if (!StringUtils.isEmpty(bean.getClock_in_info().getAm())) {
                        realHolder.mTvClockIn.setText("上班："+bean.getClock_in_info().getAm());
                    } else {
                        realHolder.mTvClockIn.setText("上班："+"");
                    }

                    if (!StringUtils.isEmpty(bean.getClock_in_info().getPm())) {
                        realHolder.mTvClockOff.setText("下班："+bean.getClock_in_info().getPm());
                    } else {
                        realHolder.mTvClockOff.setText("下班："+"");
                    }
                } else {
                    // With no clock-in info, the status is blank and both time labels are shown
                    // without a value.
                    realHolder.mTvStatus.setText("");
                    realHolder.mTvClockIn.setText("上班："+"");
                    realHolder.mTvClockOff.setText("下班："+"");
                }
            }
        }
    }

    /**
     * 获得数据总量
     */
    @Override
    public int getItemCount() {
        if (mFooterView != null) {
            // The extra position is the footer row.
            return mDataList.size() + 1;
        }
        return mDataList.size();
    }

    private static class FooterVH extends RecyclerView.ViewHolder {
        public FooterVH(View itemView) {
            super(itemView);
        }
    }

    /**
     * Looks up the four row views once when the holder is created, so binding does not search the
     * layout again.
     */
    private static class DataVH extends RecyclerView.ViewHolder {
        TextView mName;
        TextView mTvClockIn;
        TextView mTvClockOff;
        TextView mTvStatus;

        DataVH(View view) {
            super(view);
            mName = view.findViewById(R.id.tv_name);
            mTvClockIn = view.findViewById(R.id.tv_clock_in);
            mTvClockOff = view.findViewById(R.id.tv_clock_off);
            mTvStatus = view.findViewById(R.id.tv_status);
        }
    }


}
