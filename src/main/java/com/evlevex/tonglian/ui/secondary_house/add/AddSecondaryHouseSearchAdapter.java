/*
 * Lists building search results as rows that show the title and, when it is not empty, the
 * address, with an optional footer view as the last row. Whether a footer is set changes both
 * getItemCount and getItemViewType, so data positions always map straight onto mDataList indexes.
 * A tap on a row's layout passes that row's BuildResultBean to the ItemClickCallback.
 */
package com.evlevex.tonglian.ui.secondary_house.add;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evlevex.tonglian.R;
import com.evlevex.tonglian.common.utils.StringUtils;
import com.evlevex.tonglian.model.newentity.secondary_house.BuildResultBean;

import java.util.List;

/**
 * 搜索楼盘
 */

public class AddSecondaryHouseSearchAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    // ItemView的类型
    private static final int TYPE_FOOTER = 1;  // 说明是脚布局
    private static final int TYPE_NORMAL = 2;  // 说明是带数据的Item

    /**
     * Kept by reference, not copied, so the owner's changes appear after a notify call.
     */
    private List<BuildResultBean> mDataList;
    private ItemClickCallback mItemClickCallback;
    private View mFooterView;

    public AddSecondaryHouseSearchAdapter(List<BuildResultBean> dataList, ItemClickCallback callback) {
        mDataList = dataList;
        mItemClickCallback = callback;
    }

    /**
     * Swaps in the new list and redraws every row.
     */
    public void setData(List<BuildResultBean> dataList) {
        mDataList = dataList;
        notifyDataSetChanged();
    }

    // 添加脚布局
    public void setFooterView(View view) {
        mFooterView = view;
        // Once mFooterView is set, the last position belongs to the footer, so this announces the
        // footer row as inserted.
        notifyItemInserted(getItemCount() - 1);
    }

    // RecyclerView的countItem
    @Override
    public int getItemCount() {
        // With a footer, 5 results give 6 rows.
        if (mFooterView == null) {
            return mDataList.size();
        } else {
            return mDataList.size() + 1;
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (mFooterView == null) {
            return TYPE_NORMAL;
        }
        // With 5 results and a footer, position 5 is the footer and positions 0 to 4 are data
        // rows.
        if (position == getItemCount() - 1) {
            // 最后一个位置是脚布局
            return TYPE_FOOTER;
        } else {
            return TYPE_NORMAL;
        }
    }

    // 根据类型创建ViewHolder
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // 进行判断显示类型 来创建返回
        if (mFooterView != null && viewType == TYPE_FOOTER) {
            // 进行判断如果mFooterView!=null，即进行了setFooterView(view)操作，而且是底部View，则加载一个View
            return new FooterVH(mFooterView);
        }
        // 并非脚布局 即普通的时候
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.listitem_shop_location_search, parent, false);
        // Every view type that is not the footer inflates a result row, which RecyclerView
        // attaches itself, hence the false attach flag.
        return new DataListVH(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Only data rows are bound. The footer row skips this block and keeps whatever its owner
        // set on it.
        if (mDataList != null) {
            if (mDataList.size() > 0) {
                if (getItemViewType(position) == TYPE_NORMAL) {
                    DataListVH viewHolder = (DataListVH) holder;
                    final BuildResultBean shopSuggestion = mDataList.get(position);
                    viewHolder.mLocationDetails.setText(mDataList.get(position).getTitle() + "");
                    // An empty address hides the second line instead of showing a blank one.
                    if (StringUtils.isEmpty(mDataList.get(position).getAddress())) {
                        viewHolder.mLocationCity.setVisibility(View.GONE);
                    } else {
                        viewHolder.mLocationCity.setVisibility(View.VISIBLE);
                        viewHolder.mLocationCity.setText(mDataList.get(position).getAddress() + "");
                    }
                    // The listener is set again on each bind, so a recycled row always reports the
                    // bean at its current position.
                    viewHolder.mLocationLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mItemClickCallback.onItemClick(shopSuggestion);
                        }
                    });
                }
            }
        }
    }

    public interface ItemClickCallback {
        void onItemClick(BuildResultBean buidBean);
    }

    /**
     * 继承RecyclerView.ViewHolder,列表中的条目
     */
    private static class DataListVH extends RecyclerView.ViewHolder {
        LinearLayout mLocationLayout;
        TextView mLocationDetails;
        TextView mLocationCity;

        public DataListVH(View view) {
            super(view);
            mLocationDetails = view.findViewById(R.id.tv_location_details);
            mLocationCity = view.findViewById(R.id.tv_location_city);
            mLocationLayout = view.findViewById(R.id.ll_location_item);
        }
    }

    /**
     * 脚布局
     */
    private static class FooterVH extends RecyclerView.ViewHolder {
        /**
         * Wraps the single shared footer view and does no binding of its own.
         */
        public FooterVH(View itemView) {
            super(itemView);
        }
    }
}
