/*
 * Shows searched people as a list of name, phone number and an optional status label, with an
 * optional footer view as an extra last row. The three list methods rewrite the backing list in
 * place and redraw every row. getItemCount, getItemViewType and setFooterView all treat the footer
 * as one more position after the data. Tapping a data row passes its entry to the
 * OnItemClickListener supplied at construction.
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
import com.evlevex.tonglian.model.entity.newbean.ProjectNamePhone;

import java.util.ArrayList;
import java.util.List;

public class StorePhoneSearchAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * TYPE_FOOTER is returned only for the last position and only while a footer view is set;
     * every other row is TYPE_NORMAL.
     */
    private final static int TYPE_FOOTER = 1;
    private final static int TYPE_NORMAL = 2;

    private List<ProjectNamePhone> mDataList;
    private OnItemClickListener mItemClickListener;
    private View mFooterView;


    /**
     * The list is stored by reference, not copied, so refreshAdapter, loadMoreAdapter and
     * emptyAdapter also change the caller's list.
     */
    public StorePhoneSearchAdapter(ArrayList<ProjectNamePhone> dataList, OnItemClickListener listener) {
        mDataList = dataList;
        mItemClickListener = listener;
    }

    /**
     * Replaces every row with the given entries, whereas loadMoreAdapter below appends them after
     * the existing rows.
     */
    public void refreshAdapter(List<ProjectNamePhone> dataList) {
        mDataList.clear();
        mDataList.addAll(dataList);
        notifyDataSetChanged();
    }

    public void loadMoreAdapter(List<ProjectNamePhone> dataList) {
        mDataList.addAll(dataList);
        notifyDataSetChanged();
    }

    public void emptyAdapter() {
        mDataList.clear();
        notifyDataSetChanged();

    }

    public void setFooterView(View mFooterView) {
        this.mFooterView = mFooterView;
        // With the footer already counted, getItemCount() - 1 is the footer's index: for 5 data
        // rows the insertion is reported at position 5, just after the last data row.
        notifyItemInserted(getItemCount() - 1);
    }

    @Override
    public int getItemViewType(int position) {
        if (mFooterView == null) {
            return TYPE_NORMAL;
        }
        // For 3 data rows plus a footer, getItemCount is 4 and only position 3 is the footer.
        if (position == getItemCount() - 1) {
            return TYPE_FOOTER;
        }
        return TYPE_NORMAL;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The footer holder wraps the one footer view that was handed in; it is never inflated
        // here.
        if (mFooterView != null && viewType == TYPE_FOOTER) {
            return new FooterVH(mFooterView);
        }

        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.listitem_store_phone_name, parent, false);
        return new DataVH(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Only data rows are bound, because the footer view arrives already built and has nothing
        // to fill in.
        if (mDataList.size() > 0 && getItemViewType(position) == TYPE_NORMAL && holder instanceof DataVH) {
            DataVH vh = (DataVH) holder;
            // Captured at bind time so that a later click reports the entry this row showed.
            final ProjectNamePhone projectNamePhone = mDataList.get(position);

            // Empty values still set the text to "", so a reused row never keeps the previous
            // entry's name or phone.
            if (!StringUtils.isEmpty(mDataList.get(position).getName())) {
                vh.mShopName.setText(mDataList.get(position).getName());
            } else {
                vh.mShopName.setText("");
            }

            if (!StringUtils.isEmpty(mDataList.get(position).getPhone())) {
                // The phone number is shown after a fixed "phone number:" label.
                vh.mShopOwner.setText("手机号：" + mDataList.get(position).getPhone());
            } else {
                vh.mShopOwner.setText("");
            }
            /*
             * 状态标识：0 不显示标签，1 长假，2 离职，3 转勤
             **/
            switch (mDataList.get(position).getStatus()) {
                case 0:
                    vh.mTvStatus.setVisibility(View.GONE);
                    break;
                case 1:
                    vh.mTvStatus.setVisibility(View.VISIBLE);
                    vh.mTvStatus.setText("长假");
                    break;
                case 2:
                    vh.mTvStatus.setVisibility(View.VISIBLE);
                    vh.mTvStatus.setText("离职");
                    break;
                case 3:
                    vh.mTvStatus.setVisibility(View.VISIBLE);
                    vh.mTvStatus.setText("转勤");
                    break;
            }


            vh.mShopRetrieveLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mItemClickListener.onItemClick(projectNamePhone);
                }
            });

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

    public interface OnItemClickListener {
        void onItemClick(ProjectNamePhone projectNamePhone);
    }

    /**
     * Looks up the row's four views once per inflated row, so binding only sets text, visibility
     * and the click listener.
     */
    private static class DataVH extends RecyclerView.ViewHolder {
        TextView mTvStatus;
        TextView mShopName;
        TextView mShopOwner;
        RelativeLayout mShopRetrieveLayout;

        DataVH(View itemView) {
            super(itemView);
            mShopName = (TextView) itemView.findViewById(R.id.tv_shop_name);
            mShopOwner = (TextView) itemView.findViewById(R.id.tv_shop_owner);
            mShopRetrieveLayout = (RelativeLayout) itemView.findViewById(R.id.ll_shop_retrieve_item);
            mTvStatus =  (TextView) itemView.findViewById(R.id.tv_status);


        }
    }

    private static class FooterVH extends RecyclerView.ViewHolder {
        public FooterVH(View itemView) {
            super(itemView);
        }
    }

}
