/*
 * Renders demand follow-up rows in a RecyclerView and can add one footer row after the data. When
 * a footer view is set, the item count grows by one and the last position gets the footer type.
 * Each data row shows the customer ID, the submitter, a three-line status summary built from the
 * fitment, certificate and join codes, the creation time, and a call-binding ID when there is one.
 * Clicks are wired once per holder and report the holder's current adapter position to
 * OnItemTypeClickListener.
 */
package com.evlevex.tonglian.ui.mine.demand_follow_up;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.evlevex.tonglian.R;
import com.evlevex.tonglian.model.newentity.mine.DemandBean;

import java.util.List;

public class DemandFollowUpAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final OnItemTypeClickListener mItemClickListener;
    private static final int TYPE_FOOTER = 1;  //说明是带有Footer的
    private static final int TYPE_NORMAL = 2;  //说明是不带有header和footer的
    private View mFooterView;
    private List<DemandBean> mDataList;

    public DemandFollowUpAdapter(List<DemandBean> dataList,OnItemTypeClickListener mItemClickListener) {
        mDataList = dataList;
        this.mItemClickListener = mItemClickListener;
    }

    public void setFooterView(View footerView) {
        mFooterView = footerView;
        // getItemCount already counts the new footer here, so the reported position equals the
        // data size.
        notifyItemInserted(getItemCount() - 1);
    }
    public void setData(List<DemandBean> dataList) {
        mDataList = dataList;
        notifyDataSetChanged();
    }


    public void emptyAdapter(){
        // Empties the caller's own list object in place, because the constructor and setData keep
        // the reference they are given.
        mDataList.clear();
        notifyDataSetChanged();
    }
    @Override
    public int getItemViewType(int position) {
        if (mFooterView == null) {
            return TYPE_NORMAL;
        }
        if (position == getItemCount() - 1) {
            //最后一个，应该加载Footer
            return TYPE_FOOTER;
        }
        return TYPE_NORMAL;

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (mFooterView != null && viewType == TYPE_FOOTER) {
            return new FooterVH(mFooterView);
        }
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_mine_demand_follow_up, parent, false);
        return new DemandFollowViewHolder(view,mItemClickListener);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The footer holder fails this check, so it is never bound, and position is used as a data
        // index only for real rows.
        if (holder instanceof DemandFollowViewHolder){
            DemandBean demandBean = mDataList.get(position);
            DemandFollowViewHolder viewHolder=(DemandFollowViewHolder) holder;
            StringBuilder customerIDBuilder = new StringBuilder();
            customerIDBuilder.append("客户ID：").append(demandBean.getUser_id());
            viewHolder.mCustomerID.setText(customerIDBuilder);
            viewHolder.mCustomerName.setVisibility(View.VISIBLE);
            viewHolder.mCustomerName.setText(String.format("提交人：%s",demandBean.getAgent_name()));

            StringBuilder builder=new StringBuilder();
            builder.append("装修：").append(resolveStatusValue(demandBean.getIs_push_fitment()));
            String push_fitment_name = demandBean.getPush_fitment_name();
            // A company name is appended only when it is non-empty and not the literal text
            // "null"; for example, status 0 with name "null" yields just 装修：是.
            if (push_fitment_name!=null&&!TextUtils.isEmpty(push_fitment_name)&&!"null".equals(push_fitment_name)){
                builder.append(String.format("，已推荐公司：%s",push_fitment_name));
            }
            builder.append("\n");
            builder.append("办证：").append(resolveStatusValue(demandBean.getIs_push_certificate()));
            String push_certificate_name = demandBean.getPush_certificate_name();
            if (push_certificate_name!=null&&!TextUtils.isEmpty(push_certificate_name)&&!"null".equals(push_certificate_name)){
                builder.append(String.format("，已推荐公司：%s",push_certificate_name));
            }

            builder.append("\n");
            builder.append("加盟：").append(resolveStatusValue(demandBean.getIs_push_join()));

            viewHolder.mDemandDescription.setText(builder);
            viewHolder.mDemandTime.setText(demandBean.getCreate_time());
            // A binding ID of 0 means there is none, so the line is hidden; GONE is set explicitly
            // because a recycled row may have shown it.
            if (demandBean.getBinding_phone_id() != 0) {
                viewHolder.mCallBindId.setVisibility(View.VISIBLE);
                viewHolder.mCallBindId.setText(String.format("通话绑定ID:%d", demandBean.getBinding_phone_id()));
            } else {
                viewHolder.mCallBindId.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Codes 0 to 4 map to fixed labels; any other code gives an empty string, which leaves just
     * the prefix, such as 加盟：.
     */
    private String resolveStatusValue(int num){
        switch (num){
            case 0:
                return "是";
            case 1:
                return "否";
            case 2:
                return "已推送";
            case 3:
                return "暂缓推送";
            case 4:
                return "达到上限";
        }
        return "";
    }

    @Override
    public int getItemCount() {
        if (mFooterView != null) {
            return mDataList.size() + 1;
        }
        return mDataList.size();
    }

    private static class FooterVH extends RecyclerView.ViewHolder {
        public FooterVH(View view){
            super(view);
        }
    }

    /**
     * onDealQuery fires from the transaction-inquiry button, and onItemClick fires from the row's
     * container view.
     */
    public interface OnItemTypeClickListener{
        void onItemClick(int position);
        void onDealQuery(int position);
    }

    private static class DemandFollowViewHolder extends RecyclerView.ViewHolder {
        public AppCompatTextView mCustomerID;
        public AppCompatTextView mCustomerName;
        public AppCompatTextView mDemandDescription;
        public AppCompatTextView mButtonTransactionInquiry;
        public AppCompatTextView mDemandTime;
        public AppCompatTextView mCallBindId;
        public DemandFollowViewHolder(@NonNull View itemView,OnItemTypeClickListener mItemClickListener) {
            super(itemView);
            mCustomerID = itemView.findViewById(R.id.customerID);
            mCustomerName =  itemView.findViewById(R.id.customerName);
            mDemandDescription =  itemView.findViewById(R.id.demandDescription);
            mButtonTransactionInquiry =  itemView.findViewById(R.id.buttonTransactionInquiry);
            mDemandTime =itemView.findViewById(R.id.demandTime);
            mCallBindId = itemView.findViewById(R.id.callBindId);
            // Listeners are set once per holder and read getAdapterPosition at click time, so the
            // position is the row's place when it is tapped, not when it was bound.
            mButtonTransactionInquiry.setOnClickListener(view -> {
                mItemClickListener.onDealQuery(getAdapterPosition());
            });
            itemView.findViewById(R.id.containerView).setOnClickListener(view->{
                mItemClickListener.onItemClick(getAdapterPosition());
            });
        }
    }

}
