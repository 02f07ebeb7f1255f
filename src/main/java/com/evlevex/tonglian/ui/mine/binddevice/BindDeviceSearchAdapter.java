/*
 * Renders a list of agent rows followed by an optional footer view that always takes the last
 * position. Each row shows name, phone and a status label, and a tap hands that row's bean to the
 * listener. The adapter keeps the list reference it is given, so appendAdapter and emptyAdapter
 * change the caller's own list, while refreshAdapter swaps in another one.
 */
package com.evlevex.tonglian.ui.mine.binddevice;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evlevex.tonglian.R;
import com.evlevex.tonglian.common.utils.StringUtils;
import com.evlevex.tonglian.model.newentity.message.ContactSearchBean;

import java.util.List;

public class BindDeviceSearchAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View type for the trailing footer row.
     */
    private static final int TYPE_FOOTER = 1;  // 说明是带有Footer的
    private static final int TYPE_NORMAL = 2;  // 说明是不带有header和footer的

    /**
     * Same object the caller passed in, not a copy.
     */
    private List<ContactSearchBean.DataBean> mDataList;
    private OnItemClickListener mItemClickListener;
    private View mFooterView;

    public BindDeviceSearchAdapter(List<ContactSearchBean.DataBean> dataList, OnItemClickListener itemClickListener) {
        mDataList = dataList;
        mItemClickListener = itemClickListener;
    }

    public void refreshAdapter(List<ContactSearchBean.DataBean> dataList) {
        mDataList = dataList;
        notifyDataSetChanged();
    }

    public void appendAdapter(List<ContactSearchBean.DataBean> dataList) {
        mDataList.addAll(dataList);
        notifyDataSetChanged();
    }

    public void emptyAdapter() {
        mDataList.clear();
        notifyDataSetChanged();
    }

    /**
     * Called after the footer is set, so getItemCount already counts it; with 3 rows the footer is
     * inserted at position 3.
     */
    public void setFooterView(View footerView) {
        mFooterView = footerView;
        notifyItemInserted(getItemCount() - 1);
    }

    /**
     * Example: 3 rows plus a footer give 4 items, so only position 3 is the footer. Without a
     * footer every position is a normal row.
     */
    @Override
    public int getItemViewType(int position) {
        if (mFooterView == null) {
            return TYPE_NORMAL;
        }
        //判断是不是fotter
        if (position == getItemCount() - 1) {
            //最后一个item设置为footerView
            return TYPE_FOOTER;
        }
        return TYPE_NORMAL;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The single footer view is wrapped in a holder; it is never inflated again.
        if (mFooterView != null && viewType == TYPE_FOOTER) {
            return new FooterVH(mFooterView);
        }
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.listitem_store_phone_name, parent, false);
        return new DataVH(view);
    }

    /**
     * Rows bind only when the list is non-empty and the position is not the footer, so a list
     * holding only the footer binds nothing. Empty name or phone clears the text so recycled rows
     * show no old values.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (mDataList.size() > 0 && getItemViewType(position) == TYPE_NORMAL) {
            //判断是否是footerView
            if (holder instanceof DataVH) {
                DataVH viewHolder = (DataVH) holder;
                ContactSearchBean.DataBean contact = mDataList.get(position);
                //店名
                if (!StringUtils.isEmpty(mDataList.get(position).getName())) {
                    ((DataVH) holder).mShopName.setText(mDataList.get(position).getName());
                } else {
                    ((DataVH) holder).mShopName.setText("");
                }
                //手机号
                if (!StringUtils.isEmpty(mDataList.get(position).getPhone())) {
                    ((DataVH) holder).mShopOwner.setText("手机号：" + mDataList.get(position).getPhone());
                } else {
                    ((DataVH) holder).mShopOwner.setText("");
                }
                //状态
                switch (mDataList.get(position).getStatus()){
                    // Status 0 hides the label and 1 to 6 show a fixed text, with 2 and 6 showing
                    // the same one; any other value changes neither the label's visibility nor its
                    // text.
                    case 0:
                        ((DataVH) holder).mTvStatus.setVisibility(View.GONE);
                        break;
                    case 1:
                        ((DataVH) holder).mTvStatus.setVisibility(View.VISIBLE);
                        ((DataVH) holder).mTvStatus.setText("长假");
                        break;
                    case 2:
                        ((DataVH) holder).mTvStatus.setVisibility(View.VISIBLE);
                        ((DataVH) holder).mTvStatus.setText("离职");
                        break;
                    case 3:
                        ((DataVH) holder).mTvStatus.setVisibility(View.VISIBLE);
                        ((DataVH) holder).mTvStatus.setText("转勤");
                        break;
                    case 4:
                        ((DataVH) holder).mTvStatus.setVisibility(View.VISIBLE);
                        ((DataVH) holder).mTvStatus.setText("黑名单");
                        break;
                    case 5:
                        ((DataVH) holder).mTvStatus.setVisibility(View.VISIBLE);
                        ((DataVH) holder).mTvStatus.setText("锁定");
                        break;
                    case 6:
                        ((DataVH) holder).mTvStatus.setVisibility(View.VISIBLE);
                        ((DataVH) holder).mTvStatus.setText("离职");
                        break;
                }
                // The listener captures this row's bean, so a tap always reports the contact bound
                // at this moment.
                viewHolder.mShopRetrieveLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mItemClickListener.onItemClick(contact);
                    }
                });
            }
        }
    }

    @Override
    public int getItemCount() {
        // One extra item is counted for the footer when one is set.
        return mFooterView == null ? mDataList.size() : mDataList.size() + 1;
    }

    private static class FooterVH extends RecyclerView.ViewHolder {
        public FooterVH(View itemView) {
            super(itemView);
        }
    }

    /**
     * Holds the row's name and phone text views, the tappable container and the status label.
     */
    private static class DataVH extends RecyclerView.ViewHolder {
        TextView mShopName;
        TextView mShopOwner;
        RelativeLayout mShopRetrieveLayout;
        TextView mTvStatus;

        DataVH(View view) {
            super(view);
            mShopName = view.findViewById(R.id.tv_shop_name);
            mShopOwner = view.findViewById(R.id.tv_shop_owner);
            mShopRetrieveLayout = view.findViewById(R.id.ll_shop_retrieve_item);
            mTvStatus = view.findViewById(R.id.tv_status);
        }
    }

    /**
     * Called with the tapped row's bean; the activity uses it to open the next screen.
     */
    public interface OnItemClickListener {
        void onItemClick(ContactSearchBean.DataBean contact);
    }
}
