/*
 * Adapter for the related-record list. It shows the rows of a list it shares with the activity,
 * and once a footer view is set it adds that view as one extra item at the end. Item types decide
 * whether a position gets the footer holder or a data holder filled with remark, name and time.
 */
package com.evlevex.tonglian.ui.client.client_detail;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evlevex.tonglian.R;
import com.evlevex.tonglian.model.newentity.client.RelateRecordBean;

import java.util.List;

/**
 * Function: 行为记录
 */
public class ClientRelateRecordAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_HEADER = 0;  //说明是带有Header的
    private static final int TYPE_FOOTER = 1;  //说明是带有Footer的
    private static final int TYPE_NORMAL = 2;  //说明是不带有header和footer的

    private View mHeaderView;
    private View mFooterView;

    /**
     * Stored by reference: the activity changes this list and calls notifyDataSetChanged on its
     * own.
     */
    private List<RelateRecordBean> mDataList;

    public ClientRelateRecordAdapter(List<RelateRecordBean> dataList) {
        mDataList = dataList;
    }

    public void setData(List<RelateRecordBean> dataList) {
        mDataList = dataList;
        notifyDataSetChanged();
    }

    public void setHeaderView(View headerView) {
        mHeaderView = headerView;
        notifyItemInserted(0);
    }

    public void setFooterView(View footerView) {
        mFooterView = footerView;
        // After the footer is set, getItemCount is size + 1, so getItemCount() - 1 is the footer's
        // position. With 0 records that is position 0.
        notifyItemInserted(getItemCount() - 1);
    }

    @Override
    public int getItemViewType(int position) {
        if (mHeaderView == null && mFooterView == null) {
            return TYPE_NORMAL;
        }
        // With 3 records and a footer the count is 4, so position 3 gets the footer type and
        // positions 0–2 are data.
        if (position == getItemCount() - 1) {
            //最后一个,应该加载Footer
            return TYPE_FOOTER;
        }
        return TYPE_NORMAL;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every footer holder wraps the one shared footer view object.
        if (mFooterView != null && viewType == TYPE_FOOTER) {
            return new FooterVH(mFooterView);
        }
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.listitem_client_relate_record, parent, false);
        return new DataListVH(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // With an empty list nothing is bound. The footer needs no binding, so the end tip still
        // shows.
        if (mDataList == null || mDataList.size() <= 0) {
            return;
        }

        switch (getItemViewType(position)) {
            case TYPE_NORMAL:
                if (holder instanceof DataListVH) {
                    DataListVH viewHolder = (DataListVH) holder;
                    // Position equals list index because no header offset is applied.
                    // String.format("%s", …) renders a null field as the text "null".
                    viewHolder.mTvContent.setText(String.format("%s", mDataList.get(position).getRemark()));
                    viewHolder.mTvName.setText(String.format("%s", mDataList.get(position).getName()));
                    viewHolder.mTvTime.setText(String.format("%s", mDataList.get(position).getCreate_time()));
                }
                break;
            case TYPE_HEADER:
                break;
            case TYPE_FOOTER:
                break;
        }
    }

    @Override
    public int getItemCount() {
        // The footer takes one slot after the data rows.
        if (mFooterView != null) {
            return mDataList.size() + 1;
        }
        return mDataList == null ? 0 : mDataList.size();
    }

    private static class DataListVH extends RecyclerView.ViewHolder {
        TextView mTvContent;
        TextView mTvName;
        TextView mTvTime;

        public DataListVH(@NonNull View itemView) {
            super(itemView);

            mTvContent = itemView.findViewById(R.id.tv_content);
            mTvName = itemView.findViewById(R.id.tv_people);
            mTvTime = itemView.findViewById(R.id.tv_time);
        }
    }

    private static class HeaderVH extends RecyclerView.ViewHolder {
        public HeaderVH(@NonNull View itemView) {
            super(itemView);
        }
    }

    private static class FooterVH extends RecyclerView.ViewHolder {
        public FooterVH(@NonNull View itemView) {
            super(itemView);
        }
    }

}
