/*
 * Lists source-type labels in a RecyclerView with one string per row, and reports each tap to an
 * ItemClickListener as a numeric source id plus the label. The owner supplies the list through
 * setData and the callback through setItemClickListener. getItemCount treats a null list as empty.
 * Each bound row gets its own MyClick, which turns the label into an id only when the row is
 * tapped.
 */
package com.evlevex.tonglian.ui.mine.interview;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evlevex.tonglian.R;

import java.util.List;

public class SourceTypePopListAdapter extends RecyclerView.Adapter<SourceTypePopListAdapter.ViewHolder> {
    private List<String> mData;
    private ItemClickListener mListener;

    public void setItemClickListener(ItemClickListener mListener) {
        this.mListener = mListener;
    }

    /**
     * The list is stored without notifying the adapter, so a caller that changes data on an
     * attached adapter must refresh it.
     */
    public void setData(List<String> mData){
        this.mData = mData;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.listitem_rent_filter_list_dialog, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The check icon is hidden on every row, so no selection mark is ever shown.
        holder.mIvCheck.setVisibility(View.GONE);
        holder.mTextView.setText(mData.get(position));
        // A new listener is made on each bind, capturing that row's label.
        holder.mLayout.setOnClickListener(new MyClick(position,mData.get(position)));
    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }


    class ViewHolder extends RecyclerView.ViewHolder {
        TextView mTextView;
        ImageView mIvCheck;
        LinearLayout mLayout;

        public ViewHolder(View itemView) {
            super(itemView);
            mTextView = itemView.findViewById(R.id.tv_name);
            mIvCheck = itemView.findViewById(R.id.iv_duigou);
            mLayout = itemView.findViewById(R.id.ll_rent_layout);

        }
    }

    private class MyClick implements View.OnClickListener {

        int mId;
        String strData;
        public MyClick(int position,String strData) {
            this.strData = strData;
        }

        @Override
        public void onClick(View v) {
            // An exact label match gives ids 1 to 8 in switch order. Any other label keeps mId at
            // its current value, which is 0 for a listener that has never matched.
            switch (strData){
                case "BOSS直聘":
                    mId = 1;
                    break;
                case "58同城":
                    mId = 2;
                    break;
                case "店长直聘":
                    mId = 3;
                    break;
                case "智联":
                    mId = 4;
                    break;
                case "前程无忧（51）":
                    mId = 5;
                    break;
                case "拉勾":
                    mId = 6;
                    break;
                case "人才网":
                    mId = 7;
                    break;
                case "其他":
                    mId = 8;
                    break;
            }
            // mListener must be set before the first tap, because it is called without a null
            // check.
            mListener.onItemClick(mId,strData);
        }
    }

    public interface ItemClickListener {
        /**
         * sourceId is the result of the label switch, and val is the raw label text.
         */
        void onItemClick(int sourceId, String val);
    }
}
