/*
 * Shows announcement type labels as tabs, painting the checked one with white text on orange and
 * the others the other way round. The list given to the constructor or to setData is kept and read
 * on every bind. A tab click reports its position plus one to the ItemClickCallback.
 */
package com.evlevex.tonglian.ui.home.feed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.evlevex.tonglian.R;
import com.evlevex.tonglian.model.newentity.home.GonggaoTabBean;

import java.util.List;

/**
 * 公告类型标签
 */

public class GonggaoTabAdapter extends RecyclerView.Adapter<GonggaoTabAdapter.ViewHolder> {

    private List<GonggaoTabBean> mDataList;
    private Context mContext;
    private ItemClickCallback mCallback;

    public GonggaoTabAdapter(List<GonggaoTabBean> dataList, Context context) {
        mDataList = dataList;
        mContext = context;
    }

    /**
     * Replaces the list reference and redraws every tab, so changed checked flags show at once.
     */
    public void setData(List<GonggaoTabBean> dataList) {
        mDataList = dataList;
        notifyDataSetChanged();
    }

    public void setOnItemClickCallback(ItemClickCallback callback) {
        this.mCallback = callback;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.item_gonggao_tab_view, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, final int position) {

        viewHolder.mTvTab.setText(mDataList.get(position).getLabel_name());
        // 设置标签的状态
        if (mDataList.get(position).isChecked()) {
            // 选中时状态
            viewHolder.mTvTab.setTextColor(ContextCompat.getColor(mContext, R.color.font_house_white));
            viewHolder.mTvTab.setBackgroundResource(R.color.home_orange);
        } else {
            // 未选中时状态
            viewHolder.mTvTab.setTextColor(ContextCompat.getColor(mContext, R.color.home_orange));
            // Both branches set text colour and background, so a recycled tab never keeps the
            // other state's look.
            viewHolder.mTvTab.setBackgroundResource(R.color.font_house_white);
        }
        // tab 的点击事件
        viewHolder.mTvTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The callback receives a 1-based value: the first tab, at position 0, reports 1,
                // and the third reports 3.
                mCallback.onItemClick(position+1);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        private TextView mTvTab;

        ViewHolder(View itemView) {
            super(itemView);
            mTvTab = itemView.findViewById(R.id.tv_type_name);
        }
    }

    /**
     * Implemented by the owner to react to a tab choice; it must be set before any tab is tapped.
     */
    public interface ItemClickCallback {
        public void onItemClick(int state);
    }
}
