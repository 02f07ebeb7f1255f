/*
 * Shows address search results as rows of address text and ID, with an optional footer view added
 * as one extra last row. The list passed to the constructor is kept and changed in place by the
 * refresh, load-more and empty calls. Each of those calls is followed by a full data-set-changed
 * notification. A tap on a row hands that row's bean to the listener given at construction.
 */
package com.evlevex.tonglian.ui.mine.store;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evlevex.tonglian.R;
import com.evlevex.tonglian.common.utils.StringUtils;
import com.evlevex.tonglian.model.newentity.project.ShopSearchAddressBean;

import java.util.ArrayList;
import java.util.List;

public class StoreAddressRepeatSearchAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_FOOTER = 1;
    private static final int TYPE_NORMAL = 2;
    private View mFooterView;

    private List<ShopSearchAddressBean> mDataList;
    private OnItemClickListener mItemClickListener;

    /**
     * The list must be mutable, because refreshAdapter and emptyAdapter clear it and
     * loadMoreAdapter appends to it. The reference is stored, not copied.
     */
    public StoreAddressRepeatSearchAdapter(ArrayList<ShopSearchAddressBean> dataList, OnItemClickListener listener) {
        mDataList = dataList;
        mItemClickListener = listener;
    }

    public void refreshAdapter(List<ShopSearchAddressBean> list) {
        mDataList.clear();
        mDataList.addAll(list);
        notifyDataSetChanged();
    }

    public void loadMoreAdapter(List<ShopSearchAddressBean> list) {
        mDataList.addAll(list);
        notifyDataSetChanged();
    }

    public void emptyAdapter() {
        mDataList.clear();
        notifyDataSetChanged();
    }

    public void setFooterView(View view) {
        mFooterView = view;
        // mFooterView is set first, so getItemCount already counts the footer and getItemCount() -
        // 1 is its position. With 3 data rows, the footer is inserted at 3.
        notifyItemInserted(getItemCount() - 1);
    }

    @Override
    public int getItemViewType(int position) {
        //最后一个item设置为footerView
        if (mFooterView == null) {
            return TYPE_NORMAL;
        }else{
            // With a footer, only the last position is the footer. With 2 data rows, positions 0
            // and 1 are normal and position 2 is the footer.
            if (position == getItemCount()-1)
                return TYPE_FOOTER;
            else
                return TYPE_NORMAL;
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every footer holder wraps the same footer view instance.
        if (mFooterView != null && viewType == TYPE_FOOTER) {
            return new FooterVH(mFooterView);
        }
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.listitem_address_search_item, parent, false);
        return new DataVH(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Footer positions are skipped, so any position that reaches the list lookup is below
        // mDataList.size().
        if (mDataList.size() > 0 && getItemViewType(position) == TYPE_NORMAL) {
            if (holder instanceof DataVH) {
                DataVH vh = (DataVH) holder;
                // The bean is captured here, so the click listener reports the bean bound at this
                // moment.
                ShopSearchAddressBean bean = mDataList.get(position);
                if(!StringUtils.isEmpty(mDataList.get(position).getAddress())){
                    vh.mAddress.setText(mDataList.get(position).getAddress());
                } else{
                    vh.mAddress.setText("");
                }
                // The %d format needs an integral id; an id of 42 shows as "ID：42".
                vh.mID.setText(String.format("ID：%d", mDataList.get(position).getId()));
                vh.mLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // mItemClickListener is not null-checked, so row taps need the listener
                        // given to the constructor.
                        mItemClickListener.onItemClick(bean);
                    }
                });
            }
        }
    }

    @Override
    public int getItemCount() {
        // One extra slot for the footer: 5 results give a count of 6.
        if (mFooterView != null)
            return mDataList.size() +1;
        return mDataList.size();
    }

    private static class FooterVH extends RecyclerView.ViewHolder{
        public FooterVH(View itemView) {
            super(itemView);
        }
    }

    /**
     * 数据集ViewHolder
     */
    private static class DataVH extends RecyclerView.ViewHolder{
        TextView mAddress;
        TextView mID;
        RelativeLayout mLayout;
        DataVH(View view){
            super(view);
            mAddress = view.findViewById(R.id.tv_address_name);
            mID = view.findViewById(R.id.tv_id);
            mLayout = view.findViewById(R.id.ll_item);
        }
    }

    public interface OnItemClickListener{
        void onItemClick(ShopSearchAddressBean bean);
    }
}
