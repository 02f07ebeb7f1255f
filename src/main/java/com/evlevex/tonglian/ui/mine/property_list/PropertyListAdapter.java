/*
 * Feeds property-check records into a RecyclerView: each PropertyListBean becomes one row showing
 * check month, store or office, submit time and status, and an optional footer view is added as
 * one extra last position. getItemCount and getItemViewType both depend on whether a footer is
 * set, so with a footer the position equal to mDataList.size() is the footer and positions 0 to
 * size()-1 map straight onto mDataList. Row taps are passed on by position to the
 * ItemClickListener the host registers.
 */
package com.evlevex.tonglian.ui.mine.property_list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evlevex.tonglian.R;
import com.evlevex.tonglian.model.newentity.mine.PropertyListBean;

import java.util.List;

/**
 * 物业核查列表用到的adapter
 */
public class PropertyListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;
    private List<PropertyListBean> mDataList;
    /**
     * "1" labels rows with the store name and "2" with the office name; it must not be null
     * because initView calls equals on it.
     */
    private String mType;

    /**
     * Single footer instance supplied by the host; while it is null the adapter shows data rows
     * only.
     */
    private View mFooterView;

    private static final int TYPE_FOOTER = 1;
    private static final int TYPE_NORMAL = 2;

    private ItemClickListener mListener;

    /**
     * Receives the mDataList index of a tapped row; the footer never reports taps because only
     * normal rows get a click listener.
     */
    public interface ItemClickListener {
        void clickToItemDetail(int position);
    }

    public PropertyListAdapter(Context context, List<PropertyListBean> list, String type) {
        mContext = context;
        mDataList = list;
        mType = type;
    }

    public void setItemClickListener(ItemClickListener listener) {
        this.mListener = listener;
    }

    /**
     * Swaps the whole list reference and redraws everything; the list must not be null since
     * getItemCount calls size on it.
     */
    public void setData(List<PropertyListBean> list) {
        mDataList = list;
        notifyDataSetChanged();
    }

    public void setFooterView(View footerView) {
        mFooterView = footerView;
        // The footer is already assigned, so getItemCount counts it and getItemCount()-1 is its
        // position; with 3 rows this notifies an insert at position 3.
        notifyItemInserted(getItemCount() - 1);
    }

    @Override
    public int getItemViewType(int position) {
        // Without a footer every position is a data row.
        if (mFooterView == null) {
            return TYPE_NORMAL;
        } else if (position == getItemCount() - 1) {
            return TYPE_FOOTER;
        } else {
            return TYPE_NORMAL;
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

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The same footer view is wrapped each time, so only one footer holder can be on screen.
        if (mFooterView != null && viewType == TYPE_FOOTER) {
            return new FooterVH(mFooterView);
        } else {
            View view = LayoutInflater.from(mContext).inflate(R.layout.listitem_prperty_list_view, parent, false);
            return new ViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        // Footer positions and an empty list bind nothing; only real data rows are filled.
        if (mDataList != null && mDataList.size() > 0 && getItemViewType(position) == TYPE_NORMAL) {
            if (holder instanceof ViewHolder) {
                ViewHolder vh = (ViewHolder) holder;
                initView(vh, position);
                initEvent(vh, position);
            }
        }
    }

    private void initView(ViewHolder holder, int position) {
        PropertyListBean data = mDataList.get(position);

        holder.tvCheckMonth.setText("核查月份：" + data.getDate());

        // Picks which name field to show from the list type set in the constructor.
        if (mType.equals("1")) {
            holder.tvStore.setText("所属门店：" + data.getStore_name());
        } else if (mType.equals("2")) {
            holder.tvStore.setText("所属办公室：" + data.getOffice_name());
        }

        holder.tvCommitTime.setText("提交时间：" + data.getCreate_time());

        // Status codes map to generated (0), submitted (1), store manager signed (2) and confirmed
        // (3).
        switch (data.getStatus()) {
            case 0:
                holder.tvState.setText("当前状态：生成");
                break;
            case 1:
                holder.tvState.setText("当前状态：提交");
                break;
            case 2:
                holder.tvState.setText("当前状态：店长签名");
                break;
            case 3:
                holder.tvState.setText("当前状态：已确认");
                break;
        }
    }

    private void initEvent(ViewHolder holder, final int position) {
        // The position is captured at bind time and handed to the listener as the data index.
        holder.mLayoutParent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.clickToItemDetail(position);
                }
            }
        });
    }

    /**
     * Holds the row's four text views plus ll_parent, the view that takes the row tap.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        TextView tvCheckMonth, tvStore, tvCommitTime, tvState;
        LinearLayout mLayoutParent;

        public ViewHolder(View view) {
            super(view);

            tvCheckMonth = view.findViewById(R.id.tv_check_time);
            tvStore = view.findViewById(R.id.tv_store);
            tvCommitTime = view.findViewById(R.id.tv_commit_time);
            tvState = view.findViewById(R.id.tv_state);
            mLayoutParent = view.findViewById(R.id.ll_parent);
        }
    }

    //为加载更多的 footView 专门写的ViewHolder
    private static class FooterVH extends RecyclerView.ViewHolder {

        public FooterVH(View itemView) {
            super(itemView);
        }
    }
}
