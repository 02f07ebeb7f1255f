/*
 * Adapts a list of GreetCustomerBean to a RecyclerView, with an optional footer view after the
 * last data row. When a footer is set, getItemCount adds one and getItemViewType reports the last
 * position as TYPE_FOOTER, so data positions map straight to list indices. Data rows show name,
 * phone as formatted by PhoneUtil, industry and price, ID and a VIP label, and they report taps by
 * position to the OnItemClickListener. The list is held by reference, so refreshAdapter,
 * appendAdapter and emptyAdapter act on the caller's list as well.
 */
package com.evlevex.tonglian.ui.mine.greet_custmer;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evlevex.tonglian.R;
import com.evlevex.tonglian.common.utils.PhoneUtil;
import com.evlevex.tonglian.common.utils.StringUtils;
import com.evlevex.tonglian.model.newentity.mine.GreetCustomerBean;

import java.util.List;

/**
 * 打招呼的客户
 */
public class GreetCustomerListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    private Activity mContext;
    /**
     * Shared with the caller rather than copied, so every change here is visible to whoever passed
     * it in.
     */
    private List<GreetCustomerBean> mDataList;
    private View mFooterView;
    /**
     * View types; TYPE_FOOTER is reported only while a footer view is set.
     */
    private static final int TYPE_FOOTER = 1;
    private static final int TYPE_NORMAL = 2;
    private OnItemClickListener mItemClickListener;

    public GreetCustomerListAdapter(Activity context, List<GreetCustomerBean> dataList,OnItemClickListener itemClickListener) {
        this.mDataList= dataList;
        this.mContext = context;
        this.mItemClickListener = itemClickListener;
    }

    /**
     * With the footer set, getItemCount already counts it, so the inserted position is the new
     * last one; for example, 5 rows give position 5.
     */
    public void setFooterView(View footerView) {
        mFooterView = footerView;
        notifyItemInserted(getItemCount() - 1);
    }

    /**
     * Takes the given list as the new backing list without copying it.
     */
    public void refreshAdapter(List<GreetCustomerBean> allDatas) {
        mDataList= allDatas;
        notifyDataSetChanged();
    }

    /**
     * Adds into the current backing list, which may be the caller's own list, then redraws every
     * row.
     */
    public void appendAdapter(List<GreetCustomerBean> newDatas) {
        mDataList.addAll(newDatas);
        notifyDataSetChanged();
    }

    /**
     * Clears the backing list in place, so the caller's list is emptied too.
     */
    public void emptyAdapter() {
        mDataList.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        if (mFooterView == null) {
            return TYPE_NORMAL;
        }
        // With 5 rows and a footer the count is 6, and position 5 is the footer.
        if (position == getItemCount() - 1) {
            //最后一个item设置为footerView
            return TYPE_FOOTER;
        } else {
            return TYPE_NORMAL;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The same footer view is reused for the footer holder; any other type inflates a new row
        // layout without attaching it to the parent.
        if (mFooterView != null && viewType == TYPE_FOOTER) {
            return new FooterVH(mFooterView);
        }
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.listitem_my_client_list_view, parent, false);
        return new DataListVH(itemView);
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // Nothing is bound while the list is empty, and the footer holder is never bound here.
        if (mDataList!=null && mDataList.size()>0) {
            if (getItemViewType(position) == TYPE_NORMAL) {
                if (holder instanceof DataListVH) {
                    DataListVH viewHolder = (DataListVH) holder;
                    // Direct indexing works because the footer comes after all data positions.
                    GreetCustomerBean shop = mDataList.get(position);
                    if (!StringUtils.isEmpty(shop.getUser_name())) {
                        viewHolder.mNameTv.setText(""+shop.getUser_name());
                    } else {
                        viewHolder.mNameTv.setText("");
                    }
                    if (!StringUtils.isEmpty(shop.getUser_phone())) {
                        viewHolder.mPhoneTv.setText(PhoneUtil.xinPhone(shop.getUser_phone()));
                    } else {
                        viewHolder.mPhoneTv.setText("");
                    }
                    if (!StringUtils.isEmpty(shop.getIndustry_type())) {
                        // With industry set, the industry comes first, then a comma and two
                        // spaces, then the price; with it empty and a price of 3000 the text is
                        // "3000元/月 ".
                        viewHolder.mTvIndustry.setText(shop.getIndustry_type() + ",  " + shop.getPrice_demand() + "元/月");
                    }else {
                        viewHolder.mTvIndustry.setText(shop.getPrice_demand() + "元/月 ");
                    }

                    viewHolder.mIdTv.setText("" + "ID：" + shop.getUser_id());
                    // mMineTv is hidden on every row of this list.
                    viewHolder.mMineTv.setVisibility(View.GONE);
                    // Only an is_vip value of 1 shows the VIP label; any other value hides it,
                    // which also resets the visibility a recycled holder kept from an earlier row.
                    if (shop.getIs_vip() == 1) {
                        viewHolder.mVipClient.setVisibility(View.VISIBLE);
                    } else {
                        viewHolder.mVipClient.setVisibility(View.GONE);
                    }

                    initEvent(viewHolder,position);
                }
            }
        }

    }

    /**
     * The listener captures the position at bind time; notifyDataSetChanged rebinds every row, so
     * captured positions stay current after a refresh or an append.
     */
    private void initEvent(DataListVH viewHolder, final int position) {

        viewHolder.mLinearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                mItemClickListener.clickItem(position);
            }
        });

    }

    @Override
    public int getItemCount() {
        // The footer adds one item whenever it is set, even when there is no data.
        if (mFooterView != null) {
            return mDataList.size() + 1;
        } else {
            return mDataList.size();
        }
    }

    /**
     * Holds only the footer view; nothing is bound to it.
     */
    private static class FooterVH extends RecyclerView.ViewHolder {
        public FooterVH(View itemView) {
            super(itemView);
        }
    }

    /**
     * Caches the row's views once per holder, so binding does no lookups.
     */
    private static class DataListVH extends RecyclerView.ViewHolder {
        TextView mNameTv;
        TextView mPhoneTv;
        TextView mIdTv;
        TextView mMineTv;
        TextView mProtectionTv;
        TextView mVipClient;
        LinearLayout mLinearLayout;
        TextView mTvIndustry,mTvCallSign,mTvTagFangdong,mTvTagCity,mTvStatus;

        DataListVH(View itemView) {
            super(itemView);
            mNameTv = (TextView) itemView.findViewById(R.id.tv_name);
            mPhoneTv = (TextView) itemView.findViewById(R.id.tv_phone);
            mIdTv = (TextView) itemView.findViewById(R.id.tv_id);
            mMineTv = (TextView) itemView.findViewById(R.id.tv_my_client);
            mProtectionTv = (TextView) itemView.findViewById(R.id.tv_in_protection);
            mVipClient = (TextView) itemView.findViewById(R.id.tv_client_vip);
            mLinearLayout = (LinearLayout) itemView.findViewById(R.id.ll_client_list_item);

            mTvIndustry = (TextView) itemView.findViewById(R.id.tv_industry);
            mTvCallSign = (TextView) itemView.findViewById(R.id.tv_call_reach);
            mTvTagFangdong  = (TextView) itemView.findViewById(R.id.tv_client_fangdong);
            mTvTagCity  = (TextView) itemView.findViewById(R.id.tv_client_city);
            mTvStatus = (TextView) itemView.findViewById(R.id.tv_status);
        }
    }

    /**
     * Receives the data-list index of the tapped row.
     */
    public interface OnItemClickListener{
        void clickItem(int position);
    }
}
