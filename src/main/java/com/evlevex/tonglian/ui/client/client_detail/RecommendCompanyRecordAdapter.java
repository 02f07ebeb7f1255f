/*
 * Fills a RecyclerView with recommendation records, one inflated row per record. Each row shows
 * two optional names, the agent name and the creation time. An optional footer view adds one
 * position after the data. getItemCount counts that position, getItemViewType marks the last
 * position as TYPE_FOOTER, and onCreateViewHolder wraps the stored footer view for it. setData
 * swaps the whole list and refreshes every row.
 */
package com.evlevex.tonglian.ui.client.client_detail;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evlevex.tonglian.R;
import com.evlevex.tonglian.common.utils.StringUtils;
import com.evlevex.tonglian.model.newentity.client.RecommendCompanyRecord;

import java.util.List;

public class RecommendCompanyRecordAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_HEADER = 0;
    private static final int TYPE_NORMAL = 2;
    private static final int TYPE_FOOTER = 1;
    private View mHeaderView;
    private View mFooterView;
    /**
     * May be null, in which case no data rows are counted. The list is held by reference, so later
     * changes by the caller show up after a notify call.
     */
    private List<RecommendCompanyRecord.ListBean> mDataList;

    public RecommendCompanyRecordAdapter(List<RecommendCompanyRecord.ListBean> list) {
        mDataList = list;
    }

    public void setData(List<RecommendCompanyRecord.ListBean> list) {
        this.mDataList = list;
        notifyDataSetChanged();
    }

    public void setHeaderView(View headerView) {
        mHeaderView = headerView;
        notifyItemInserted(0);
    }

    public void setFooterView(View footerView) {
        mFooterView = footerView;
        // The footer is stored before this line, so getItemCount already includes it and
        // getItemCount() - 1 is the footer's own position; e.g. 3 records give a count of 4 and an
        // insert at position 3.
        notifyItemInserted(getItemCount() - 1);
    }

    @Override
    public int getItemViewType(int position) {
        // With neither header nor footer set, every position is a data row.
        if (mHeaderView == null && mFooterView == null) {
            return TYPE_NORMAL;
        }

        if (position == getItemCount() - 1) {
            return TYPE_FOOTER;
        }
        return TYPE_NORMAL;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The footer holder wraps the single stored footer view instead of inflating a layout.
        if (mFooterView != null && viewType == TYPE_FOOTER) {
            return new FooterVH(mFooterView);
        }
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.listitem_recommend_company_record, parent, false);
        return new DataListVH(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // With no records nothing is bound, and the footer row is left as it is.
        if (mDataList == null || mDataList.size() <= 0) {
            return;
        }
        // Only data rows are bound. Data rows come before the footer, so the adapter position is
        // also the index into mDataList.
        if (getItemViewType(position) == TYPE_NORMAL) {
            if (holder instanceof DataListVH) {

                // An empty name clears the text view.
                if (!StringUtils.isEmpty(mDataList.get(position).getPush_fitment_name())) {
                    ((DataListVH) holder).mTvDecorateName.setText(String.format("%s", mDataList.get(position).getPush_fitment_name()));
                } else {
                    ((DataListVH) holder).mTvDecorateName.setText("");
                }
                if (!StringUtils.isEmpty(mDataList.get(position).getPush_certificate_name())) {
                    ((DataListVH) holder).mTvCertifyName.setText(String.format("%s", mDataList.get(position).getPush_certificate_name()));
                } else {
                    ((DataListVH) holder).mTvCertifyName.setText("");
                }
                ((DataListVH) holder).mTvPeople.setText(String.format("%s", mDataList.get(position).getAgent_name()));
                ((DataListVH) holder).mTvTime.setText(String.format("%s", mDataList.get(position).getCreate_time()));
            }

        }
    }

    @Override
    public int getItemCount() {
        // The footer adds one even when the list is null or empty; e.g. 0 records plus a footer
        // gives a count of 1.
        if (mFooterView != null) {
            return (mDataList == null ? 0 : mDataList.size()) + 1;
        }
        return mDataList == null ? 0 : mDataList.size();
    }

    private static class HeaderVH extends RecyclerView.ViewHolder {

        public HeaderVH(View headerView) {
            super(headerView);
        }
    }

    private static class FooterVH extends RecyclerView.ViewHolder {

        public FooterVH(View footerView) {
            super(footerView);
        }
    }

    private static class DataListVH extends RecyclerView.ViewHolder {

        TextView mTvDecorateName;
        TextView mTvCertifyName;
        TextView mTvPeople;
        TextView mTvTime;

        public DataListVH(View itemView) {
            super(itemView);
            // Finds the four text views once per holder, so binding does not search the view tree
            // again.
            mTvDecorateName = (TextView) itemView.findViewById(R.id.decorate_name);
            mTvCertifyName = (TextView) itemView.findViewById(R.id.certify_name);
            mTvPeople = (TextView) itemView.findViewById(R.id.handle_people);
            mTvTime = (TextView) itemView.findViewById(R.id.handle_time);
        }
    }
}
