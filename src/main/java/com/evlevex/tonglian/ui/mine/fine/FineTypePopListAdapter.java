/*
 * A RecyclerView adapter that lists fine types by name and reports the tapped type's name and id
 * to a listener. setData only replaces the list reference and does not notify RecyclerView, so the
 * caller must refresh the view after calling it. Every row reuses a filter-list layout whose check
 * icon is always hidden here. Each bind attaches a new MyClick that holds that row's bean.
 */
package com.evlevex.tonglian.ui.mine.fine;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evlevex.tonglian.R;
import com.evlevex.tonglian.model.newentity.mine.FineTypeBean;

import java.util.List;

public class FineTypePopListAdapter extends RecyclerView.Adapter<FineTypePopListAdapter.ViewHolder> {

    /**
     * Null until setData is called; getItemCount treats null as an empty list.
     */
    private List<FineTypeBean> mData;

    /**
     * 点击事件的监听
     */
    private ItemClickListener mListener;

    /**
     * 需要传一个接口
     */
    public void setItemClickListener(ItemClickListener listener) {
        this.mListener = listener;
    }

    public void setData(List<FineTypeBean> data) {
        this.mData = data;
    }


    @Override
    public FineTypePopListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.listitem_rent_filter_list_dialog, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(FineTypePopListAdapter.ViewHolder holder, int position) {
        // The shared row layout has a check mark, which this list never shows.
        holder.mIvCheck.setVisibility(View.GONE);

        holder.mTextView.setText(mData.get(position).getName());

        // A new listener on each bind captures the bean at this position, so a recycled row
        // reports the item it currently shows.
        holder.mLayout.setOnClickListener(new MyClick(mData.get(position)));
    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }

    /**
     * 自定义的ViewHolder，持有每个Item的的所有界面元素
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout mLayout;
        private TextView mTextView;
        private ImageView mIvCheck;

        public ViewHolder(View view) {
            super(view);
            mTextView = (TextView) view.findViewById(R.id.tv_name);
            mIvCheck = (ImageView) view.findViewById(R.id.iv_duigou);
            mLayout = (LinearLayout) view.findViewById(R.id.ll_rent_layout);
        }
    }

    private class MyClick implements View.OnClickListener {

        /**
         * The bean whose name and id this click reports.
         */
        FineTypeBean mFineType;

        public MyClick(FineTypeBean fineType) {
            mFineType = fineType;
        }

        @Override
        public void onClick(View v) {
            // The listener is called without a null check, so setItemClickListener must run before
            // any row can be tapped.
            mListener.onItemClick(mFineType.getName(), mFineType.getId());
        }
    }

    public interface ItemClickListener {
        void onItemClick(String name, int id);
    }
}
