/*
 * Lists shop search results in a RecyclerView, with an optional footer view as the extra last row.
 * The adapter keeps the caller's list and changes it in place on refresh, load-more and empty.
 * Once a footer is set, getItemCount adds one row and getItemViewType marks the last position as
 * footer. onCreateViewHolder then wraps the footer, and onBindViewHolder skips it. Tapping a data
 * row passes its ShopSearch to the callback.
 */
package com.evlevex.tonglian.ui.mine.shopinfo;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evlevex.tonglian.R;
import com.evlevex.tonglian.common.utils.StringUtils;
import com.evlevex.tonglian.model.entity.microbean.ShopSearch;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索门店适配器
 */
public class ShopSearchAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * This is the same list given to the constructor, not a copy, so the refresh, load and empty
     * calls also change the caller's list.
     */
    private List<ShopSearch> mDataList;
    /**
     * When non-null, this view takes the last adapter position, after all data rows.
     */
    private View mFooterView;
    private OnItemClickListener mItemClickListener;
    /**
     * The values only need to differ from each other, because getItemViewType and
     * onCreateViewHolder compare them.
     */
    private static final int TYPE_NORMAL = 2;
    private static final int TYPE_FOOTER = 1;

    public interface OnItemClickListener {
        public void onItemClick(ShopSearch shopSearch);
    }


    /**
     * dataList must be non-null and mutable, since the update methods call clear and addAll on it.
     */
    public ShopSearchAdapter(ArrayList<ShopSearch> dataList,OnItemClickListener callBack) {
        this.mDataList = dataList;
        this.mItemClickListener = callBack;
    }

    /**
     * shopSearchList must not be the adapter's own list, because clear would empty it before
     * addAll copies anything.
     */
    public void refreshAdapter(List<ShopSearch> shopSearchList){
        mDataList.clear();
        mDataList.addAll(shopSearchList);
        notifyDataSetChanged();
    }

    /**
     * Appends a page after the existing rows and rebinds everything, leaving the footer last.
     */
    public void loadMoreAdapter(List<ShopSearch> shopSearchList){
        mDataList.addAll(shopSearchList);
        notifyDataSetChanged();
    }

    public void emptyAdapter(){
        mDataList.clear();
        notifyDataSetChanged();
    }

    /**
     * 设置Footerview
     */
    public void setFooterView(View footerView){
        this.mFooterView = footerView;
        // getItemCount already counts the new footer, so its last index is the footer's position:
        // for example, 5 data rows give a count of 6 and an insert at 5.
        notifyItemInserted(getItemCount() -1);
    }
    /**
     * 判断当前item是否是footer
     */
    @Override
    public int getItemViewType(int position) {
        if (mFooterView == null) {
            return TYPE_NORMAL;
        }
        // For example, 3 data rows plus a footer give a count of 4, so position 3 is the footer.
        if (position == getItemCount() - 1) {
            //最后一个item设置为FooterView
            return TYPE_FOOTER;
        } else {
            return TYPE_NORMAL;
        }
    }

    

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every footer holder wraps the one view set in setFooterView.
        if (mFooterView != null && viewType == TYPE_FOOTER) {
            return new FooterVH(mFooterView);
        }
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.listitem_shop_search, parent,
                false);
        RecyclerView.ViewHolder holder = new DataVH(v);
        return holder;
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // With no data, nothing is bound, and a footer position returns without binding.
        if (mDataList.size() > 0) {
            if (getItemViewType(position) == TYPE_NORMAL) {
                if (holder instanceof DataVH) {
                    DataVH mDataHolder = (DataVH) holder;
                    // Stored as final so the click listener below reports this row's item.
                    final ShopSearch shopSearch = mDataList.get(position);
                    if (!StringUtils.isEmpty(mDataList.get(position).getStore_name())) {
                        mDataHolder.mShopName.setText(mDataList.get(position).getStore_name());
                    } else {
                        // Setting empty text clears what a recycled holder showed for an earlier
                        // row.
                        mDataHolder.mShopName.setText("");
                    }
                    if (!StringUtils.isEmpty(mDataList.get(position).getName())) {
                        mDataHolder.mShopOwner.setText("店长：" + mDataList.get(position).getName());
                    } else {
                        mDataHolder.mShopOwner.setText("");
                    }
                    mDataHolder.mShopRetrieveLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The listener is not null-checked, so the constructor must be given a
                            // non-null callback.
                            mItemClickListener.onItemClick(shopSearch);
                        }
                    });
                    return;
                }

            } else {
                return;
            }
        }
    }

    @Override
    public int getItemCount() {
        if (mFooterView != null) {
            // The extra row is the footer.
            return mDataList.size() + 1;
        } else {
            return mDataList.size();
        }
    }

    private static class DataVH extends RecyclerView.ViewHolder {
        TextView mShopName;//店铺名称
        TextView mShopOwner;//店主信息
        TextView mShopState;//认证状态
        LinearLayout mShopRetrieveLayout;

        DataVH(View view) {
            super(view);
            mShopName = (TextView) view.findViewById(R.id.tv_shop_name);
            mShopOwner = (TextView) view.findViewById(R.id.tv_shop_owner);
            mShopState = (TextView) view.findViewById(R.id.tv_shop_state);
            mShopRetrieveLayout = (LinearLayout) view.findViewById(R.id.ll_shop_retrieve_item);
        }
    }

    private static class FooterVH extends RecyclerView.ViewHolder{
        public FooterVH(View itemView) {
            super(itemView);
        }
    }
}
