/*
 * Lists the customer-side agents linked to a client, one row per entry showing site, agent name
 * and phone. A call icon appears only when a phone number is present. Tapping a row that has a
 * phone reports that phone and the row position through ConditionItemClickListener, and rows
 * without a phone ignore taps. The list is held by reference and replaced through setData.
 */
package com.evlevex.tonglian.ui.client.client_detail;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evlevex.tonglian.R;
import com.evlevex.tonglian.common.utils.StringUtils;
import com.evlevex.tonglian.model.newentity.client.ClientDetailMessageBean;

import java.util.List;

/**
 * 客户详情页-关联客方
 */

public class ClientDetailCustomerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<ClientDetailMessageBean.UserDetailBean.CustomerBean> mDataList;
    private ConditionItemClickListener mListener;

    public ClientDetailCustomerAdapter(List<ClientDetailMessageBean.UserDetailBean.CustomerBean> list, ConditionItemClickListener listener) {
        mDataList = list;
        mListener = listener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.listitem_client_detail_customer_view, parent, false);
        return new DataListVH(inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        DataListVH viewHolder = (DataListVH) holder;
        // city-site
        String citySite = mDataList.get(position).getSite_name();
        if (!StringUtils.isEmpty(mDataList.get(position).getSite_name())
                && mDataList.get(position).getSite_name().contains("站")) {
            citySite = citySite.substring(0, citySite.length() - 1);
        }
        // The row text is the site, then 客方：, the agent name, a hyphen, and the phone number.
        viewHolder.mTvCitySite.setText(citySite + "客方：" + mDataList.get(position).getAgent_name() + "-" + mDataList.get(position).getAgent_phone());
        // Visibility is set in both branches because recycled holders keep the state of their
        // previous row.
        if (!StringUtils.isEmpty(mDataList.get(position).getAgent_phone())) {
            viewHolder.mIvCall.setVisibility(View.VISIBLE);
        } else {
            viewHolder.mIvCall.setVisibility(View.GONE);
        }
        // recycleview item click
        viewHolder.mKefangLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The phone is read again at tap time, using the position captured when the row
                // was bound.
                if (mDataList.get(position).getAgent_phone() != null && !StringUtils.isEmpty(mDataList.get(position).getAgent_phone())) {
                    mListener.onCustomerItemClick(mDataList.get(position).getAgent_phone(), position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    public void setData(List<ClientDetailMessageBean.UserDetailBean.CustomerBean> items) {
        mDataList = items;
        // Replaces the list reference and redraws every row.
        notifyDataSetChanged();
    }

    // RecycleView 的ViewHolder
    private static class DataListVH extends RecyclerView.ViewHolder {
        TextView mTvCitySite;
        LinearLayout mKefangLayout;
        ImageView mIvCall;

        public DataListVH(@NonNull View itemView) {
            super(itemView);
            // Row views are looked up once per holder from listitem_client_detail_customer_view.
            mTvCitySite = itemView.findViewById(R.id.tvKefang);
            mKefangLayout = itemView.findViewById(R.id.mKefangLayout);
            mIvCall = itemView.findViewById(R.id.ivKefangCall);
        }
    }

    // item点击回调
    public interface ConditionItemClickListener {
        /**
         * phone is always non-empty when this is called, because empty and null phones are
         * filtered before the call.
         */
        void onCustomerItemClick(String phone, int position);
    }

}
