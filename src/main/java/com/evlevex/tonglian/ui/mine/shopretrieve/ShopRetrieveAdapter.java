/*
 * Feeds a RecyclerView with ShopRetrieve records, one row each showing shop name and owner name,
 * optionally followed by a single footer view. The list given to the constructor is kept by
 * reference, and refreshAdapter, loadMoreAdapter and emptyAdapter change it in place before asking
 * for a full redraw. Setting a footer adds one to getItemCount and makes the last position
 * TYPE_FOOTER; onCreateViewHolder and onBindViewHolder branch on that type. A tap on a row hands
 * the record bound to it to the OnItemClickListener.
 */
package com.evlevex.tonglian.ui.mine.shopretrieve;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evlevex.tonglian.R;
import com.evlevex.tonglian.common.utils.StringUtils;
import com.evlevex.tonglian.model.entity.microbean.ShopRetrieve;

import java.util.ArrayList;
import java.util.List;

public class ShopRetrieveAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_NORMAL = 2;
    private static final int TYPE_FOOTER = 1;
    /**
     * Same list object the caller passed in, so changes made here are also seen by the caller.
     */
    private List<ShopRetrieve> mDataList;
    private OnItemClickListener mItemClickListener;

    private View mFooterView;

    public ShopRetrieveAdapter(ArrayList<ShopRetrieve> data, OnItemClickListener itemClickListener) {
        mDataList = data;
        mItemClickListener = itemClickListener;
    }

    public void refreshAdapter(List<ShopRetrieve> list) {
        mDataList.clear();
        mDataList.addAll(list);
        // Redraws every row because the whole content may have been replaced.
        notifyDataSetChanged();
    }

    public void loadMoreAdapter(List<ShopRetrieve> list) {
        mDataList.addAll(list);
        notifyDataSetChanged();
    }

    public void emptyAdapter() {
        mDataList.clear();
        notifyDataSetChanged();
    }

    public void setFooterView(View footerView){
        mFooterView=footerView;
        // getItemCount already counts the new footer, so count minus one is its index: with 5 rows
        // the count is 6 and the insert is reported at 5.
        notifyItemInserted(getItemCount()-1);
    }

    @Override
    public int getItemViewType(int position) {
        if(mFooterView==null){
            return TYPE_NORMAL;
        }

        // The footer is always last: with 3 rows the count is 4 and only position 3 returns
        // TYPE_FOOTER.
        if(position==getItemCount()-1){
            return TYPE_FOOTER;
        }
        return TYPE_NORMAL;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if(mFooterView!=null&&viewType==TYPE_FOOTER){
            // Every footer holder wraps the same View instance that setFooterView received.
            return new FooterVH(mFooterView);
        }

        View mContentView = LayoutInflater.from(parent.getContext()).inflate(R.layout.listitem_shop_retrieve, parent, false);
        return new DataVH(mContentView);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Positions below the footer line up with list indices because the footer only ever takes
        // the last slot.
        if (mDataList.size() > 0 && getItemViewType(position) == TYPE_NORMAL && holder instanceof DataVH) {
            DataVH dataVH = (DataVH) holder;
            // Captured as final so the click listener reports the record bound here, not one read
            // later.
            final ShopRetrieve shopRetrieve = mDataList.get(position);

            if (!StringUtils.isEmpty(mDataList.get(position).getAgentshopname())){
                dataVH.mShopName.setText(mDataList.get(position).getAgentshopname());
            }else {
                // Empty text is set explicitly so a recycled row does not keep the previous shop's
                // name.
                dataVH.mShopName.setText("");
            }
            if (!StringUtils.isEmpty(mDataList.get(position).getRealname())){
                // The owner name is shown after a fixed label, and cleared when empty for the same
                // recycling reason.
                dataVH.mShopOwner.setText("店长姓名："+mDataList.get(position).getRealname());
            }else {
                dataVH.mShopOwner.setText("");
            }

            dataVH.mShopRetrieveLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mItemClickListener.onItemClick(shopRetrieve);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // The footer adds exactly one item on top of the data rows.
        if(mFooterView!=null){
            return mDataList.size()+1;
        }
        return mDataList.size();
    }

    public interface OnItemClickListener {
        void onItemClick(ShopRetrieve shopRetrieve);
    }

    private static class DataVH extends RecyclerView.ViewHolder {
        TextView mShopName, mShopOwner;
        LinearLayout mShopRetrieveLayout;

        DataVH(View itemView) {
            super(itemView);
            mShopName = itemView.findViewById(R.id.tv_shop_name);
            mShopOwner = itemView.findViewById(R.id.tv_shop_owner);
            mShopRetrieveLayout = itemView.findViewById(R.id.ll_shop_retrieve_item);
        }
    }

    private static class FooterVH extends RecyclerView.ViewHolder{

        public FooterVH(View itemView) {
            super(itemView);

        }
    }
}
