/*
 * Adapts a list of LossAgentBean rows to a RecyclerView, with an optional footer view placed after
 * the last row. The list given to the constructor is used directly and mutated in place by
 * refresh, load-more and empty. Each row shows the agent name and two figures, and the type string
 * chosen at construction decides whether those figures are shown as per-store averages or as raw
 * totals.
 */
package com.evlevex.tonglian.ui.mine.loss_agent;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evlevex.tonglian.R;
import com.evlevex.tonglian.common.utils.StringUtils;
import com.evlevex.tonglian.model.newentity.mine.LossAgentBean;

import java.text.DecimalFormat;
import java.util.List;

public class LossAgentListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The footer type is only ever returned for the last position, and only when a footer is set.
     */
    private static final int TYPE_FOOTER = 1;
    private static final int TYPE_NORMAL = 2;

    private View mFooterView;

    private List<LossAgentBean> mDataList;
    private Context mContext;

    /**
     * Only the value "1" switches the figures to per-store averages; every other value shows the
     * totals as received.
     */
    private String mType;

    public LossAgentListAdapter(List<LossAgentBean> data, String type, Context context) {
        this.mDataList = data;
        this.mContext = context;
        this.mType = type;
    }

    /**
     * The footer is assigned first so getItemCount already counts it: with 5 rows the count
     * becomes 6 and the insertion is reported at index 5.
     */
    public void setFooterView(View footer) {
        this.mFooterView = footer;
        notifyItemInserted(getItemCount() - 1);
    }

    //刷新列表
    public void refreshAdapter(List<LossAgentBean> datas) {
        // mDataList is the constructor's list itself, so clearing it also clears a caller's list
        // that is the same object.
        mDataList.clear();
        mDataList.addAll(datas);
        this.notifyDataSetChanged();
    }

    //加载更多
    public void loadMoreAdapter(List<LossAgentBean> moreDatas) {
        mDataList.addAll(moreDatas);
        this.notifyDataSetChanged();
    }

    //清空数据
    public void emptyAdapter() {
        mDataList.clear();
        this.notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // Without a footer every position is a data row.
        if (mFooterView == null) {
            return TYPE_NORMAL;
        }
        if (position == getItemCount() - 1) {
            return TYPE_FOOTER;
        }
        return TYPE_NORMAL;
    }

    @Override
    public int getItemCount() {
        if (mFooterView != null) {
            return mDataList.size() + 1;
        }
        return mDataList.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The single footer view is wrapped as is; no layout is inflated for it.
        if (mFooterView != null && viewType == TYPE_FOOTER) {
            return new FooterVH(mFooterView);
        }
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.listitem_loss_agent, parent, false);
        return new DataListVH(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The footer position and an empty list both skip binding, so get never runs with an index
        // past the data.
        if (mDataList != null && mDataList.size() > 0 && getItemViewType(position) == TYPE_NORMAL &&
                holder instanceof DataListVH) {
            initView((DataListVH) holder, position);
        }
    }

    private void initView(DataListVH holder, int i) {
        // The footer only ever follows the rows, so an adapter position of a data row is also its
        // index in the list.
        final LossAgentBean mLossAgentBean = mDataList.get(i);
        if (!StringUtils.isEmpty(mLossAgentBean.getAgent_name())) {
            holder.mTvName.setText(mLossAgentBean.getAgent_name());
        } else {
            holder.mTvName.setText("");
        }

        if (mType.equals("1")) {
            // The pattern requires one integer digit, so a quotient of 0.5 shows as "0.5", while
            // 12.5 shows as "12.5".
            DecimalFormat df = new DecimalFormat("0.##");
            // A zero store count falls back to the raw value, so there is never a division by
            // zero; a zero or negative figure is also shown raw.
            if (mLossAgentBean.getPerformance() > 0 && mLossAgentBean.getStore_num() != 0) {
                holder.tvLastMonthYeji.setText(df.format(mLossAgentBean.getPerformance() /
                        mLossAgentBean.getStore_num()));
            } else {
                // Without DecimalFormat the raw value is printed in its default String.valueOf
                // form.
                holder.tvLastMonthYeji.setText(String.valueOf(mLossAgentBean.getPerformance()));
            }

            if (mLossAgentBean.getOfficial_receipts() > 0 && mLossAgentBean.getStore_num() != 0) {
                holder.tvMoney.setText(df.format(mLossAgentBean.getOfficial_receipts() / mLossAgentBean.getStore_num()));
            } else {
                holder.tvMoney.setText(String.valueOf(mLossAgentBean.getOfficial_receipts()));
            }
        } else {
            // Types other than "1" show both totals unchanged.
            holder.tvLastMonthYeji.setText(String.valueOf(mLossAgentBean.getPerformance()));
            holder.tvMoney.setText(String.valueOf(mLossAgentBean.getOfficial_receipts()));
        }
    }

    private static class HeaderVH extends RecyclerView.ViewHolder {
        public HeaderVH(View itemView) {
            super(itemView);
        }
    }

    private static class FooterVH extends RecyclerView.ViewHolder {
        public FooterVH(View itemView) {
            super(itemView);
        }
    }

    /**
     * The three text views are found once per inflated row and reused each time the row is
     * rebound.
     */
    private static class DataListVH extends RecyclerView.ViewHolder {
        TextView mTvName, tvLastMonthYeji, tvMoney;

        public DataListVH(View itemView) {
            super(itemView);
            mTvName = itemView.findViewById(R.id.tv_gent);
            tvLastMonthYeji = itemView.findViewById(R.id.tv_last_month_yeji);
            tvMoney = itemView.findViewById(R.id.tv_collect_money);
        }
    }
}
