/*
 * Binds account detail records into RecyclerView rows, with an optional footer view counted as one
 * extra item after the data. getItemCount and getItemViewType both depend on whether a footer is
 * set, so the last position maps to the footer and each earlier position maps to the record at the
 * same index. onBindViewHolder fills normal rows through initView and leaves the footer untouched.
 */
package com.evlevex.tonglian.ui.mine.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evlevex.tonglian.R;
import com.evlevex.tonglian.common.utils.StringUtils;
import com.evlevex.tonglian.model.entity.microbean.AccountDetails;

import java.util.List;

public class WithdrawListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_FOOTER = 1;
    private static final int TYPE_NORMAL = 2;

    private Context mContext;
    private List<AccountDetails> mDataList;
    /**
     * Supplied by the caller and used as the footer holder's view as given, not inflated.
     */
    private View mFooterView;

    public WithdrawListAdapter(List<AccountDetails> list, Context context) {
        mContext = context;
        mDataList = list;
    }

    public void setFooterView(View view) {
        // The field is set first so getItemCount already includes the footer; with 5 records, the
        // notified position is 5, the footer's slot.
        mFooterView = view;
        notifyItemInserted(getItemCount() - 1);
    }


    @Override
    public int getItemViewType(int position){
        if (mFooterView == null){
            return TYPE_NORMAL;
        }
        // With 3 records and a footer the count is 4, so position 3 is the footer and positions 0
        // to 2 are records.
        if(position == getItemCount() - 1){
            return TYPE_FOOTER;
        }
        return TYPE_NORMAL;
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if(mFooterView != null && viewType == TYPE_FOOTER){
            return new FooterVH(mFooterView);
        }
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.listitem_withdraw_details_list,parent,false);
        return new DataListVH(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // A null or empty list binds nothing, leaving a shown row as it was.
        if(mDataList == null || mDataList.size() <= 0){
            return;
        }

        int type = getItemViewType(position);
        if(type == TYPE_NORMAL && holder instanceof DataListVH){
            initView((DataListVH) holder,position);
        }
    }


    /**
     * Each text field is set in both branches so a recycled row does not keep values from an
     * earlier record; missing values become empty text.
     */
    private void initView(DataListVH holder, int position){
        AccountDetails item = mDataList.get(position);
        if(!StringUtils.isEmpty(item.getType())){
            holder.mName.setText(item.getType());
        }else{
            holder.mName.setText("");
        }

        if(!StringUtils.isEmpty(item.getCreated())){
            holder.mDate.setText(item.getCreated());
        }else{
            holder.mDate.setText("");
        }

        if(!StringUtils.isEmpty(item.getMoney())){
            // The amount is shown with a fixed suffix appended.
            holder.mMoney.setText(item.getMoney()+"元");
        }else{
            holder.mMoney.setText("");
        }

        if(!StringUtils.isEmpty(item.getStatus())){
            holder.mStatus.setVisibility(View.VISIBLE);
            holder.mStatus.setText(item.getStatus());
        }else{
            // Unlike the other fields, an empty status hides its view entirely instead of clearing
            // its text.
            holder.mStatus.setVisibility(View.GONE);
        }

        if(!StringUtils.isEmpty(item.getOrder_id())){
            holder.mOrder.setText(item.getOrder_id());
        }else{
            holder.mOrder.setText("");
        }
    }


    @Override
    public int getItemCount() {
        if(mFooterView != null){
            // The footer adds one slot beyond the records.
            return mDataList.size()+1;
        }else{
            return mDataList.size();
        }
    }


    private static class DataListVH extends RecyclerView.ViewHolder{

        TextView mName;
        TextView mDate;
        TextView mMoney;
        TextView mStatus;
        TextView mOrder;

        public DataListVH(@NonNull View view) {
            super(view);
            mName = view.findViewById(R.id.tv_name);
            mDate = view.findViewById(R.id.tv_date);
            mMoney = view.findViewById(R.id.tv_money);
            mStatus = view.findViewById(R.id.tv_status);
            mOrder = view.findViewById(R.id.tv_order);
        }
    }



    private static class FooterVH extends RecyclerView.ViewHolder{

        public FooterVH(@NonNull View view) {
            super(view);

        }
    }
}
