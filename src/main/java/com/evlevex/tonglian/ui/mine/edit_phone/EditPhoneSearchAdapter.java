/*
 * Shows a list of AgentEditBean rows, with an optional footer view added as the last row. Each row
 * joins name and phone into one line and also shows city site, store, status and creation time.
 * The caller's list is kept by reference and changed through refresh, append and clear, and each
 * of these redraws the whole list. Tapping a row's layout passes that row's bean to the listener
 * given to the constructor.
 */
package com.evlevex.tonglian.ui.mine.edit_phone;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evlevex.tonglian.R;
import com.evlevex.tonglian.common.utils.StringUtils;
import com.evlevex.tonglian.model.newentity.mine.AgentEditBean;

import java.util.List;

/**
 * 修改绑定手机 查询列表
 */
public class EditPhoneSearchAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View-type codes returned by getItemViewType. TYPE_FOOTER is used only for the last position,
     * and only while a footer view is set.
     */
    private static final int TYPE_FOOTER = 1;
    private static final int TYPE_NORMAL = 2;

    private View mFooterView;
    /**
     * Held by reference, not copied. appendAdapter and emptyAdapter change the caller's own list
     * object, and refreshAdapter swaps it for another one.
     */
    private List<AgentEditBean> mDataList;
    private OnItemClickListener mItemClickListener;

    public EditPhoneSearchAdapter(List<AgentEditBean> dataList, OnItemClickListener itemClickListener) {
        this.mDataList = dataList;
        this.mItemClickListener = itemClickListener;
    }

    public void refreshAdapter(List<AgentEditBean> dataList) {
        this.mDataList = dataList;
        notifyDataSetChanged();
    }
    public void appendAdapter(List<AgentEditBean> dataList) {
        this.mDataList.addAll(dataList);
        notifyDataSetChanged();
    }

    public void emptyAdapter() {
        this.mDataList.clear();
        notifyDataSetChanged();
    }

    public void setFooterView(View view) {
        this.mFooterView = view;
        // The field is already set when this runs, so getItemCount counts the footer and count - 1
        // is the footer's index. With 4 data rows the footer is announced at position 4.
        notifyItemInserted(getItemCount() - 1);
    }

    @Override
    public int getItemViewType(int position) {
        // While a footer is set, only the last position is the footer. Every other position is a
        // data row whose list index equals its position.
        if (mFooterView != null) {
            if (position == getItemCount() - 1) {
                return TYPE_FOOTER;
            } else {
                return TYPE_NORMAL;
            }
        } else {
            return TYPE_NORMAL;
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // Every footer holder wraps the same view instance rather than inflating a new one.
        if (mFooterView != null && viewType == TYPE_FOOTER) {
            return new FooterVH(mFooterView);
        }
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.listitem_edit_phone_view, viewGroup, false);
        return new DataVH(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        // With no data rows nothing is bound. Footer holders fail the TYPE_NORMAL check below and
        // are never bound.
        if (mDataList.size() <= 0) return;
        int itemViewType = getItemViewType(position);

        if (itemViewType == TYPE_NORMAL) {
            if (viewHolder instanceof DataVH) {
                DataVH dataViewHolder = (DataVH) viewHolder;
                AgentEditBean sessionBean = mDataList.get(position);
                // Builds "name-phone". A missing name gives "-phone", a missing phone gives just
                // the name, and if both are missing the result is an empty string.
                StringBuilder sb = new StringBuilder();
                if (!StringUtils.isEmpty(sessionBean.getName())) {
                    sb.append(sessionBean.getName());
                }
                if (!StringUtils.isEmpty(sessionBean.getPhone())) {
                    sb.append("-").append(sessionBean.getPhone());
                }
                // Each text is set even when empty, so a recycled holder never keeps text from an
                // earlier row.
                if (!StringUtils.isEmpty(sb.toString())) {
                    dataViewHolder.mName.setText(sb.toString());
                } else {
                    dataViewHolder.mName.setText("");
                }
                if (!StringUtils.isEmpty(mDataList.get(position).getSite_city())) {
                    dataViewHolder.mCitySite.setText(mDataList.get(position).getSite_city());
                } else {
                    dataViewHolder.mCitySite.setText("");
                }

                if (!StringUtils.isEmpty(mDataList.get(position).getStore_name())) {
                    dataViewHolder.mStore.setText(mDataList.get(position).getStore_name());
                } else {
                    dataViewHolder.mStore.setText("");
                }

                if (!StringUtils.isEmpty(sessionBean.getStatus_name())) {
                    dataViewHolder.mTvStatus.setText(sessionBean.getStatus_name());
                } else {
                    dataViewHolder.mTvStatus.setText("");
                }

                if (!StringUtils.isEmpty(sessionBean.getCreate_time())) {
                    dataViewHolder.mTime.setText(sessionBean.getCreate_time());
                } else {
                    dataViewHolder.mTime.setText("");
                }

                //点击事件
                dataViewHolder.mShopRetrieveLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The listener is attached again on every bind and captures this bind's
                        // bean, so a tap reports the row currently shown.
                        mItemClickListener.onItemClick(sessionBean);
                    }
                });
            }
        }
    }

    @Override
    public int getItemCount() {
        if (mFooterView != null) {
            // Adds one extra slot for the footer after all data rows.
            return mDataList.size() + 1;  //包含footView
        }

        return mDataList.size();
    }

    private static class FooterVH extends RecyclerView.ViewHolder {
        public FooterVH(@NonNull View itemView) {
            super(itemView);
        }
    }

    private static class DataVH extends RecyclerView.ViewHolder {
        TextView mName;

        //城市-site
        TextView mCitySite;

        RelativeLayout mShopRetrieveLayout;

        //状态
        TextView mTvStatus;

        //门店
        TextView mStore;

        //创建时间
        TextView mTime;

        /**
         * Looks up each child view once per holder, so binding only has to set text.
         */
        DataVH(View itemView) {
            super(itemView);
            mName = itemView.findViewById(R.id.tv_agent_name_phone);
            mCitySite = itemView.findViewById(R.id.tv_city_site);
            mShopRetrieveLayout = itemView.findViewById(R.id.ll_shop_retrieve_item);
            mTvStatus = itemView.findViewById(R.id.tv_status);
            mStore = itemView.findViewById(R.id.tv_store);
            mTime = itemView.findViewById(R.id.tv_time);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(AgentEditBean data);
    }
}
