/*
 * Shows member docking records in a RecyclerView, with an optional footer view as the last row.
 * getItemCount adds one slot when a footer is set, and getItemViewType marks that last slot as the
 * footer. onCreateViewHolder returns the one footer view for that slot and inflates the item
 * layout for every other row. onBindViewHolder fills only data rows, building labelled text per
 * record and choosing the requirement line by the record's type. Row and push-record clicks reach
 * the listener with the holder's adapter position, and the append and empty methods modify the
 * held list in place.
 */
package com.evlevex.tonglian.ui.mine.member_docking;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.evlevex.tonglian.R;
import com.evlevex.tonglian.model.newentity.mine.MemberDockingBean;

import java.util.List;

public class MemberDockingAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Callbacks receive adapter positions, which match indexes into the data list because the
     * footer only ever sits after the data.
     */
    public interface OnItemTypeClickListener {
        void onItemClick(int position);
        void onPushRecord(int position);
    }

    private static final int TYPE_FOOTER = 1;
    private static final int TYPE_NORMAL = 2;

    /**
     * Null means no footer; while set, it takes the index equal to the data size.
     */
    private View mFooterView;
    private final OnItemTypeClickListener mItemClickListener;
    /**
     * Held by reference, not copied, so appendAdapter and emptyAdapter also change the caller's
     * list, which must be mutable for those two.
     */
    private List<MemberDockingBean> mDataList;

    public MemberDockingAdapter(List<MemberDockingBean> mDataList, OnItemTypeClickListener itemClickListener) {
        this.mDataList = mDataList;
        this.mItemClickListener = itemClickListener;
    }

    public void setFooterView(View footerView) {
        mFooterView = footerView;
        // getItemCount already counts the new footer here, so the index passed is the data size,
        // e.g. 0 for an empty list.
        notifyItemInserted(getItemCount() - 1);
    }

    /**
     * 刷新列表
     */
    public void refreshAdapter(List<MemberDockingBean> dataList) {
        this.mDataList = dataList;
        notifyDataSetChanged();
    }

    /**
     * 追加数据并刷新列表
     */
    public void appendAdapter(List<MemberDockingBean> dataList) {
        this.mDataList.addAll(dataList);
        notifyDataSetChanged();
    }

    /**
     * 清空列表
     */
    public void emptyAdapter() {
        this.mDataList.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        if (mFooterView == null) {
            return TYPE_NORMAL;
        }
        // With a footer, only the last index is the footer; e.g. 5 records give 6 items and index
        // 5 is the footer.
        if (position == getItemCount() - 1) {
            return TYPE_FOOTER;
        }
        return TYPE_NORMAL;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // The same footer view instance backs the footer holder instead of a freshly inflated
        // layout.
        if (mFooterView != null && viewType == TYPE_FOOTER) {
            return new FooterVH(mFooterView);
        }

        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_mine_member_docking, parent, false);
        return new MemberDockingViewHolder(view, mItemClickListener);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // Footer holders are left unbound; only data rows read from mDataList, and their positions
        // stay below its size.
        if (holder instanceof MemberDockingViewHolder) {

            final MemberDockingBean mDockingBean = mDataList.get(position);
            final MemberDockingViewHolder viewHolder = (MemberDockingViewHolder) holder;

            StringBuilder customerID = new StringBuilder();
            customerID.append("客户ID：").append(mDockingBean.getUser_id());
            viewHolder.mCustomerID.setText(customerID);

            StringBuilder serviceCity = new StringBuilder();
            serviceCity.append("服务城市：").append(mDockingBean.getSite_name());
            viewHolder.mServiceCity.setText(serviceCity);
            // 复用的条目可能已被隐藏
            viewHolder.mServiceCity.setVisibility(View.VISIBLE);

            StringBuilder memberType = new StringBuilder();
            memberType.append("会员类型：");
            // Type picks the requirement line: 0 shows an area range (start 50 and end 120 give
            // 50~120m²), 1 hides the city line and puts the city text in the requirement field, 2
            // shows the industry type value, and any other value clears it. Every branch sets that
            // field, so a reused row never keeps old text.
            if (mDockingBean.getType() == 0) {
                memberType.append("装修");
                StringBuilder requireStr = new StringBuilder();
                requireStr.append("面积要求：");
                requireStr.append(mDockingBean.getArea_start())
                        .append("~")
                        .append(mDockingBean.getArea_end())
                        .append("m\u00B2");
                viewHolder.mRequireAreaSize.setText(requireStr);
            } else if (mDockingBean.getType() == 1) {
                memberType.append("办证");
                viewHolder.mServiceCity.setVisibility(View.GONE);
                viewHolder.mRequireAreaSize.setText(serviceCity);
            } else if (mDockingBean.getType() == 2) {
                memberType.append("加盟");
                StringBuilder requireStr = new StringBuilder();
                requireStr.append("业态：").append(mDockingBean.getIndustry_type());
                viewHolder.mRequireAreaSize.setText(requireStr);
            }  else {
                memberType.append("全部");
                viewHolder.mRequireAreaSize.setText("");
            }
            viewHolder.mMemberType.setText(memberType);

            StringBuilder expireTime = new StringBuilder();
            expireTime.append("到期时间：").append(mDockingBean.getExpire_time());
            viewHolder.mExpireTime.setText(expireTime);

            StringBuilder brandName = new StringBuilder();
            brandName.append("品牌名称：").append(mDockingBean.getBrand_name());
            viewHolder.mBrandName.setText(brandName);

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

    public static class MemberDockingViewHolder extends RecyclerView.ViewHolder {

        public AppCompatTextView mCustomerID;
        public AppCompatTextView mMemberType;
        public AppCompatTextView mExpireTime;
        public AppCompatTextView mBrandName;
        public AppCompatTextView mRequireAreaSize;
        public AppCompatTextView mServiceCity;

        public MemberDockingViewHolder(View itemView, OnItemTypeClickListener itemClickListener) {
            super(itemView);
            mCustomerID = itemView.findViewById(R.id.customerID);
            mMemberType =itemView.findViewById(R.id.memberType);
            mExpireTime =  itemView.findViewById(R.id.expireTime);
            mBrandName = itemView.findViewById(R.id.brandName);
            mRequireAreaSize =  itemView.findViewById(R.id.requireAreaSize);
            mServiceCity =  itemView.findViewById(R.id.serviceCity);

            // getAdapterPosition can be RecyclerView.NO_POSITION (-1) while the adapter is
            // updating, and that value goes to the listener unchanged.
            itemView.findViewById(R.id.containerView).setOnClickListener(view -> itemClickListener.onItemClick(getAdapterPosition()));
            //推送记录
            itemView.findViewById(R.id.buttonPushRecord).setOnClickListener(view -> itemClickListener.onPushRecord(getAdapterPosition()));
        }
    }

    private static class FooterVH extends RecyclerView.ViewHolder {
        public FooterVH(View itemView) {
            super(itemView);
        }
    }
}
