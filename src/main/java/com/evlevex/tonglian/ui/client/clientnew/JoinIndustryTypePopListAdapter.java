/*
 * Lists industry types in a RecyclerView and reports a tapped row's name, code and position to an
 * ItemClickListener. setData replaces the list and stores an industry type string that nothing
 * else in the adapter reads. It does not notify the adapter, so the caller has to trigger the
 * refresh. Until data is set the list shows no rows.
 */
package com.evlevex.tonglian.ui.client.clientnew;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evlevex.tonglian.R;
import com.evlevex.tonglian.model.newentity.mine.BrandIndustrySearchBean;

import java.util.List;

/**
 * 加盟的行业类型提取出来的一个公共的类
 */
public class JoinIndustryTypePopListAdapter extends RecyclerView.Adapter<JoinIndustryTypePopListAdapter.ViewHolder> {

    private List<BrandIndustrySearchBean> mData;
    private ItemClickListener mListener;
    private String mIndustryType;

    public void setItemClickListener(ItemClickListener listener) {
        this.mListener = listener;
    }

    public void setData(List<BrandIndustrySearchBean> data, String industryType) {
        mData = data;
        mIndustryType = industryType;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.listitem_rent_filter_list_dialog, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        //隐藏布局里的选中图标
        holder.mIvCheck.setVisibility(View.GONE);
        holder.mTextView.setText(mData.get(position).getName());
        // Each bind creates a new listener that captures the item's name, code and position at
        // that moment, so a tap reports the values from the row's latest bind.
        holder.mLayout.setOnClickListener(new MyClick(mData.get(position).getName(), mData.get(position).getCode(), position));
    }

    private class MyClick implements View.OnClickListener {

        String mName;
        int mCode;
        int mPosition;

        public MyClick(String name, int code, int position) {
            mName = name;
            mCode = code;
            mPosition = position;
        }

        @Override
        public void onClick(View v) {
            // mListener has to be set through setItemClickListener before any row is tapped.
            mListener.onJoinIndustryItemClick(mName, mCode, mPosition);
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so the adapter can be attached before setData is
        // called.
        return mData == null ? 0 : mData.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView mTextView;
        ImageView mIvCheck;
        LinearLayout mLayout;

        public ViewHolder(View view) {
            super(view);
            mTextView = (TextView) view.findViewById(R.id.tv_name);
            mIvCheck = view.findViewById(R.id.iv_duigou);
            mLayout = view.findViewById(R.id.ll_rent_layout);
        }
    }

    /**
     * Receives the tapped item's display name as item, its numeric code and its adapter position.
     */
    public interface ItemClickListener {
        void onJoinIndustryItemClick(String item, int code, int position);
    }
}
