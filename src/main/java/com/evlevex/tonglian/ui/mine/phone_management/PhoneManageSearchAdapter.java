/*
 * Shows search-result beans as RecyclerView rows, with an optional footer view as one extra last
 * row. getItemCount adds one for the footer, and getItemViewType marks that last position as the
 * footer. Data rows therefore fill positions 0 to size−1 and index mDataList directly. A tap on a
 * row hands that row's bean to the listener. The list is held by reference, so callers that change
 * it must then notify the adapter.
 */
package com.evlevex.tonglian.ui.mine.phone_management;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evlevex.tonglian.R;
import com.evlevex.tonglian.common.utils.StringUtils;
import com.evlevex.tonglian.model.newentity.mine.PhoneManageSeachBean;

import java.util.List;

public class PhoneManageSearchAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The two view types: the footer row and a data row.
     */
    private static final int TYPE_FOOTER = 1;
    private static final int TYPE_NORMAL = 2;

    private List<PhoneManageSeachBean>    mDataList;
    private OnItemClickListener mItemClickListener;
    private View                mFooterView;

    public PhoneManageSearchAdapter(List<PhoneManageSeachBean> list, OnItemClickListener itemClickListener) {
        mDataList = list;
        mItemClickListener = itemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(PhoneManageSeachBean phoneSearchBean);
    }

    /**
     * Replaces the held reference, so after this the caller's original list no longer drives the
     * rows.
     */
    public void refreshAdapter(List<PhoneManageSeachBean> data) {
        mDataList = data;
        notifyDataSetChanged();
    }

    /**
     * Changes the held list in place, so a caller sharing that list sees the added items too.
     */
    public void appendAdapter(List<PhoneManageSeachBean> data){
        mDataList.addAll(data);
        notifyDataSetChanged();
    }

    /**
     * Empties the held list itself, which is also the caller's list when they share one.
     */
    public void emptyAdapter(){
        mDataList.clear();
        notifyDataSetChanged();
    }

    public void setFooterView(View footerView) {
        mFooterView = footerView;
        // With the footer set, the count is size + 1, so the inserted position is the footer's.
        // For example, 3 data items give position 3.
        notifyItemInserted(getItemCount() - 1);
    }

    @Override
    public int getItemViewType(int position) {
        if (mFooterView == null) return TYPE_NORMAL;
        // The last position is the footer only while a footer is set.
        if (position == getItemCount() - 1) return TYPE_FOOTER;
        return TYPE_NORMAL;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every footer holder wraps the same single footer view.
        if (mFooterView != null && viewType == TYPE_FOOTER) {
            return new FooterVH(mFooterView);
        }

        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.listitem_phone_manage_search, parent, false);
        return new DataVH(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Nothing is bound while the list is empty. The footer row needs no binding in any case.
        if (mDataList.size() <= 0) return;

        if (getItemViewType(position) == TYPE_NORMAL) {
            if (holder instanceof DataVH) {
                DataVH dataVH = (DataVH) holder;
                // Safe to index directly because the footer is always the last position, beyond
                // the data.
                final PhoneManageSeachBean phoneSearchBean = mDataList.get(position);
                // Empty fields are set to "" so that a recycled row does not keep an earlier row's
                // text.
                if (!StringUtils.isEmpty(phoneSearchBean.getName())){
                    dataVH.mAgentName.setText(phoneSearchBean.getName());
                }else {
                    dataVH.mAgentName.setText("");
                }
                if (!StringUtils.isEmpty(phoneSearchBean.getPhone())){
                    dataVH.mPhoneUseage.setText("手机号："+phoneSearchBean.getPhone());
                }else {
                    dataVH.mPhoneUseage.setText("");
                }
                if (!StringUtils.isEmpty(phoneSearchBean.getStatus_name())){
                    dataVH.mTvStatus.setText(phoneSearchBean.getStatus_name());
                }else {
                    dataVH.mTvStatus.setText("");
                }
                if (!StringUtils.isEmpty(phoneSearchBean.getPhone_string())){
                    dataVH.mPhoneOther.setText(phoneSearchBean.getPhone_string());
                }else {
                    dataVH.mPhoneOther.setText("");
                }

                // The listener is replaced on each bind so that it holds this position's bean.
                dataVH.mLayoutItem.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mItemClickListener.onItemClick(phoneSearchBean);
                    }
                });
            }
        }

    }

    @Override
    public int getItemCount() {
        if (mFooterView != null) {
            return mDataList.size() + 1;
        } else {
            return mDataList.size();
        }
    }

    private static class FooterVH extends RecyclerView.ViewHolder {
        public FooterVH(View itemView) {
            super(itemView);
        }
    }

    private static class DataVH extends RecyclerView.ViewHolder {

        TextView mAgentName,mPhoneUseage,mTvStatus,mPhoneOther;
        RelativeLayout mLayoutItem;

        DataVH(View itemView) {
            super(itemView);
            mAgentName = itemView.findViewById(R.id.tv_agent_name);
            mPhoneUseage = itemView.findViewById(R.id.tv_phone_useage);
            mTvStatus = itemView.findViewById(R.id.tv_status);
            mPhoneOther = itemView.findViewById(R.id.tv_phone_other);
            mLayoutItem = itemView.findViewById(R.id.ll_list_item);
        }
    }
}
