/*
 * Lists office search results as rows showing a title and an optional address, and appends one
 * extra view as the last row once a footer is set. The data list is held by reference, so its
 * owner edits it in place and then calls notifyDataSetChanged. A tap on a row's layout reports
 * that row's bean through ItemClickCallback.
 */
package com.evlevex.tonglian.ui.office.add;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evlevex.tonglian.R;
import com.evlevex.tonglian.common.utils.StringUtils;
import com.evlevex.tonglian.model.newentity.office.OfficeSearchBean;

import java.util.List;

/**
 * Office building search adapter.
 */
public class OfficeBuildingSearchAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The footer has its own view type so onCreateViewHolder wraps the single shared footer view
     * instead of inflating a row.
     */
    private static final int TYPE_FOOTER = 1; // footer 类型
    private static final int TYPE_NORMAL = 2; // 普通布局类型

    private List<OfficeSearchBean> mDataList;
    private View mFooterView;
    private OfficeBuildingSearchAdapter.ItemClickCallback mItemClickCallback;

    public OfficeBuildingSearchAdapter(List<OfficeSearchBean> locationList,
                                OfficeBuildingSearchAdapter.ItemClickCallback callback) {
        this.mDataList = locationList;
        mItemClickCallback = callback;
    }

    public void setFooterView(View footerView) {
        this.mFooterView = footerView;
        // The footer is counted as one more row and announced at the new last position; with 3
        // data rows it is inserted at position 3.
        notifyItemInserted(getItemCount() - 1);
    }

    @Override
    public int getItemViewType(int position) {
        if (mFooterView == null) {
            return TYPE_NORMAL;
        }

        // The footer always takes the final position, after every data row.
        if (position == getItemCount() - 1) {
            return TYPE_FOOTER;
        }

        return TYPE_NORMAL;
    }

    @Override
    public int getItemCount() {
        if (mFooterView == null) {
            return mDataList.size();
        }
        return mDataList.size() + 1;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (mFooterView != null && viewType == TYPE_FOOTER) {
            return new FooterVH(mFooterView);
        }

        // Rows are inflated against the parent without attaching them, because RecyclerView adds
        // them itself.
        View layoutView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.listitem_shop_location_search, parent, false);

        return new OfficeBuildingSearchAdapter.DataListVH(layoutView);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Footer positions and an empty list bind nothing here; the footer's content is managed by
        // whoever owns that view.
        if (mDataList != null && mDataList.size() > 0 && getItemViewType(position) == TYPE_NORMAL) {
            OfficeBuildingSearchAdapter.DataListVH dataListVH = (OfficeBuildingSearchAdapter.DataListVH) holder;
            // Captured for the click listener so the listener reports the bean bound at this
            // moment.
            OfficeSearchBean shopSuggestion = mDataList.get(position);

            dataListVH.mLocationDetails.setText("" + mDataList.get(position).getTitle());
            // A missing address hides the second line. Visibility is set in both branches because
            // the holder may be recycled from a row that had an address.
            if (StringUtils.isEmpty(mDataList.get(position).getAddress())) {
                dataListVH.mLocationCity.setVisibility(View.GONE);
            } else {
                dataListVH.mLocationCity.setVisibility(View.VISIBLE);
                dataListVH.mLocationCity.setText("" + mDataList.get(position).getAddress());
            }
            // Reassigned on every bind so a recycled holder reports its current item rather than
            // an earlier one.
            dataListVH.mLocationLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mItemClickCallback.onItemClick(shopSuggestion);
                }
            });
        }
    }

    /**
     * 数据仓库
     */
    private static class DataListVH extends RecyclerView.ViewHolder {
        TextView mLocationDetails;
        TextView mLocationCity;
        LinearLayout mLocationLayout;

        public DataListVH(View itemView) {
            super(itemView);
            mLocationDetails = itemView.findViewById(R.id.tv_location_details);
            mLocationCity = itemView.findViewById(R.id.tv_location_city);
            mLocationLayout = itemView.findViewById(R.id.ll_location_item);

        }
    }

    /**
     * Footer 仓库
     */
    private static class FooterVH extends RecyclerView.ViewHolder {
        public FooterVH(View itemView) {
            super(itemView);
        }
    }

    /**
     * Implemented by the activity, which receives the tapped bean.
     */
    public interface ItemClickCallback {
        void onItemClick(OfficeSearchBean shopSuggestion);
    }
}
